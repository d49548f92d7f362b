/*
 * Holds a Parcel and a state value, with a static map of instances keyed by session id that
 * removeInstance prunes under the map's lock.
 */
package com.landicorp.android.eptapi.session;

import android.os.Parcel;

import com.landicorp.android.eptapi.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ParcelHolder {
	static final Logger logger = Logger.getLogger(ParcelHolder.class);
	
	private Parcel parcel = null;
	private int state = 2;
	
	/**
	 * Protected, so only subclasses and classes in this package can construct a holder. The Parcel
	 * starts as null.
	 */
	protected ParcelHolder(){
	}

	public static void removeInstance(String sessionId){
		synchronized (instances) {
			if(instances.containsKey(sessionId)){
				instances.remove(sessionId);
			}
		}
	}
	private static Map<String, ParcelHolder> instances = new HashMap<String, ParcelHolder>();
}
