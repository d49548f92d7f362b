/*
 * Keeps a static map from process id to registry object, changed only under a lock on that map.
 * The class also holds its own tagged logger.
 */
package com.landicorp.android.eptapi.registry;

import com.landicorp.android.eptapi.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class LoggerRegistry {

	static final Logger logger = Logger.getLogger(LoggerRegistry.class);	
	
	private static Map<String, LoggerRegistry> loggers = new HashMap<String, LoggerRegistry>();	
	
	private LoggerRegistry() {
		
    }
	
	/**
	 * Removing an absent process id does nothing; the lock keeps this consistent with other uses
	 * of the same map.
	 */
	public static void remove(String processId) {
		synchronized (loggers) {
			if (loggers.containsKey(processId)) {
				loggers.remove(processId);
			}		
		}
	}
}
