/*
 * Stand-in for the printer class of the A1088 device SDK (a1088sdk; not on Maven Central), with
 * the calls ZonErichPrintUtils makes. The real class drives the built-in printer through the
 * SDK's own port code, which is not here, so there is no printer: every command answers -2
 * ("the port does not exist" in the SDK's error codes), which the caller logs.
 */
package a1088sdk;

import android.content.Context;

public class PrinterSdk {
    private static final int ERR_NO_PORT = -2;

    public PrinterSdk(Context context) {
    }

    public int writeBytes(byte[] data, int length) {
        return ERR_NO_PORT;
    }

    public int feedLines(int lines) {
        return ERR_NO_PORT;
    }

    public int cutPaper() {
        return ERR_NO_PORT;
    }

    public int openCashDrawer() {
        return ERR_NO_PORT;
    }
}
