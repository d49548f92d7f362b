/*
 * Keeps a static map of KeyedCache objects by session id. removeInstance drops an entry under the
 * map's lock and ignores unknown ids.
 */
package com.landicorp.android.eptapi.session;

import java.util.HashMap;
import java.util.Map;

public class KeyedCache {
	private static Map<String, KeyedCache> instances = new HashMap<String, KeyedCache>();

	public static void removeInstance(String sessionId){
		synchronized (instances) {
			if(instances.containsKey(sessionId)){
				instances.remove(sessionId);
			}
		}
	}
}
