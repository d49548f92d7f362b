package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchManageScopeBean;
import com.garsavel.kmshopandroid.bean.BranchManageScopeEntryBean;
import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.VipClsItemClsGrantBean;
import com.garsavel.kmshopandroid.bean.VipClsItemClsGrantBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetOperatorReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Service that pulls master data from the server into the local database. Each table is synced by
 * flow id: the stored max flow id is sent, and only rows newer than it are expected back.
 */
public class DataSyncService extends Service {
    private final int batchSize;
    private double completedSteps;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // A new empty binder is returned on every bind. It carries no state, so binding gives
        // access to nothing beyond the connection itself.
        return new LocalBinder();
    }

    /**
     * Sync starts once, when the service is created. Repeated start commands on a running service
     * go to onStartCommand and do not start it again.
     */
    @Override public void onCreate() {
        super.onCreate();
        startSync(1);
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Empty binder class; it exposes no methods of the service.
     */
    public class LocalBinder extends Binder {
    }

    //================VIP类别授权开始====================================

    /**
     * 同步VIP类别授权
     */
    public void syncVipClsItemClsGrants() {
        // The stored flow id record for this table. Its max flow id goes into the request, and the
        // record is written back only after rows have been applied.
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.vipClsItemClsGrantKey);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipClsItemClsGrantApi;
        baseReqBean.FlowId = info.getMaxFlowId();
        GsonSubscriber<RespListBean<VipClsItemClsGrantBean>> subscriber
                = new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<VipClsItemClsGrantBean>>() {

            @Override public void onNext(RespListBean<VipClsItemClsGrantBean> o) {
                if (o.status == 0) {
                    if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                        // Index 0 holds the rows treated as valid, to be kept or inserted, and
                        // index 1 holds the rows treated as invalid, to be removed.
                        List<ArrayList<VipClsItemClsGrantBean>> lists = splitItemsByValidity(o.table.row);
                        //如果没有分类下载的数据映射表中没有数据就直接全部插入进入
                        if (MyApp.getInstance()
                                .getDaoSession()
                                .getVipClsItemClsGrantBeanDao()
                                .queryBuilder()
                                .count() == 0) {
                            // The local table is empty, so only valid rows are inserted. Invalid
                            // rows have nothing to delete and are skipped.
                            if (lists.get(0) != null && lists.get(0).size() > 0) {
                                MyApp.getInstance()
                                        .getDaoSession()
                                        .getVipClsItemClsGrantBeanDao()
                                        .insertInTx(lists.get(0));
                            }
                        } else {
                            //判断下载下来的映射表中的有效数据
                            if (lists.get(0) != null && lists.get(0).size() > 0) {
                                MyApp.getInstance()
                                        .getDaoSession()
                                        .getVipClsItemClsGrantBeanDao()
                                        .insertInTx(lists.get(0));
                                // Grants are matched by the pair ItemClsId and VipClsId, not by
                                // primary key. Every stored row with the same pair is deleted
                                // before the downloaded row is inserted, so each pair ends with
                                // the downloaded version.
                                for (int i = 0; i < lists.get(0).size(); i++) {
                                    VipClsItemClsGrantBean temp = lists.get(0).get(i);
                                    List<VipClsItemClsGrantBean> beans = MyApp.getInstance()
                                            .getDaoSession()
                                            .getVipClsItemClsGrantBeanDao()
                                            .queryBuilder()
                                            .where(VipClsItemClsGrantBeanDao.Properties.ItemClsId.eq(temp.getItemClsId()),
                                                   VipClsItemClsGrantBeanDao.Properties.VipClsId.eq(temp.getVipClsId()))
                                            .list();
                                    if (beans != null && beans.size() > 0) {
                                        for (VipClsItemClsGrantBean clsGrantBean : beans) {
                                            MyApp.getInstance()
                                                    .getDaoSession()
                                                    .getVipClsItemClsGrantBeanDao()
                                                    .deleteByKey(clsGrantBean.getId());
                                        }
                                    }
                                    // Inserted by itself after its pair was cleared. A key that
                                    // still exists after the deletes makes this plain insert
                                    // throw.
                                    MyApp.getInstance().getDaoSession().getVipClsItemClsGrantBeanDao().insert(temp);
                                }
                            }
                            //判断下载下来的映射表中的无效数据
                            if (lists.get(1) != null && lists.get(1).size() > 0) {
                                // Invalid rows are removed by their pair. unique() throws if more
                                // than one stored row has that pair; if none matches, nothing is
                                // deleted.
                                for (int i = 0; i < lists.get(1).size(); i++) {
                                    VipClsItemClsGrantBean temp = lists.get(1).get(i);
                                    VipClsItemClsGrantBean bean = MyApp.getInstance()
                                            .getDaoSession()
                                            .getVipClsItemClsGrantBeanDao()
                                            .queryBuilder()
                                            .where(VipClsItemClsGrantBeanDao.Properties.ItemClsId.eq(temp.getItemClsId()),
                                                   VipClsItemClsGrantBeanDao.Properties.VipClsId.eq(temp.getVipClsId()))
                                            .unique();
                                    if (bean != null) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getVipClsItemClsGrantBeanDao()
                                                .deleteByKey(bean.getId());
                                    }
                                }
                            }
                        }
                        // The new flow id and row count are saved only when rows came back. An
                        // empty response keeps the previous flow id and last count.
                        info.setMaxFlowId(o.MaxFlowId);
                        info.setLastcount(o.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                    }
                    // Progress is reported as complete even when the response had no rows. This
                    // method does not start another sync step afterwards.
                    postProgress("会员授权类别下载完成");
                } else {
                    postProgress("下载会员授权类别错误：" + o.msg);
                }
            }
        }, new TypeToken<RespListBean<VipClsItemClsGrantBean>>() {}.getType());
        // The request runs through the worker subscription. All database work above happens in
        // onNext, on whatever thread the client delivers to.
        ApiClient.getInstance().subscribeWithWorker(subscriber, baseReqBean);
    }

    /**
     * 同步门店信息
     */
    public void syncBranches() {
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.branchKey);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.branchApi;
        baseReqBean.FlowId = info.getMaxFlowId();
        GsonSubscriber<RespListBean<BranchBean>> subscriber
                = new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<BranchBean>>() {
            @Override public void onNext(RespListBean<BranchBean> o) {
                if (o.status == 0) {
                    if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                        // Index 0 holds the valid rows and index 1 the invalid rows, as in the
                        // other sync methods.
                        LinkedList<ArrayList<BranchBean>> lists = splitItemsByValidity(o.table.row);
                        if (MyApp.getInstance()
                                .getDaoSession()
                                .getBranchBeanDao()
                                .queryBuilder()
                                .count() == 0) {
                            // First load into an empty table uses plain insertInTx.
                            // insertOrReplace is needed only once rows may already exist.
                            if (lists.get(0) != null && lists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getBranchBeanDao().insertInTx(lists.get(0));
                            }
                        } else {
                            // Valid rows replace stored rows with the same key. Invalid rows are
                            // deleted by their key through deleteInTx.
                            if (lists.get(0) != null && lists.get(0).size() > 0) {
                                MyApp.getInstance()
                                        .getDaoSession()
                                        .getBranchBeanDao()
                                        .insertOrReplaceInTx(lists.get(0));
                            }
                            if (lists.get(1) != null && lists.get(1).size() > 0) {
                                MyApp.getInstance().getDaoSession().getBranchBeanDao().deleteInTx(lists.get(1));
                            }
                        }
                        // The flow id advances only after the inserts and deletes above have run.
                        // If one of them throws, the old flow id stays and the same rows are asked
                        // for again next time.
                        info.setMaxFlowId(o.MaxFlowId);
                        info.setLastcount(o.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                    }
                    postProgress("门店信息下载完成");
                } else {
                    postProgress("下载门店信息错误：" + o.msg);
                }
                // The next step runs after both success and error responses, so one failed table
                // does not stop the chain. It does not run if onNext is never called.
                syncPayments();
            }
        }, new TypeToken<RespListBean<BranchBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(subscriber, baseReqBean);
    }

    /**
     * 同步付款方式信息
     */
    public void syncPayments() {
        // Same pattern as branches: send the stored flow id, apply the valid and invalid rows,
        // then save the new flow id.
        TranstypeInfoBean paymentInfo = ConfigUtils.getTranstypeInfo(PrefKeys.paymentKey);
        BaseReqBean paymentRequest = new BaseReqBean();
        paymentRequest.Func = ApiPaths.paymentApi;
        paymentRequest.FlowId = paymentInfo.getMaxFlowId();
        GsonSubscriber<RespListBean<PaymentBean>> paymentsSubscriber =
                new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<PaymentBean>>() {
                    @Override public void onNext(RespListBean<PaymentBean> o) {
                        if (o.status == 0) {
                            if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                                // The downloaded payment table is written to the operate log
                                // before it is applied.
                                LogWriter.writeOperateLog("付款方式下载: " + o.table.toString());
                                LinkedList<ArrayList<PaymentBean>> list = splitItemsByValidity(o.table.row);
                                if (MyApp.getInstance()
                                        .getDaoSession()
                                        .getPaymentBeanDao()
                                        .queryBuilder()
                                        .count() == 0) {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getPaymentBeanDao()
                                                .insertInTx(list.get(0));
                                    }
                                } else {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getPaymentBeanDao()
                                                .insertOrReplaceInTx(list.get(0));
                                    }
                                    if (list.get(1) != null && list.get(1).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getPaymentBeanDao()
                                                .deleteInTx(list.get(1));
                                    }
                                }
                                paymentInfo.setMaxFlowId(o.MaxFlowId);
                                paymentInfo.setLastcount(o.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(paymentInfo);
                            }
                            postProgress("付款方式下载完成");
                        } else {
                            postProgress("下载付款方式错误：" + o.msg);
                        }
                        // Continues the chain whatever the status was.
                        syncCurrencies();
                    }
                }, new TypeToken<RespListBean<PaymentBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(paymentsSubscriber, paymentRequest);
    }

    /**
     * 同步币种信息
     */
    public void syncCurrencies() {
        // Currency sync. It uses the same request and apply steps as payments, keyed by its own
        // flow id record.
        TranstypeInfoBean currencyInfo = ConfigUtils.getTranstypeInfo(PrefKeys.currencyKey);
        BaseReqBean paymentRequest = new BaseReqBean();
        paymentRequest.Func = ApiPaths.currencyApi;
        paymentRequest.FlowId = currencyInfo.getMaxFlowId();
        GsonSubscriber<RespListBean<CurrencyBean>> currenciesSubscriber =
                new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<CurrencyBean>>() {
                    @Override public void onNext(RespListBean<CurrencyBean> o) {
                        if (o.status == 0) {
                            if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                                LinkedList<ArrayList<CurrencyBean>> list = splitItemsByValidity(o.table.row);
                                if (MyApp.getInstance()
                                        .getDaoSession()
                                        .getCurrencyBeanDao()
                                        .queryBuilder()
                                        .count() == 0) {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getCurrencyBeanDao()
                                                .insertInTx(list.get(0));
                                    }
                                } else {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getCurrencyBeanDao()
                                                .insertOrReplaceInTx(list.get(0));
                                    }
                                    if (list.get(1) != null && list.get(1).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getCurrencyBeanDao()
                                                .deleteInTx(list.get(1));
                                    }
                                }
                                currencyInfo.setMaxFlowId(o.MaxFlowId);
                                currencyInfo.setLastcount(o.table.row.size());
                                MyApp.getInstance()
                                        .getDaoSession()
                                        .getTranstypeInfoBeanDao()
                                        .insertOrReplace(currencyInfo);
                            }
                            postProgress("币种信息下载完成");
                        } else {
                            postProgress("下载币种信息错误：" + o.msg);
                        }
                        // Continues the chain whatever the status was.
                        syncOperators();
                    }
                }, new TypeToken<RespListBean<CurrencyBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(currenciesSubscriber, paymentRequest);
    }

    /**
     * 同步操作员信息
     */
    public void syncOperators() {
        // Operator sync. The request also carries the branch id read from configuration, so rows
        // are asked for per branch.
        TranstypeInfoBean operatorInfo = ConfigUtils.getTranstypeInfo(PrefKeys.operatorKey);
        GetOperatorReqBean operatorsRequest = new GetOperatorReqBean();
        operatorsRequest.Func = ApiPaths.operatorApi;
        operatorsRequest.setFlowId(operatorInfo.getMaxFlowId());
        operatorsRequest.setBranchId(ConfigUtils.getConfigValue("Retail_POSBanchId"));
        GsonSubscriber<RespListBean<OperatorBean>> operatorsSubscriber =
                new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<OperatorBean>>() {
                    @Override public void onNext(RespListBean<OperatorBean> o) {
                        if (o.status == 0) {
                            if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                                LinkedList<ArrayList<OperatorBean>> list = splitItemsByValidity(o.table.row);
                                if (MyApp.getInstance()
                                        .getDaoSession()
                                        .getOperatorBeanDao()
                                        .queryBuilder()
                                        .count() == 0) {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getOperatorBeanDao()
                                                .insertInTx(list.get(0));
                                    }
                                } else {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getOperatorBeanDao()
                                                .insertOrReplaceInTx(list.get(0));
                                    }
                                    if (list.get(1) != null && list.get(1).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getOperatorBeanDao()
                                                .deleteInTx(list.get(1));
                                    }
                                }
                                // After the operator table changes, the logged-in operator is
                                // reloaded from the database so it reflects the downloaded data.
                                // The reload is skipped when there is no login user, or when its
                                // id is empty or only whitespace.
                                if (MyApp.getInstance().getLoginUser() != null
                                        && !StringUtils.isEmpty(MyApp.getInstance().getLoginUser().getId())
                                        && !StringUtils.isEmpty(MyApp.getInstance().getLoginUser().getId().trim())) {
                                    // unique() throws if several operators share the id. The
                                    // exception is caught and printed so the flow id is still
                                    // saved and the chain still goes on.
                                    try {
                                        OperatorBean operator = MyApp.getInstance()
                                                .getDaoSession()
                                                .getOperatorBeanDao()
                                                .queryBuilder()
                                                .where(OperatorBeanDao.Properties.Id.eq(MyApp.getInstance()
                                                                                                .getLoginUser()
                                                                                                .getId()))
                                                .unique();
                                        // If no stored operator has the id, the current login
                                        // operator is left as it was.
                                        if (operator != null) {
                                            MyApp.getInstance().setLoginOperator(operator);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                operatorInfo.setMaxFlowId(o.MaxFlowId);
                                operatorInfo.setLastcount(o.table.row.size());
                                MyApp.getInstance()
                                        .getDaoSession()
                                        .getTranstypeInfoBeanDao()
                                        .insertOrReplace(operatorInfo);
                            }
                            postProgress("操作员信息下载完成");
                        } else {
                            postProgress("下载操作员信息错误：" + o.msg);
                        }
                        // Continues the chain whatever the status was.
                        syncBranchManageScopes();
                    }
                }, new TypeToken<RespListBean<OperatorBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(operatorsSubscriber, operatorsRequest);
    }

    /**
     * 同步门店经营范围
     */
    public void syncBranchManageScopes() {
        // Manage scope sync. It follows the same valid and invalid split and the same flow id
        // handling as the steps before it.
        TranstypeInfoBean manageScopeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.branchManageScopeKey);
        BaseReqBean manageScopesRequest = new BaseReqBean();
        manageScopesRequest.Func = ApiPaths.branchManageScopeApi;
        manageScopesRequest.FlowId = manageScopeInfo.getMaxFlowId();
        GsonSubscriber<RespListBean<BranchManageScopeBean>> manageScopesSubscriber =
                new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<BranchManageScopeBean>>() {
                    @Override public void onNext(RespListBean<BranchManageScopeBean> o) {
                        if (o.status == 0) {
                            if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                                LinkedList<ArrayList<BranchManageScopeBean>> list = splitItemsByValidity(o.table.row);
                                if (MyApp.getInstance()
                                        .getDaoSession()
                                        .getBranchManageScopeBeanDao()
                                        .queryBuilder()
                                        .count() == 0) {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getBranchManageScopeBeanDao()
                                                .insertInTx(list.get(0));
                                    }
                                } else {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getBranchManageScopeBeanDao()
                                                .insertOrReplaceInTx(list.get(0));
                                    }
                                    if (list.get(1) != null && list.get(1).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getBranchManageScopeBeanDao()
                                                .deleteInTx(list.get(1));
                                    }
                                }
                                manageScopeInfo.setMaxFlowId(o.MaxFlowId);
                                manageScopeInfo.setLastcount(o.table.row.size());
                                MyApp.getInstance()
                                        .getDaoSession()
                                        .getTranstypeInfoBeanDao()
                                        .insertOrReplace(manageScopeInfo);
                            }
                            postProgress("门店经营范围下载完成");
                        } else {
                            postProgress("下载门店经营范围错误：" + o.msg);
                        }
                        // Scope entries are synced after the scopes, following the chain order.
                        syncBranchManageScopeEntries();
                    }
                }, new TypeToken<RespListBean<BranchManageScopeBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(manageScopesSubscriber, manageScopesRequest);
    }

    /**
     * 同步门店经营范围明细
     */
    public void syncBranchManageScopeEntries() {
        // Scope entry sync. This is the last table step in this class before the attribute sync.
        TranstypeInfoBean scopeEntryInfo = ConfigUtils.getTranstypeInfo(PrefKeys.branchManageScopeEntryKey);
        BaseReqBean manageScopeEntriesRequest = new BaseReqBean();
        manageScopeEntriesRequest.Func = ApiPaths.branchManageScopeEntryApi;
        manageScopeEntriesRequest.FlowId = scopeEntryInfo.getMaxFlowId();
        GsonSubscriber<RespListBean<BranchManageScopeEntryBean>> manageScopeEntriesSubscriber =
                new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<BranchManageScopeEntryBean>>() {
                    @Override public void onNext(RespListBean<BranchManageScopeEntryBean> o) {
                        if (o.status == 0) {
                            if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                                LinkedList<ArrayList<BranchManageScopeEntryBean>> list =
                                        splitItemsByValidity(o.table.row);
                                if (MyApp.getInstance()
                                        .getDaoSession()
                                        .getBranchManageScopeEntryBeanDao()
                                        .queryBuilder()
                                        .count() == 0) {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getBranchManageScopeEntryBeanDao()
                                                .insertInTx(list.get(0));
                                    }
                                } else {
                                    if (list.get(0) != null && list.get(0).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getBranchManageScopeEntryBeanDao()
                                                .insertOrReplaceInTx(list.get(0));
                                    }
                                    if (list.get(1) != null && list.get(1).size() > 0) {
                                        MyApp.getInstance()
                                                .getDaoSession()
                                                .getBranchManageScopeEntryBeanDao()
                                                .deleteInTx(list.get(1));
                                    }
                                }
                                scopeEntryInfo.setMaxFlowId(o.MaxFlowId);
                                scopeEntryInfo.setLastcount(o.table.row.size());
                                MyApp.getInstance()
                                        .getDaoSession()
                                        .getTranstypeInfoBeanDao()
                                        .insertOrReplace(scopeEntryInfo);
                            }
                            postProgress("门店经营范围明细下载完成");
                        } else {
                            postProgress("下载门店经营范围明细错误：" + o.msg);
                        }
                        // Continues to the attribute sync whatever the status was.
                        syncAttribute();
                    }
                }, new TypeToken<RespListBean<BranchManageScopeEntryBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(manageScopeEntriesSubscriber, manageScopeEntriesRequest);
    }

}
