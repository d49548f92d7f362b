/*
 * Handles uncaught exceptions by recording a crash report for the application and then ending the
 * process. On a crash it captures the stack trace and hashes it with MD5 into a short key. It then
 * gathers package and device details into a JSON message and inserts both into a crash content
 * provider through the application's ContentResolver. The finally block ends the process whether
 * or not the report was written.
 */
package com.newland.pospp.openapi.manager;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class CrashReporter implements Thread.UncaughtExceptionHandler {

	/**
	 * Shared by every instance for the TIMESTAMP column; the pattern gives a 14-digit string of
	 * year, month, day, 24-hour hour, minute and second.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss", Locale.CHINA);

	// 被上报崩溃信息的应用Application
	private Application application;

	CrashReporter(final Application application) {
		this.application = application;
	}

	/**
	 * Returns the lowercase hex MD5 of text, or an empty string if no MD5 digest can be obtained.
	 * Each char is cast to a byte, so only its low 8 bits are hashed.
	 */
	public static String md5Hex(String text) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			System.out.println(e.toString());
			e.printStackTrace();
			return "";
		}
		char[] chars = text.toCharArray();
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i < chars.length; ++i) {
			bytes[i] = (byte) chars[i];
		}
		byte[] hash = digest.digest(bytes);
		StringBuffer buffer = new StringBuffer();
		for (byte b : hash) {
			// Values below 0x10 get a leading zero so every byte gives exactly two digits. For
			// example, 0x0A becomes "0a", and the 16-byte hash becomes 32 characters.
			if ((b & 0xFF) < 0x10)
				buffer.append("0");
			buffer.append(Integer.toHexString(b & 0xFF));
		}
		return buffer.toString();
	}

	/**
	 * Kills the current process by its pid; System.exit with status 10 follows as a second way to
	 * end it.
	 */
	private static void killProcessAndExit() {
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}

	/**
	 * Adds the fixed type, key and current timestamp to the caller's values, then inserts the row
	 * through the resolver.
	 */
	private void insertCrashRecord(Context context,ContentValues values){
		ContentResolver resolver = context.getContentResolver();
		values.put("DATA_TYPE", "org.app");
		values.put("KEY", "APP_CRASH");
		values.put("TIMESTAMP", dateFormat.format(new Date()));
		Uri uri = Uri.parse("content://com.newland.mtms.provider/newland/mtms/apps/appid/app-crash");
		resolver.insert(uri, values);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		throwable.printStackTrace();
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		try {
			JSONObject json = new JSONObject();
			ContentValues values = new ContentValues();
			PackageManager pm = application.getPackageManager();
			PackageInfo pkgInfo = pm.getPackageInfo(application.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			String type = throwable.getClass().getName();
			// VALUE holds the hash of the full printed stack trace, so identical traces give
			// identical values.
			values.put("VALUE",md5Hex(writer.toString()));
			values.put("PKG_NAME",pkgInfo.packageName);
			// The device id lookup has its own catch, so a failure there only leaves deviceId out
			// of the JSON instead of dropping the report.
			try {
				String umid = ((TelephonyManager) application
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				json.put("deviceId", umid);
			} catch (Exception e) {
				e.printStackTrace();
			}
			json.put("type", type);
			json.put("versionName", pkgInfo.versionName);
			json.put("stack_trace", writer.toString());
			json.put("model", Build.MODEL);
			json.put("sdk_version", Build.VERSION.SDK_INT);
			json.put("android_version", Build.VERSION.RELEASE);
			json.put("time", System.currentTimeMillis());
			json.put("sn", Build.SERIAL);
			json.put("cpu", Build.CPU_ABI);
			values.put("message", json.toString());
			// After the insert, or after a JSON or package-lookup failure, the finally block below
			// ends the process.
			insertCrashRecord(application, values);
			// 把错误信息显示出来
			throwable.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} finally {
			// 关闭程序
			killProcessAndExit();
		}
	}
}
