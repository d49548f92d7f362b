/*
 * Drives a customer display through com.gprinter.io.CustomerDisplay and keeps one lazily fetched
 * handle in printer. open() fetches the handle once and opens its port. Only when the port reports
 * open does it register the logging PrinterCallback, turn the backlight on and hide the cursor.
 * show() and close() both call open() first, so neither needs a prior call. show() clears the
 * screen and writes two lines of text; close() clears the screen, turns the backlight off and
 * closes the port.
 */
package com.garsavel.devicemoudle.display;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.garsavel.devicemoudle.api.DeviceControl;

import java.io.IOException;

public class ReceiptPrinter implements DeviceControl {
    private static final String TAG = "a";
    private static ReceiptPrinter instance;
    /**
     * A single callback instance is reused for every registration.
     */
    private PrinterCallback callback = new PrinterCallback();
    private Context context;
    private com.gprinter.io.CustomerDisplay printer;
    private ReceiptPrinter(Context context) {
        this.context = context;
    }

    public static ReceiptPrinter getInstance(Context context) {
        if (instance == null) {
            synchronized (ReceiptPrinter.class) {
                if (instance == null) {
                    instance = new ReceiptPrinter(context);
                }
            }
        }
        return instance;
    }
    /**
     * Calls open() first so that a handle exists. If the port still is not open, nothing is
     * cleared or closed.
     */
    @Override
    public void close() {
        open();
        if (printer == null) return;
        if (printer.isPortOpen()) {
            printer.clear();
            printer.setBacklight(false);
            printer.closePort();
        }
    }

    @Override
    public void open() {
        if (printer == null) {
            printer = com.gprinter.io.CustomerDisplay.getInstance(this.context);
        }
        if (printer != null) {
            try {
                // An IOException is only logged, so execution still reaches the isPortOpen() check below.
                printer.openPort();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            Log.i(TAG, "open: 端口未打开!");
            return;
        }
        // Callback and settings are applied only after isPortOpen() confirms the port opened.
        if (!printer.isPortOpen()) {
            Log.i(TAG, "open: 端口未打开!");
            return;
        }
        printer.setCallback(callback);
        printer.setBacklight(true);
        printer.setCursorVisible(false);
        printer.setBacklight(true);
    }

    @Override
    public void show(String todoLabel,String todoToCharge) {
        open();
        // Runs even if open returned early, unless the port object could not be created.
        if (printer == null) return;
        printer.clear();
        // A null or empty amount leaves the screen cleared and writes no text.
        if (!TextUtils.isEmpty(todoToCharge)) {
          // Example: label "总计" and amount "12.5" give a newline, ten spaces, "总计:", a newline,
          // eleven spaces and "12.5".
          String  command = "\n          "+todoLabel+":\n           "+todoToCharge;
            printer.displayText(command);
        }
    }

    /**
     * Receives port, cursor, row/column and backlight events from the library. Four of the
     * handlers log them under TAG; onPortClose and onReceive do nothing.
     */
    class PrinterCallback implements com.gprinter.io.CustomerDisplay.Callback {
        @Override
        public void onBacklightTimeout(int timeout) {
            Log.i(TAG, "onBacklightTimeout: timeout = " + timeout);
        }

        @Override
        public void onPortOpen(boolean open) {
            Log.i(TAG, "onPortOpen: " +(open ? "打开端口成功" : "打开端口失败"));
        }

        @Override
        public void onPortClose() {

        }

        @Override
        public void onCursorPosition(int x, int y) {
            Log.i(TAG, "onCursorPosition: x = " + x + ",y =" + y);
        }

        @Override
        public void onDisplayRowAndColumn(int row, int column) {
            Log.i(TAG, "onDisplayRowAndColumn: row = " + row + ",column =" + column);
        }

        @Override
        public void onBacklightStatus(boolean open) {
            Log.i(TAG, "onBacklightStatus: 背光灯状态:" + String.valueOf(open));
        }

        @Override
        public void onReceive(String msg) {

        }
    }
}
