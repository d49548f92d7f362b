package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;

/**
 * Coupon lookup result; exactly one of searchsu and searchError is expected per search.
 */
public interface CouponSearchView {
    void searchsu(CouponInfoResBean couponInfoResBean);
    void searchError(String msg);
}
