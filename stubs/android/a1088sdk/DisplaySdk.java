/*
 * Stand-in for the customer display class of the A1088 device SDK (a1088sdk; not on Maven
 * Central). The real class drives the display through the SDK's own port code, which is not
 * here, so no port opens: open() answers -2 ("the port does not exist" in the SDK's error
 * codes) and the display commands -12 ("the port is closed"), which ZonErichDisplay logs.
 */
package a1088sdk;

import android.content.Context;

public class DisplaySdk {
    private static final int ERR_NO_PORT = -2;
    private static final int ERR_PORT_CLOSED = -12;

    public DisplaySdk(Context context) {
    }

    public int open(String portName, int baudRate, int parity) {
        return ERR_NO_PORT;
    }

    public int clear() {
        return ERR_PORT_CLOSED;
    }

    public int show(String text) {
        return ERR_PORT_CLOSED;
    }

    public int close() {
        return ERR_PORT_CLOSED;
    }
}
