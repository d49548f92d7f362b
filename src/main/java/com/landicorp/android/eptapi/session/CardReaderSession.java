/*
 * Keeps card reader sessions in two static maps keyed by session id: one maps to a single session
 * and one to a map of sessions. removeInstance drops the id from both. Each session stores a card
 * type, USERCARD by default, and the MasterController singleton fetched when it is constructed.
 */
package com.landicorp.android.eptapi.session;

import com.landicorp.android.eptapi.log.Logger;
import com.landicorp.android.eptapi.service.MasterController;

import java.util.HashMap;
import java.util.Map;

public class CardReaderSession {
	static final Logger logger = Logger.getLogger(CardReaderSession.class);
	
	private int mode = 0;
	private int state = 0;
	private String cardType = "USERCARD";
	private MasterController controller = null;
	
	private CardReaderSession(){
		this("USERCARD");
	}
	
	private CardReaderSession(String cardType){
		this.cardType = cardType;
		controller = MasterController.getInstance();
	}
	
	/**
	 * The maps are locked one after the other, so another thread may see the id gone from one and
	 * still present in the other. Unknown ids are ignored.
	 */
	public static void removeInstance(String sessionId){
		synchronized (instances) {
			if(instances.containsKey(sessionId)){
				instances.remove(sessionId);
			}
		}
		
		synchronized (nestedInstances) {
			if(nestedInstances.containsKey(sessionId)){
				nestedInstances.remove(sessionId);
			}
		}
	}
	
	private static Map<String, CardReaderSession> instances = new HashMap<String, CardReaderSession>();
	private static Map<String, Map<String, CardReaderSession>> nestedInstances = new HashMap<String, Map<String, CardReaderSession>>();
}
