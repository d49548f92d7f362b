package com.garsavel.kmshopandroid.bean;

/**
 * 券包销售明细行
 */
public class CouponRetailEntryBean {
    public String Sequence;
    public String PackageId;
    public String packageName;
    public String PackageQty;
    public String RetailPrice;
    public String SubAmt;
}
