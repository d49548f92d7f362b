/*
 * Relays a coupon search between a CouponSearchView and a CouponSearcher. searchCoupon hands the
 * code to the model, which is built with this presenter. searchCouponError and searchCouponSuccess
 * forward a failure message or the result bean to the view.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.kmshopandroid.view.CouponSearchView;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.model.CouponSearcher;

/**
 * @Package: com.garsavel.kmshopandroid.presenter.impl
 * @ClassName: SearchCouponImp
 */
public class SearchCouponImp  {
    CouponSearcher couponModel;
    CouponSearchView searchCouponView;

    public SearchCouponImp(Context context,CouponSearchView searchCouponViewOutside) {

        this.searchCouponView = searchCouponViewOutside;
        // The model receives this presenter, so the presenter has to exist before the model can be
        // used.
        couponModel = new CouponSearcher(this,context);
    }
    public void searchCoupon(String mc){
        couponModel.searchCoupon(mc);
    }
    public void searchCouponError(String msg) {
        searchCouponView.searchError(msg);
    }

    public void searchCouponSuccess(CouponInfoResBean infoResBean) {
        searchCouponView.searchsu(infoResBean);
    }
}
