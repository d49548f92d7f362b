/*
 * Filters repeated taps by comparing the current wall-clock time with the last accepted tap, kept
 * in three separate static slots: a 400 ms default, a 1000 ms long interval and a duration the
 * caller passes. A call returns true, meaning ignore the tap, when the last accepted tap was less
 * than the interval ago; otherwise it records now and returns false. Only isRapidTap is
 * synchronized.
 */
package com.garsavel.basemoudle.util;

public class ClickFilter {

    private static long lastTapTime;  // 上次点击的事件
    private static long lastLongTapTime;  // 上次点击的事件
    private static long lastCustomTime;  // 上次点击的事件

    public static long minInterval = 400; // 防止快速点击最小间隔时间  正常的点击事件 间隔时间不会低于这个值
    public static long longInterval = 1000;  //长时间防抖

    /**
     * 是否是快速点击
     */
    public static synchronized boolean isRapidTap() {

        long now = System.currentTimeMillis();
        Logger.logWarn("time  " + now + "-" + lastTapTime + "=" + (now - lastTapTime));

        // A gap of 0 or a negative gap, e.g. after the clock moves back, counts as a normal tap.
        // Taps at 1000 and 1300 ms: the second one is rapid and lastTapTime stays at 1000.
        if (((now - lastTapTime) > 0) && ((now - lastTapTime) < minInterval)) {
            return true;
        }
        lastTapTime = now;

        return false;
    }


    public static boolean isRapidTapWithin(long duration) {

        long now = System.currentTimeMillis();
        Logger.logWarn("time  " + now + "-" + lastCustomTime + "=" + (now - lastCustomTime));
        if (((now - lastCustomTime) > 0) && ((now - lastCustomTime) < duration)) {
            return true;
        }
        lastCustomTime = now;
        return false;

    }

    /**
     * 长时间防抖
     */
    public static boolean isLongRapidTap() {


        long now = System.currentTimeMillis();
        Logger.logWarn("time  " + now + "-" + lastLongTapTime + "=" + (now - lastLongTapTime));
        if (((now - lastLongTapTime) > 0) && ((now - lastLongTapTime) < longInterval)) {
            return true;
        }
        lastLongTapTime = now;
        return false;

    }

}
