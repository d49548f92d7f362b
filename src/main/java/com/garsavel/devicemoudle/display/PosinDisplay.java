/*
 * Shows a label and an amount on a vendor CustomerDisplay, re-running SDK init and fetching a new
 * display object on every open() and close(). show() calls open() itself, writes the label on row
 * 1 and the amount on row 2, both from column 8, and then closes the display. The backlight is
 * turned on in open() and turned off only in close().
 */
package com.garsavel.devicemoudle.display;

import android.content.Context;
import android.util.Log;

import com.garsavel.devicemoudle.api.DeviceControl;
import com.quarovel.device.CustomerDisplay;
import com.quarovel.device.SDK;

public class PosinDisplay implements DeviceControl {
    private Context context;
    private CustomerDisplay display = null;
    private static PosinDisplay instance;

    private PosinDisplay(Context context) {
        this.context = context;
    }

    public static PosinDisplay getInstance(Context context) {
        if (instance == null) {
            synchronized (PosinDisplay.class) {
                if (instance == null) {
                    instance = new PosinDisplay(context);
                }
            }
        }
        return instance;
    }
    /**
     * close() builds its own display object, so it works without a prior open().
     */
    @Override
    public void close() {
        try {
            SDK.getInstance();
            SDK.init(this.context);
            display = CustomerDisplay.newInstance();
            display.clear();
            display.setBacklight(false);
            display.close();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void open() {
        try {
            SDK.getInstance();
            SDK.init(this.context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // This try is separate from the SDK init, so display creation is still attempted after a
        // failed init. If creation fails, display keeps whatever it held before.
        try {
            display = CustomerDisplay.newInstance();
            display.setBacklight(true);
        } catch (Throwable t) {
            t.printStackTrace();
            Log.e("PosinCustomDisplay", String.valueOf(t.getMessage()));
        }
    }


    @Override
    public void show(String todoLabel,String todoToCharge) {
        open();
        // display is null only if no open() or close() has ever created one, in which case nothing
        // is written.
        if (display != null) {
            display.clear();
            display.setCursorPos(1, 8);
            display.write(todoLabel);
            display.setCursorPos(2, 8);
            display.write(todoToCharge);
            display.close();
        }
    }
}
