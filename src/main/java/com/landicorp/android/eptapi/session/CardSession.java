/*
 * Holds card sessions in two static maps keyed by session id, a direct one and one of nested maps,
 * and removeInstance drops an id from both. Both constructors are private and capture the
 * MasterController singleton along with a card type, USERCARD by default.
 */
package com.landicorp.android.eptapi.session;

import com.landicorp.android.eptapi.log.Logger;
import com.landicorp.android.eptapi.service.MasterController;

import java.util.HashMap;
import java.util.Map;

public class CardSession {
	static final Logger logger = Logger.getLogger(CardSession.class);
	
	private String cardType = "USERCARD";
	private int state = 0;
	private MasterController controller = null;
	
	private CardSession(){
		this("USERCARD");
	}
	
	private CardSession(String cardType){
		this.cardType = cardType;
		controller = MasterController.getInstance();
	}
	
	/**
	 * Each map loses the id under its own lock. An absent id changes nothing.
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
	
	
	private static Map<String, CardSession> instances = new HashMap<String, CardSession>();
	private static Map<String, Map<String, CardSession>> nestedInstances = new HashMap<String, Map<String, CardSession>>();
}
