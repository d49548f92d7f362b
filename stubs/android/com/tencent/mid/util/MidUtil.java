// Stand-in for com.tencent.mid.util.MidUtil of Tencent's MTA/MID analytics SDK (not on Maven
// Central): helpers for the analytics report. The stand-in reads no device ids (the analytics
// service is not part of this app), so it returns null for them and jsonPut leaves those keys out.
package com.tencent.mid.util;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MidUtil {

    public static void logInfo(String msg) {
        Log.i("MID", msg);
    }

    /** Puts the value unless it is null or empty. */
    public static void jsonPut(JSONObject object, String key, String value) throws JSONException {
        if (value != null && value.length() > 0) {
            object.put(key, value);
        }
    }

    public static String getDeviceId(Context context) {
        return null;
    }

    public static String getMacAddress(Context context) {
        return null;
    }

    /** A device id from the server is 40 characters long. */
    public static boolean isMidValid(String mid) {
        return mid != null && mid.trim().length() == 40;
    }
}
