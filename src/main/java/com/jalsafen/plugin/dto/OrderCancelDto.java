/*
 * Holds a code, a message and one PayOrder record carrying return and trade identifiers.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

/**
 * 取消订单Dto
 */
public class OrderCancelDto implements Serializable {
    public String code;
    public String msg;
    public PayOrder data;

    /**
     * Static nested class with the same name as the one in PayOrderDto, but with different fields.
     */
    public static class PayOrder {
        public String return_code;
        public String return_msg;
        public String out_trade_no;
        public String trade_no;
    }
}
