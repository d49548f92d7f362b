/*
 * Holds a result code, a message, order fields and a nested AddPayError block, all as public
 * String fields, with no behavior.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

/**
 * 调用收款码返回的单据实体
 */
public class AddPayOrder implements Serializable {
    public String code;
    public String msg;
    public String pay_type;
    public String pay_name;
    public String order_no;
    public String order_data;
    public AddPayError data;

    /**
     * As a non-static inner class, each instance needs an enclosing AddPayOrder. Money and
     * timestamp stay as text and are never parsed here.
     */
    public class AddPayError implements Serializable {
        public String appid;
        public String scan_code;
        public String money;
        public String device_id;
        public String subject;
        public String no_discount;
        public String sign;
        public String timestamp;
        public String pay_type;
    }
}
