/*
 * Holds a code, a message and a list of YanQuanChild records.
 */
package com.jalsafen.plugin.dto;

import java.util.ArrayList;

/**
 * 验券接口返回实体
 */
public class YanQuanDto {
    public String code;
    public String msg;
    /**
     * A list, whereas CardQueryDto holds a single record with the same field names.
     */
    public ArrayList<YanQuanChild> data;

    public class YanQuanChild {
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
