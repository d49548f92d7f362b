/*
 * Vibrates the device for a given number of milliseconds, using the Activity's vibrator system
 * service.
 */
package com.garsavel.kmshopandroid.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

public class VibratorUtils {

    /**
     * 震动指定的毫秒数
     */
    public static void vibrate2(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator)activity.getSystemService(Service.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }

}
