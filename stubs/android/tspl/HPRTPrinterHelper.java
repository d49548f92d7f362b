/*
 * Stand-in for the TSPL label printer helper of the HPRT Android SDK (tspl; not on Maven
 * Central), with the calls HprtPrinter makes. PortOpen opens the USB device the app hands in
 * (the context's UsbManager.openDevice, claiming its printer-class interface); the SDK's own
 * TSPL bytes are not here, so each label the app sends (print area, images, sets and copies) is
 * kept in PRINTED, as the printer's output, where a test reads it. Commands answer -1 while no
 * port is open, the result HprtPrinter checks.
 */
package tspl;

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
        public String width, height, sets, copies;
        public final List<Bitmap> images = new ArrayList<>();
    }

    /** The labels printed in this process, in order. */
    public static final List<Label> PRINTED = Collections.synchronizedList(new ArrayList<Label>());

    private static UsbDeviceConnection port;
    private static Label label = new Label();

    public HPRTPrinterHelper(Context context, String printerName) {
    }

    public int PortOpen(Context context, UsbDevice device) {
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

    public void PortClose() {
        if (port != null) {
            port.close();
            port = null;
        }
    }

    public static int printAreaSize(String width, String height) {
        if (port == null) {
            return -1;
        }
        label.width = width;
        label.height = height;
        return 0;
    }

    public static int CLS() {
        if (port == null) {
            return -1;
        }
        label.images.clear();
        return 0;
    }

    /** The image's size in bytes at one bit a dot, or -1 with no open port. */
    public static int printImage(String x, String y, Bitmap bitmap, boolean mode) {
        if (port == null) {
            return -1;
        }
        label.images.add(bitmap);
        return (bitmap.getWidth() + 7) / 8 * bitmap.getHeight();
    }

    public static int Print(String sets, String copies) {
        if (port == null) {
            return -1;
        }
        label.sets = sets;
        label.copies = copies;
        PRINTED.add(label);
        Label next = new Label();
        next.width = label.width;
        next.height = label.height;
        label = next;
        return 0;
    }
}
