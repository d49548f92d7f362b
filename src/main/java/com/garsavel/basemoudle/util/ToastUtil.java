package com.garsavel.basemoudle.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garsavel.basemoudle.config.BaseApp;

/**
 * Shows a short toast through the application context; callable from any thread.
 */
public class ToastUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApp.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int resId) {
        show(BaseApp.getInstance().getText(resId));
    }
}
