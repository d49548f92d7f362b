/*
 * Extends the takeaway package's BaseResp rather than BaseResp2 and adds public string fields. Its
 * price, quantity bounds and unit factor must be parsed before use as numbers.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.kmshopandroid.takeaway.bean.resp.BaseResp;

/**
 * Description   :  获取模板--列表接口
 */
public class GetEnquiryTemplateEntryRespBean extends BaseResp {

    public String Sequence;
    public String ItemName;
    public String ItemId;
    public String RetailPrice;
    public String MinActualQty;
    public String MaxActualQty;
    public String DeliveryUnitFactor;


}
