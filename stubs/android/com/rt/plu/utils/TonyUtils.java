/*
 * Stand-in for the byte and BCD helpers of the vendor's barcode scale PLU SDK (com.rt.plu; not
 * on Maven Central), with the calls PluParseUtil, PluWriteUtils, UDPClient and PluInfoBean make.
 * Two-byte values are low byte first, except byteArrayTwoToIntHL (high byte first).
 */
package com.rt.plu.utils;

import java.util.List;

public class TonyUtils {

    /** Two decimal digits per byte, high nibble first: {0x01, 0x23} gives "0123". */
    public static String bcd2Str(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((b & 0xF0) >>> 4, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
        }
        return sb.toString();
    }

    /** Packs two digits per byte; an odd-length string gets a leading 0. */
    public static byte[] str2Bcd(String digits) {
        if (digits.length() % 2 != 0) {
            digits = "0" + digits;
        }
        byte[] bcd = new byte[digits.length() / 2];
        for (int i = 0; i < bcd.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            bcd[i] = (byte) (((high < 0 ? 0 : high) << 4) | (low < 0 ? 0 : low));
        }
        return bcd;
    }

    /** Left-pads with zeros to length; a longer string is returned as it is. */
    public static String preFillZero(String s, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < length; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    /** The value as digits in BCD, digits/2 bytes, most significant first. */
    public static byte[] BinToBcd(int value, int digits) {
        return str2Bcd(preFillZero(String.valueOf(value), digits));
    }

    public static int byte2Int(byte b) {
        return b & 0xFF;
    }

    public static int byteArrayTwoToInt(byte[] b) {
        return (b[0] & 0xFF) | ((b[1] & 0xFF) << 8);
    }

    public static int byteArrayTwoToIntHL(byte[] b) {
        return ((b[0] & 0xFF) << 8) | (b[1] & 0xFF);
    }

    public static byte[] int2byteTwo(int n) {
        return new byte[]{(byte) n, (byte) (n >> 8)};
    }

    public static byte[] int2byte(int n) {
        return new byte[]{(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)};
    }

    public static byte[] listToArray(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }
}
