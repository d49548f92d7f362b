/*
 * Stand-in for the hex helpers of the vendor's barcode scale PLU SDK (com.rt.plu; not on Maven
 * Central), with the calls PluParseUtil and UDPClient make.
 */
package com.rt.plu.utils;

public class FuncUtils {

    /** Upper-case hex, two digits. */
    public static String Byte2Hex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /** Each byte as two hex digits followed by a space, e.g. "0E 03 00 ". */
    public static String ByteArrToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Byte2Hex(b)).append(' ');
        }
        return sb.toString();
    }

    /** The low two bytes of n, low byte first. */
    public static byte[] intToLowByteArray(int n) {
        return new byte[]{(byte) n, (byte) (n >> 8)};
    }
}
