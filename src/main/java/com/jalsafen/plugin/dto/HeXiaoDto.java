/*
 * Holds a code, a message and one TicketData record. That record carries its own return fields and
 * a map of TicketDetails entries, and every value is a public String except the map.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 核销接口返回实体
 */
public class HeXiaoDto implements Serializable {
    public String code;
    public String msg;
    public TicketData data;

    public class TicketData {
        public String dealTitleHighPrice;
        public String dealId;
        public String optionName;
        public String certCode;
        public String dealExpireTime;
        public String price;
        public String operatorName;
        public String optionId;
        public String expireTime;
        public String dealStartTime;
        public String certMsg;
        public String useTime;
        public String operator;
        /**
         * A field of its own, separate from the outer code field and from TicketDetails.code.
         */
        public String code;
        public String dealMiniTitle;
        /**
         * Keyed by string. Each value is a TicketDetails, which is an inner class of HeXiaoDto
         * rather than of TicketData.
         */
        public HashMap<String,TicketDetails> results;
        public String return_code;
        public String return_msg;
    }
    public class TicketDetails{
        public String code;
        public String message;
        public String dealTitle;
        public String dealPrice;
        public String marketPrice;
    }
}
