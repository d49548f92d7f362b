package com.garsavel.kmshopandroid.utils;

import java.math.BigDecimal;

public class MoneyMath {
    /**
     * 相加
     *
     * @param v1
     * @param v2
     * @return v1+v2
     */
    public static double add4(double v1, double v2) {
        // valueOf goes through Double.toString, so 0.1 + 0.2 gives 0.3 and not
        // 0.30000000000000004.
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // The exact sum is converted back to double, so an exact result holds only while it is
        // stored as a BigDecimal.
        return b1.add(b2).doubleValue();
    }

    /**
     * 相乘
     *
     * @param v1      被乘数
     * @param v2      乘数
     * @return v1*v2
     */
    public static double multiply3(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // No rounding is applied: 1.005 * 3 gives 3.015.
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 相减
     *
     * @param v1      被减数
     * @param v2      减数
     * @return v1-v2
     */
    public static double subtract3(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.subtract(b2).doubleValue();
    }

    // Other name the callers use for subtract3.
    public static double subtract(double v1, double v2) { return subtract3(v1, v2); }
}
