// Stand-in for com.blankj.utilcode.util.TimeUtils of AndroidUtilCode 1.x (com.blankj:utilcode 1.x;
// Maven Central serves only 1.30.7, built on androidx, which this android.support app can't use).
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /** Distance between the two dates in whole units of unit milliseconds (86400000 = days). */
    public static long getTimeSpan(Date date1, Date date2, int unit) {
        return Math.abs(date1.getTime() - date2.getTime()) / unit;
    }

    /** Day of the week of the time, e.g. "周一"; null when the time does not parse. */
    public static String getChineseWeek(String time, DateFormat format) {
        try {
            return new SimpleDateFormat("E", Locale.CHINA).format(format.parse(time));
        } catch (ParseException e) {
            return null;
        }
    }
}
