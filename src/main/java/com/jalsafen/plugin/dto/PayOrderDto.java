/*
 * Holds a code, a message and one PayOrder record with payment status, method, amount and time as
 * strings.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

/**
 * 退款dto
 */
public class PayOrderDto implements Serializable {
    public String code;
    public String msg;
    public PayOrder data;

    /**
     * Static nested class, so a PayOrder can exist without an enclosing PayOrderDto.
     */
    public static class PayOrder {
        public String trade_no;
        public String sn;
        public String payment_status;
        public String payment_method_name;
        public String amount;
        public String payment_time;
    }
}
