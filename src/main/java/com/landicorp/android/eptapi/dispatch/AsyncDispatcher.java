/*
 * Base for handlers that must run work or handle incoming Parcels on a chosen thread. dispatch and
 * invoke wrap the work in a Runnable, and post2 sends it to one of three places. It runs inline
 * when immediate is set, goes to a remote dispatcher when one is present, or otherwise is posted
 * to this handler's Looper.
 */
package com.landicorp.android.eptapi.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.landicorp.android.eptapi.util.DispatcherWrapper;

public abstract class AsyncDispatcher {
	/**
	 * Shared by all instances built for the main looper, so they do not each create a handler.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	private DispatcherWrapper remote = null;
		
	private Handler handler = null;
	
	private boolean immediate;

	protected abstract void handleParcel(Parcel in);
	
	public abstract void execute();
	
	public void onStart() {
		
	}
	
	public AsyncDispatcher() {
		this(Looper.getMainLooper());
	}
	
	/**
	 * For the main looper the handler stays null, and getHandler falls back to the shared main
	 * handler.
	 */
	public AsyncDispatcher(Looper looper) {
		if (looper != Looper.getMainLooper()) {
			handler = new Handler(looper);
		}
	}
	
	protected final Handler getHandler() {
		return handler == null ? mainHandler : handler;
	}
	protected final void post2(Runnable r) {
		if (immediate) {
			r.run();
		} else if (getRemote() != null) {
			getRemote().dispatch(r);
		} else {
			getHandler().post(r);
		}	
	}
	
	protected final DispatcherWrapper getRemote() {
		return remote;
	}
	
	/**
	 * The parcel is recycled right after handleParcel returns, so subclasses must not keep it or
	 * read it later.
	 */
	public final void dispatch(final Parcel parcel) {		
		post2(new Runnable() {
			public void run() {
				handleParcel(parcel);
				parcel.recycle();
			}			
		});
	}
	
	public final void invoke() {
		post2(new Runnable() {
			public void run() {
				execute();
			}			
		});
	}
}
