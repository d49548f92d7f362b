/*
 * Stand-in for the customer display class of the Gprinter SDK (com.gprinter.io; not on Maven
 * Central). The real class reaches the display over USB through the SDK's own port code, which
 * is not here, so there is no display: openPort() fails with an IOException, isPortOpen() stays
 * false and the display commands have no open port to go to.
 */
package com.gprinter.io;

import android.content.Context;

import java.io.IOException;

public class CustomerDisplay {
    private static CustomerDisplay instance;
    private Callback callback;

    /**
     * Events of the display, reported once its port is open.
     */
    public interface Callback {
        void onBacklightTimeout(int timeout);

        void onPortOpen(boolean open);

        void onPortClose();

        void onCursorPosition(int x, int y);

        void onDisplayRowAndColumn(int row, int column);

        void onBacklightStatus(boolean open);

        void onReceive(String msg);
    }

    private CustomerDisplay(Context context) {
    }

    public static synchronized CustomerDisplay getInstance(Context context) {
        if (instance == null) {
            instance = new CustomerDisplay(context);
        }
        return instance;
    }

    public void openPort() throws IOException {
        throw new IOException("no customer display connected");
    }

    public boolean isPortOpen() {
        return false;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setBacklight(boolean on) {
    }

    public void setCursorVisible(boolean visible) {
    }

    public void clear() {
    }

    public void displayText(String text) {
    }

    public void closePort() {
    }
}
