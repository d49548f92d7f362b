/*
 * Stand-in for the USB transport of the HY card reader SDK (com.hcReader; not on Maven
 * Central). The real class knows the reader's USB ids and talks to it with its own transfer
 * code, which is not here, so it finds no reader: GetUsbReader answers null ("reader not
 * found", which HyCardReader reports), OpenReader and every card command answer ERR_NO_READER.
 */
package com.hcReader;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class AndroidUSB extends Reader {

    public AndroidUSB(Context context, UsbManager usbManager) {
    }

    @Override
    public UsbDevice GetUsbReader() {
        return null;
    }

    @Override
    public int OpenReader(UsbDevice device) {
        return ERR_NO_READER;
    }

    @Override
    public short rf_request(byte mode) {
        return ERR_NO_READER;
    }

    @Override
    public short rf_anticoll(byte[] uid) {
        return ERR_NO_READER;
    }

    @Override
    public short rf_select(byte[] uid) {
        return ERR_NO_READER;
    }

    @Override
    public short rf_authentication(byte keyType, byte sector, byte[] key) {
        return ERR_NO_READER;
    }

    @Override
    public short rf_read(byte block, byte[] data) {
        return ERR_NO_READER;
    }

    @Override
    public short rf_write(byte block, byte[] data) {
        return ERR_NO_READER;
    }

    @Override
    public short rf_halt() {
        return ERR_NO_READER;
    }
}
