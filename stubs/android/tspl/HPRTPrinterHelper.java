/*
 * Stand-in for the TSPL label printer helper of the HPRT Android SDK (tspl; not on Maven
 * Central), with the calls HprtPrinter makes. The real helper talks to the USB printer through
 * the SDK's own port code, which is not here, so no port is ever opened: PortOpen answers -1
 * (failed) and every label command answers -1 (not sent), the results HprtPrinter checks.
 */
package tspl;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;

public class HPRTPrinterHelper {

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public int PortOpen(Context context, UsbDevice device) {
        return -1;
    }

    public void PortClose() {
    }

    public static int printAreaSize(String width, String height) {
        return -1;
    }

    public static int CLS() {
        return -1;
    }

    public static int printImage(String x, String y, Bitmap bitmap, boolean mode) {
        return -1;
    }

    public static int Print(String sets, String copies) {
        return -1;
    }
}
