/*
 * Stand-in for the printer base class of the label printer driver SDK (com.labelprinter.driver;
 * not on Maven Central), with the calls PostekPrinter makes; UsbPrinterPort is the only port.
 */
package com.labelprinter.driver;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public abstract class PrinterBase {

    public abstract int openPort(UsbInterface usbInterface, UsbManager usbManager, UsbDevice usbDevice);

    public abstract void beginLabel();

    public abstract void setDensity(int density);

    public abstract void setSpeed(int speed);

    public abstract void setLabelSize(int height, int gap, int offset, boolean blackMark);

    public abstract void setLabelWidth(int width);

    public abstract void printBitmap(int x, int y, String name, Bitmap bitmap, int mode);

    public abstract int printCopies(int copies, int sets);
}
