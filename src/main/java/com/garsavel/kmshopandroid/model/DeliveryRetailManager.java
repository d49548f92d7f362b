/*
 * Fetches the entry lines of a delivery or retail sheet and reports a return sheet's state change
 * to the server, handing every result to one registered PayingStateListener. requestDeliveryRetail
 * builds a GetDeliveryRetailById request and picks its endpoint from the sheet number's prefix. It
 * then posts the request through the ApiClient singleton and passes the parsed rows to
 * getStartPayingData. updateReturnState posts only the sheet id and passes the raw status code to
 * updateState. Both callbacks read the listener field when the response arrives, so a listener set
 * after the call still receives it, and with none set the result is dropped.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.http.req.GetDeliveryRetailById;
import com.garsavel.kmshopandroid.bean.http.req.UpdateStateByReturnId;
import com.garsavel.kmshopandroid.bean.http.resp.DeliveryRetailSubsPriceBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.List;

/**
 * 通过发货单查询发货单条目并更新发货单状态
 */

public class DeliveryRetailManager {
    // 发货单监听回调
    private PayingStateListener payingListener;

    /**
     * 请求发货单
     */
    @SuppressWarnings("unchecked")
    public void requestDeliveryRetail(final Context context, final String sheetNo, final String branch) {
        // Stays null when sheetNo or branch is null, so nothing is sent and the listener is never
        // called.
        GetDeliveryRetailById deliveryRetail = null;
        if (sheetNo != null && branch != null) {
            deliveryRetail = new GetDeliveryRetailById(sheetNo, branch);

            // The prefix chooses the endpoint: "DA…" goes to the delivery note entry API and "RA…"
            // to the retail indent entity API. Any other prefix keeps whatever Func the request
            // object was built with.
            if (sheetNo != null && sheetNo.startsWith("DA")) {
                deliveryRetail.Func = ApiPaths.deliveryNoteEntryByIdApi;
            }
            if (sheetNo != null && sheetNo.startsWith("RA")) {
                deliveryRetail.Func = ApiPaths.retailIndentEntityByIdApi;
            }
        }
        if (deliveryRetail != null) {
            Logger.logDebug(deliveryRetail.toString());
            // The TypeToken passes the full generic type RespListBean<DeliveryRetailSubsPriceBean>
            // to Gson, which a plain Class object could not express.
            ApiClient.getInstance()
                    .postRequest(
                            new ProgressSubscriber<>(
                                    new SubscriberOnNextListener<RespListBean<DeliveryRetailSubsPriceBean>>() {
                                        @Override
                                        public void onNext(RespListBean<DeliveryRetailSubsPriceBean> respListBean) {
                                            TableBean<DeliveryRetailSubsPriceBean> tableBean = respListBean.table;
                                            if (payingListener != null) {
                                                // A response without a table still reaches the
                                                // listener, as null rather than an empty list, so
                                                // listeners must handle null.
                                                if (tableBean != null) {
                                                    payingListener.getStartPayingData(tableBean.row);
                                                } else {
                                                    payingListener.getStartPayingData(null);
                                                }
                                            }
                                        }
                                    },
                                    context,
                                    new TypeToken<RespListBean<DeliveryRetailSubsPriceBean>>() {
                                    }.getType(), true),
                            deliveryRetail);
        }
    }

    /**
     * 将单据id上传至服务器端更新单据状态
     */
    public void updateReturnState(ReturnSubsInfo subs) {
        // A null subs sends nothing and produces no callback.
        if (subs != null) {
            UpdateStateByReturnId byReturnId = new UpdateStateByReturnId();
            byReturnId.setFunc(ApiPaths.updateStateByReturnIdApi);
            // Only the id of subs goes into the request, and the endpoint is fixed to
            // updateStateByReturnIdApi.
            byReturnId.setSheetId(subs.getId());
            ApiClient.getInstance()
                    .postRequest(
                            new GsonSubscriber<>(
                                    new SubscriberOnNextListener<BaseResp2>() {
                                        @Override
                                        public void onNext(BaseResp2 baseResp2) {
                                            Logger.logDebug(baseResp2.toString());
                                            if (payingListener != null) {
                                                // The status code is forwarded unchanged, and its
                                                // meaning is left to the listener.
                                                payingListener.updateState(baseResp2.status);
                                            }
                                        }
                                    },
                                    new TypeToken<BaseResp2>() {
                                    }.getType()),
                            byReturnId);
        }
    }

    /**
     * 发货单更新状态监听回调
     */
    public interface PayingStateListener {
        /**
         * 发货单明细回调
         *
         * @param deliveries 明细集合
         */
        void getStartPayingData(List<DeliveryRetailSubsPriceBean> deliveries);

        /**
         * 状态更新回调
         *
         * @param status 返回状态码
         */
        void updateState(int status);
    }

    /**
     * Only one listener is held, and setting a new one replaces the old one, even for requests
     * already in flight.
     */
    public void setPayingListener(PayingStateListener payingListener) {
        this.payingListener = payingListener;
    }
}
