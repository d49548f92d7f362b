package com.jalsafen.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.jalsafen.pay.HeartService;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the pay plug-in: request signing, the server-time offset, the device id, the network
 * state, the wake lock of the services, and stopping the heartbeat service.
 */
public class KmTool {

    private static PowerManager.WakeLock wakeLock;

    /**
     * Signs request fields: keys sorted, null values left out, "k=v" joined with "&", then
     * "&key=" + secret, MD5 in upper-case hex.
     */
    public static String getSign(String secret, Map<String, Object> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            Object value = map.get(key);
            if (value == null) {
                continue;
            }
            sb.append(key).append("=").append(value).append("&");
        }
        sb.append("key=").append(secret);
        return getMD5Str(sb.toString()).toUpperCase();
    }

    /**
     * Sign of a UDP command message, made the same way as getSign.
     */
    public static String getSignService(String sign, Map<String, Object> map) {
        return getSign(sign, map);
    }

    public static String getMD5Str(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Current time in seconds on the server's clock: the local time moved by the difference between
     * the server time and the local time saved together at shop_init.
     */
    public static long getTimestamp(String service_time, String pos_time) {
        long now = System.currentTimeMillis() / 1000;
        try {
            return now + (Long.parseLong(service_time) - Long.parseLong(pos_time));
        } catch (Exception e) {
            return now;
        }
    }

    public static String getIMEI(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static synchronized void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "xddPay:NetWService");
                wakeLock.acquire();
            }
        }
    }

    public static synchronized void releaseWakeLock() {
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            wakeLock = null;
        }
    }

    /**
     * Stops the heartbeat service of the app packageName. With noRestart false the network service
     * of that app is asked (com.jalsafen.plugin.pushRestart) to start it again after 3 s.
     */
    public static void killProess(String packageName, Context context, boolean noRestart) {
        context.stopService(new Intent(context, HeartService.class));
        if (!noRestart) {
            Intent intent = new Intent("com.jalsafen.plugin.pushRestart");
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            context.sendBroadcast(intent);
        }
    }
}
