/*
 * Loads a branch's online pickup orders and hands them to a listener. Each order gets its entry
 * rows and payment rows, and the orders are sorted by id in descending order. The request goes out
 * through ApiClient, assembly runs on a CustomSchedules worker, and the result is delivered on the
 * Android main thread. submitPickPayment posts a pickup payment and reports the reply through the
 * same listener. The listener and the one loading dialog are shared state, and setListener must
 * come first for any result to reach the caller.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.dialog.LoaddingDialog;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentEntry;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentPay;
import com.garsavel.kmshopandroid.bean.http.req.DeliveryOrdeReqBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertRetailPayInfoByPick;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopwsc.bean.http.RespList3Bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 在线提货单数据模型
 */
public class OnLineRetailIndentModel {

    /**
     * Can be null, and every callback is skipped while it is unset.
     */
    private RetailIndentListener listener;
    /**
     * One dialog is shared across loads. It is recreated whenever none is showing.
     */
    private LoaddingDialog loadingDialog;

    /**
     * 加载订单数据完成的回调接口
     */
    public interface RetailIndentListener {

        void getOnLineRetail(List<OnLineRetailIndent> onLineRetailIndents);

        void getOnLineRetailMore(List<OnLineRetailIndent> onLineRetailIndents);

        void getOperDeliveryOrderResult(BaseResp2 baseResp);
    }

    /**
     * 设置订单加载完成的监听
     */
    public void setListener(RetailIndentListener listener) {
        this.listener = listener;
    }

    /***
     * 加载在线提货单
     */
    public void loadRetailIndents(final Context context, String branchId, final boolean isMore) {
        // Unlike the delivery model, this rejects both null and empty branch ids, and no request
        // or dialog follows.
        if (!TextUtils.isEmpty(branchId)) {
            DeliveryOrdeReqBean deliveryOrdeReqBean = new DeliveryOrdeReqBean();
            deliveryOrdeReqBean.Func = ApiPaths.onLineRetailIndentApi;
            deliveryOrdeReqBean.setBranchId(branchId);

            Logger.logDebug(deliveryOrdeReqBean.Func + "///" + deliveryOrdeReqBean.getBranchId());

            requestRetailIndents(context, deliveryOrdeReqBean, isMore);
        }
    }

    /**
     * 请求在线提货单
     */
    private void requestRetailIndents(final Context context, DeliveryOrdeReqBean reqBean, final boolean isMore) {
        // An already visible dialog is kept. A missing or hidden one is replaced with a new dialog
        // that is shown.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoaddingDialog(context);
            loadingDialog.show();
        }

        GsonSubscriber subscriber = new GsonSubscriber(new SubscriberOnNextListener<RespList3Bean>() {
            @Override
            public void onNext(RespList3Bean respList3Bean) {

                // subscribeOn inside flatMap moves assembly off the calling thread. observeOn
                // returns the list to the main thread before the listener is called.
                Observable.just(respList3Bean)
                        .flatMap(new Func1<RespList3Bean, Observable<List<OnLineRetailIndent>>>() {
                            @Override
                            public Observable<List<OnLineRetailIndent>> call(final RespList3Bean respList3Bean) {
                                return Observable.create(new Observable.OnSubscribe<List<OnLineRetailIndent>>() {
                                    @Override
                                    public void call(Subscriber<? super List<OnLineRetailIndent>> subscriber) {
                                        // Can emit null when tables or rows are missing, and the
                                        // listener receives that null.
                                        subscriber.onNext(buildRetailIndents(respList3Bean));
                                        subscriber.onCompleted();
                                    }
                                }).subscribeOn(CustomSchedules.createSchedule());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<OnLineRetailIndent>>() {
                            @Override
                            public void onCompleted() {
                                dismissLoadingDialog();
                                Logger.logWarn("提货数据加载完毕");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The dialog is closed on error as well as on completion.
                                dismissLoadingDialog();
                                Logger.logWarn("提货数据加载错误:" + e);
                            }

                            @Override
                            public void onNext(List<OnLineRetailIndent> onLineRetailIndents) {
                                if (listener != null) {
                                    // isMore picks the callback. true goes to getOnLineRetailMore
                                    // and false goes to getOnLineRetail.
                                    if (isMore) {
                                        listener.getOnLineRetailMore(onLineRetailIndents);
                                    } else {
                                        listener.getOnLineRetail(onLineRetailIndents);
                                    }
                                }
                            }
                        });


            }
        }, new TypeToken<RespList3Bean<OnLineRetailIndent, OnLineRetailIndentEntry, OnLineRetailIndentPay>>() {
        }.getType());


        ApiClient.getInstance().postRequest(subscriber, reqBean);
    }


    /**
     * Attaches table_1 entries by sheetId and table_2 payments by id to each header row in table,
     * then sorts the headers in place.
     */
    private List<OnLineRetailIndent> buildRetailIndents(RespList3Bean respList3Bean) {
        List<OnLineRetailIndent> onLRetailIndentList = new ArrayList<>();

        TableBean<OnLineRetailIndent> table = respList3Bean.table;
        TableBean<OnLineRetailIndentEntry> entryTable = respList3Bean.table_1;

        //零售单支付单据
        TableBean<OnLineRetailIndentPay> payTable = respList3Bean.table_2;

        // Missing header or entry tables give null rather than an empty list.
        if (entryTable == null || table == null) {
            return null;
        }

        List<OnLineRetailIndent> row = table.row;
        List<OnLineRetailIndentEntry> row_1 = entryTable.row;
        // A missing pay table or pay row list is treated as no pay rows.
        List<OnLineRetailIndentPay> row_2 = (payTable != null && payTable.row != null) ? payTable.row : new ArrayList<OnLineRetailIndentPay>();

        // Null or empty header or entry rows also give null. A single order without matching
        // entries gets an empty list.
        if (row == null || row_1 == null || row.size() <= 0 || row_1.size() <= 0) {
            return null;
        }

        for (int i = 0; i < row.size(); i++) {
            //1.组装在线提货单明细
            List<OnLineRetailIndentEntry> tempEntryList = new ArrayList<>();
            // The order id must be non-null, because equals is called on it for each entry and
            // payment.
            String sheetId = row.get(i).getId();
            for (int j = 0; j < row_1.size(); j++) {
                if (sheetId.equals(row_1.get(j).getSheetId())) {
                    OnLineRetailIndentEntry tempEntry = row_1.get(j);
                    // Copies actualQty into originalQty when the order loads. If actualQty is
                    // later changed on the same object, originalQty still holds the loaded value.
                    tempEntry.setOriginalQty(tempEntry.getActualQty());//记一下原始的值
                    tempEntryList.add(tempEntry);
                }
            }

            //1.1将明细添加到在线提货单中
            row.get(i).setOnLRetailIndentList(tempEntryList);
            //1.2组装在线提货单付款单据      ↓
            List<OnLineRetailIndentPay> payList = new ArrayList<>();
            for (int j = 0; j < row_2.size(); j++) {
                // Payments match when their id equals the order id. Each order scans every payment
                // row.
                if (sheetId.equals(row_2.get(j).getId())) {
                    payList.add(row_2.get(j));

                }
            }
            row.get(i).setOnLineRetailIndentPay(payList);
        }

        // Orders are sorted by id string in descending order, so "P9" sorts ahead of "P10".
        Collections.sort(row, new Comparator<OnLineRetailIndent>() {
            @Override
            public int compare(OnLineRetailIndent lhs, OnLineRetailIndent rhs) {
                return rhs.getId().compareTo(lhs.getId());
            }
        });

        // Returns the parsed table's own list, with the details set on its objects.
        return row;
    }

    private void dismissLoadingDialog() {
        // A dialog is dismissed only while it is showing. A hidden one stays referenced until the
        // next load replaces it.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** ========================================== 提交提货付款单 start =============================== */

    /**
     * 提交提货付款
     */
    public void submitPickPayment(InsertRetailPayInfoByPick pickedPayReq) {
        // Serializes the whole request to JSON and writes it to the info log.
        Log.i("haha", new Gson().toJson(pickedPayReq));
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (listener != null) {
                    if (baseResp2 != null) {
                        // A status of 0 is logged as success and anything else as failure. The
                        // listener gets the raw reply either way.
                        Logger.logDebug("baseResp.status====" + (baseResp2.status == 0 ? "成功" : "失败"));
                        listener.getOperDeliveryOrderResult(baseResp2);
                    } else {
                        // A null reply is reported as an empty BaseResp2, so the listener never
                        // receives null.
                        listener.getOperDeliveryOrderResult(new BaseResp2());
                    }
                }
            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), pickedPayReq);
    }

    /** ========================================== 提交提货付款单 end =============================== */

}
