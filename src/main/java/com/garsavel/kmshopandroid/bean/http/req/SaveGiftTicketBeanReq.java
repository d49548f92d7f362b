/*
 * Public string fields for a gift ticket request. The dates are plain text in whatever format
 * callers assign.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SaveGiftTicketBeanReq extends BaseReqBean {

    public  String GiftBeginDate;
    public  String GiftEndDate;
    public  String SheetId;
    public  String SendDate;
    public  String GiftTicketId;
}
