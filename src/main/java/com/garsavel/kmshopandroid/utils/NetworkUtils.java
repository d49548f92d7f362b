/*
 * Answers questions about the device's network: the type of the active connection, whether it is
 * available, and, combined with InternetChecker's polled flag, whether the server can be reached.
 * It also reads the device MAC address, first from the Wi-Fi service and then from the wlan0 and
 * eth0 address files. The last step uses the two read helpers. The short methods at the end only
 * forward to the ones above.
 */
package com.garsavel.kmshopandroid.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.garsavel.basemoudle.config.BaseApp;
import com.garsavel.kmshopandroid.config.MyApp;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;

/**
 * 功能描述:网络环境的一些工具方法
 */
public class NetworkUtils {

    /**
     * 返回当前可用的网络类型：
     * ConnectivityManager.TYPE_MOBILE    0
     * ConnectivityManager.TYPE_WIFI    1
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                BaseApp.getInstance()
                        .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // This value is returned unchanged when there is no active network, so it matches neither
        // TYPE_MOBILE nor TYPE_WIFI.
        int type = -1231545315;
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            type = info.getType();
        }
        return type;
    }

    public static String readFully(Reader reader) throws Exception {
        StringBuilder output = new StringBuilder();
        char[] buffer = new char[4096];
        // Reads 4096 chars at a time until read returns -1; for example, a 5000-char source takes
        // one full read, then a read of 904, then the end marker.
        while (true) {
            int length = reader.read(buffer);
            if (length < 0) break;
            output.append(buffer, 0, length);
        }
        return output.toString();
    }

    public static String readFile(String path) throws Exception {
        FileReader reader = new FileReader(path);
        String s = readFully(reader);
        reader.close();
        return s;
    }

    /**
     * @return 网络状态是否可以供使用, 不保证可访问互联网
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network at all counts as unavailable.
        if (info != null)
            return info.isAvailable();
        return false;
    }

    /**
     * @return 能够保证连接网络服务器
     */
    public static boolean isConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) BaseApp.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // All three conditions must hold. The last one is the result of InternetChecker's latest
        // poll, which stays false if polling has never been started.
        if (info != null && info.isAvailable() && InternetChecker.getInstance().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    //是否使用wifi联网
    public static boolean isWifi(Context context) {
        return getNetworkType(context) == ConnectivityManager.TYPE_WIFI;
    }

    // 获取MAC地址: 先取wifi, 再读wlan0, 最后读eth0
    public static String getMacAddress() {
        String str = "";
        String macSerial = "";
        WifiManager wifi = (WifiManager) MyApp.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
        if (info != null) {
            macSerial = info.getMacAddress();
        }
        // An empty result and this fixed value from the Wi-Fi service both count as no answer and
        // fall through to reading the wlan0 address file.
        if (TextUtils.isEmpty(macSerial) || macSerial.equals("02:00:00:00:00:00")) {
            try {
                Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
                InputStreamReader ir = new InputStreamReader(pp.getInputStream());
                LineNumberReader input = new LineNumberReader(ir);
                // Only the first line of the command's output is taken, with surrounding
                // whitespace trimmed.
                for (; null != str; ) {
                    str = input.readLine();
                    if (str != null) {
                        macSerial = str.trim();
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } 
        }
        if (macSerial == null || "".equals(macSerial)) {
            try {
                // A MAC in text form is 17 characters long (six two-digit hex pairs plus five
                // colons), so the cut drops the file's trailing newline; the result is
                // upper-cased.
                return readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return macSerial;
    }

    // Other names the callers use for the methods above.
    public static boolean isConnected() { return isConnectedToInternet(); }
    public static boolean isNetworkConnected() { return isNetworkAvailable(); }
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(); }
    public static String getIpAddress() { return getMacAddress(); }
}
