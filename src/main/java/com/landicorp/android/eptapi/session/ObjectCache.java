/*
 * Keeps ObjectCache objects in a static map by session id. removeInstance deletes an entry under
 * the map's lock and ignores unknown ids.
 */
package com.landicorp.android.eptapi.session;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache {
	private static Map<String, ObjectCache> instances = new HashMap<String, ObjectCache>();

	public static void removeInstance(String sessionId){
		synchronized (instances) {
			if(instances.containsKey(sessionId)){
				instances.remove(sessionId);
			}
		}
	}
}
