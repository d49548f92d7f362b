/*
 * Carries a VoucherId and a SheetType as public fields, both null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class PosVoucherHasQuoteReqBean extends BaseReqBean {
    public String VoucherId;
    public String SheetType;

}
