/*
 * Wraps XLog behind one threshold, logLevel, and drops null or empty messages. Each method
 * compares logLevel with a fixed constant of its own: logError and logDebug print while logLevel
 * is at most 6, logInfo at most 4, and logWarn and logVerbose at most 3. Warn, info and debug
 * messages get a yyyy-MM-dd HH:mm:ss prefix. With the default of 3 all five methods print.
 */
package com.garsavel.basemoudle.util;

import android.text.TextUtils;

import com.elvishew.xlog.XLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 输出日志
 */
public class Logger {
    private static int levelVerbose = 1;
    private static int levelDebug = 2;
    private static int levelInfo = 3;
    private static int levelWarn = 4;
    private static int levelError = 5;
    private static int levelAssert = 6;

    /**
     * Set to 4 to drop logWarn and logVerbose, to 5 or 6 to keep only logError and logDebug, and
     * above 6 to silence everything.
     */
    public static int logLevel = 3;   //  默认3  日志等级在levelInfo以上的，才会进行输出：根据输出级别来设置对应输出日志的等级。如果logLevel为3，只有levelInfo以上级别的才能输出；
    // logError 的日志输出
    public static void logError(String logInfo, Throwable e) {
        if (TextUtils.isEmpty(logInfo)) return;
        if (logLevel <= levelAssert) {
            XLog.e(logInfo, e);
        }
    }
    // logWarn 的日志输出
    public static void logWarn(String logInfo) {
        if (TextUtils.isEmpty(logInfo)) return;
        if (logLevel <= levelInfo) {
            XLog.w("---LogDate:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "---" + logInfo);
        }
    }
    // logInfo 的日志输出
    public static void logInfo(String logInfo) {
        if (TextUtils.isEmpty(logInfo)) return;
        if (logLevel <= levelWarn) {
            XLog.i("---LogDate:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "---" + logInfo);
        }
    }
    //logVerbose
    public static void logVerbose(String logInfo) {
        if (TextUtils.isEmpty(logInfo)) return;
        if (logLevel <= levelInfo) {
            XLog.v(logInfo);
        }
    }
    // logDebug 的日志输出
    public static void logDebug(String logInfo) {
        if (TextUtils.isEmpty(logInfo)) return;
        if (logLevel <= levelAssert) {
            XLog.d("---LogDate:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "---" + logInfo);

        }
    }

    // Other names the callers use for the methods above.
    public static void w(String logInfo) { logWarn(logInfo); }
    public static void d(String logInfo) { logDebug(logInfo); }
    public static void log(String logInfo) { logInfo(logInfo); }
}
