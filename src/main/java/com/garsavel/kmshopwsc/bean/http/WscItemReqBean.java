/*
 * One item entry inside WscGiftInfoReqBean.items; isDisCount is 0 unless the caller sets it.
 */
package com.garsavel.kmshopwsc.bean.http;

public class WscItemReqBean {
    public String offlineItemNo;
    public String itemTotalAmount;
    public int isDisCount = 0;
    public String itemClsNo;
}
