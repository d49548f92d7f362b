/*
 * Tag-based logging that sends messages to android.util.Log. getLogger caches one Logger per tag.
 * Each instance method passes a fixed level to log, which drops messages below the shared
 * threshold, formats the message, and hands it to the printer.
 */
package com.landicorp.android.eptapi.log;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Logger {
	
	/**
	 * Threshold compared in log: a message prints only if its level is at or above this value.
	 */
	private static volatile int level;
	
	public static interface LogPrinter {
		void print(int level, String tag, String msg, Throwable tr);
	}
	
	// levels: 0 verbose, 1 debug, 2 info, 3 warn, 4 error, 5 assert
	private static LogPrinter printer = new LogPrinter() {
		@Override
		public void print(int level, String tag, String msg, Throwable tr) {
			if (tr == null) {
				// Levels outside 0 to 5 fall to default and are dropped silently.
				switch (level) {
				case 0:
					android.util.Log.v(tag, msg);
					return;
				case 1:
					android.util.Log.d(tag, msg);
					return;
				case 2:
					android.util.Log.i(tag, msg);
					return;
				case 3:
					android.util.Log.w(tag, msg);
					return;
				case 4:
					android.util.Log.e(tag, msg);
					return;
				case 5:
					android.util.Log.wtf(tag, msg);
					return;
				default:
					return;
				}				
			} else {
				switch (level) {
				case 0:
					android.util.Log.v(tag, msg, tr);
					return;
				case 1:
					android.util.Log.d(tag, msg, tr);
					return;
				case 2:
					android.util.Log.i(tag, msg, tr);
					return;
				case 3:
					android.util.Log.w(tag, msg, tr);
					return;
				case 4:
					android.util.Log.e(tag, msg, tr);
					return;
				case 5:
					android.util.Log.wtf(tag, msg, tr);
					return;
				default:
					return;
				}				
			}
		}
	};
	
	private static Map<String, Logger> loggers = new HashMap<String, Logger>();
	
	public static Logger getLogger(Class<?> clazz) {
		// Uses the simple name, so classes with the same simple name in different packages share
		// one logger.
		return getLogger(clazz.getSimpleName());
	}
	public static Logger getLogger(String tag) {
		// The cache key is the raw tag, so null and "" get separate Logger objects, even though
		// both print as "[Logger]".
		synchronized(loggers) {
			if (loggers.containsKey(tag)) {
				return loggers.get(tag);
			} else {
				Logger logger = new Logger(tag);
				loggers.put(tag, logger);
				return logger;				
			}			
		}
	}
	
	private static void log(int level, String tag, Throwable tr, 
			String msg, Object ... args) {
		if (level >= Logger.level) {		
			msg = format(msg, args);
			printer.print(level, tag, msg, tr);
		}
	}
	
	private static String resolveTag(String tag) {
		if (TextUtils.isEmpty(tag)) {
			return "[Logger]";
		} else {
			return tag;
		}
	}
	/**
	 * String.format runs only when arguments are given. A message containing "%" with no arguments
	 * prints as written; with arguments, a bad pattern throws.
	 */
	private static String format(String msg, Object ... args) {
		if (args == null || args.length == 0) {
			return msg;
		} else {
			return String.format(msg, args);
		}
	}
		
	private String tag;
	private Logger(String tag) {
		this.tag = resolveTag(tag);
	}
	public void debug(String msg, Object ... args) {
		log(1, tag, null, msg, args);
	}	
	public void info(String msg, Object ... args) {
		log(2, tag, null, msg, args);
	}
	public void warn(String msg, Object ... args) {
		log(3, tag, null, msg, args);
	}
	public void error(String msg, Object ... args) {
		log(4, tag, null, msg, args);
	}
	
}
