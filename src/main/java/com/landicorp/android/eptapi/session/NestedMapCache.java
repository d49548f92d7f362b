/*
 * Keeps nested maps of NestedMapCache objects by session id in one static map. removeInstance
 * drops a whole nested map under that map's lock.
 */
package com.landicorp.android.eptapi.session;

import java.util.HashMap;
import java.util.Map;

public class NestedMapCache {
	private static Map<String, Map<String, NestedMapCache>> nestedInstances = new HashMap<String, Map<String, NestedMapCache>>();

	public static void removeInstance(String sessionId){
		synchronized (nestedInstances) {
			if(nestedInstances.containsKey(sessionId)){
				nestedInstances.remove(sessionId);
			}
		}
	}
}
