/*
 * Stand-in for DualScreen of the Landi dual-screen SDK (not on Maven Central): the customer
 * screen of a Landi terminal. Only what LandiDoubleScreenUtils calls. There is no Landi
 * customer screen here: getScreenControl throws NoSupportException (which the caller catches),
 * and startActivity shows the activity on a presentation display when the device has one and
 * otherwise does nothing.
 */
package com.smartpos.dualscreen;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

public class DualScreen {
    private final Context context;

    public DualScreen(Context context) {
        this.context = context;
    }

    public ScreenControl getScreenControl() throws NoSupportException {
        throw new NoSupportException("no Landi customer screen on this device");
    }

    public void startActivity(Intent intent) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Display[] displays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
        if (displays.length == 0) {
            return;
        }
        ActivityOptions options = ActivityOptions.makeBasic();
        options.setLaunchDisplayId(displays[0].getDisplayId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent, options.toBundle());
    }

    /**
     * Switches the customer screen on or off.
     */
    public interface ScreenControl {
        void setEnabled(boolean enabled);
    }

    public static class NoSupportException extends Exception {
        public NoSupportException(String message) {
            super(message);
        }
    }
}
