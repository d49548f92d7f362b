/*
 * Decimal helpers that build a BigDecimal from the double's string form, so 0.1 is taken as
 * exactly 0.1 and not its binary value. roundScale and formatScale do the HALF_UP rounding behind
 * every roundX and formatX wrapper and return 0 or "0" on any exception, while add2, subtract2,
 * multiply2 and divide2 do exact arithmetic before converting back to double. formatTrimmed and
 * formatSmart pick a scale by checking whether the printed value has a non-zero fractional part.
 */
package com.garsavel.basemoudle.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;

public class MathUtil {

    /**
     * Any failure, including null, empty or text like "abc", returns 0.
     */
    public static double parseDoubleOrZero(String string) {
        try {
            return Double.parseDouble(string);
        } catch (Exception e) {
            return 0;
        }
    }

    public static double roundThreeDigits(double value) {
        return roundScale(value, 3, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatOneDecimal(double value) {
        return formatScale(value, 1, BigDecimal.ROUND_HALF_UP);
    }


    public static double roundTwoDigits(double value) {
        return roundScale(value, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 四舍五入小数点：保留四位
     */
    public static double roundFourDigits(double value) {
        return roundScale(value, 4, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的加法运算。
     */

    public static double add2(double v1, double v2) {
        // Double.toString gives the shortest decimal form, so 0.1 + 0.2 gives exactly 0.3 here,
        // not 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    public static String formatTwoDecimal(double value) {
        return formatScale(value, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double subtract2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 按指定位数和舍入模式处理小数，出错时返回0
     */
    public static double roundScale(double value, int scale, int roundingMode) {
        try {
            // Example: 2.345 at scale 2 gives 2.35. Infinity and NaN make the constructor throw
            // NumberFormatException, which leads to 0.
            BigDecimal bigDecimal = new BigDecimal(String.valueOf(value));
            bigDecimal = bigDecimal.setScale(scale, roundingMode);
            value = bigDecimal.doubleValue();
            return value;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按指定位数和舍入模式格式化小数，出错时返回"0"
     */

    public static String formatScale(double value, int scale, int roundingMode) {
        try {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(value));
            bigDecimal = bigDecimal.setScale(scale, roundingMode);
            // toString keeps the trailing zeros of the scale, e.g. 2.5 at scale 2 gives "2.50".
            return bigDecimal.toString();
        } catch (Exception e) {
            return "0";
        }
    }


    public static double roundTwo(double value) {
        return roundScale(value, 2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */

    public static double multiply2(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double roundThree(double value) {
        return roundScale(value, 3, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatThreeDecimal(double value) {
        return formatScale(value, 3, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 四舍五入小数点：保留一位
     */
    public static double roundOne(double value) {

        return roundScale(value, 1, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数 指定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表 示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */

    public static double divide2(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Example: 10 and 3 at scale 2 give 3.33. A zero divisor throws ArithmeticException, which
        // is not caught here.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 四舍五入小数点：保留0位
     */
    public static double roundZero(double value) {
        return roundScale(value, 0, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatNoDecimal(double value) {
        return formatScale(value, 0, BigDecimal.ROUND_HALF_UP);
    }


    /**
     * A value with a non-zero fraction goes to three decimals, any other to none;
     * DecimalFormat.parse, using the default locale's separators, then drops trailing zeros, so
     * 2.5 becomes "2.500" and then "2.5", and 3.0 becomes "3".
     */
    public static String formatTrimmed(double value) {
        String string = String.valueOf(value);
        String decimalPart = "0";
        // 判断是否有小数位
        if (string.contains(".")) {
            int indexOfDot = string.indexOf(".");
            decimalPart = string.substring(indexOfDot + 1);
        }
        // For an exponent form such as 1.0E-4 the text after the dot is "0E-4", which parses to 0,
        // so that value takes the no-decimal branch and gives "0".
        if (parseDoubleOrZero(decimalPart) > 0) {
            string = formatThreeDecimal(value);
        } else {
            string = formatNoDecimal(value);
        }


        try {
            DecimalFormat df = new DecimalFormat();
            string = df.parse(string).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return string;

    }

    /**
     * Same fraction check as formatTrimmed, but the result keeps two decimals with trailing zeros:
     * 2.5 gives "2.50" and 4.0 gives "4".
     */
    public static String formatSmart(double value) {
        String string = String.valueOf(value);
        String decimalPart = "0";
        if (string.contains(".")) {
            int indexOfDot = string.indexOf(".");
            decimalPart = string.substring(indexOfDot + 1);
        }
        if (parseDoubleOrZero(decimalPart) > 0) {
            return formatTwoDecimal(value);
        } else {
            return formatNoDecimal(value);
        }
    }

    // Other names the callers use for the methods above.
    public static double parseDouble(String string) { return parseDoubleOrZero(string); }
    /**
     * Parses the text through parseDoubleOrZero with no rounding; it overloads
     * formatOneDecimal(double), which returns a one-decimal string.
     */
    public static double formatOneDecimal(String value) { return parseDoubleOrZero(value); }
    /**
     * Rounds to one decimal HALF_UP, e.g. 2.45 gives 2.5.
     */
    public static double round(double value) { return roundOne(value); }
    public static double normalize(double value) { return roundTwoDigits(value); }
    public static double multiply(double v1, double v2) { return multiply2(v1, v2); }
    public static String formatAmount(double value) { return formatTwoDecimal(value); }
    public static String formatWeight(double value) { return formatThreeDecimal(value); }
    public static String formatCount(double value) { return formatNoDecimal(value); }
}
