/*
 * Stand-in for the USB port of the label printer driver SDK (com.labelprinter.driver; not on
 * Maven Central). The real port sends the driver's label commands over USB with its own
 * transfer code, which is not here, so the port never opens: openPort answers -1 and
 * printCopies -1 (not printed), which PostekPrinter reports as failures; the label settings
 * have no open port to go to.
 */
package com.labelprinter.driver;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;

public class UsbPrinterPort extends PrinterBase {

    public UsbPrinterPort(Context context, Handler handler) {
    }

    @Override
    public int openPort(UsbInterface usbInterface, UsbManager usbManager, UsbDevice usbDevice) {
        return -1;
    }

    @Override
    public void beginLabel() {
    }

    @Override
    public void setDensity(int density) {
    }

    @Override
    public void setSpeed(int speed) {
    }

    @Override
    public void setLabelSize(int height, int gap, int offset, boolean blackMark) {
    }

    @Override
    public void setLabelWidth(int width) {
    }

    @Override
    public void printBitmap(int x, int y, String name, Bitmap bitmap, int mode) {
    }

    @Override
    public int printCopies(int copies, int sets) {
        return -1;
    }
}
