/*
 * Holds a reader session's flags, a retry count starting at 6 and an error code, along with the
 * MasterController singleton fetched in the private constructor. A static map keyed by session id
 * holds instances, and removeInstance deletes an entry under that map's lock.
 */
package com.landicorp.android.eptapi.session;

import com.landicorp.android.eptapi.log.Logger;
import com.landicorp.android.eptapi.service.MasterController;

import java.util.HashMap;
import java.util.Map;

public class ReaderSession{
	static final Logger logger = Logger.getLogger(ReaderSession.class);
	
	private boolean enabled = true;
	private boolean closed = false;
	private int retryCount = 6;
	private int errorCode = 0;
	private MasterController controller = null;

	private ReaderSession(){
		controller = MasterController.getInstance();
	}

	public static void removeInstance(String sessionId){
		synchronized (instances) {
			if(instances.containsKey(sessionId)){
				instances.remove(sessionId);
			}
		}
	}

	private static Map<String, ReaderSession> instances = new HashMap<String, ReaderSession>();
}
