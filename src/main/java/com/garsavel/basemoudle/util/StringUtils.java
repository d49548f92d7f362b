/*
 * Static string helpers for padding to a fixed width, blank checks, array lookup and hex encoding.
 */
package com.garsavel.basemoudle.util;

public class StringUtils {

    /**
     * Returns src unchanged if it is already len or longer. Example: padRight("ab", 5, '*') gives
     * "ab***".
     */
    public static String padRight(String src, int len, char ch) {
        int diff = len - src.length();
        if (diff <= 0) {
            return src;
        }

        char[] charr = new char[len];
        System.arraycopy(src.toCharArray(), 0, charr, 0, src.length());
        for (int i = src.length(); i < len; i++) {
            charr[i] = ch;
        }
        return new String(charr);

    }


    public static String padLeft(String src, int len, String ch) {
        // 原始字符串长度 小于 规定的长度时，在左侧进行填充
        while (src.length() < len)
            src = ch + src;
        return src;
    }

    /**
     * 判断字符串是否null或只剩空格了.
     */
    public static boolean isEmpty(String str){
        // Strings made only of spaces count as empty.
        return str == null || "".equals(str.trim());
    }

    public static boolean contains(String[] array, String value) {
        // A null or empty array, or a blank value, gives false; null array entries never match.
        if (array != null && array.length > 0 &&!StringUtils.isEmpty(value)) {
            for (int i = 0; i < array.length; i++) {
                if (value.equals(array[i])) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String padLeft(String src, int len, char ch) {
        int diff = len - src.length();
        if (diff <= 0) {
            return src;
        }

        char[] charr = new char[len];
        // Copies src to the right end at offset diff, then fills the first diff slots. Example:
        // padLeft("42", 5, '0') gives "00042".
        System.arraycopy(src.toCharArray(), 0, charr, diff, src.length());
        for (int i = 0; i < diff; i++) {
            charr[i] = ch;
        }
        return new String(charr);

    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String nullToEmpty(String str) {
        // Blank strings also become "".
        if (isNotEmpty(str)) {
            return str;
        }
        return "";
    }
    /** 
     * 将字符串的字节转为十六进制字符串 
     *  
     * @param str 
     *            字符串 
     * @return 
     */  
    public static String toHexString(String str) {  
        char[] chars = "0123456789ABCDEF".toCharArray();  
        StringBuilder sb = new StringBuilder("");  
        // getBytes uses the platform default charset, so non-ASCII text may encode differently on
        // other devices.
        byte[] bs = str.getBytes();  
        int bit;  
          
        for (int i = 0; i < bs.length; i++) {  
            // Masking before the shift keeps the high nibble in 0..15 even for negative bytes.
            // Example: 'A' is 0x41 and gives "41".
            bit = (bs[i] & 0x0f0) >> 4;  
            sb.append(chars[bit]);  
            bit = bs[i] & 0x0f;  
            sb.append(chars[bit]);  
        }  
        return sb.toString().trim();  
    }  
}
