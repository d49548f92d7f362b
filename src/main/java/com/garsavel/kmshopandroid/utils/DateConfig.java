/*
 * Supplies the date string the app works with: today's date from the device clock in yyyy-MM-dd
 * form, or, when the mode is "1", the fixed value stored by setDate.
 */
package com.garsavel.kmshopandroid.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateConfig {
    private static String dateMode = "0"; // 0=系统日期, 1=指定日期
    private static String fixedDate = "";

    public static String getDateMode() {
        return dateMode;
    }

    public static void setDateMode(String dateMode) {
        DateConfig.dateMode = dateMode;
    }

    public static String getDate() {
        // Any mode other than "1", including null, falls back to the system date.
        if ("1".equals(dateMode)) {
            return fixedDate;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return com.blankj.utilcode.util.TimeUtils.getNowString(sdf);
    }

    public static void setDate(String date) {
        fixedDate = date;
    }
}
