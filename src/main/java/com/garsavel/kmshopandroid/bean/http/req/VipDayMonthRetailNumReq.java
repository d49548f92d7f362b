/*
 * Names a barcode, item, promotion and VIP in public fields on top of BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class VipDayMonthRetailNumReq extends BaseReqBean {
    public String Barcode;
    public String ItemId;
    public String PromotionId;
    public String VipId;
}
