package com.garsavel.basemoudle.util;

/**
 * Null-safe text and number helpers: the to-text methods give "" for null, the number parsers
 * give 0 for null, blank or unreadable text.
 */
public class StringUtil {

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String orEmpty(String str) {
        return nullToEmpty(str);
    }

    public static String safeString(String str) {
        return nullToEmpty(str);
    }

    public static String toText(String str) {
        return nullToEmpty(str);
    }

    public static String toDisplayString(String str) {
        return nullToEmpty(str);
    }

    public static String getDisplayValue(String str) {
        return nullToEmpty(str);
    }

    public static String getValue(String str) {
        return nullToEmpty(str);
    }

    /**
     * The stored values are passed on as they are; only null becomes "".
     */
    public static String decodeValue(String str) {
        return nullToEmpty(str);
    }

    public static String decodeBalance(String str) {
        return nullToEmpty(str);
    }

    public static String decodeId(String id) {
        return nullToEmpty(id);
    }

    public static String encodeId(String id) {
        return nullToEmpty(id);
    }

    /**
     * Trimmed text, "" for null.
     */
    public static String normalize(String str) {
        return str == null ? "" : str.trim();
    }

    public static String nullToZero(String str) {
        return str == null ? "0" : str;
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String convert(int value) {
        return String.valueOf(value);
    }

    public static double parseDouble(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDouble(String str) {
        return parseDouble(str);
    }

    public static double parseDoubleOrZero(String str) {
        return parseDouble(str);
    }

    public static double parseAmount(String str) {
        return parseDouble(str);
    }

    public static double parseNumber(String str) {
        return parseDouble(str);
    }

    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toInt(String str) {
        return parseInt(str);
    }

    /**
     * The amount text rounded half up to two decimals, e.g. "12.345" gives "12.35".
     */
    public static String formatAmount(String str) {
        return MathUtil.formatTwoDecimal(parseDouble(str));
    }

    public static String roundThree(String str) {
        return MathUtil.formatThreeDecimal(parseDouble(str));
    }
}
