/*
 * Holds a code, a message and one OrderTotal record of daily counts and amounts.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

public class TodayTotalDto implements Serializable {

    public String code;
    public String msg;
    public OrderTotal data;

    /**
     * Every count and amount is a String, so totals must be parsed before any sum or comparison.
     */
    public class OrderTotal {

        public String dayDate;
        public String num;
        public String totalAmount;
        public String dataCount;
        public String dataSum;
        public String eleSum;
        public String eleAmount;
        public String baiduSum;
        public String baiduAmount;
        public String metTuanSum;
        public String meiTuanAmount;
        public String mealTypeCode;
        public String mealTypeName;
    }

}
