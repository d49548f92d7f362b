/*
 * Receives a gift request with its reply message, both from the kmshopwsc package, to show in a
 * dialog, and coupon info for an item search.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoMessageResp;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;

public interface WscGiftView {
    void showWscDialog(WscGiftInfoReqBean reqBean,WscGiftInfoMessageResp wscGiftInfoMessageResp);
    void searchItem(CouponInfoResBean couponInfoResBean);

}
