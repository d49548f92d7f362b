/*
 * Sends a named request on the session id captured from MasterController at construction. A later
 * change of the current session does not affect an existing request.
 */
package com.landicorp.android.eptapi.session;

import android.os.Parcel;

import com.landicorp.android.eptapi.dispatch.AsyncDispatcher;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.service.MasterController;

public class ServiceRequest {
	private String name;
	private String sessionId;
	private Callback2 callback;
	
	public ServiceRequest(String name){
		this.name = name;
		this.sessionId = MasterController.getInstance().getSessionId();
	}
	
	public void send() 
			throws RequestException {
		// A fresh empty Parcel is passed as input and recycled in finally, which returns it to
		// Android's pool whether or not sendRequest throws.
		Parcel inData = Parcel.obtain();
		try{
			MasterController.getInstance().sendRequest(sessionId, 1025, null, inData, callback);		
		}finally{
			inData.recycle();
		}
	}
	
	/**
	 * Callback type passed to sendRequest. It adds nothing to AsyncDispatcher.
	 */
	public static abstract class Callback2 extends AsyncDispatcher{
		
	}
}
