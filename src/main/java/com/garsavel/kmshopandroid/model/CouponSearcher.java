/*
 * Looks up a gift certificate by its number with a remote POST request and reports the result to a
 * SearchCouponImp presenter. searchCoupon picks one of two private lookups by
 * BrandConfig.isListCouponMode(): one expects a single CouponInfoResBean reply, the other a
 * RespListBean whose first row is the only one examined. Both build the same request and show a
 * toast instead when offline. In the reply callback they check, in order, that a ticket id was
 * found, that its status is usable, the validity window and any branch restriction, then call
 * searchCouponSuccess or searchCouponError. Results arrive asynchronously, so the String return
 * values are always empty.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.req.GetGiftCertificateReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.PosSettingsManager;
import com.garsavel.kmshopandroid.presenter.impl.SearchCouponImp;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

public class CouponSearcher {

    /**
     * Receives searchCouponSuccess or searchCouponError from the response callbacks; the
     * constructor stores it together with the Context used for the progress subscriber and toasts.
     */
    private SearchCouponImp presenter;

    Context context;

    public CouponSearcher(SearchCouponImp presenter, Context context) {
        this.context = context;
        this.presenter = presenter;

    }

    /**
     * Single-record variant: the reply body itself is the coupon, and the branch check uses the
     * current user's getBranchId().
     */
    private String searchGiftCardSingle(String couponId) {
        if (NetworkUtils.isConnectedToInternet()) {
            GetGiftCertificateReqBean getGiftCertificateReqBean = new GetGiftCertificateReqBean();
            getGiftCertificateReqBean.Func = ApiPaths.giftCertificateEntityApi;
            getGiftCertificateReqBean.GiftCardNo = couponId;
            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<CouponInfoResBean>() {
                @Override
                public void onNext(CouponInfoResBean couponInfoResBean) {
                    Logger.logWarn(couponInfoResBean.toString());
                    // Only status 0 is handled; any other status ends the callback without telling
                    // the presenter.
                    if (couponInfoResBean.status == 0) {
                        if (StringUtils.isEmpty(couponInfoResBean.getGiftTicketId()))
                            presenter.searchCouponError("未找到礼券");
                        else {
                            // An unusable status returns without any presenter call, leaving any
                            // feedback to checkCouponUsable.
                            if (!PosSettingsManager.getInstance().checkCouponUsable(couponInfoResBean.getStatus()))
                                return;

                            // Begin and end are parsed with the server's 'T'-separated pattern,
                            // while now comes from DateUtil.currentDateTime() read back with
                            // DateUtil.dateFormat, so all three compare as epoch milliseconds.
                            long beginTime = DateUtil.parseDateOrNow(couponInfoResBean.getGiftBeginDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                            long endTime = DateUtil.parseDateOrNow(couponInfoResBean.getGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                            long nowTime = DateUtil.parseDateOrNow(DateUtil.currentDateTime(), DateUtil.dateFormat).getTime();

                            // Both ends are inclusive: with begin 10:00 and end 18:00, a lookup at
                            // exactly 18:00 still succeeds.
                            if (beginTime <= nowTime && endTime >= nowTime) {

                                // Branch flag "1" restricts use to listed branches: "B01;B02"
                                // splits on ';' into B01 and B02, and the current branch id must
                                // be one of them, otherwise the store error is reported.
                                if ("1".equals(couponInfoResBean.getBranchFlag()) && !StringUtils.contains(couponInfoResBean.getBranchIds().split("[;]"), MyApp.getInstance().getCurrentUser().getBranchId())) {
                                    presenter.searchCouponError("不能在此门店使用。");
                                } else {
                                    presenter.searchCouponSuccess(couponInfoResBean);
                                }
                            } else {
                                presenter.searchCouponError("输入的礼券不在有效期。");
                            }
                        }

                    }
                }
            }, context, new TypeToken<CouponInfoResBean>() {
            }.getType(), true), getGiftCertificateReqBean);
        } else {
            // Offline lookups only show a toast; the presenter hears nothing.
            ToastManager.getInstance().showToast(context, R.string.coupon_error_to_network);
        }
        return "";
    }


    /**
     * List variant: the coupon is row 0 of table.row, and the branch check uses the current user's
     * posBranchId field.
     */
    private String searchGiftCardList(String couponId) {
        if (NetworkUtils.isConnectedToInternet()) {
            GetGiftCertificateReqBean getGiftCertificateReqBean = new GetGiftCertificateReqBean();
            getGiftCertificateReqBean.Func = ApiPaths.giftCertificateEntityApi;
            getGiftCertificateReqBean.GiftCardNo = couponId;
            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<CouponInfoResBean>>() {
                @Override
                public void onNext(RespListBean<CouponInfoResBean> couponInfoResBean) {
                    Logger.logWarn(couponInfoResBean.toString());
                    if (couponInfoResBean.status == 0) {
                        // A missing table reports "not found", but a table whose row list is null
                        // or empty ends without any presenter call.
                        if (couponInfoResBean.table != null) {
                            if (couponInfoResBean.table.row != null&&couponInfoResBean.table.row.size()>0) {
                                if (StringUtils.isEmpty(couponInfoResBean.table.row.get(0).getGiftTicketId()))
                                    presenter.searchCouponError("未找到礼券");
                                else {
                                    if (!PosSettingsManager.getInstance().checkCouponUsable(couponInfoResBean.table.row.get(0).getStatus()))
                                        return;

                                    long beginTime = DateUtil.parseDateOrNow(couponInfoResBean.table.row.get(0).getGiftBeginDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                                    long endTime = DateUtil.parseDateOrNow(couponInfoResBean.table.row.get(0).getGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                                    long nowTime = DateUtil.parseDateOrNow(DateUtil.currentDateTime(), DateUtil.dateFormat).getTime();

                                    if (beginTime <= nowTime && endTime >= nowTime) {

                                        if ("1".equals(couponInfoResBean.table.row.get(0).getBranchFlag()) && !StringUtils.contains(couponInfoResBean.table.row.get(0).getBranchIds().split("[;]"), MyApp.getInstance().getCurrentUser().posBranchId)) {
                                            presenter.searchCouponError("不能在此门店使用。");
                                        } else {
                                            presenter.searchCouponSuccess(couponInfoResBean.table.row.get(0));
                                        }
                                    } else {
                                        presenter.searchCouponError("输入的礼券不在有效期。");
                                    }
                                }
                            }

                        } else {
                            presenter.searchCouponError("未找到礼券");
                        }
                    }
                }
            }, context, new TypeToken<RespListBean<CouponInfoResBean>>() {
            }.getType(), true), getGiftCertificateReqBean);
        } else {
            ToastManager.getInstance().showToast(context, R.string.coupon_error_to_network);
        }
        return "";
    }

    /**
     * Entry point; the brand setting decides which reply shape the server is expected to send.
     */
    public void searchCoupon(String couponId) {
        if (BrandConfig.isListCouponMode())
            searchGiftCardList(couponId);
        else {
            searchGiftCardSingle(couponId);
        }
    }


}
