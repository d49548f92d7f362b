/*
 * Holds a code, a message, order fields, one addData record of payment details and a two-level
 * print map.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;
import java.util.Map;

public class addPayOrderDto implements Serializable {
    public String code;
    public String msg;
    public addData data;
    public String order_no;
    public String pay_type;
    public String pay_name;
    public String order_data;
    /**
     * A two-level map: each outer key maps to its own map of string keys to string values. It
     * stays null unless assigned.
     */
    public Map<String, Map<String, String>> print;

    /**
     * Non-static inner class; amounts and coupon values are kept as text.
     */
    public class addData {
        public String trade_no;
        public String payer;
        public String trade_date;
        public String memo;
        public String amount;
        public String coupon_amount;
        public String total_amount;
        public String coupon_memo;
        public String shop_coupon_amount;
        public String shop_coupon_memo;
        public String time;
        public String confirm_code;
        public String third_sn;
    }
}
