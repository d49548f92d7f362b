/*
 * Tracks nested maps of DeviceCache objects in one static map keyed by device name.
 */
package com.landicorp.android.eptapi.session;

import java.util.HashMap;
import java.util.Map;

public class DeviceCache {
	private static String deviceType = "EPT-NFC";
	private static Map<String, Map<String, DeviceCache>> nestedInstances = new HashMap<String, Map<String, DeviceCache>>();

	
	/**
	 * Removal runs under the map's lock and ignores names that are not present.
	 */
	public static void removeInstance(String deviceName){
		synchronized (nestedInstances) {
			if(nestedInstances.containsKey(deviceName)){
				nestedInstances.remove(deviceName);
			}
		}
	}
}
