/*
 * A single shared instance that passes toast text or resource ids to ToastUtil.
 */
package com.garsavel.basemoudle.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ToastManager {

	private Handler mainHandler;

	public static ToastManager getInstance() {
		try {
			// The holder class creates the instance on first access.
			return SingletonHolder.instance;
		}catch (Exception e){
			e.printStackTrace();
		}

		return new ToastManager();
	}

	private ToastManager() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

	public void showToast(final Context context, final int resId) {
		// The context is not used; only resId reaches ToastUtil.
		ToastUtil.show(resId);

	}

	public void showToast(final Context context, final String txt) {
		// Null or blank text shows no toast.
		if (StringUtils.isEmpty(txt)) {

		}else {
			ToastUtil.show(txt);
		}

	}

	private static class SingletonHolder {

		private static ToastManager instance = new ToastManager();

	}


}
