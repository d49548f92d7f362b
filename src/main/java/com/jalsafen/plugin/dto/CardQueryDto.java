/*
 * Holds a code, a message and one TicketData record as public fields; it has no methods.
 */
package com.jalsafen.plugin.dto;

import java.io.Serializable;

/**
 * 查询优惠券接口的json数据格式
 */
public class CardQueryDto implements Serializable {

    public String code;
    public String msg;
    public TicketData data;

    /**
     * As a non-static inner class, an instance belongs to an enclosing CardQueryDto. Dates, prices
     * and counts are all kept as strings, so any arithmetic on them needs parsing first.
     */
    public class TicketData {

        public String buyingDate;
        public String couponCode;
        public String couponDesc;
        public String couponDiscountPrice;
        public String couponName;
        public String couponNum;
        public String couponPrice;
        public String couponState;
        public String couponType;
        public String createDate;
        public String expireDate;
        public String id;
        public String storeId;
        public String usingDate;
        public String worker;
    }
}
