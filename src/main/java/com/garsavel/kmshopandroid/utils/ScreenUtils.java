/*
 * Reads screen sizes in pixels: width and height come from the default display's metrics, and the
 * status bar height comes from a system dimension resource.
 */
package com.garsavel.kmshopandroid.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 功能描述:屏幕工具类
 */
public class ScreenUtils {

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取状态栏的高度值,单位像素
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int statusBarHeight = -1;
        try {
            // The resource id of status_bar_height is read by reflection from the framework's
            // internal dimen class and then converted to a pixel size by the app's resources.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            // Any failure in the lookup, such as the class or field being absent, leaves the
            // result at -1.
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
