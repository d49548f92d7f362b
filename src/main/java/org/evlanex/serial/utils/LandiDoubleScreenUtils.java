/*
 * Keeps one lazily created instance that wraps a DualScreen for a second display. init must run
 * before the other methods, which use the Context and DualScreen it stores. Enabling the screen
 * swallows NoSupportException, and activities are launched there through an Intent built from the
 * stored Context.
 */
package org.evlanex.serial.utils;

import android.content.Context;
import android.content.Intent;

import com.smartpos.dualscreen.DualScreen;

/**
 * @ 单例操作
 **/

public class LandiDoubleScreenUtils {
    private static LandiDoubleScreenUtils instance;
    private Context mContext;
    private DualScreen mLiandiDualScreen;

    public static LandiDoubleScreenUtils getInstance() {
        if (instance == null) {
            synchronized (LandiDoubleScreenUtils.class) {
                if (instance == null) {
                    instance = new LandiDoubleScreenUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        mLiandiDualScreen = new DualScreen(context);
    }

    public void setLianDiDualScreen(boolean isEnable) {
        try {
            // On hardware without support the exception is only printed, so the caller gets no
            // signal.
            mLiandiDualScreen.getScreenControl().setEnabled(isEnable);
        } catch (DualScreen.NoSupportException e) {
            e.printStackTrace();
        }

    }

    public void startLianDiDualScreen(Class<?> activity) {
        Intent i = new Intent(mContext, activity);
        mLiandiDualScreen.startActivity(i);
    }
}
