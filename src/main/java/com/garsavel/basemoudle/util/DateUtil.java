/*
 * Static helpers that format and parse dates with SimpleDateFormat patterns, build strings for the
 * current time and shift dates by days or months, creating a new formatter on every call.
 * parseDate and formatDate fall back to yyyy-MM-dd HH:mm:ss when the pattern is null or empty and
 * return null for null input. Parse failures are printed and give null, except that parseDateOrNow
 * returns the current time and reformatDate returns an empty string.
 */
package com.garsavel.basemoudle.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Shared patterns: formatMillis and currentMinuteStamp use minuteFormat, and
     * defaultDateTimePattern returns dateTimeFormat.
     */
    public static String yearFormat = "yyyy";
    public static String hourMinuteFormat = "HH:mm";
    public static String compactTimeFormat = "HHmm";
    public static String timeFormat = "HH:mm:ss";
    public static String monthDayTimeFormat = "MM-dd HH:mm";
    public static String dateFormat = "yyyy-MM-dd";
    public static String yearMonthFormat = "yyyy-MM";
    public static String minuteFormat = "yyyy-MM-dd HH:mm";
    public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    public static String dateTimeMillisFormat = "yyyy-MM-dd HH:mm:ss.S";
    public static String compactDateTimeMillisFormat = "yyyyMMddHHmmssS";
    public static String chineseDateFormat = "yyyy年MM月dd日";
    public static String chineseHourFormat = "yyyy年MM月dd日 HH时";
    public static String chineseMinuteFormat = "yyyy年MM月dd日 HH时mm分";
    public static String chineseSecondFormat = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String chineseMillisFormat = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";

    public static Calendar calendar;

    public static String currentDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // MONTH is zero-based, hence the +1. No field is zero-padded, so month 3 and minute 7
        // print as 3 and 7, and the day is joined to the hour with '-' instead of a space.
        return calendar.get(calendar.YEAR)
                + "-"
                + (calendar.get(calendar.MONTH) + 1)
                + "-"
                + calendar.get(calendar.DATE)
                + "-"
                + calendar.get(calendar.HOUR_OF_DAY)
                + ":"
                + calendar.get(calendar.MINUTE)
                + ":"
                + calendar.get(calendar.SECOND);
    }

    public static String formatMillis(long timestamp) {
        // format(Object) takes the long as a millisecond timestamp.
        return new SimpleDateFormat(minuteFormat).format(timestamp);
    }

    public static String formatDuration(long startTime, long endTime) {
        long mss = endTime - startTime;
        Logger.logDebug("时间：" + mss);
        StringBuilder stringBuilder = new StringBuilder();
        // Example: 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "2m5s". Under a minute
        // only seconds appear, like "45s", and a negative span such as -5000 gives "-5s".
        Long minutes = (mss) / (1000 * 60);
        if (minutes > 0) {
            stringBuilder.append(Long.toString(minutes)).append("m");
        }
        Long seconds = mss / (1000) - minutes * 60;
        stringBuilder.append(Long.toString(seconds)).append("s");

        Logger.logDebug("时间：" + stringBuilder.toString());

        return stringBuilder.toString();
    }

    public static String formatCalendar(Calendar calendar, String format) {
        // A null calendar gives null, just as formatDate does for a null date.
        if (calendar == null) {
            return null;
        }
        return formatDate(calendar.getTime(), format);
    }

    public static String formatDate(Date date) {
        return formatDate(date, null);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    public static Date parseDate(String date) {
        return parseDate(date, null);
    }

    public static Date parseDate(String date, String pattern) {
        Date returnDate = null;
        if (date == null || date.length() == 0) {
            return returnDate;
        }
        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(
                pattern);
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls over into the next year instead of failing.
            returnDate = formatter.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnDate;
    }

    /**
     * Calendar.add clamps the day when the target month is shorter, e.g. 31 January plus one month
     * gives the last day of February.
     */
    public static Date addMonths(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static String currentMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Unlike currentDateTime, a space separates the day from the hour; fields are still not
        // padded.
        return calendar.get(Calendar.YEAR) + "-"
                + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + " "
                + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                + calendar.get(Calendar.MINUTE);
    }

    public static String formatNow(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String nowTimeStr = sdf.format(new Date(System.currentTimeMillis()));// 当前时间
        return nowTimeStr;
    }

    public static Calendar parseCalendar(String date, String format) {
        Date returnDate = parseDate(date, format);
        if (returnDate == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(returnDate);
        return calendar;
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static String currentDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static Calendar parseCalendar(String date) {
        return parseCalendar(date, null);
    }

    /**
     * Unlike parseDate there is no default pattern, so the format must be non-null; a parse
     * failure is printed and returns null.
     */
    public static Date parseDateStrict(String date, String defaultFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(defaultFormat);
        Date dd = null;
        try {
            dd = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dd;
    }

    public static String currentMinuteStamp() {
        return new SimpleDateFormat(minuteFormat).format(new Date().getTime());
    }

    public static String formatCurrentDate(String format) {
        return formatCalendar(Calendar.getInstance(), format);
    }

    /**
     * Parses target and formats it back with the same pattern, which normalises it, e.g. with
     * HH:mm the text 9:5 becomes 09:05. Any failure gives an empty string.
     */
    public static String reformatDate(String target, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        try {
            return format1.format(format1.parse(target));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int daysBetween(String first, String format) {
        Date now = Calendar.getInstance().getTime();
        Calendar calendarOne = Calendar.getInstance();
        calendarOne.setTime(DateUtil.parseDateStrict(first, format));
        Date dd = calendarOne.getTime();
        // The cast applies to the difference in seconds, and the divisions then truncate toward
        // zero: a date 36 hours ago gives 1, and a future date gives a negative count.
        int day = (int) (now.getTime() / 1000 - dd.getTime() / 1000) / 3600 / 24;

        return day;
    }

    public static String currentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date().getTime());
    }

    public static Date parseDefaultDate(String date) {
        return parseDateStrict(date, defaultDateTimePattern());
    }

    public static String defaultDateTimePattern() {
        return dateTimeFormat;
    }

    /**
     * A ParseException gives the current time instead of null.
     */
    public static Date parseDateOrNow(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date dd = null;
        try {
            dd = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            dd = new Date();
        }
        return dd;
    }

    public static int currentWeekdayIndex() {
        Calendar cal = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this yields 0 for Sunday
        // through 6 for Saturday.
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    // Other name the callers use for parseDate.
    public static Date toDate(String date, String pattern) { return parseDate(date, pattern); }
}
