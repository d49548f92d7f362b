/*
 * Loads a branch's online delivery notes and hands them to a listener. For each note it adds a
 * local operator name, its entry rows and its payment rows, then sorts the notes. The flow runs:
 * the request goes out through ApiClient, GsonSubscriber parses the reply, assembly runs on a
 * CustomSchedules worker, and the result comes back on the Android main thread to the listener.
 * The listener and the single loading dialog are shared by all loads. Register a listener with
 * setListener before loading, or results are dropped. The other methods post status, return and
 * retail-detail requests; only updateDeliveryStatus reports through the listener, and the rest use
 * the caller's SubscriberOnNextListener.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.dialog.LoaddingDialog;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNoteEntry;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentPay;
import com.garsavel.kmshopandroid.bean.http.req.DeliveryOrdeReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetReturnMoneyById;
import com.garsavel.kmshopandroid.bean.http.req.UpdateOnDeliveryStatus;
import com.garsavel.kmshopandroid.bean.http.req.UpdateStateByReturnId;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import com.garsavel.kmshopwsc.bean.http.RespList3Bean;
import com.garsavel.kmshopwsc.bean.http.RetailIdReqBean;
import com.garsavel.kmshopwsc.bean.http.SheetFlagReqBean;

import java.lang.reflect.Type;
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
 * 送货单model
 */

public class OnLineDeliveryNoteModel {
    /**
     * Can be null. Every callback checks it first, so results that arrive with no listener are
     * discarded.
     */
    private DeliveryNoteListener listener;
    /**
     * Holds at most one dialog at a time. A load creates it and dismissLoadingDialog releases it.
     */
    private LoaddingDialog loadingDialog;
    /**
     * Taken from the app singleton when the model is built. It is used only to look up operator
     * names while notes are assembled.
     */
    private DaoSession daoSession;

    public OnLineDeliveryNoteModel() {
        daoSession = MyApp.getInstance().getDaoSession();
    }

    /**
     * 加载订单数据完成的回调接口
     */
    public interface DeliveryNoteListener {
       //获取在线订单
        void getOnLineNote(List<OnLineDeliveryNote> onLineDeliveryNoteList);
        //获取更多在线订单
        void getOnLineNoteMore(List<OnLineDeliveryNote> onLineDeliveryNoteList);
        //获取修改送货订单结果
        void getOperDeliveryOrderResult(BaseResp2 baseResp2,String status);
    }

    /**
     * 设置订单加载完成的监听
     */
    public void setListener(DeliveryNoteListener listener) {
        this.listener = listener;
    }

    /***
     * 加载                               在线送货单
     */
    public void loadDeliveryNotes(final Context context, String branchId, final boolean isMore) {
        // A null branchId means no request, no dialog and no callback. An empty string is still
        // sent, because only null is checked here.
        if (branchId != null) {
            DeliveryOrdeReqBean deliveryOrdeReqBean = new DeliveryOrdeReqBean();
            deliveryOrdeReqBean.Func = ApiPaths.onLineDeliveryApi;
            deliveryOrdeReqBean.setBranchId(branchId);
            requestDeliveryNotes(context, deliveryOrdeReqBean, isMore);
        }
    }


    /**
     * 请求在线配送单
     */
    private void requestDeliveryNotes(final Context context, DeliveryOrdeReqBean reqBean, final boolean isMore) {
        // If a dialog is already showing, it is reused so that two overlapping loads do not stack
        // two dialogs. A dialog that exists but is hidden is replaced.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new LoaddingDialog(context);
            loadingDialog.show();
        }

        // GsonSubscriber parses the reply into the RespList3Bean type given by the TypeToken
        // below, then calls onNext with it.
        GsonSubscriber subscriber = new GsonSubscriber(new SubscriberOnNextListener<RespList3Bean>() {
            @Override
            public void onNext(RespList3Bean respList3Bean) {

                // subscribeOn inside flatMap moves note assembly, including the local database
                // lookups, onto the CustomSchedules worker. observeOn then returns the result to
                // the main thread, so the listener can update UI.
                Observable.just(respList3Bean)
                        .flatMap(new Func1<RespList3Bean, Observable<List<OnLineDeliveryNote>>>() {
                            @Override
                            public Observable<List<OnLineDeliveryNote>> call(final RespList3Bean respList3Bean) {
                                return Observable.create(new Observable.OnSubscribe<List<OnLineDeliveryNote>>() {
                                    @Override
                                    public void call(Subscriber<? super List<OnLineDeliveryNote>> subscriber) {
                                        // The result can be null, when tables or rows are missing,
                                        // and it is passed to the listener as it is.
                                        subscriber.onNext(buildDeliveryNotes(respList3Bean));
                                        subscriber.onCompleted();
                                    }
                                }).subscribeOn(CustomSchedules.createSchedule());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<List<OnLineDeliveryNote>>() {
                            @Override
                            public void onCompleted() {
                                // The dialog is closed on both completion and error, so a failed
                                // assembly does not leave it on screen.
                                dismissLoadingDialog();
                                Logger.logWarn("送货数据加载完毕");
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoadingDialog();
                                Logger.logDebug("送货数据加载错误:" + e);
                            }

                            @Override
                            public void onNext(List<OnLineDeliveryNote> onLineDeliveryNotes) {
                                // isMore picks the callback. true goes to getOnLineNoteMore and
                                // false goes to getOnLineNote, with the same list either way.
                                if (listener != null) {
                                    if (isMore) {
                                        listener.getOnLineNoteMore(onLineDeliveryNotes);
                                    } else {
                                        listener.getOnLineNote(onLineDeliveryNotes);
                                    }
                                }
                            }
                        });
            }
        }, new TypeToken<RespList3Bean<OnLineDeliveryNote, OnLineDeliveryNoteEntry, OnLineRetailIndentPay>>() {
        }.getType());

        ApiClient.getInstance().postRequest(subscriber, reqBean);
    }

    /**
     * Takes header rows from table, entry rows from table_1 and payment rows from table_2. It
     * attaches to each header its matching entries and payments, then sorts the headers in place.
     */
    private List<OnLineDeliveryNote> buildDeliveryNotes(RespList3Bean respList3Bean) {
        List<OnLineDeliveryNote> onLineDeliveryNoteList = new ArrayList<>();

        TableBean<OnLineDeliveryNote> table = respList3Bean.table;
        TableBean<OnLineDeliveryNoteEntry> entryTable = respList3Bean.table_1;

        TableBean<OnLineRetailIndentPay> payTable = respList3Bean.table_2;

        // A missing header or entry table gives null, not an empty list.
        if (table == null || entryTable == null)
            return null;

        List<OnLineDeliveryNote> row = table.row;

        List<OnLineDeliveryNoteEntry> row_1 = entryTable.row;

        // The payment table is optional. If it is absent, the list starts empty. If it is present
        // with a null row list, the null check before the payment scan covers it.
        List<OnLineRetailIndentPay> row_2 = new ArrayList<>();
        if (payTable != null) {
            row_2 = payTable.row;
        }

        // Returns null only when there are no headers or no entries at all. A single note with no
        // matching entries still gets an empty entry list.
        if (row == null || row_1 == null || row.size() <= 0 || row_1.size() <= 0) {
            return null;
        }

        for (int i = 0; i < row.size(); i++) {
            //1.获取本地营业员
            String deliveryOper = row.get(i).getDeliveryOper();
            // The operator id is trimmed before the lookup. The name is set only when a local
            // operator matches, otherwise it is left as it was.
            if (!TextUtils.isEmpty(deliveryOper)) {
                OperatorBean unique = daoSession.getOperatorBeanDao()
                        .queryBuilder()
                        .where(OperatorBeanDao.Properties.Id.eq(deliveryOper.trim()))
                        .unique();

                if (null != unique)
                    row.get(i).setDeliveryOperName(unique.getName());
            }

            //2.组装在线送货单明细
            List<OnLineDeliveryNoteEntry> tempEntryList = new ArrayList<>();
            // A note's id must be non-null, since equals is called on it for every entry and
            // payment.
            String sheetId = row.get(i).getId();
            // Every entry row is scanned for each note, and entries whose sheetId matches no note
            // are dropped. For example, with notes A and B, entries A, A and C give A two entries
            // and B none.
            for (int j = 0; j < row_1.size(); j++) {
                if (sheetId.equals(row_1.get(j).getSheetId())) {
                    tempEntryList.add(row_1.get(j));
                }
            }

            //零售单支付单据组装
            List<OnLineRetailIndentPay> payList = new ArrayList<>();
            if (row_2 != null && !row_2.isEmpty()) {
                for (int j = 0; j < row_2.size(); j++) {
                    OnLineRetailIndentPay pay = row_2.get(j);
                    // Payment rows link to a note by the payment's id, not by a sheetId as entries
                    // do.
                    if (sheetId.equals(pay.getId())) {
                        payList.add(pay);
                    }
                }
            }

            //3.将组装好的在线送货单明细添加到在线送货单中
            row.get(i).setOnLDeliveryNoteList(tempEntryList);
            row.get(i).setOnLineRetailIndentPayList(payList);
        }

        // Sorts by id in descending string order. For example, "N002" comes before "N001", and
        // "N9" comes before "N10", because the comparison is lexicographic.
        Collections.sort(row, new Comparator<OnLineDeliveryNote>() {

            @Override
            public int compare(OnLineDeliveryNote lhs, OnLineDeliveryNote rhs) {
                return rhs.getId().compareTo(lhs.getId());
            }
        });

        // Returns the parsed table's own list with the assembled details set on its objects.
        return row;
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field makes the next load build a fresh dialog.
            loadingDialog = null;
        }
    }

    /** ========================================== 修改送货单 start =============================== */

    /**
     * 获取退款单详情
     */
    public void queryReturnSubs(RetailBean order, SubscriberOnNextListener nextListener) {
        // Sends the order's id and branch. The caller's listener receives the parsed RespListBean
        // of ReturnSubsInfo, with no dialog shown.
        GetReturnMoneyById reqBean = new GetReturnMoneyById( order.getId(), order.getBranchId());
        reqBean.Func = ApiPaths.returnMoneyByIdApi;
        Type mType = new TypeToken<RespListBean<ReturnSubsInfo>>() {}.getType();
        GsonSubscriber subs = new GsonSubscriber(nextListener, mType);
        ApiClient.getInstance().postRequest(subs, reqBean);
    }


    /**
     * 修改送货单状态
     */
    public void updateDeliveryStatus(final UpdateOnDeliveryStatus deliveryStatus) {
        // Passes the reply to the listener along with the status that was requested, so the caller
        // knows which change this reply belongs to.
        ApiClient.getInstance().postRequest(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
            @Override
            public void onNext(BaseResp2 baseResp2) {
                if (listener != null) {
                    if (baseResp2 != null) {
                        Logger.logDebug("baseResp.status====" + baseResp2.status);
                        listener.getOperDeliveryOrderResult(baseResp2,deliveryStatus.getStatus());
                    } else {
                        // A null reply is reported as an empty BaseResp2 with an empty status, so
                        // the listener always gets a non-null response object.
                        listener.getOperDeliveryOrderResult(new BaseResp2(),"");
                    }
                }
            }
        }, new TypeToken<BaseResp2>() {
        }.getType()), deliveryStatus);
    }

    /** ========================================== 修改送货单 end =============================== */

    /**
     * 加载零售单详情
     */
    public void loadRetailDetail(String sheetId, Context context, SubscriberOnNextListener<RespList3Bean<RetailBean, RetailEntryBean, RetailPayBean>> subscriber) {
        RetailIdReqBean reqBean = new RetailIdReqBean();
        reqBean.Func = ApiPaths.retailEntityByIdApi;
        reqBean.RetailId = sheetId;
        Type mType = new TypeToken<RespList3Bean<RetailBean, RetailEntryBean, RetailPayBean>>() {
        }.getType();
        // ProgressSubscriber takes the context and parses into the three-table retail type. The
        // caller's listener gets the RetailBean, entry and payment rows.
        ProgressSubscriber<RespList3Bean<RetailBean, RetailEntryBean, RetailPayBean>> subs = new ProgressSubscriber<>(subscriber, context, mType, true);
        ApiClient.getInstance().postRequest(subs, reqBean);
    }

    /**
     * 更新单据状态
     */
    public void updateSheetFlag(String sheetIds, SubscriberOnNextListener<BaseResp2> subscriberOnNextListener) {
        SheetFlagReqBean reqBean = new SheetFlagReqBean();
        reqBean.Func = ApiPaths.updateOnLineStatusApi;
        reqBean.SheetIds = sheetIds;
        // Every call sends the same flag value "3" for all the given sheet ids.
        reqBean.Flag = "3";
        // The branch comes from the logged-in operator's posStorageId, so an operator must be
        // logged in before this is called.
        reqBean.BranchId = MyApp.getInstance().getLoginOperator().posStorageId;
        Type mType = new TypeToken<BaseResp2>() {
        }.getType();
        GsonSubscriber subscriber = new GsonSubscriber(subscriberOnNextListener, mType);
        ApiClient.getInstance().postRequest(subscriber, reqBean);
    }

    /**
     * 修改退单状态
     */
    public void updateReturnState(String sheetId, SubscriberOnNextListener<BaseResp2> nextListener) {
        UpdateStateByReturnId reqBean = new UpdateStateByReturnId();
        // Only the sheet id and Func are set. The caller's listener receives the parsed BaseResp2.
        reqBean.setFunc(ApiPaths.updateStateByReturnIdApi);
        reqBean.setSheetId(sheetId);

        Type mType = new TypeToken<BaseResp2>() {
        }.getType();
        GsonSubscriber subscriber = new GsonSubscriber(nextListener, mType);
        ApiClient.getInstance().postRequest(subscriber, reqBean);
    }

}
