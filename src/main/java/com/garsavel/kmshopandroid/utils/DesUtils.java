/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using a key built inside
 * each method and the shared iv, with Base64 (NO_WRAP) as the text form of ciphertext. encryptDes
 * turns UTF-8 text into cipher bytes and then into Base64; decryptDes reverses it. Both return an
 * empty string on failure. The hex and Unicode helpers are independent conversions.
 */
package com.garsavel.kmshopandroid.utils;

import android.util.Base64;

import com.garsavel.basemoudle.util.StringUtils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    /**
     * Shared by encryptDes and decryptDes; both must use the same vector for a round trip to work.
     */
    static byte[] iv = {};// 自定义向量


    //加密
    public static String encryptDes(String source) {
        String encryptStr = "";
        try {
            String s2 = "DES_KEY_PLACEHOLDER";
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec dks = new DESKeySpec(s2.getBytes("UTF-8"));
            // key的长度不能够小于8位字节
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            Key secretKey = keyFactory.generateSecret(dks);
            IvParameterSpec param = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, param);
            byte[] encryptedData = cipher.doFinal(source.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 output on one line with no line breaks.
            encryptStr = base64Encode(encryptedData);
        } catch (Exception e) {
        }

        // Any exception above leaves encryptStr empty, so failure returns "" without being logged.
        return encryptStr;
    }


    /**
     * 字节数组转16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte becomes exactly two lowercase hex digits: -1 becomes 255 and then "ff", and 10
        // gets a leading zero and becomes "0a".
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }


    //解密认证
    public static String decryptDes(String in) {
        // Null or empty input returns "" before any Base64 decoding.
        if (StringUtils.isEmpty(in)) {
            return "";
        }
        // Decoding happens outside the try, so malformed Base64 throws IllegalArgumentException to
        // the caller instead of returning "".
        byte[] input = base64Decode(in);
        byte[] resultBytes = null;

        try {
            String s = "DES_KEY_PLACEHOLDER";
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            DESKeySpec desKeySpec = new DESKeySpec(s.getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            Key secretKey = keyFactory.generateSecret(desKeySpec);
            IvParameterSpec param = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, param);
            resultBytes = cipher.doFinal(input);
            // Plain bytes are turned into text with the platform default charset.
            return new String(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    //将byte 转换成base64
    public static String base64Encode(byte[] resultBytes) {

        return Base64.encodeToString(resultBytes, Base64.NO_WRAP);
    }

    /**
     * 十六进制字符串转byte数组
     */
    public static byte[] hexToBytes(String hexStr) {
        // Reads two hex characters per byte; an odd trailing character is ignored, e.g. "0aff"
        // gives {10, -1}, and non-hex pairs throw NumberFormatException.
        byte[] arr = new byte[hexStr.length() / 2];
        for (int i = 0; i < arr.length; i++) {
            String temp = hexStr.substring(i * 2, i * 2 + 2);
            arr[i] = (byte) Integer.parseInt(temp, 16);
        }
        return arr;
    }

    /**
     * 字符串转unicode码
     */
    public static String stringToHex(String str) {
        // Each char is written as "00" plus its hex value with no padding, e.g. 'A' (0x41) becomes
        // "0041"; only chars from 0x10 to 0xFF give exactly four digits.
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        char[] chars = str.toCharArray();
        for (char aChar : chars) {
            String hexString = Integer.toHexString(aChar);
            sb.append("00");
            sb.append(hexString);
        }

        return sb.toString();
    }


    //将base64转换成byte
    public static byte[] base64Decode(String encode) {
        // Inverse of base64Encode; it expects unwrapped Base64.
        return Base64.decode(encode, Base64.NO_WRAP);
    }

}
