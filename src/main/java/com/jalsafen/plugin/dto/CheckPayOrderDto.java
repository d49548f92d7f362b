/*
 * Holds a code, a message and one CheckPayOrder record as public String fields, with no methods.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

/**
 * 查询是否支付成功dto
 */
public class CheckPayOrderDto implements Serializable {
    public String code;
    public String msg;
    public CheckPayOrder data;

    /**
     * An inner class tied to an enclosing instance; amount and the time fields are kept as
     * unparsed text.
     */
    public class CheckPayOrder {
        public String trade_no;
        public String payer;
        public String trade_date;
        public String memo;
        public String amount;
        public String time;
    }
}
