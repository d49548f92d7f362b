/*
 * Keeps NestedCache objects in two static maps keyed by session id, one direct and one holding
 * nested maps.
 */
package com.landicorp.android.eptapi.session;

import java.util.HashMap;
import java.util.Map;

public class NestedCache {
	private static Map<String, NestedCache> instances = new HashMap<String, NestedCache>();
	private static Map<String, Map<String, NestedCache>> nestedInstances = new HashMap<String, Map<String, NestedCache>>();

	/**
	 * The id is removed from each map under that map's own lock, one map after the other, so the
	 * two removals are not atomic together.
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
}
