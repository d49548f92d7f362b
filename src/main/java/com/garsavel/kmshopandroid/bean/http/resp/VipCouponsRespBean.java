/*
 * Public fields for one coupon. Every value is text, ParValue included, and isCheck is a boolean
 * that starts false.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class VipCouponsRespBean {

    public String GiftTicketId;
    public String GiftTicketType;
    public String GiftTicketTypeName;
    public String GiftTicketItem;
    public String ItemId;
    public String ParValue; //价值
    public String GiftEndDate;
    public boolean isCheck;
}
