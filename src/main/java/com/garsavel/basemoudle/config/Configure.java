/*
 * Keeps screen metrics in static fields that init fills once from an Activity's display, and hides
 * the system navigation and status bars. On API 17 and up init reads the real metrics; on older
 * versions it takes the normal metrics and replaces the height with getHeight, which calls
 * Display.getRealMetrics by reflection and yields 0 when that fails. setHideVirtualKeyDelay posts
 * setHideVirtualKey to run 100 ms later on a Handler of the calling thread.
 */
package com.garsavel.basemoudle.config;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 1、获取手机分辨率
 * 2、隐藏底部虚拟键
 */
public class Configure {

    /**
     * All six metric fields stay 0 until init has run, so callers that read them earlier get 0.
     */
    public static int densityDpi;  // 屏幕密度DPI
    public static float screenDensity;
    public static float xdpi;
    public static float ydpi;

    public static int screenHeight;
    public static int screenWidth;

    /**
     * @description 获取屏幕高度
     */
    public static int getHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        int heightPixels = 0;
        // Any reflection failure, such as the method not being found, is printed and leaves
        // heightPixels at 0.
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            heightPixels = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return heightPixels;
    }

    public static void init(Activity activity) {
        // Metrics are read only while density, width or height is still 0; after the first
        // successful call the values stay fixed, e.g. width and height keep the orientation of
        // that first call.
        if (screenDensity == 0 || screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            } else {
                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                // A 0 from the reflective lookup keeps the height that getMetrics gave.
                int height = getHeight(activity);
                if (height > 0) {
                    dm.heightPixels = height;
                }
            }
            screenDensity = dm.density;
            screenHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
            densityDpi = dm.densityDpi;
            xdpi = dm.xdpi;
            ydpi = dm.ydpi;
        }
    }

    public static void setHideVirtualKey(final Window window) {
        // From API 12 up to API 18 the decor view gets View.GONE as its flag value; API 11 and
        // below are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = window.getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = window.getDecorView();
            // Immersive sticky mode: the bars stay hidden and come back only briefly after a swipe
            // from the edge.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public static void setHideVirtualKeyDelay(final Window window) {
        // A null window returns without scheduling anything.
        if (null == window) {
            return;
        }
        final int delayTime = 100;
        // new Handler() binds to the calling thread's Looper, so this has to be called from a
        // thread that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setHideVirtualKey(window);
            }
        }, delayTime);
    }


}
