/*
 * Stand-in for the reader base class of the HY card reader SDK (com.hcReader; not on Maven
 * Central), with the calls HyCardReader makes. The card commands (rf_*) answer a status code,
 * negative on failure, which GetErrMessage turns into text; the hex helpers do what their
 * names say. AndroidUSB is the only transport.
 */
package com.hcReader;

import android.hardware.usb.UsbDevice;

public abstract class Reader {
    /** Status of every command while no reader is open. */
    public static final short ERR_NO_READER = -1;

    public abstract UsbDevice GetUsbReader();

    public abstract int OpenReader(UsbDevice device);

    public abstract short rf_request(byte mode);

    public abstract short rf_anticoll(byte[] uid);

    public abstract short rf_select(byte[] uid);

    public abstract short rf_authentication(byte keyType, byte sector, byte[] key);

    public abstract short rf_read(byte block, byte[] data);

    public abstract short rf_write(byte block, byte[] data);

    public abstract short rf_halt();

    public String GetErrMessage(short status) {
        if (status == ERR_NO_READER) {
            return "读卡器未连接";
        }
        return "错误 " + status;
    }

    public byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        hex = hex.toUpperCase();
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public String bytesToHexString(byte[] src, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        if (src == null) {
            return sb.toString();
        }
        for (int i = offset; i < offset + length && i < src.length; i++) {
            sb.append(String.format("%02X", src[i] & 0xFF));
        }
        return sb.toString();
    }
}
