/*
 * Stand-in for the printer helper of the HPRT Android SDK (HPRTAndroidSDK; not on Maven
 * Central), with the calls the app's printer.PrinterManager makes. The helper is made with the
 * app's context before PortOpen, which opens the USB device the app hands in through that
 * context's UsbManager (openDevice, claiming its printer-class interface); the SDK's own bytes
 * are not here, so each label the app sends (bitmaps with their light, size and dpi, out at the
 * feed to the next label) is kept in PRINTED, as the printer's output, where a test reads it.
 * PrintBitmap answers -1 while no port is open, the result PrinterManager checks.
 */
package HPRTAndroidSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HPRTPrinterHelper {

    /** One label as the app sent it. */
    public static class Label {
        public byte light, size;
        public int dpi;
        public final List<Bitmap> bitmaps = new ArrayList<>();
    }

    /** The labels printed in this process, in order. */
    public static final List<Label> PRINTED = Collections.synchronizedList(new ArrayList<Label>());

    private static Context context;
    private static UsbDeviceConnection port;
    private static Label label = new Label();

    public HPRTPrinterHelper(Context context, String printerName) {
        HPRTPrinterHelper.context = context;
    }

    public static int PortOpen(UsbDevice device) {
        UsbDeviceConnection connection = ((UsbManager) context.getSystemService(Context.USB_SERVICE)).openDevice(device);
        if (connection == null) {
            return -1;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            // interface class 7 is the USB printer class
            if (device.getInterface(i).getInterfaceClass() == 7 && connection.claimInterface(device.getInterface(i), true)) {
                port = connection;
                return 0;
            }
        }
        return -1;
    }

    public static void PortClose() {
        if (port != null) {
            port.close();
            port = null;
        }
    }

    public static int PrintBitmap(Bitmap bitmap, byte light, byte size, int dpi) {
        if (port == null) {
            return -1;
        }
        label.bitmaps.add(bitmap);
        label.light = light;
        label.size = size;
        label.dpi = dpi;
        return 0;
    }

    public static int GotoNextLabel() {
        if (port == null) {
            return -1;
        }
        PRINTED.add(label);
        label = new Label();
        return 0;
    }
}
