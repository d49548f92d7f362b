/*
 * Looks up gift coupons and passes a usable one to WscGiftView. There are two flows: a
 * GiftCardModel query whose results come back through the GiftCardListener callbacks this class
 * implements, and WscGift requests whose JSON replies are handled in inline
 * SubscriberOnNextListener objects. A single coupon is shown to the view only when its type is
 * "1", its status passes PosSettingsManager, and the current time lies inside its validity window.
 * Rejections are mostly reported by toast.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.view.WscGiftView;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.info.PosSettingsManager;
import com.garsavel.kmshopandroid.model.GiftCardModel;
import com.garsavel.kmshopandroid.ui.dialog.GiftCardExchangeSelectDialog;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoMessageResp;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;

import java.util.List;

import org.json.JSONObject;

public class GiftCardExchangePresenter implements GiftCardModel.GiftCardListener {
    private WscGiftView giftCardView;
    private Context context;
    private GiftCardModel giftCardModel;

    public GiftCardExchangePresenter(WscGiftView giftCardView, Context context) {
        this.context = context;
        this.giftCardView = giftCardView;
        giftCardModel = new GiftCardModel();
    }

    public void getGiftCardInfo(String giftCardNo) {
        // The listener is set on every query and must be set before queryGiftCard so that the
        // result reaches this presenter's callbacks.
        giftCardModel.setListener(this);
        giftCardModel.queryGiftCard(giftCardNo);
    }

    public void getWscGiftCardInfo(final WscGiftInfoReqBean wscGiftInfoReqBean) {
        giftCardModel.queryWscGiftInfo(context, wscGiftInfoReqBean, new SubscriberOnNextListener<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // The reply carries a Code string, and a Message that holds a nested JSON document
                // when the code is "0000" and error text otherwise.
                String code = jsonObject.optString("Code");
                if (TextUtils.equals("0000", code)) {
                    String message = jsonObject.optString("Message");
                    Gson gson = new Gson();
                    // The Message string is parsed again as JSON. Only a ticket class of "GIFT"
                    // opens the dialog, which also receives the original request so that it can
                    // later be passed to useWscGift.
                    WscGiftInfoMessageResp messageResp = gson.fromJson(message, new TypeToken<WscGiftInfoMessageResp>() {
                    }.getType());
                    if (TextUtils.equals(messageResp.getTicketClsType(), "GIFT")) {
                        giftCardView.showWscDialog(wscGiftInfoReqBean, messageResp);
                    } else {
                        ToastManager.getInstance().showToast(context, "该券不是礼品券");
                    }
                } else {
                    ToastManager.getInstance().showToast(context, jsonObject.optString("Message"));
                }
            }
        });
    }

    /**
     * Redeems the coupon described by the request; the outcome is only toasted and the view is not
     * updated.
     */
    public void useWscGift(WscGiftInfoReqBean wscGiftInfoReqBean) {
        giftCardModel.postWscGiftInfo(context, wscGiftInfoReqBean, new SubscriberOnNextListener<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                String code = jsonObject.optString("Code");
                if (TextUtils.equals("0000", code)) {
                    ToastManager.getInstance().showToast(context, "微商城礼品券核销成功");
                } else {
                    ToastManager.getInstance().showToast(context, jsonObject.optString("Message"));

                }
            }
        });
    }
    @Override
    public void GiftCardInfo(CouponInfoResBean infoResBean) {
        // A null result and a result without a gift ticket id are both treated as not found.
        if (infoResBean == null || infoResBean.getGiftTicketId() == null) {
            ToastManager.getInstance().showToast(context, "未找到该礼券");
        } else if ("1".equals(infoResBean.getGiftTicketType())) {
            //礼品券
            if (infoResBean.getStatus() == null) return;
            String status = infoResBean.getStatus();
            if (status != null) {
                // checkCouponUsable decides from the status string; when it rejects, this method
                // returns without a toast of its own.
                if (!PosSettingsManager.getInstance().checkCouponUsable(status))
                    return;
                // Begin and end use the ISO-style pattern, while now is produced as a string and
                // parsed back with DateUtil.dateFormat, so all three are compared as millisecond
                // values.
                long beginTime = DateUtil.parseDateOrNow(infoResBean.getGiftBeginDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                long endTime = DateUtil.parseDateOrNow(infoResBean.getGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
                long nowTime = DateUtil.parseDateOrNow(DateUtil.currentDateTime(), DateUtil.dateFormat).getTime();
                // Both comparisons are strict, so the window is inclusive: a coupon whose end
                // equals now still passes, and one that begins one millisecond after now is
                // rejected.
                if (beginTime > nowTime || endTime < nowTime) {
                    ToastManager.getInstance().showToast(context, "输入的商品券不在有效期。");
                    return;
                }
                giftCardView.searchItem(infoResBean);

            } else {
                ToastManager.getInstance().showToast(context, "此礼券不可用");
            }
        } else if ("0".equals(infoResBean.getGiftTicketType())) {
            //现金券
            ToastManager.getInstance().showToast(context, "此礼券为现金券");
        }
    }

    @Override
    public void GiftCardInfoList(List<CouponInfoResBean> list) {
        // Only the first element is checked for status and validity here; the coupon the user
        // picks is checked again in full by GiftCardInfo through the dialog callback.
        if (list != null && list.size() > 0) {
            if (!PosSettingsManager.getInstance().checkCouponUsable(list.get(0).getStatus())) {
                return;
            }
            long beginTime = DateUtil.parseDateOrNow(list.get(0).getGiftBeginDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
            long endTime = DateUtil.parseDateOrNow(list.get(0).getGiftEndDate(), "yyyy-MM-dd'T'HH:mm:ss").getTime();
            long nowTime = DateUtil.parseDateOrNow(DateUtil.currentDateTime(), DateUtil.dateFormat).getTime();
            if (beginTime > nowTime || endTime < nowTime) {
                ToastManager.getInstance().showToast(context, "输入的商品券不在有效期。");
                return;
            }
        }

        // The dialog is built even for a null or empty list, because the checks above are skipped
        // in that case.
        GiftCardExchangeSelectDialog dialog = new GiftCardExchangeSelectDialog(context, 1, list);
        dialog.setOnCallBack(infoResBean -> GiftCardInfo(infoResBean));
        dialog.show();
    }

}
