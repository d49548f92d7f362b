/*
 * Sends debug messages to android.util.Log.d, using name as the tag.
 */
package com.landicorp.financekit.cashbox.log;

import android.util.Log;

public final class Logger {
    public static void debug(String name,String logInfo) {
        Log.d(name, logInfo);
    }
}
