/*
 * Stand-in for the USB port of the label printer driver SDK (com.labelprinter.driver; not on
 * Maven Central), with the calls PostekPrinter makes. The port opens on the USB device the app
 * hands in (UsbManager.openDevice, then claiming the interface); the driver's own label command
 * bytes are not here, so each label the app sends (size, width, density, speed, bitmaps with
 * their names, copies) is kept in PRINTED, as the printer's output, where a test reads it.
 */
package com.labelprinter.driver;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UsbPrinterPort extends PrinterBase {

    /** One label as the app sent it. */
    public static class Label {
        public int height, gap, offset, width, density, speed, copies, sets;
        public boolean blackMark;
        public final List<String> names = new ArrayList<>();
        public final List<Bitmap> bitmaps = new ArrayList<>();
    }

    /** The labels printed in this process, in order. */
    public static final List<Label> PRINTED = Collections.synchronizedList(new ArrayList<Label>());

    private UsbDeviceConnection connection;
    private Label label = new Label();

    public UsbPrinterPort(Context context, Handler handler) {
    }

    @Override
    public int openPort(UsbInterface usbInterface, UsbManager usbManager, UsbDevice usbDevice) {
        connection = usbManager.openDevice(usbDevice);
        return connection != null && connection.claimInterface(usbInterface, true) ? 0 : -1;
    }

    @Override
    public void beginLabel() {
        label = new Label();
    }

    @Override
    public void setDensity(int density) {
        label.density = density;
    }

    @Override
    public void setSpeed(int speed) {
        label.speed = speed;
    }

    @Override
    public void setLabelSize(int height, int gap, int offset, boolean blackMark) {
        label.height = height;
        label.gap = gap;
        label.offset = offset;
        label.blackMark = blackMark;
    }

    @Override
    public void setLabelWidth(int width) {
        label.width = width;
    }

    @Override
    public void printBitmap(int x, int y, String name, Bitmap bitmap, int mode) {
        label.names.add(name);
        label.bitmaps.add(bitmap);
    }

    /** 0 when the label went to the open port, -1 when no port is open. */
    @Override
    public int printCopies(int copies, int sets) {
        if (connection == null) {
            return -1;
        }
        label.copies = copies;
        label.sets = sets;
        PRINTED.add(label);
        label = new Label();
        return 0;
    }
}
