/*
 * Stand-in for the printer helper of the HPRT Android SDK (HPRTAndroidSDK; not on Maven
 * Central), with the calls the app's printer.PrinterManager makes. The real helper talks to the
 * USB printer through the SDK's own port code, which is not here, so no port is ever opened:
 * PortOpen answers -1 (failed) and PrintBitmap -1 (not sent), the results PrinterManager checks.
 */
package HPRTAndroidSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;

public class HPRTPrinterHelper {

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public static int PortOpen(UsbDevice device) {
        return -1;
    }

    public static void PortClose() {
    }

    public static int PrintBitmap(Bitmap bitmap, byte light, byte size, int dpi) {
        return -1;
    }

    public static int GotoNextLabel() {
        return -1;
    }
}
