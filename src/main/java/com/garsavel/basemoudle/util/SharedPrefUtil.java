/*
 * Static helpers that read and write int, string and boolean values in one private preferences
 * file named by prefsName. Each write makes its own editor and commits it at once, returning
 * whether the write succeeded. Each read takes a default, or uses -1, an empty string or false.
 */
package com.garsavel.basemoudle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 
 * SharedPreferences存储工具类
 *
 */
public class SharedPrefUtil {

	/**
	 * Public and not final: changing it sends every later read and write to a different
	 * preferences file.
	 */
	public static String prefsName = "WaXiao";

	public static boolean putInt(Context ctx, String key, int value) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		// commit writes synchronously on the calling thread and returns false if the write fails.
		return editor.commit();
	}

	public static boolean putString(Context ctx, String key, String value) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static boolean putBoolean(Context ctx, String key, boolean value) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	/**
	 * 默认值为 -1
	 */
	public static int getInt(Context ctx, String key) {
		return getInt(ctx, key, -1);
	}

	public static int getInt(Context ctx, String key, int defValue) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Returns defValue when the key is absent; a key stored with another type makes
		// SharedPreferences throw ClassCastException.
		return prefs.getInt(key, defValue);
	}

	/**
	 * 默认值为空字符串
	 */
	public static String getString(Context ctx, String key) {
		return getString(ctx, key, "");
	}

	public static String getString(Context ctx, String key, String defValue) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return prefs.getString(key, defValue);
	}

	public static boolean getBoolean(Context ctx, String key, boolean def) {
		SharedPreferences prefs = ctx.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(key, def);
	}
	
	/**
	 * 默认值为 false
	 */
	public static boolean getBoolean(Context ctx, String key) {
		return getBoolean(ctx, key, false);
	}

	// Another name the callers use for getString.
	public static String readString(Context ctx, String key) { return getString(ctx, key); }
}
