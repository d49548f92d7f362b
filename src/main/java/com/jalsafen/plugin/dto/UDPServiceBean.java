/*
 * Holds a status envelope with error and nonce fields around one Message record of order and
 * payment details.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

public class UDPServiceBean implements Serializable {
    public String status;
    public String type;
    public String errorMsg;
    public String errorCode;
    public String nonceStr;
    public Message message;

    public static class Message {
        public String order_id;
        public String ext_order_id;
        public String pay_method;
        public String pay_time;
        public String sn;
        public String time;
        public String pay_id;
        public String poi_code;
        public String amount;
        public String account;
        public String method;
        public String msg;
        /**
         * A field of its own, separate from the outer type field.
         */
        public String type;
        public String wmCode;
    }
}
