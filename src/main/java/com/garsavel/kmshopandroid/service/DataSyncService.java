/*
 * Keeps a POS terminal's local database in step with the server and sends locally recorded sales,
 * VIP and log data back up. A run starts in startSync, either at the dictionary table (type 1,
 * which onCreate uses) or at item brands. Each download callback stores its rows, writes the
 * reply's MaxFlowId into that table's TranstypeInfoBean and then starts the next download, so one
 * run is a single chain of asynchronous requests. Every step reports through postProgress, which
 * counts steps in completedSteps, posts DownLoadEvent progress on EventBus and starts syncAll when
 * the count reaches its threshold. Sales are uploaded one at a time from the pendingRetailList
 * queue: uploadRetail, uploadRetailWithBalance and sendRetailRequest handle the head, and
 * onRetailSyncError removes it and starts the next.
 */
package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.os.Binder;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BaseBean;
import com.garsavel.kmshopandroid.bean.BulkItemEntryBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBranchGrantBean;
import com.garsavel.kmshopandroid.bean.OverAlllimitBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.VipGradientIntegralBean;
import com.garsavel.kmshopandroid.bean.VipGroupRelationBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.SendVipMessage;
import com.garsavel.kmshopandroid.bean.http.req.SendVipMessageItem;
import com.garsavel.kmshopandroid.bean.http.req.SendVipMessagePay;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipBalanceRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.takeaway.bean.XddItem;
import com.garsavel.kmshopandroid.takeaway.model.TakeAwayModel;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateBean;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateEntryBean;
import com.garsavel.kmshopandroid.bean.InvoicePrintTemplateBean;
import com.garsavel.kmshopandroid.bean.ItemBarcodeBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.SysMacAddrBean;
import com.garsavel.kmshopandroid.bean.VipReferComSettingBean;
import com.garsavel.kmshopandroid.bean.http.req.GetPromotionReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetEnquiryTemplateRspBean;
import com.garsavel.kmshopandroid.bean.http.resp.PromotionRespBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.events.DownLoadEvent;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntry;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntryDao;
import org.simple.eventbus.EventBus;
import android.util.Log;
import com.elvishew.xlog.XLog;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBean;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.bean.UserLogBeanDao;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipBeanDao;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.VipRechargeBean;
import com.garsavel.kmshopandroid.bean.VipRechargeBeanDao;
import com.garsavel.kmshopandroid.bean.VipRechargeEntryBean;
import com.garsavel.kmshopandroid.bean.VipRechargeEntryBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetAllPOSTrancingReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetItemReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetNoUploadRetailIdsReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GiftTicketReqBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertUserLogReqBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertVipCashFlowReqBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertVipRechargeReqBean;
import com.garsavel.kmshopandroid.bean.http.req.row.Id;
import com.garsavel.kmshopandroid.bean.http.req.row.RetailIdsEntry;
import com.garsavel.kmshopandroid.bean.http.resp.GetNotUpdateRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespList4Bean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListAutoSyncBean;
import com.garsavel.kmshopandroid.events.AutoSyncEvent;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import java.util.TimerTask;
import com.garsavel.kmshopandroid.bean.ItemBranchBean;
import com.garsavel.kmshopandroid.bean.ItemBranchBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBeanDao;
import com.garsavel.kmshopandroid.bean.RetailPayBeanDao;
import com.garsavel.kmshopandroid.bean.VipCashFlowBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetItemBranchReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipBalanceReqBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertRetailReqBean;
import com.garsavel.kmshopandroid.model.GiftTicketCreator;
import com.garsavel.kmshopandroid.utils.RetailPayUtils;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.GroupedObservable;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.bean.DictTableBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ItemPicBean;
import com.garsavel.kmshopandroid.bean.UnitBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnit;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnitBranch;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnitBranchDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsDiscountBean;
import com.garsavel.kmshopandroid.bean.VipClsDiscountBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.ParamBranchIdReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespList2Bean;
import java.util.Iterator;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchManageScopeBean;
import com.garsavel.kmshopandroid.bean.BranchManageScopeEntryBean;
import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsItemClsGrantBean;
import com.garsavel.kmshopandroid.bean.VipClsItemClsGrantBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.GetOperatorReqBean;
import com.garsavel.kmshopandroid.bean.GiftTicketClsBean;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBeanDao;
import com.garsavel.kmshopandroid.bean.VipBaseIntegralBean;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBean;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipCreditBranchGrantBean;
import com.garsavel.kmshopandroid.bean.VipMultipleIntegralBean;
import com.garsavel.kmshopandroid.bean.http.req.GetRechargeSchemeManageReqBean;

/**
 * 数据上传下载服务.
 *
 * 数据同步服务
 *
 * @description 数据同步服务
 *
 * Downloads each data set in a fixed chain: every callback starts the next download, whether its
 * own step succeeded or failed. A failed step still lets later steps run, and its saved MaxFlowId
 * stays unchanged, so the next sync asks for the same increment again.
 *
 * Service that pulls master data from the server into the local database. Each table is synced by
 * flow id: the stored max flow id is sent, and only rows newer than it are expected back.
 */
public class DataSyncService extends Service {

    /**
     * Set by startAutoSync and cleared by stopAutoSync. A null value means no polling timer is
     * running, which is why stopAutoSync checks for null before cancelling.
     */
    private Timer syncTimer;
    /**
     * Upload queue for sales. Only the element at index 0 is being uploaded at any time;
     * onRetailSyncError removes it and starts the next, so the list shrinks by one per server
     * reply. syncRetail reloads it from the database only when it is null or empty.
     */
    private List<RetailBean> pendingRetailList; // 待上传销售单实体Bean对象列表

    /**
     * Counts postProgress calls over the life of this service instance; startSync does not reset
     * it. It is a double so that completedSteps / 40 in postProgress divides in floating point:
     * with an int, 39 / 40 would give 0, and the percentage would stay at 0 until the very last
     * step jumped it to 100.
     */
    private double completedSteps;

    /**
     * Type 1 expects 33 progress steps and any other type 32. Types above 3 send no progress
     * events.
     */
    // 为 1 时清空缓存并重新同步字典表，否则从商品品牌开始同步
    private int syncType;        // 同步类型

    private final int batchSize;

    private int stepIndex;
    // 全量下载商品时的起始行
    private long lastSyncTime;

    public DataSyncService() {
        // Fixed batch size of 32. initialSyncing starts true and the step counter and last sync time
        // start at zero for each new service instance.
        batchSize = 32;
        // While this is true, downloadItems asks for items by row position through the
        // first-download endpoint rather than by flow id. downloadUnits keeps it true only while
        // the local item table is empty, and the final empty page of a first download sets it to
        // false.
        initialSyncing = true;
        stepIndex = 0;
        lastSyncTime = 0L;
    }

    /**
     * Replaces the whole VIP gradient-integral table with the rows of this reply, without reading
     * each row's Func mark, and then starts the bulk item entry download. A reply with no rows, or
     * with an error status, leaves both the table and the stored flow id as they were.
     */
    private void downloadVipIntegralGradient() {
        // The TranstypeInfoBean for this key carries the last saved MaxFlowId. It supplies the
        // request's FlowId and is the record written back after a successful reply that has rows.
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_GRADIENT_INTEGRAL);

        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.VIP_GRADIENT_INTEGRAL;
        baseReqBean.FlowId = info.getMaxFlowId();
        // The listener is a raw SubscriberOnNextListener, so onNext receives an Object and casts
        // it. GsonSubscriber parses the body with the TypeToken passed below, and that parsing is
        // what makes the cast hold.
        ApiClient.getInstance().request(
                new GsonSubscriber(new SubscriberOnNextListener() {
                    public void onResponse(RespListBean<VipGradientIntegralBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                ArrayList<VipGradientIntegralBean> list = resp.table.row;
                                // The count check only avoids calling deleteAll on a table that is
                                // already empty. Either way, the table ends up holding exactly the
                                // rows of this reply, so rows from earlier syncs that the server
                                // does not send again are gone.
                                if (MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().queryBuilder().count() != 0) {
                                    MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().deleteAll();
                                }
                                MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().insertInTx(list);
                                resp.table.row.clear();
                                // MaxFlowId is saved only inside the branch that had rows. A reply
                                // without rows therefore keeps the previous flow id, and the next
                                // sync requests from the same point.
                                info.setMaxFlowId(resp.MaxFlowId);
                                info.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                            }
                            postProgress("会员积分梯度兑现比例下载完成");
                        } else {
                            postProgress("下载会员积分梯度兑现比例错误：" + resp.msg);
                        }
                        downloadBulkItemEntries();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<VipGradientIntegralBean>) o);
                    }
                }, new TypeToken<RespListBean<VipGradientIntegralBean>>() {
                }.getType()), baseReqBean);

    }


    /**
     * Applies the same whole-table replacement as the gradient download, here for bulk item
     * entries, and then starts the VIP group relation download.
     */
    private void downloadBulkItemEntries() {
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.BULK_ITEM_ENTRY);

        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.BULK_ITEM_ENTRY;
        baseReqBean.FlowId = info.getMaxFlowId();
        ApiClient.getInstance().request(
                new GsonSubscriber(new SubscriberOnNextListener() {
                    public void onResponse(RespListBean<BulkItemEntryBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                ArrayList<BulkItemEntryBean> list = resp.table.row;
                                // Stored bulk entries are dropped before the insert, so an entry
                                // missing from this reply no longer exists locally afterwards.
                                if (MyApp.getInstance().getDaoSession().getBulkItemEntryBeanDao().queryBuilder().count() != 0) {
                                    MyApp.getInstance().getDaoSession().getBulkItemEntryBeanDao().deleteAll();
                                }
                                MyApp.getInstance().getDaoSession().getBulkItemEntryBeanDao().insertInTx(list);
                                resp.table.row.clear();
                                info.setMaxFlowId(resp.MaxFlowId);
                                info.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                            }
                            postProgress("散装商品信息下载完成");
                        } else {
                            postProgress("下载散装商品信息错误：" + resp.msg);
                        }
                        downloadVipGroupRelations();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<BulkItemEntryBean>) o);
                    }
                }, new TypeToken<RespListBean<BulkItemEntryBean>>() {
                }.getType()), baseReqBean);

    }

    /**
     * Replaces the promotion VIP group relations with the rows of the reply, in the same way as
     * the two steps before it, and then starts the all-store purchase limit download.
     */
    private void downloadVipGroupRelations() {
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_GROUP_RELATION);

        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.VIP_GROUP_RELATION;
        baseReqBean.FlowId = info.getMaxFlowId();
        ApiClient.getInstance().request(
                new GsonSubscriber(new SubscriberOnNextListener() {
                    public void onResponse(RespListBean<VipGroupRelationBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                ArrayList<VipGroupRelationBean> list = resp.table.row;
                                if (MyApp.getInstance().getDaoSession().getVipGroupRelationBeanDao().queryBuilder().count() != 0) {
                                    MyApp.getInstance().getDaoSession().getVipGroupRelationBeanDao().deleteAll();
                                }
                                MyApp.getInstance().getDaoSession().getVipGroupRelationBeanDao().insertInTx(list);
                                resp.table.row.clear();
                                info.setMaxFlowId(resp.MaxFlowId);
                                info.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                            }
                            postProgress("促销指定会员群体信息下载完成");
                        } else {
                            postProgress("下载促销指定会员群体信息错误：" + resp.msg);
                        }
                        downloadOverAllLimits();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<VipGroupRelationBean>) o);
                    }
                }, new TypeToken<RespListBean<VipGroupRelationBean>>() {
                }.getType()), baseReqBean);

    }


    /**
     * Merges the all-store purchase limits instead of replacing them. Rows with an empty or "D"
     * Func are deleted, and the rest are inserted or replaced. It then starts the operator branch
     * grant download.
     */
    private void downloadOverAllLimits() {
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.OVER_ALL_LIMIT);

        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.OVER_ALL_LIMIT;
        baseReqBean.FlowId = info.getMaxFlowId();
        ApiClient.getInstance().request(
                new GsonSubscriber(new SubscriberOnNextListener() {
                    public void onResponse(RespListBean<OverAlllimitBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                ArrayList<OverAlllimitBean> list = resp.table.row;
                                // Index 0 holds the rows to keep and index 1 the rows to remove.
                                // Both lists are always present, though either can be empty.
                                List<ArrayList<OverAlllimitBean>> itemsList = splitItemsByValidity(list);
                                // On an empty table only the rows to keep are inserted, because
                                // there is nothing stored yet that a removal could match.
                                if (MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().queryBuilder().count() == 0) {
                                    if (itemsList.get(0) != null && itemsList.get(0).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().insertInTx(itemsList.get(0));
                                    }
                                } else {
                                    if (itemsList.get(0) != null && itemsList.get(0).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().insertOrReplaceInTx(itemsList.get(0));
                                    }
                                    // deleteInTx removes the stored rows for these entities, so a
                                    // limit that arrives with Func "D" or an empty Func disappears
                                    // locally.
                                    if (itemsList.get(1) != null && itemsList.get(1).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().deleteInTx(itemsList.get(1));
                                    }
                                }
                                info.setMaxFlowId(resp.MaxFlowId);
                                info.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                            }
                            postProgress("全场限购信息下载完成");
                        } else {
                            postProgress("下载全场限购信息错误：" + resp.msg);
                        }
                        downloadOperatorBranchGrants();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<OverAlllimitBean>) o);
                    }
                }, new TypeToken<RespListBean<OverAlllimitBean>>() {
                }.getType()), baseReqBean);

    }

    /*
    * 下载用户门店授权信息
    * */
    private void downloadOperatorBranchGrants() {
        // Downloads the operator branch grants and replaces the whole local table with them. Its
        // callback starts the VIP class to item class grant sync, whose own callback starts no
        // further download, so the chain ends there.
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.OPERATOR_BRANCH_GRANT);

        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.OPERATOR_BRANCH_GRANT;
        baseReqBean.FlowId = info.getMaxFlowId();
        ApiClient.getInstance().request(
                new GsonSubscriber(new SubscriberOnNextListener() {
                    public void onResponse(RespListBean<OperatorBranchGrantBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                ArrayList<OperatorBranchGrantBean> list = resp.table.row;
                                if (MyApp.getInstance().getDaoSession().getOperatorBranchGrantBeanDao().queryBuilder().count() != 0) {
                                    MyApp.getInstance().getDaoSession().getOperatorBranchGrantBeanDao().deleteAll();
                                }
                                MyApp.getInstance().getDaoSession().getOperatorBranchGrantBeanDao().insertInTx(list);
                                resp.table.row.clear();
                                info.setMaxFlowId(resp.MaxFlowId);
                                info.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                            }
                            postProgress("用户门店授权下载完成");
                        } else {
                            postProgress("下载用户门店授权信息错误：" + resp.msg);
                        }
                        syncVipClsItemClsGrants();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<OperatorBranchGrantBean>) o);
                    }
                }, new TypeToken<RespListBean<OperatorBranchGrantBean>>() {
                }.getType()), baseReqBean);

    }

    /**
     * 上传外卖商品数据
     */
    private void uploadXddItems() {
        // Hands the takeaway item upload to TakeAwayModel. What is sent, and how the result is
        // recorded, is decided inside that model and not in this service.
        TakeAwayModel model = new TakeAwayModel();
        model.uploadXddItem();
    }


    /**
     * Changes a scheme only when BrandConfig.isMuying() is true and its card flag is "2". A
     * service type of "1" turns the flag into "1", a service type of "0" keeps it at "2", and any
     * other service type leaves it untouched. The bean is modified in place and the same object is
     * returned.
     */
    private RechargeSchemeManageBean adjustVipCardFlag(RechargeSchemeManageBean bean) {
        if (!BrandConfig.isMuying())
            return bean;

        if (!TextUtils.equals(bean.getVipClsCardFlag(), "2")) {
            return bean;
        }

        if (TextUtils.equals(bean.getServiceType(), "1")) {
            bean.setVipClsCardFlag("1");
        } else if (TextUtils.equals(bean.getServiceType(), "0")) {
            bean.setVipClsCardFlag("2");
        }
        return bean;
    }


    /**
     * Takes a snapshot of a balance bean so that each entry in the balance list keeps the state it
     * had after one card payment. uploadRetailWithBalance keeps changing the same bean for every
     * payment made with that card, so adding the bean itself would make every entry show only the
     * final values. Returns null if clone throws CloneNotSupportedException.
     */
    private GetVipBalanceRespBean cloneVipBalance(GetVipBalanceRespBean bean) {
        GetVipBalanceRespBean result = null;
        try {
            result = bean.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
    * 根据支付方式id得到支付方式名称
    * */
    private String getPaymentName(String payWay) {
        // A null or empty payment id gives "". A non-empty id with no matching PaymentBean makes
        // unique() return null, and "" is returned as well.
        if (null != payWay && !"".equals(payWay)) {
            PaymentBean paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.Id.eq(payWay)).unique();
            return null == paymentBean ? "" : paymentBean.getName();
        } else {
            return "";
        }
    }

    /*
    * 将从服务器上下载下来的传递实体列表按照F标记区分可用和不可用两组数据
    * */
    private <T extends BaseBean> LinkedList<ArrayList<T>> splitItemsByValidity(List<T> list) {
        // Walks the downloaded rows once and sorts them into rows to keep (index 0) and rows to
        // delete (index 1); a row goes to the delete list when its Func is empty or "D". For
        // ItemBean rows it also drops malformed items and writes takeaway item records, so calling
        // it has a database side effect.
        LinkedList<ArrayList<T>> results = new LinkedList<>();

        ArrayList<T> effectiveItems = new ArrayList<>();
        ArrayList<T> ineffectiveItems = new ArrayList<>();


        for (T item : list) {

            if (StringUtils.isEmpty(item.Func) || "D".equals(item.Func)) {
                ineffectiveItems.add(item);
            } else {
                if (item instanceof ItemBean) {
                    //清理非法的数据
                    ItemBean itemBean = (ItemBean) item;

                    // An item missing any of these fields is skipped by the continue and lands in
                    // neither list. It is neither stored nor deleted, so a stored copy of that
                    // item keeps its old values.
                    if (StringUtils.isEmpty(itemBean.getId())
                            || StringUtils.isEmpty(itemBean.getBarcode())
                            || StringUtils.isEmpty(itemBean.getName())
                            || StringUtils.isEmpty(itemBean.getStockFlag())
                            || StringUtils.isEmpty(itemBean.getItemStatus())
                            || StringUtils.isEmpty(itemBean.getPOSDiscountFlag())
                            || StringUtils.isEmpty(itemBean.getPOSBargainingFlag())
                            || StringUtils.isEmpty(itemBean.getPOSPresentFlag())
                            || StringUtils.isEmpty(itemBean.getPOSSwapFlag())
                            || StringUtils.isEmpty(itemBean.getItemClsId())
                            || StringUtils.isEmpty(itemBean.getItemBrandId())
                            || StringUtils.isEmpty(itemBean.getUnitId())
                            || StringUtils.isEmpty(itemBean.getGradeItemFlag())
                            || StringUtils.isEmpty(itemBean.getPickUpType())
                            || StringUtils.isEmpty(itemBean.getRetailSetPriceFlag())) {
                        continue;
                    }

                    // A size that is literally two double-quote characters is stored as an empty
                    // size. Because of the else, an item whose size needed this change gets no
                    // XddItem record even when its XDDFlag is set.
                    if ("\"\"".equals(itemBean.getSize())) {
                        //规格信息不可为双引号，应为空
                        itemBean.setSize("");
                    } else if (StringUtils.isNotEmpty(itemBean.getXDDFlag())) {
                        // An item with a non-empty XDDFlag gets an XddItem row with state "A"
                        // through insertOrReplace, so downloading the same item again does not add
                        // a second record.
                        XddItem xddItem = new XddItem(itemBean.getId(), "A");
                        MyApp.getInstance().getDaoSession().getXddItemDao().insertOrReplace(xddItem);
                    }
                }
                // Items that passed the checks, and every other row whose Func is set and is not
                // "D", go to the keep list.
                effectiveItems.add(item);
            }
        }
        results.add(effectiveItems);
        results.add(ineffectiveItems);
        return results;
    }

    /**
     * Formats the current day as yyyy-MM-dd; collectRetailIds uses it as the upper bound of its
     * BusinessDate range.
     */
    private String getTodayDate() {

        Date dt = Calendar.getInstance().getTime();

        // A new SimpleDateFormat is created on every call. SimpleDateFormat is not thread-safe,
        // and these helpers can run from network callbacks, so no instance is shared between
        // calls.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String date = df.format(dt);
        return date;

    }

    /**
     * Formats the day before today as yyyy-MM-dd for the lower bound of the same range.
     */
    private String getYesterdayDate() {


        Calendar c = Calendar.getInstance();
        // Calendar.add with -1 on DATE rolls back across month and year boundaries, so on the
        // first of a month this gives the last day of the previous month.
        c.add(Calendar.DATE, -1); // 得到昨天的日期
        Date dt1 = c.getTime();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String date = df.format(dt1);
        return date;

    }

    /**
     * Performs the same merge as downloadOverAllLimits but closes the syncItems path: instead of
     * starting another download, it clears MyApp.isAutoSync.
     */
    private void downloadOverAllLimitsAndFinish() {
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.OVER_ALL_LIMIT);

        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.OVER_ALL_LIMIT;
        baseReqBean.FlowId = info.getMaxFlowId();
        ApiClient.getInstance().request(
                new GsonSubscriber(new SubscriberOnNextListener() {
                    public void onResponse(RespListBean<OverAlllimitBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                ArrayList<OverAlllimitBean> list = resp.table.row;
                                List<ArrayList<OverAlllimitBean>> itemsList = splitItemsByValidity(list);
                                if (MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().queryBuilder().count() == 0) {
                                    if (itemsList.get(0) != null && itemsList.get(0).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().insertInTx(itemsList.get(0));
                                    }
                                } else {
                                    if (itemsList.get(0) != null && itemsList.get(0).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().insertOrReplaceInTx(itemsList.get(0));
                                    }
                                    if (itemsList.get(1) != null && itemsList.get(1).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getOverAlllimitBeanDao().deleteInTx(itemsList.get(1));
                                    }
                                }
                                info.setMaxFlowId(resp.MaxFlowId);
                                info.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                            }
                            postProgress("全场限购信息下载完成");
                        } else {
                            postProgress("下载全场限购信息错误：" + resp.msg);
                        }
                        // Runs after both branches, so the auto-sync flag is cleared even when the
                        // limits download failed.
                        MyApp.isAutoSync = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<OverAlllimitBean>) o);
                    }
                }, new TypeToken<RespListBean<OverAlllimitBean>>() {
                }.getType()), baseReqBean);

    }


    /**
     * Advances the sale upload queue. It drops the sale just handled and, if another is waiting,
     * uploads that one and posts the handled sale's id together with the message.
     * sendRetailRequest calls it after every reply, accepted or not, so it acts as the general
     * next-sale step; after the last sale, nothing is posted.
     */
    private void onRetailSyncError(RetailBean retail, String errorInfo) {
        if (pendingRetailList != null && pendingRetailList.size() > 0) {
            Logger.logDebug("DataSyncService_syncRetail_exception:\n " + retail);
            // List.remove matches with equals, so the bean passed in should be the object taken
            // from the queue. uploadRetail receives exactly that object from
            // pendingRetailList.get(0).
            pendingRetailList.remove(retail);

            if (pendingRetailList.size() > 0) {
                Logger.logDebug("DataSyncService_syncRetail_uploadNextData:\n " + pendingRetailList.get(0));
                uploadRetail(pendingRetailList.get(0));
                // This call counts as a step in postProgress, just like a download does, so each
                // further sale raises completedSteps.
                postProgress(retail.getId() + errorInfo);
            }
        }
    }

    /**
     * Looks up a local sale by its id; unique() gives null when no stored sale has that id.
     */
    private RetailBean findRetailById(String retailId) {
        return MyApp.getInstance()
                .getDaoSession().getRetailBeanDao().queryBuilder()
                .where(RetailBeanDao.Properties.Id.eq(retailId)).unique();
    }

    /**
     * Builds the JSON message for a VIP sale from its entries and its pay list. When either list
     * is null or empty, no field is set and the JSON of an empty SendVipMessage is returned.
     * Payment names come from getPaymentName, so a pay way with no local payment record gets an
     * empty name.
     */
    private String buildVipSaleMessageJson(RetailBean retailNow) {
        SendVipMessage sendVipMessage = new SendVipMessage();
        if (retailNow.getPayList() != null && retailNow.getPayList().size() > 0 &&
                retailNow.getRetailEntryBeanList() != null && retailNow.getRetailEntryBeanList().size() > 0) {
            sendVipMessage.branchname = MyApp.getInstance().getLoginOperator().posBranchName;
            sendVipMessage.orderid = retailNow.getId();
            sendVipMessage.operid = retailNow.getOperId();
            // OperDate is parsed with DateUtil.parseDate and formatted as yyyyMMdd, so the message
            // carries only the day of the sale, not the time.
            sendVipMessage.opertime = DateUtil.formatDate(DateUtil.parseDate(retailNow.getOperDate()), "yyyyMMdd");
            List<SendVipMessageItem> items = new ArrayList<>();
            double originPrice = 0.00;
            double discountAmount = 0.00;
            // Each entry's actual price and line amount are rounded to two places for the message,
            // while the running totals below add the unrounded values with add2.
            for (RetailEntryBean retailEntryBeanItem : retailNow.getRetailEntryBeanList()) {
                SendVipMessageItem sendVipMessageItem = new SendVipMessageItem();
                sendVipMessageItem.itemno = retailEntryBeanItem.getItemId();
                sendVipMessageItem.itemname = retailEntryBeanItem.getItemBean().getName();
                sendVipMessageItem.qty = retailEntryBeanItem.getActualQty();
                sendVipMessageItem.price = MathUtil.roundTwoDigits(retailEntryBeanItem.getActualPrice());
                sendVipMessageItem.amout = MathUtil.roundTwoDigits(retailEntryBeanItem.getSubAmt());
                items.add(sendVipMessageItem);
                // originPrice adds up SubAmt, the amount charged per line, and is sent as realamt.
                originPrice = MathUtil.add2(originPrice, retailEntryBeanItem.getSubAmt());
                // discountAmount adds (OriginalPrice - ActualPrice) * ActualQty for each line. For
                // example, a line with original price 10, actual price 8 and quantity 2 adds 4.
                discountAmount = MathUtil.add2(discountAmount, MathUtil.multiply2(MathUtil.subtract2(retailEntryBeanItem.getOriginalPrice(), retailEntryBeanItem.getActualPrice()), retailEntryBeanItem.getActualQty()));
            }
            sendVipMessage.item = items;
            // saleamount is the charged amount plus the discount. In the example above, with
            // SubAmt 16, realamt is 16, discountamt is 4 and saleamount is 20.
            sendVipMessage.saleamount = MathUtil.roundTwoDigits(MathUtil.add2(originPrice, discountAmount));
            sendVipMessage.discountamt = MathUtil.roundTwoDigits(discountAmount);
            sendVipMessage.realamt = MathUtil.roundTwoDigits(originPrice);

            List<SendVipMessagePay> pays = new ArrayList<>();
            for (RetailPayBean retailPayBeanItem : retailNow.getPayList()) {
                SendVipMessagePay sendVipMessagePayItem = new SendVipMessagePay();
                sendVipMessagePayItem.payway = retailPayBeanItem.getPayWay();
                // A pay with SellWay "D", in any case, gets "[找零]" appended to its name and its
                // amount negated, so change handed back appears as a negative amount; 5.00 becomes
                // -5.00.
                sendVipMessagePayItem.payName = "D".equalsIgnoreCase(retailPayBeanItem.getSellWay()) ? getPaymentName(retailPayBeanItem.getPayWay()) + "[找零]" : getPaymentName(retailPayBeanItem.getPayWay());
                sendVipMessagePayItem.payamout = "D".equalsIgnoreCase(retailPayBeanItem.getSellWay()) ? MathUtil.formatTwoDecimal(retailPayBeanItem.getPayAmt() * -1) : MathUtil.formatTwoDecimal(retailPayBeanItem.getPayAmt());
                pays.add(sendVipMessagePayItem);
            }
            sendVipMessage.pay = pays;

        }
        String sendVipMessageStr = new Gson().toJson(sendVipMessage);
        // Single quotes are removed from the JSON. uploadRetail then turns every double quote into
        // a single quote, so stripping the existing ones first keeps quotes from the data apart
        // from the converted ones.
        return sendVipMessageStr.replaceAll("\'", "");
    }

    /**
     * Binder returned by onBind. It declares no methods, so a bound client gets no reference to
     * this service through it.
     */
    public class LocalBinder extends Binder {
    }
    /**
     * Last progress percentage put into a DownLoadEvent. startSync resets it to 0, and once it
     * reaches 100 postProgress stops posting events. For syncType 3 neither formula in
     * postProgress updates it, so those events carry 0.
     */
    private int processedCount;

    /**
     * Merges the VIP referral commission settings through splitItemsByValidity and then starts the
     * gift ticket class download. The request goes through subscribeWithWorker with a typed
     * listener, so onNext receives the parsed reply without a cast.
     */
    public void syncVipReferComSettings() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.vipReferComSetting);
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.vipReferComSettingApi;
        req.FlowId = tb.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<RespListBean<VipReferComSettingBean>>(new SubscriberOnNextListener<RespListBean<VipReferComSettingBean>>() {

            @Override
            public void onNext(RespListBean<VipReferComSettingBean> vipReferComSettingRespBean) {
                if (vipReferComSettingRespBean.status == 0) {
                    if (vipReferComSettingRespBean.table != null && vipReferComSettingRespBean.table.row != null && vipReferComSettingRespBean.table.row.size() != 0) {
                        // Keep-list rows are inserted or replaced and delete-list rows are
                        // removed, except on an empty table, where only the keep list is inserted.
                        List<ArrayList<VipReferComSettingBean>> modelLists = splitItemsByValidity(vipReferComSettingRespBean.table.row);
                        if (MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().deleteInTx(modelLists.get(1));
                        }

                        tb.setMaxFlowId(vipReferComSettingRespBean.MaxFlowId);
                        tb.setLastcount(vipReferComSettingRespBean.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    }
                    postProgress("积分提成设置下载完成");
                } else {
                    postProgress("下载积分提成设置错误：" + vipReferComSettingRespBean.msg);
                }
                syncGiftTicketCls();
            }
        }, new TypeToken<RespListBean<VipReferComSettingBean>>() {
        }.getType()), req);
    }

    /**
     * Merges the MAC address records in the same keep/delete way, then starts the receipt template
     * download.
     */
    public void syncSysMacAddr() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.sysMacAddr);
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.sysMacAddrApi;
        req.FlowId = tb.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<RespListBean<SysMacAddrBean>>(new SubscriberOnNextListener<RespListBean<SysMacAddrBean>>() {

            @Override
            public void onNext(RespListBean<SysMacAddrBean> macAddrRespBean) {
                if (macAddrRespBean.status == 0) {
                    if (macAddrRespBean.table != null && macAddrRespBean.table.row != null && macAddrRespBean.table.row.size() != 0) {
                        List<ArrayList<SysMacAddrBean>> modelLists = splitItemsByValidity(macAddrRespBean.table.row);
                        if (MyApp.getInstance().getDaoSession().getSysMacAddrBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getSysMacAddrBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getSysMacAddrBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getSysMacAddrBeanDao().deleteInTx(modelLists.get(1));
                        }

                        tb.setMaxFlowId(macAddrRespBean.MaxFlowId);
                        tb.setLastcount(macAddrRespBean.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    }
                    postProgress("MAC信息下载完成");
                } else {
                    postProgress("下载MAC信息错误：" + macAddrRespBean.msg);
                }
                syncPosTemplate();
            }
        }, new TypeToken<RespListBean<SysMacAddrBean>>() {
        }.getType()), req);
    }

    /**
     * Merges the receipt (POS) templates, then starts the invoice print template download.
     */
    public void syncPosTemplate() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.posTemplate);
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.posTemplateApi;
        req.FlowId = tb.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<RespListBean<POSTemplateBean>>(new SubscriberOnNextListener<RespListBean<POSTemplateBean>>() {

            @Override
            public void onNext(RespListBean<POSTemplateBean> posTemplateRespBean) {
                if (posTemplateRespBean.status == 0) {
                    if (posTemplateRespBean.table != null && posTemplateRespBean.table.row != null && posTemplateRespBean.table.row.size() != 0) {
                        List<ArrayList<POSTemplateBean>> modelLists = splitItemsByValidity(posTemplateRespBean.table.row);
                        if (MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getPOSTemplateBeanDao().deleteInTx(modelLists.get(1));
                        }

                        tb.setMaxFlowId(posTemplateRespBean.MaxFlowId);
                        tb.setLastcount(posTemplateRespBean.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    }
                    postProgress("小票模版下载完成");
                } else {
                    postProgress("下载小票模版错误：" + posTemplateRespBean.msg);
                }
                syncInvoicePrintTemplate();
            }
        }, new TypeToken<RespListBean<POSTemplateBean>>() {
        }.getType()), req);
    }

    /**
     * Merges the invoice print templates, then starts the promotion download.
     */
    public void syncInvoicePrintTemplate() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.invoicePrintTemplate);
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.invoicePrintTemplateApi;
        req.FlowId = tb.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<RespListBean<InvoicePrintTemplateBean>>(new SubscriberOnNextListener<RespListBean<InvoicePrintTemplateBean>>() {

            @Override
            public void onNext(RespListBean<InvoicePrintTemplateBean> invoicePrintTemplateRespBean) {
                if (invoicePrintTemplateRespBean.status == 0) {
                    if (invoicePrintTemplateRespBean.table != null && invoicePrintTemplateRespBean.table.row != null && invoicePrintTemplateRespBean.table.row.size() != 0) {
                        List<ArrayList<InvoicePrintTemplateBean>> modelLists = splitItemsByValidity(invoicePrintTemplateRespBean.table.row);
                        if (MyApp.getInstance().getDaoSession().getInvoicePrintTemplateBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getInvoicePrintTemplateBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getInvoicePrintTemplateBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getInvoicePrintTemplateBeanDao().deleteInTx(modelLists.get(1));
                        }
                        tb.setMaxFlowId(invoicePrintTemplateRespBean.MaxFlowId);
                        tb.setLastcount(invoicePrintTemplateRespBean.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    }
                    postProgress("发票打印模板下载完成");
                } else {
                    postProgress("下载发票打印模板错误：" + invoicePrintTemplateRespBean.msg);
                }
                syncPromotion();
            }
        }, new TypeToken<RespListBean<InvoicePrintTemplateBean>>() {
        }.getType()), req);
    }

    /**
     * Downloads the promotions for this POS branch. Six tables arrive in one reply (headers,
     * entries, outside items, days, rule entries and VIP class grants), and each non-empty table
     * is inserted or replaced as it is, with no split on Func, so this step never deletes anything
     * locally.
     */
    public void syncPromotion() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.promotion);
        GetPromotionReqBean req = new GetPromotionReqBean();
        req.Func = ApiPaths.promotionApi;
        req.FlowId = tb.getMaxFlowId();
        // The branch comes from the Retail_POSBanchId setting through ConfigUtils.getString.
        req.BranchId = ConfigUtils.getString("Retail_POSBanchId");
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<PromotionRespBean>(new SubscriberOnNextListener<PromotionRespBean>() {

            @Override
            public void onNext(PromotionRespBean promotionRespBean) {
                if (promotionRespBean.status == 0) {
                    if (promotionRespBean.table != null && promotionRespBean.table.row != null && promotionRespBean.table.row.size() != 0) {
                        MyApp.getInstance().getDaoSession().getPromotionBeanDao().insertOrReplaceInTx(promotionRespBean.table.row);
                        // Lastcount reflects only the header table; the five detail tables never
                        // change it.
                        tb.setLastcount(promotionRespBean.table.row.size());
                    }
                    if (promotionRespBean.table_1 != null && promotionRespBean.table_1.row != null && promotionRespBean.table_1.row.size() != 0) {
                        MyApp.getInstance().getDaoSession().getPromotionEntryBeanDao().insertOrReplaceInTx(promotionRespBean.table_1.row);
                    }
                    if (promotionRespBean.table_2 != null && promotionRespBean.table_2.row != null && promotionRespBean.table_2.row.size() != 0) {
                        MyApp.getInstance().getDaoSession().getPromotionOutsideItemBeanDao().insertOrReplaceInTx(promotionRespBean.table_2.row);
                    }
                    if (promotionRespBean.table_3 != null && promotionRespBean.table_3.row != null && promotionRespBean.table_3.row.size() != 0) {
                        MyApp.getInstance().getDaoSession().getPromotionDayBeanDao().insertOrReplaceInTx(promotionRespBean.table_3.row);
                    }
                    if (promotionRespBean.table_4 != null && promotionRespBean.table_4.row != null && promotionRespBean.table_4.row.size() != 0) {
                        MyApp.getInstance().getDaoSession().getPromotionRulesEntryBeanDao().insertOrReplaceInTx(promotionRespBean.table_4.row);
                    }
                    if (promotionRespBean.table_5 != null && promotionRespBean.table_5.row != null && promotionRespBean.table_5.row.size() != 0) {
                        MyApp.getInstance().getDaoSession().getSheetVipClsGrantBeanDao().insertOrReplaceInTx(promotionRespBean.table_5.row);
                    }

                    // Unlike most steps, MaxFlowId is saved for every status-0 reply, even when
                    // all six tables came back empty.
                    tb.setMaxFlowId(promotionRespBean.MaxFlowId);
                    MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    postProgress("促销单下载完成");
                } else {
                    postProgress("下载促销单错误：" + promotionRespBean.msg);
                }
                syncEnquiryTemplate();
            }
        }, new TypeToken<PromotionRespBean>() {
        }.getType()), req);
    }

    /**
     * Merges enquiry templates and their entries, two tables from one reply, each split into keep
     * and delete lists on its own. It then starts the large-package barcode unit download.
     */
    public void syncEnquiryTemplate() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo("");
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.enquiryTemplateApi;
        req.FlowId = tb.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<GetEnquiryTemplateRspBean>(new SubscriberOnNextListener<GetEnquiryTemplateRspBean>() {

            @Override
            public void onNext(GetEnquiryTemplateRspBean getEnquiryTemplateRspBean) {
                if (getEnquiryTemplateRspBean.status == 0) {
                    if (getEnquiryTemplateRspBean.table != null && getEnquiryTemplateRspBean.table.row != null && getEnquiryTemplateRspBean.table.row.size() != 0) {
                        List<ArrayList<EnquiryTemplateBean>> modelLists = splitItemsByValidity(getEnquiryTemplateRspBean.table.row);
                        if (MyApp.getInstance().getDaoSession().getEnquiryTemplateBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getEnquiryTemplateBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getEnquiryTemplateBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getEnquiryTemplateBeanDao().deleteInTx(modelLists.get(1));
                        }
                        // Lastcount comes from the template table only; the entries in table_1 are
                        // merged below without affecting it.
                        tb.setLastcount(getEnquiryTemplateRspBean.table.row.size());
                    }
                    if (getEnquiryTemplateRspBean.table_1 != null && getEnquiryTemplateRspBean.table_1.row != null && getEnquiryTemplateRspBean.table_1.row.size() != 0) {
                        List<ArrayList<EnquiryTemplateEntryBean>> modelLists = splitItemsByValidity(getEnquiryTemplateRspBean.table_1.row);
                        if (MyApp.getInstance().getDaoSession().getEnquiryTemplateEntryBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getEnquiryTemplateEntryBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getEnquiryTemplateEntryBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getEnquiryTemplateEntryBeanDao().deleteInTx(modelLists.get(1));
                        }
                    }
                    // MaxFlowId is saved for any status-0 reply, whether or not either table had
                    // rows.
                    tb.setMaxFlowId(getEnquiryTemplateRspBean.MaxFlowId);
                    MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    postProgress("要货模板下载完成");
                } else {
                    postProgress("下载要货模板错误：" + getEnquiryTemplateRspBean.msg);
                }
                downloadItemBarcodeUnits();
            }
        }, new TypeToken<GetEnquiryTemplateRspBean>() {
        }.getType()), req);
    }

    /**
     * Merges the extra barcodes of items, for items that have several codes, then starts the
     * branch download.
     */
    public void syncItemBarcode() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.itemBarcode);
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.itemBarcodeEntityApi;
        req.FlowId = tb.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<RespListBean<ItemBarcodeBean>>(new SubscriberOnNextListener<RespListBean<ItemBarcodeBean>>() {

            @Override
            public void onNext(RespListBean<ItemBarcodeBean> itemBarcodeBeanRespBean) {
                if (itemBarcodeBeanRespBean.status == 0) {
                    if (itemBarcodeBeanRespBean.table != null && itemBarcodeBeanRespBean.table.row != null && itemBarcodeBeanRespBean.table.row.size() != 0) {
                        List<ArrayList<ItemBarcodeBean>> modelLists = splitItemsByValidity(itemBarcodeBeanRespBean.table.row);
                        if (MyApp.getInstance().getDaoSession().getItemBarcodeBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getItemBarcodeBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getItemBarcodeBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getItemBarcodeBeanDao().deleteInTx(modelLists.get(1));
                        }

                        tb.setMaxFlowId(itemBarcodeBeanRespBean.MaxFlowId);
                        tb.setLastcount(itemBarcodeBeanRespBean.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    }
                    postProgress("一品多码信息下载完成");
                } else {
                    postProgress("下载一品多码信息错误：" + itemBarcodeBeanRespBean.msg);
                }
                syncBranches();
            }
        }, new TypeToken<RespListBean<ItemBarcodeBean>>() {
        }.getType()), req);
    }

    /**
     * Starts every upload at once: sales, VIP cash flows, user logs, gift tickets, takeaway items
     * and takeaway orders. None of them waits for another, and each issues its own requests, so
     * their replies can arrive in any order.
     */
    public void syncAll() {
        syncRetail();
        uploadVipCashFlows();
        uploadUserLogs();
        uploadGiftTickets();
        uploadXddItems();
        uploadXddRetails();
    }

    /**
     * Sends every takeaway order whose TransFlag is 0, with its entries attached through
     * setOrderItems. The list goes to TakeAwayModel.updateXddRetail even when it is empty, and
     * nothing here changes TransFlag.
     */
    public void uploadXddRetails() {
        List<XddRetail> xddRetails = MyApp.getInstance().getDaoSession().getXddRetailDao().queryBuilder().where(XddRetailDao.Properties.TransFlag.eq(0)).list();
        for (XddRetail xddRetail : xddRetails) {
            // Entries belong to an order when their OrderId equals the order's id.
            List<XddRetailEntry> xddRetailEntries = MyApp.getInstance().getDaoSession().getXddRetailEntryDao().queryBuilder()
                    .where(XddRetailEntryDao.Properties.OrderId.eq(xddRetail.getId()))
                    .list();
            xddRetail.setOrderItems(xddRetailEntries);
        }
        new TakeAwayModel().updateXddRetail(xddRetails);
    }

    /**
     * Starts or resumes the sale upload. Local sales with TransFlag 0 are loaded only when the
     * queue is empty, and then the first queued sale is uploaded. When there is nothing local to
     * send, it asks the server through fetchNotUpdatedRetails which recent sales it is missing.
     */
    public void syncRetail() {
        if (pendingRetailList == null || pendingRetailList.size() == 0) {
            pendingRetailList = MyApp.getInstance().getDaoSession().getRetailBeanDao().queryBuilder().where(RetailBeanDao.Properties.TransFlag.eq(0)).list();
            Logger.logWarn("DataSyncService_syncRetail_RetailBeanDao: " + pendingRetailList.size());
        }
        if (pendingRetailList != null && pendingRetailList.size() > 0) {
            uploadRetail(pendingRetailList.get(0));
        } else {
            // fetchNotUpdatedRetails appends to this list, so the list has to exist before that
            // call.
            if (pendingRetailList == null)
                pendingRetailList = new ArrayList<RetailBean>();
            fetchNotUpdatedRetails();
        }
    }

    /**
     * Counts one step and may start syncAll; for sync types up to 3 it also posts a DownLoadEvent
     * carrying the message and a percentage. The threshold test uses ==, so syncAll fires only on
     * that exact step, and the upload steps' own calls that come later pass over it.
     */
    private void postProgress(String msg) {
        completedSteps++;
        Logger.logInfo(msg + completedSteps + " | syncType:" + syncType);
        // completedSteps counts every postProgress call, successes and errors alike. The full sync
        // is treated as finished at 39 steps for syncType 1 (its 39 downloads) and at 32 for any
        // other type, and only then does syncAll upload local data. Adding or removing a download
        // step that reports through postProgress shifts these totals, and syncAll would then fire
        // too early or never.
        if ((syncType == 1 && completedSteps == 39) || (syncType != 1 && completedSteps == 32)) {
            syncAll();
        }

        if (syncType > 3) return;
        // One event object is posted immediately. If the percentage reached 96, the same object is
        // posted again later from the Cache callback with 100, so listeners can receive the same
        // instance twice.
        final DownLoadEvent event = new DownLoadEvent();
        // Once processedCount reaches 100, events stop. The percentage uses 40 and 33 as divisors,
        // one more than the syncAll thresholds. For example, syncType 1 at 39 steps gives
        // (int)(39/40*100) = 97.
        if (processedCount < 100) {
            // 按已完成步数折算下载进度百分比
            if (syncType == 1)
                processedCount = (int) (completedSteps / 40 * 100);
            else if (syncType == 2)
                processedCount = (int) (completedSteps / 33 * 100);
            event.downLoadPro = processedCount; //更新进度
            // 96 acts as a ceiling until the item list has loaded: any value of 96 or more is
            // shown as 96, and only Cache's done callback raises it to 100. For syncType 2, step
            // 32 gives (int)(32/33*100) = 96 and starts the load, while step 31 gives 93.
            if (event.downLoadPro >= 96) {
                event.downLoadPro = 96;
                // Each call that reaches this point while processedCount is still below 100 starts
                // another loadItemList. For type 1 that happens at step 39 (97) and again at step
                // 40 (100); after that, events stop.
                Cache.getInstance().loadItemList(new Cache.LoadProgress() {
                    @Override
                    public void done() {
                        event.downLoadPro = 100;
                        // 清空所有的缓存
                        MyApp.getInstance().getDaoSession().clear();
                        MyApp.getInstance().setupDatabase();
                        event.syncType = syncType;
                        EventBus.getDefault().post(event);
                    }
                });
            }
            // The message and sync type are set after the ceiling check, so the immediate post
            // always carries this step's text.
            event.msg = msg;
            event.syncType = syncType;
            EventBus.getDefault().post(event);
        }
    }
    // 是否处于初次全量下载商品
    private boolean initialSyncing;

    /**
     * Collects the ids of local sales whose BusinessDate lies between yesterday and today, with
     * both ends included as SQL BETWEEN does; the bounds are yyyy-MM-dd strings.
     */
    public List<Id> collectRetailIds() {
        List<RetailBean> retailList = MyApp.getInstance().getDaoSession().getRetailBeanDao()
                .queryBuilder()
                .where(RetailBeanDao.Properties.BusinessDate.between(getYesterdayDate(), getTodayDate()))
                .list();
        List<Id> resultIds = new ArrayList<>();
        for (RetailBean retail : retailList) {
            Id idObj = new Id();
            idObj.Id = retail.getId();
            resultIds.add(idObj);
        }
        return resultIds;
    }

    /**
     * 获取未上传的零售单
     */
    public void fetchNotUpdatedRetails() {
        // Sends the ids of recent local sales, and the server answers with those it has not
        // received. Each id in the answer is looked up locally and appended to the upload queue,
        // and the queue head is uploaded. A non-zero status is only logged, so the upload path
        // stops there.
        GetNoUploadRetailIdsReqBean bean = new GetNoUploadRetailIdsReqBean();
        bean.Func = "GetNoUploadRetailIds";
        // RetailIdsEntry wraps the list from collectRetailIds; an empty list is still sent.
        bean.RetailIds = new RetailIdsEntry(collectRetailIds());
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<GetNotUpdateRespBean>>() {
            @Override
            public void onNext(RespListBean<GetNotUpdateRespBean> bean) {
                if (bean.status == 0) {
                    if (bean.table != null && bean.table.row != null && bean.table.row.size() != 0) {
                        for (GetNotUpdateRespBean data : bean.table.row) {
                            // findRetailById returns null for an id with no local sale; such a
                            // null is queued like any other entry, and uploadRetail returns at
                            // once when given null.
                            RetailBean retail = findRetailById(data.Id);
                            pendingRetailList.add(retail);
                        }
                        //先上传第一笔
                        RetailBean firstBean = pendingRetailList.get(0);
                        uploadRetail(firstBean);
                    }
                } else {
                    Log.i("queryNotUpdateRetails", "queryNotUpdateRetails错误" + bean.msg);
                }
            }
        }, new TypeToken<RespListBean<GetNotUpdateRespBean>>() {
        }.getType()), bean);
    }


    /**
     * 上传会员充值单
     */
    public void uploadVipRecharges() {
        // Uploads every VIP recharge sheet with TransFlag 0 in one request, together with their
        // entries and each VIP's card balance re-encrypted, and then continues the download chain
        // with downloadVipInfo. A sheet whose VIP is not stored locally stops the whole batch
        // before anything is sent.
        final List<VipRechargeBean> vipRecharges = MyApp.getInstance().getDaoSession().getVipRechargeBeanDao().queryBuilder().where(VipRechargeBeanDao.Properties.TransFlag.eq(0)).list();
        if (vipRecharges != null && vipRecharges.size() > 0) {
            Logger.logWarn("--动作--会员充值单只上传开始:本地数据库" + vipRecharges.size() + "条记录");
            List<VipRechargeEntryBean> rechargeEntity = new ArrayList<>();
            List<InsertVipRechargeReqBean.VipRechargeBalanceEntity> balanceBeans = new ArrayList<>();
            for (VipRechargeBean bean : vipRecharges) {
                // TransFlag is set to 1 on the loaded objects before sending; it reaches the
                // database only through the insertOrReplaceInTx that follows a status-0 reply.
                bean.setTransFlag(1);
                List<VipRechargeEntryBean> list = MyApp.getInstance().getDaoSession().getVipRechargeEntryBeanDao().queryBuilder().where(VipRechargeEntryBeanDao.Properties.SheetId.eq(bean.getId())).list();
                if (list != null && list.size() > 0) {
                    rechargeEntity.addAll(list);
                }
                InsertVipRechargeReqBean.VipRechargeBalanceEntity balanceBean = new InsertVipRechargeReqBean.VipRechargeBalanceEntity();
                // 根据会员充值单上的vipid获取会员信息
                VipBean vipBean = MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().where(VipBeanDao.Properties.Id.eq(bean.getVipId())).unique();
                // If a sheet's VIP is missing, the batch is dropped, the failure is posted as a
                // step and the VIP download runs. The sheets stay unsent until a later run finds
                // the VIP locally.
                if (vipBean == null) {
                    postProgress("会员充值单" + bean.getId() + "上传失败,会员" + bean.getVipId() + "信息查询失败");
                    downloadVipInfo();
                    return;
                }
                balanceBean.RechargeId = bean.getId();
                double balance = 0;

                try {
                    // A balance that cannot be decrypted or parsed leaves balance at 0, and that
                    // zero is what gets formatted and encrypted.
                    balance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(vipBean.getEncryptBalance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The balance is rounded to two places by formatTwoDecimal and encrypted again
                // before being attached to the recharge id.
                balanceBean.EncryptBalance = DesUtils.encryptDes(MathUtil.formatTwoDecimal(balance));
                balanceBeans.add(balanceBean);
            }

            InsertVipRechargeReqBean bean = new InsertVipRechargeReqBean();
            if (vipRecharges.size() > 0) {
                InsertVipRechargeReqBean.VipRechargeEntity vipRechargeEntity = new InsertVipRechargeReqBean.VipRechargeEntity();
                vipRechargeEntity.row = vipRecharges;
                bean.VipRechargeEntity = vipRechargeEntity;
            }
            if (rechargeEntity.size() > 0) {
                InsertVipRechargeReqBean.VipRechargeEntryEntity entity = new InsertVipRechargeReqBean.VipRechargeEntryEntity();
                entity.row = rechargeEntity;
                bean.VipRechargeEntryEntity = entity;
            }
            if (balanceBeans.size() > 0) {
                InsertVipRechargeReqBean.VipRechargeBalance balanceEntity = new InsertVipRechargeReqBean.VipRechargeBalance();
                balanceEntity.row = balanceBeans;
                bean.VipRechargeBalance = balanceEntity;
            }
            bean.Func = ApiPaths.insertVipRechargeEntityApi;
            ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 bean) {
                    Logger.logDebug("uploadVipRechargeEntity_onNext:" + bean.toString());
                    if (bean.status == 0) {
                        MyApp.getInstance().getDaoSession().getVipRechargeBeanDao().insertOrReplaceInTx(vipRecharges);
                    }
                    // downloadVipInfo runs before the reply message is posted and regardless of
                    // the status, so the chain continues even if the upload failed.
                    downloadVipInfo();
                    postProgress(bean.msg);
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), bean);
        } else {
            downloadVipInfo();
        }

    }

    /**
     * 上传会员流水单
     */
    public void uploadVipCashFlows() {
        // Uploads the VIP cash-flow rows not yet sent, of types 0, 3 and 6, in one request. On
        // status 0 the rows are flagged "1" and written back. The reply message is posted as a
        // step, but no further request is started.
        List<VipCashFlowBean> vipCashFlow;
        try {
            // ifnull treats a NULL TransFlag as '0', so rows that were never flagged are included.
            // The where clause is raw SQL on the table, so it must use the stored column names.
            vipCashFlow = MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().queryRawCreate("where ifnull(TransFlag,'0')='0' and (Type='0' or Type='6' or Type ='3')").list();
            Logger.logWarn("--动作--会员充值流水只上传开始:本地数据库" + vipCashFlow.size() + "条记录");
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query is treated as having nothing to send.
            vipCashFlow = new ArrayList<>();
        }
        if (vipCashFlow != null && vipCashFlow.size() > 0) {

            InsertVipCashFlowReqBean bean = new InsertVipCashFlowReqBean();
            if (vipCashFlow.size() > 0) {
                InsertVipCashFlowReqBean.VipCashFlowEntity entity = new InsertVipCashFlowReqBean.VipCashFlowEntity();
                entity.row = vipCashFlow;
                bean.VipCashFlowEntity = entity;
            }
            bean.Func = ApiPaths.insertVipCashFlowEntityApi;
            // Copied into a final local because the listener below needs the list, and vipCashFlow
            // is assigned in both the try and the catch.
            final List<VipCashFlowBean> uploadedCashFlows = vipCashFlow;
            ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 bean) {
                    Logger.logDebug("uploadVipCashFlowEntity_onNext:" + bean.toString());
                    if (bean.status == 0) {
                        for (VipCashFlowBean cashFlow : uploadedCashFlows) {
                            cashFlow.setTransFlag("1");
                        }
                        MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().insertOrReplaceInTx(uploadedCashFlows);
                    }
                    postProgress(bean.msg);
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), bean);
        }

    }

    /**
     * 上传日志信息
     */
    public void uploadUserLogs() {
        // Sends all user logs with Flag 0 in one request, together with the POS branch id. When
        // the reply arrives, it sets Flag 1 on each sent log and updates each log on its own.
        final List<UserLogBean> userLogs = MyApp.getInstance().getDaoSession().getUserLogBeanDao().queryBuilder().where(UserLogBeanDao.Properties.Flag.eq(0)).list();
        if (userLogs != null && userLogs.size() > 0) {
            Logger.logWarn("--动作--上传日志信息开始:本地数据库" + userLogs.size() + "条记录");
            InsertUserLogReqBean bean = new InsertUserLogReqBean();
            InsertUserLogReqBean.UserLogEntity logEntity = new InsertUserLogReqBean.UserLogEntity();
            logEntity.row = userLogs;
            bean.Func = ApiPaths.insertUserLogApi;
            bean.UserLogEntity = logEntity;
            bean.BranchId = ConfigUtils.getStringValue("Retail_POSBanchId");
            ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 baseBean) {
                    XLog.d("uploadUserLog_onNext:" + baseBean.toString());
                    for (UserLogBean userLog : userLogs) {
                        userLog.setFlag(1);
                        MyApp.getInstance().getDaoSession().getUserLogBeanDao().updateInTx(userLog);
                    }
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), bean);
        }
    }

    /**
     * 上传礼券数据,只上传没有上传过的
     */
    public void uploadGiftTickets() {
        // detachAll drops the DAO's cached gift ticket entities first, so the query below builds
        // fresh objects from the stored rows instead of returning cached ones with older field
        // values.
        MyApp.getInstance().getDaoSession().getGiftTicketActivityEntryBeanDao().detachAll();
        List<GiftTicketActivityEntryBean> giftTickets = MyApp.getInstance().getDaoSession().getGiftTicketActivityEntryBeanDao().queryBuilder().where(GiftTicketActivityEntryBeanDao.Properties.Transflag.eq(0)).list();
        if (giftTickets != null && giftTickets.size() > 0) {
            Logger.logWarn("--动作--前台上传礼券号开始:本地数据库" + giftTickets.size() + "条记录");
            GiftTicketReqBean giftTicketReqBean = new GiftTicketReqBean();
            GiftTicketReqBean.GiftTicketActivityEntry giftTicketActivityEntry = new GiftTicketReqBean.GiftTicketActivityEntry();
            giftTicketActivityEntry.row = giftTickets;
            giftTicketReqBean.Func = ApiPaths.saveGiftTicketActivityEntryApi;
            giftTicketReqBean.GiftTicketActivityEntry = giftTicketActivityEntry;
            ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 bean) {
                    XLog.d("uploadGiftTicket_onNext" + bean.toString());
                    // Only a status-0 reply sets Transflag to 1, with one update per ticket.
                    // Otherwise the tickets stay at 0 and are sent again on the next syncAll.
                    if (bean.status == 0) {
                        for (GiftTicketActivityEntryBean giftTicket : giftTickets) {
                            giftTicket.setTransflag(1);
                            MyApp.getInstance().getDaoSession().getGiftTicketActivityEntryBeanDao().update(giftTicket);
                        }
                    }
                }
            }, new TypeToken<BaseResp2>() {
            }.getType()), giftTicketReqBean);
        }

    }

    /**
     * 开始定时获取服务器消息
     */
    public void startAutoSync() {
        // Polls the server for POS changes on a Timer thread. The first check runs 10 seconds
        // after this call and then every 15 seconds until stopAutoSync. Each reply that has rows
        // posts an AutoSyncEvent carrying the server's MaxDateTime; the reply itself changes no
        // local data.
        syncTimer = new Timer();
        syncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GetAllPOSTrancingReqBean bean = new GetAllPOSTrancingReqBean();
                // LastPOSTrancingTime is read again on every tick, so a value written between two
                // ticks is used by the next poll.
                bean.LastDateTime = ConfigUtils.getString("LastPOSTrancingTime");
                bean.Func = ApiPaths.allPosTrancingApi;
                ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<RespListAutoSyncBean<GetAllPOSTrancingReqBean>>() {
                    @Override
                    public void onNext(RespListAutoSyncBean<GetAllPOSTrancingReqBean> bean) {
                        if (bean.status == 0) {
                            // A reply with no rows, or with a non-zero status, posts nothing.
                            if (bean.table != null && bean.table.row != null && bean.table.row.size() != 0) {
                                AutoSyncEvent event = new AutoSyncEvent();
                                event.isAutoSync = true;
                                event.MaxDateTime = bean.MaxDateTime;
                                EventBus.getDefault().post(event);
                            }
                        }

                    }
                }, new TypeToken<RespListAutoSyncBean<GetAllPOSTrancingReqBean>>() {
                }.getType()), bean);
            }
        }, 10000, 15000);
    }

    /**
     * Cancelling stops future ticks; a request already sent can still deliver its event
     * afterwards.
     */
    public void stopAutoSync() {
        if (syncTimer != null) {
            syncTimer.cancel();
            syncTimer = null;
        }
    }

    /**
     * 同步商品信息
     */
    public void syncItems() {
        // Downloads items by flow id in pages of up to 10000 rows. Each reply is merged into the
        // item tables, the flow id is saved, and the method calls itself for the next page. Items
        // arrive in one reply together with their color, size and color-size relations.
        GetItemReqBean bean = new GetItemReqBean();
        final TranstypeInfoBean transTypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.transTypeInfoKey);
        bean.Func = ApiPaths.itemApi;
        bean.FlowId = transTypeInfo.getMaxFlowId();
        bean.RowCount = 10000;
        final long start = System.currentTimeMillis();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean>>() {
            @Override
            public void onNext(RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean> bean) {
                if (bean.status == 0) {
                    if (bean.status == 0) {
                        if (bean.table != null && bean.table.row != null && bean.table.row.size() != 0) {
                            // Malformed items are left out of both lists here, but the relation
                            // loops below still go over every row of table, including those items.
                            List<ArrayList<ItemBean>> spetedlist = splitItemsByValidity(bean.table.row);
                            if (MyApp.getInstance().getDaoSession().getItemBeanDao().queryBuilder().count() == 0) {
                                if (spetedlist.get(0) != null && spetedlist.get(0).size() > 0) {
                                    MyApp.getInstance().getDaoSession().getItemBeanDao().insertInTx(spetedlist.get(0));
                                }
                            } else {
                                if (spetedlist.get(0) != null && spetedlist.get(0).size() > 0) {
                                    MyApp.getInstance().getDaoSession().getItemBeanDao().insertOrReplaceInTx(spetedlist.get(0));
                                    if (initialSyncing) {
                                    }
                                }
                                if (spetedlist.get(1) != null && spetedlist.get(1).size() > 0) {
                                    MyApp.getInstance().getDaoSession().getItemBeanDao().deleteInTx(spetedlist.get(1));
                                    if (initialSyncing) {
                                    }
                                }
                            }
                            if (bean.table_1 != null && bean.table_1.row != null && bean.table_1.row.size() != 0) {
                                // Each item in the page loses its stored color relations before
                                // the page's relations are inserted, so an item's color set is
                                // replaced rather than extended. An item with no color rows in a
                                // page that has other color rows ends up with no colors.
                                for (int i = 0; i < bean.table.row.size(); i++) {
                                    // 先删除该商品已有的颜色关联
                                    List<ItemColorRnBean> itemColorRnBeens = MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().queryBuilder().where(ItemColorRnBeanDao.Properties.ItemId.eq(bean.table.row.get(i).getId())).list();
                                    MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().deleteInTx(itemColorRnBeens);
                                }
                                // insertInTx is used when the relation table is empty and
                                // insertOrReplaceInTx otherwise; after the deletions above, both
                                // simply add this page's rows.
                                if (MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().queryBuilder().count() == 0) {
                                    MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().insertInTx(bean.table_1.row);
                                } else {
                                    MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().insertOrReplaceInTx(bean.table_1.row);
                                }
                                bean.table_1.row.clear();
                            }
                            if (bean.table_2 != null && bean.table_2.row != null && bean.table_2.row.size() != 0) {
                                for (int i = 0; i < bean.table.row.size(); i++) {
                                    // 先删除该商品已有的尺码关联
                                    List<ItemSizeRnBean> itemSizeRnBeans = MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().queryBuilder().where(ItemSizeRnBeanDao.Properties.ItemId.eq(bean.table.row.get(i).getId())).list();
                                    MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().deleteInTx(itemSizeRnBeans);
                                }
                                if (MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().queryBuilder().count() == 0) {
                                    MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().insertInTx(bean.table_2.row);
                                } else {
                                    MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().insertOrReplaceInTx(bean.table_2.row);
                                }
                                bean.table_2.row.clear();
                            }
                            if (bean.table_3 != null && bean.table_3.row != null && bean.table_3.row.size() != 0) {
                                for (int i = 0; i < bean.table.row.size(); i++) {
                                    // 先删除该商品已有的颜色尺码关联
                                    List<ItemColorSizeRnBean> itemColorSizeRnBeens = MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().queryBuilder().where(ItemColorSizeRnBeanDao.Properties.ItemId.eq(bean.table.row.get(i).getId())).list();
                                    MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().deleteInTx(itemColorSizeRnBeens);
                                }
                                if (MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().queryBuilder().count() == 0) {
                                    MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().insertInTx(bean.table_3.row);
                                } else {
                                    MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().insertOrReplaceInTx(bean.table_3.row);
                                }
                                bean.table_3.row.clear();
                            }
                            bean.table.row.clear();
                        }
                        transTypeInfo.setMaxFlowId(bean.MaxFlowId);
                        transTypeInfo.setLastcount(bean.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transTypeInfo);
                        syncItems();
                    } else {
                        postProgress("商品信息更新完成");
                        LogWriter.writeOperateLog("商品信息同步完成");
                        syncBranchPrices();
                    }
                } else {
                    syncBranchPrices();
                    postProgress("下载商品信息错误：" + bean.msg);
                }
            }
        }, new TypeToken<RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean>>() {
        }.getType()), bean);
    }
    private double syncProgress;


    /**
     * Downloads the branch prices for this POS branch, where each row replaces the stored price
     * for the same branch and item. On status 0 it reloads the cached item list and, once loading
     * is done, posts an AutoSyncEvent with isAutoSync false. On every path it then runs
     * downloadOverAllLimitsAndFinish.
     */
    public void syncBranchPrices() {
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.TRANSTYPE_ITEM_BRANCH);
        GetItemBranchReqBean request = new GetItemBranchReqBean();
        request.Func = ApiPaths.itemBranchApi;
        request.FlowId = transtypeInfo.getMaxFlowId();
        // The branch id comes from ConfigUtils.getConfigValue under Retail_POSBanchId.
        request.BranchId = ConfigUtils.getConfigValue("Retail_POSBanchId");

        GsonSubscriber listener = new GsonSubscriber(
                new SubscriberOnNextListener<RespListBean<ItemBranchBean>>() {
                    @Override
                    public void onNext(RespListBean<ItemBranchBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null
                                    && resp.table.row.size() != 0) {
                                // Each row is handled inside its own try, so a row that throws is
                                // skipped and the rest of the page is still applied.
                                for (int i = 0; i < resp.table.row.size(); i++) {
                                    ItemBranchBean temp = resp.table.row.get(i);
                                    try {
                                        ItemBranchBean tempB = MyApp.getInstance().getDaoSession().getItemBranchBeanDao().queryBuilder()
                                                .where(ItemBranchBeanDao.Properties.BranchId.eq(temp.getBranchId()),
                                                        ItemBranchBeanDao.Properties.ItemId.eq(temp.getItemId()))
                                                .unique();
                                        // A stored price is matched by BranchId and ItemId, not by
                                        // its entity key. When a match exists it is deleted, and a
                                        // "D" row stops there without inserting anything.
                                        if (tempB != null) {
                                            MyApp.getInstance().getDaoSession().getItemBranchBeanDao().delete(tempB);
                                            if ("D".equals(temp.Func)) {
                                                continue;
                                            }
                                            MyApp.getInstance().getDaoSession().getItemBranchBeanDao().insert(temp);
                                        } else {
                                            // A row with no stored match is inserted as it was
                                            // sent.
                                            MyApp.getInstance().getDaoSession().getItemBranchBeanDao().insert(temp);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                                transtypeInfo.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                            }
                            postProgress("商品门店价格下载完成");

                            // loadItemList runs only on status 0, after the prices have been
                            // written, so the cache is built from the new prices.
                            Cache.getInstance().loadItemList(new Cache.LoadProgress() {
                                @Override
                                public void done() {
                                    AutoSyncEvent event = new AutoSyncEvent();
                                    event.isAutoSync = false;
                                    EventBus.getDefault().post(event);
                                }
                            });
                        } else {
                            postProgress("下载商品门店价格错误：" + resp.msg);
                        }
                        downloadOverAllLimitsAndFinish();
                    }

                },
                new TypeToken<RespListBean<ItemBranchBean>>() {
                }.getType()
        );
        ApiClient.getInstance().postRequestAsync(listener, request);
    }

    /**
     * Merges the item brands and then starts the item class download.
     */
    public void syncBrands() {
        final TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.TRANSTYPE_BRAND);
        BaseReqBean request = new BaseReqBean();
        request.Func = ApiPaths.itemBrandApi;
        request.FlowId = transtypeInfo.getMaxFlowId();
        GsonSubscriber listener = new GsonSubscriber(
                new SubscriberOnNextListener<RespListBean<ItemBrandBean>>() {
                    @Override
                    public void onNext(RespListBean<ItemBrandBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null
                                    && resp.table.row.size() != 0) {
                                List<ArrayList<ItemBrandBean>> items = splitItemsByValidity(resp.table.row);
                                if (MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().count() == 0) {
                                    if (items.get(0) != null && items.get(0).size() > 0)
                                        MyApp.getInstance().getDaoSession().getItemBrandBeanDao().insertInTx(items.get(0));
                                } else {
                                    if (items.get(0) != null && items.get(0).size() > 0)
                                        MyApp.getInstance().getDaoSession().getItemBrandBeanDao().insertOrReplaceInTx(items.get(0));

                                    if (items.get(1) != null && items.get(1).size() > 0)
                                        MyApp.getInstance().getDaoSession().getItemBrandBeanDao().deleteInTx(items.get(1));
                                }


                                transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                                transtypeInfo.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                            }
                            postProgress("商品品牌更新完成");
                        } else {
                            postProgress("下载商品品牌错误：" + resp.msg);
                        }
                        downloadItemClasses();

                        // Cache.loadBrand() is called on every path, right after the next download
                        // has been started, so it reads the brand table as this step left it.
                        Cache.getInstance().loadBrand();
                    }

                },
                new TypeToken<RespListBean<ItemBrandBean>>() {
                }.getType()
        );
        ApiClient.getInstance().postRequestAsync(listener, request);
    }

    /**
     * Entry point of a download run. Type 1 clears the in-memory Cache, starts the chain at the
     * dictionary table and also starts a gift ticket id sync; any other type starts at item brands
     * and keeps the cache. completedSteps is not reset here, so a second run on the same instance
     * continues counting from where the first one stopped.
     */
    public void startSync(int syncType) {
        this.syncType = syncType;
        processedCount = 0;
        LogWriter.writeOperateLog("开始同步数据");
        if (this.syncType == 1) {
            // Only full runs clear the in-memory Cache; the other types keep what is already
            // loaded.
            Cache.getInstance().clear();

            downloadDictTables();

            // The gift id sync is started alongside the chain rather than as a link in it.
            GiftTicketCreator giftIdCreator=new GiftTicketCreator();
            giftIdCreator.syncGiftIdFromServer();

         } else {
            syncBrands();
        }
    }



    /**
     * Gathers a sale's entries, payments and customer rows, and the VIP cash flows whose
     * RechargeSchemeId equals the sale id, into one InsertRetailReqBean. It adds a VIP sale
     * message for one brand and passes the request to uploadRetailWithBalance. A null sale is
     * ignored, and because no reply follows, onRetailSyncError is not called and the queue is not
     * advanced.
     */
    public void uploadRetail(RetailBean retailBean) {
        if (retailBean == null) return;
        // Set in memory before sending; sendRetailRequest writes it to the database only when the
        // reply is accepted.
        retailBean.setTransFlag("1");
        List<RetailEntryBean> retailEntryBeanList = MyApp.getInstance().getDaoSession().getRetailEntryBeanDao().queryBuilder().where(RetailEntryBeanDao
                .Properties.SheetId.eq(retailBean.getId())).list();
        List<RetailPayBean> retailPayBeanList = MyApp.getInstance().getDaoSession().getRetailPayBeanDao().queryBuilder().where(RetailPayBeanDao
                .Properties
                .SheetId.eq(retailBean.getId())).list();
        List<VipCashFlowBean> recharge = MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().queryBuilder().where(VipCashFlowBeanDao
                .Properties
                .RechargeSchemeId.eq(retailBean.getId())).list();
        List<RetailCustomerBean> retialCustomer = MyApp.getInstance().getDaoSession().getRetailCustomerBeanDao().queryBuilder().where
                (RetailCustomerBeanDao
                        .Properties.SheetId.eq(retailBean.getId())).list();

        InsertRetailReqBean insertRetailReqBean = new InsertRetailReqBean();
        InsertRetailReqBean.RetailEntry entry = new InsertRetailReqBean.RetailEntry();
        entry.row = retailBean;

        insertRetailReqBean.RetailEntry = entry;
        insertRetailReqBean.Func= ApiPaths.insertRetailEntityApi;
        // Each part is attached only when it has rows, so empty parts are left unset rather than
        // sent as empty lists.
        if (retailEntryBeanList != null && retailEntryBeanList.size() > 0) {
            InsertRetailReqBean.RetailEntryEntry retailEntry2 = new InsertRetailReqBean.RetailEntryEntry();
            retailEntry2.row = retailEntryBeanList;
            insertRetailReqBean.RetailEntryEntity = retailEntry2;
        }
        if (retailPayBeanList != null && retailPayBeanList.size() > 0) {
            InsertRetailReqBean.RetailPayEntity retailPay = new InsertRetailReqBean.RetailPayEntity();
            retailPay.row = retailPayBeanList;
            insertRetailReqBean.RetailPayEntity = retailPay;
        }
        if (retialCustomer != null && retialCustomer.size() > 0) {
            InsertRetailReqBean.RetailCustomerEntity retailCustomer = new InsertRetailReqBean.RetailCustomerEntity();
            retailCustomer.row = retialCustomer;
            insertRetailReqBean.RetailCustomerEntity = retailCustomer;
        }

        if (recharge != null && recharge.size() > 0) {
            InsertRetailReqBean.VipCashFlowEntity retailRecharge = new InsertRetailReqBean.VipCashFlowEntity();
            retailRecharge.row = recharge;
            insertRetailReqBean.VipCashFlowEntity = retailRecharge;
        }
        // setPayList hands the payments just loaded to uploadRetailWithBalance and
        // buildVipSaleMessageJson.
        retailBean.setPayList(retailPayBeanList);
        // Applies only to that brand and only to sales with a VIP id. A message already stored in
        // SendWxMsg is reused; otherwise one is built and its double quotes are turned into single
        // quotes. entry.row is retailBean itself, so the message also ends up on the bean.
        if (BrandConfig.isBrand("waxiao")) {// 特定品牌下为会员零售单附带发送的消息
            if (!TextUtils.isEmpty(retailBean.getVipId())) {
                if (!TextUtils.isEmpty(retailBean.SendWxMsg)) {
                    entry.row.SendWxMsg = retailBean.SendWxMsg;
                } else {
                    entry.row.SendWxMsg = buildVipSaleMessageJson(retailBean).replaceAll("\"","'");
                }
            }
        }
        // false means the card balances still have to be fetched before the sale is sent.
        uploadRetailWithBalance(retailBean, insertRetailReqBean, false);
    }

    /**
     * Sends the assembled sale and, on status 0, 2 or 666, saves the sale with TransFlag "1".
     * Every reply, accepted or not, then goes to onRetailSyncError, which removes this sale from
     * the queue and uploads the next one.
     */
    public void sendRetailRequest(final RetailBean retailBean, final InsertRetailReqBean insertRetailReqBean) {
        Logger.logDebug("DataSyncService_syncRetail_零售单上传:" + insertRetailReqBean.Func + ":\n " + retailBean);
        GsonSubscriber listener = new GsonSubscriber(
                new SubscriberOnNextListener<BaseResp2>() {
                    @Override
                    public void onNext(BaseResp2 resp) {
                        Logger.logDebug("DataSyncService_syncRetail_onNext: " + resp.toString());
                        if (resp.status == 0 || resp.status == 2 || resp.status == 666) {
                            retailBean.setTransFlag("1");
                            MyApp.getInstance().getDaoSession().getRetailBeanDao().update(retailBean);
                        }
                        onRetailSyncError(retailBean, resp.msg);
                    }
                },
                new TypeToken<BaseResp2>() {
                }.getType()
        );
        ApiClient.getInstance().postRequestAsync(listener, insertRetailReqBean);
    }

    /**
     * Adds card balances to a sale upload where needed. With upload true it sends at once.
     * Otherwise it picks the payments of pay way E, V or W that have a card id, fetches those
     * cards' encrypted balances, works out each balance after the payment and attaches them as
     * VipRechargeBalanceEntity before sending. A sale with no such payment, or without a pay list,
     * goes straight to the upload=true path.
     */
    public void uploadRetailWithBalance(final RetailBean retailBean, final InsertRetailReqBean insertRetailReqBean, boolean upload) {
        if (upload) {
            sendRetailRequest(retailBean, insertRetailReqBean);
        } else {
            if (retailBean.getPayList() != null) {
                final List<RetailPayBean> finalVipPays = new ArrayList<>();
                // groupBy splits the payments into a true group (E, V, W) and a false group.
                // Observable.from emits synchronously here because no scheduler is set, so
                // finalVipPays is complete before the size check below.
                Observable.from(retailBean.getPayList()).
                        groupBy(new Func1<RetailPayBean, Boolean>() {
                            @Override
                            public Boolean call(RetailPayBean payBean) {
                                String payWay = payBean.getPayWay();
                                return "E".equals(payWay) || "V".equals(payWay) || "W".equals(payWay);
                            }
                        }).subscribe(new Action1<GroupedObservable<Boolean, RetailPayBean>>() {
                    @Override
                    public void call(final GroupedObservable<Boolean, RetailPayBean> booleanRetailPayBeanGroup) {
                        booleanRetailPayBeanGroup.subscribe(new Action1<RetailPayBean>() {
                            @Override
                            public void call(RetailPayBean retailPayBean) {
                                // Only payments in the true group with a non-empty card id are
                                // kept; all others take no part in the balance work.
                                if (booleanRetailPayBeanGroup.getKey() && !StringUtils.isEmpty(retailPayBean.getCardId())) {
                                    finalVipPays.add(retailPayBean);
                                }
                            }
                        });
                    }
                });
                if (finalVipPays.size() != 0) {
                    GetVipBalanceReqBean getVipBalanceReqBean = new GetVipBalanceReqBean();
                    List<GetVipBalanceReqBean.RowBean> rows = null;
                    for (RetailPayBean retailPayBean : finalVipPays) {
                        if (!StringUtils.isEmpty(retailPayBean.getCardId())) {
                            if (rows == null) rows = new ArrayList<>();
                            GetVipBalanceReqBean.RowBean rowBean = new GetVipBalanceReqBean.RowBean();
                            rowBean.setVipId(retailPayBean.getCardId());
                            // A row equal to one already in the list is skipped.
                            if (!rows.contains(rowBean))
                                rows.add(rowBean);
                        }
                    }
                    if (rows == null || rows.size() == 0) {
                        uploadRetailWithBalance(retailBean, insertRetailReqBean, true);
                        return;
                    }
                    GetVipBalanceReqBean.VipIds vipIds = new GetVipBalanceReqBean.VipIds();
                    vipIds.row = rows;
                    getVipBalanceReqBean.VipIds = vipIds;
                    getVipBalanceReqBean.Func=ApiPaths.vipEncryptBalanceInfoApi;

                    ApiClient.getInstance().postRequestAsync(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<GetVipBalanceRespBean>>() {
                        @Override
                        public void onNext(RespListBean<GetVipBalanceRespBean> resp) {

                            if (resp.status == 0) {
                                // Status 0 with no balance rows counts as a failure: the sale is
                                // dropped from the queue with that message.
                                if (resp.table == null || resp.table.row == null || resp.table.row.size() <= 0) {
                                    Logger.logDebug("获取储值卡加密金额失败：" + resp.msg);
                                    onRetailSyncError(retailBean, "获取储值卡加密金额失败：" + resp.msg);
                                } else {
                                    List<GetVipBalanceRespBean> vipBalanceBeanList = new ArrayList<>();
                                    for (GetVipBalanceRespBean balanceBean : resp.table.row) {
                                        // Each card's balance row is applied to every payment that
                                        // filterByCardId returns for that card, in turn, so two
                                        // payments with one card both change the same running
                                        // values.
                                        for (RetailPayBean retailPayBean : RetailPayUtils.filterByCardId(finalVipPays, balanceBean.getId())) {
                                            if ("E".equals(retailPayBean.getPayWay())) {//如果储值卡
                                                //判断是否为空，这里的空值即不存在，需要添加默认的加密值
                                                if (StringUtils.isEmpty(balanceBean.getEncryptBalance()) || TextUtils.equals("null", balanceBean.getEncryptBalance()))
                                                    balanceBean.setEncryptBalance(DesUtils.encryptDes("0"));
                                                // A negative PayAmt, a refund, adds CardPay plus
                                                // PresentAmt to the decrypted balance and adds
                                                // PresentAmt to the present balance.
                                                if (retailPayBean.getPayAmt() < 0) {
                                                    balanceBean.setBalance(MathUtil.add2(MathUtil.parseDoubleOrZero(DesUtils.decryptDes(balanceBean.getEncryptBalance())), MathUtil.add2(retailPayBean.getCardPay(), retailPayBean.getPresentAmt())));
                                                    balanceBean.setPresentBalance(MathUtil.add2(balanceBean.getPresentBalance(), retailPayBean.getPresentAmt()));
                                                } else {
                                                    try {
                                                        // First tries to read EncryptBalance as a plain
                                                        // number and subtract CardPay. When it holds an
                                                        // encrypted string, Double.valueOf throws, and the
                                                        // catch subtracts CardPay plus PresentAmt from the
                                                        // decrypted value: a decrypted 100 with CardPay 30
                                                        // and PresentAmt 5 gives 65.
                                                        balanceBean.setBalance(Double.valueOf(balanceBean.getEncryptBalance()) - retailPayBean.getCardPay());
                                                    } catch (Exception e) {
                                                        try {
                                                            balanceBean.setBalance(MathUtil.subtract2(MathUtil.parseDoubleOrZero(DesUtils.decryptDes(balanceBean.getEncryptBalance())), MathUtil.add2(retailPayBean.getCardPay(), retailPayBean.getPresentAmt())));
                                                        } catch (Exception e1) {
                                                            // If decryption fails as well, the balance becomes
                                                            // -PayAmt.
                                                            balanceBean.setBalance(-retailPayBean.getPayAmt());
                                                        }
                                                    }
                                                    // On every non-refund card payment, the present
                                                    // balance drops by PresentAmt.
                                                    balanceBean.setPresentBalance(MathUtil.subtract2(balanceBean.getPresentBalance(), retailPayBean.getPresentAmt()));
                                                }

                                                balanceBean.presentBalance = balanceBean.getPresentBalance();

                                                Date ck_date, b_date;
                                                String bSourceDate;
                                                String bSourceFormat;

                                                // Without a LastTime, the balance time is the sale's
                                                // own OperDate, so the date test below passes for
                                                // card flag "2" and the balance is re-encrypted.
                                                if (TextUtils.isEmpty(balanceBean.getLastTime())) {
                                                    bSourceDate = retailBean.getOperDate();
                                                    bSourceFormat = DateUtil.dateTimeFormat;
                                                } else {
                                                    bSourceDate = balanceBean.getLastTime();
                                                    bSourceFormat = "yyyy-MM-dd'T'HH:mm:ss";
                                                }
                                                // LastTime is parsed with the pattern that has a
                                                // literal 'T', and OperDate with
                                                // DateUtil.dateTimeFormat.
                                                b_date = DateUtil.parseDateOrNow(bSourceDate, bSourceFormat);
                                                ck_date = DateUtil.parseDateOrNow(retailBean.getOperDate(), DateUtil.dateTimeFormat);

                                                // 卡标志为 2 时，仅当单据时间不早于余额时间才更新加密余额并检查余额
                                                if (!"2".equals(balanceBean.getCardFlag())
                                                        || "2".equals(balanceBean.getCardFlag()) && ck_date.getTime() >= b_date.getTime()) {
                                                    //存储为加密金额
                                                    balanceBean.setEncryptBalance(DesUtils.encryptDes(Double.toString(MathUtil.roundTwoDigits(balanceBean.getBalance()))));
                                                    // A negative result rejects the sale: the present
                                                    // balance is zeroed and the sale is removed from the
                                                    // queue with the message. The return leaves the
                                                    // whole reply handler, so no later card in this
                                                    // reply is processed and nothing is sent.
                                                    if (balanceBean.getBalance() < 0) {
                                                        balanceBean.setPresentBalance(0);
                                                        Logger.logDebug("储值卡余额不足");
                                                        onRetailSyncError(retailBean, "储值卡余额不足");
                                                        return;
                                                    }
                                                }
                                            } else {
                                                balanceBean.presentBalance = balanceBean.getPresentBalance();
                                                //vip余额账户
                                                double smallChangeBalance = 0;
                                                // The small change is decrypted from SmallChange
                                                // when present and taken as 0 otherwise.
                                                if (!StringUtils.isEmpty(balanceBean.SmallChange))
                                                    smallChangeBalance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(balanceBean.SmallChange));
                                                double minus = MathUtil.roundTwoDigits(retailPayBean.getPayAmt());

                                                if ("W".equals(retailPayBean.getPayWay())) {
                                                    // W adds the payment to the small change and V takes
                                                    // it away. With 10.00 in small change, a W payment
                                                    // of 3 gives 13.0 and a V payment of 3 gives 7.0,
                                                    // which is then encrypted into SmallChange.
                                                    balanceBean.BalanceSmallChange = Double.toString(MathUtil.roundTwoDigits(minus + smallChangeBalance));
                                                    balanceBean.BalanceSmallChangeStr = DesUtils.encryptDes(balanceBean.BalanceSmallChange);
                                                    //因为是余额零钱的判断，所以这里采用零钱金额单独的字段
                                                    balanceBean.SmallChange = balanceBean.BalanceSmallChangeStr;
                                                    balanceBean.PayWay = retailPayBean.getPayWay();
                                                }//余额零钱
                                                if ("V".equals(retailPayBean.getPayWay())) {//使用余额零钱需要重新对零钱进行加密
                                                    balanceBean.BalanceSmallChange = Double.toString(MathUtil.roundTwoDigits(smallChangeBalance - MathUtil.roundTwoDigits(retailPayBean.getPayAmt())));
                                                    balanceBean.BalanceSmallChangeStr = DesUtils.encryptDes(balanceBean.BalanceSmallChange);
                                                    balanceBean.SmallChange = balanceBean.BalanceSmallChangeStr;
                                                    balanceBean.PayWay = retailPayBean.getPayWay();
                                                }
                                            }

                                            // VipId is copied from the balance row's id before the
                                            // snapshot, so each sent entry names its card.
                                            balanceBean.VipId = balanceBean.getId();
                                            vipBalanceBeanList.add(cloneVipBalance(balanceBean));
                                        }
                                    }
                                    InsertRetailReqBean.VipRechargeBalanceEntity vipRecharge = new InsertRetailReqBean.VipRechargeBalanceEntity();
                                    vipRecharge.row = vipBalanceBeanList;
                                    insertRetailReqBean.VipRechargeBalanceEntity = vipRecharge;
                                    // Sent once per sale, after every card and payment has been
                                    // applied.
                                    sendRetailRequest(retailBean, insertRetailReqBean);
                                }

                            } else {
                                // A failed balance lookup drops the sale from the queue for this
                                // run; its stored TransFlag is not changed here.
                                Logger.logDebug("获取储值卡加密金额失败：" + resp.msg);
                                onRetailSyncError(retailBean, "获取储值卡加密金额失败：" + resp.msg);
                            }
                        }
                    }, new TypeToken<RespListBean<GetVipBalanceRespBean>>() {
                    }.getType()), getVipBalanceReqBean);
                } else {
                    uploadRetailWithBalance(retailBean, insertRetailReqBean, true);
                }
            } else {
                uploadRetailWithBalance(retailBean, insertRetailReqBean, true);
            }
        }
    }

    /**
     * 下载商品
     * @param first 为 true 时从上次的流水号继续下载
     */
    public void downloadItems(boolean first) {
        // Downloads items page by page, calling itself until a page comes back with no rows, then
        // moves on to item branch prices. On a first download it asks the first-download endpoint
        // by row position; otherwise it asks by flow id, from the stored MaxFlowId when first is
        // true or from "-1" when first is false.
        final GetItemReqBean itemReq = new GetItemReqBean();
        final TranstypeInfoBean info_item = ConfigUtils.getTranstypeInfo(PrefKeys.transItem);

        if (initialSyncing) {
            itemReq.Func = ApiPaths.itemFirstApi;
            // lastSyncTime is used as a starting row, not a time. It grows by RowCount per page,
            // so pages start at rows 0, 10000, 20000 and so on.
            itemReq.StartRow = lastSyncTime;
        } else {
            itemReq.Func = ApiPaths.itemApi;
            itemReq.FlowId = (first) ? info_item.getMaxFlowId() : "-1";
        }

        itemReq.RowCount = 10000;

        System.currentTimeMillis();

        ApiClient.getInstance().
            request(new GsonSubscriber<RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean>>
            (new SubscriberOnNextListener<RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean>>() {
                    public void handleResponse(RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean> bean) {
                        if (bean.status == 0) {
                            if (bean.table != null && bean.table.row != null
                                    && bean.table.row.size() != 0) {
                                // Splitting also writes takeaway item records and drops malformed
                                // items, as in splitItemsByValidity.
                                List<ArrayList<ItemBean>> seperated = splitItemsByValidity(bean.table.row);
                                //判断商品表是否有数据
                                if (MyApp.getInstance().getDaoSession().getItemBeanDao().queryBuilder().count() == 0) {
                                    if (seperated.get(0) != null && seperated.get(0).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getItemBeanDao().insertInTx(seperated.get(0));
                                    }
                                } else {
                                    if (seperated.get(0) != null && seperated.get(0).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getItemBeanDao().insertOrReplaceInTx(seperated.get(0));
                                    }
                                    if (seperated.get(1) != null && seperated.get(1).size() > 0) {
                                        MyApp.getInstance().getDaoSession().getItemBeanDao().deleteInTx(seperated.get(1));
                                    }
                                }
                                //颜色关系
                                if (bean.table_1 != null && bean.table_1.row != null && bean.table_1.row.size() != 0) {
                                    // As in syncItems, each item in the page loses its stored
                                    // color relations before the page's rows are inserted, which
                                    // replaces its color set whenever the page carries any color
                                    // rows.
                                    for (int k = 0; k < bean.table.row.size(); k++) {
                                        List<ItemColorRnBean> list_on_item_color_rn = MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().queryBuilder().where(ItemColorRnBeanDao.Properties.ItemId.eq(bean.table.row.get(k).getId())).list();
                                        MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().deleteInTx(list_on_item_color_rn);
                                    }
                                    if (MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().queryBuilder().count() == 0) {
                                        MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().insertInTx(bean.table_1.row);
                                    } else {
                                        MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().insertOrReplaceInTx(bean.table_1.row);
                                    }
                                    bean.table_1.row.clear();
                                }
                                //尺码关系
                                if (bean.table_2 != null && bean.table_2.row != null && bean.table_2.row.size() != 0) {
                                    for (int k = 0; k < bean.table.row.size(); k++) {
                                        List<ItemSizeRnBean> list_on_item_size_rn = MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().queryBuilder().where(ItemSizeRnBeanDao.Properties.ItemId.eq(bean.table.row.get(k).getId())).list();
                                        MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().deleteInTx(list_on_item_size_rn);
                                    }
                                    if (MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().queryBuilder().count() == 0) {
                                        MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().insertInTx(bean.table_2.row);
                                    } else {
                                        MyApp.getInstance().getDaoSession().getItemSizeRnBeanDao().insertOrReplaceInTx(bean.table_2.row);
                                    }
                                    bean.table_2.row.clear();
                                }
                                //尺码颜色关系
                                if (bean.table_3 != null && bean.table_3.row != null && bean.table_3.row.size() != 0) {
                                    for (int k = 0; k < bean.table.row.size(); k++) {
                                        List<ItemColorSizeRnBean> list_on_item_col_siz_rn = MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().queryBuilder().where(ItemColorSizeRnBeanDao.Properties.ItemId.eq(bean.table.row.get(k).getId())).list();
                                        MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().deleteInTx(list_on_item_col_siz_rn);
                                    }
                                    if (MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().queryBuilder().count() == 0) {
                                        MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().insertInTx(bean.table_3.row);
                                    } else {
                                        MyApp.getInstance().getDaoSession().getItemColorSizeRnBeanDao().insertOrReplaceInTx(bean.table_3.row);
                                    }
                                    bean.table_3.row.clear();
                                }

                                bean.table.row.clear();
                                info_item.setMaxFlowId(bean.MaxFlowId);
                                info_item.setLastcount(bean.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info_item);
                                if (initialSyncing) {
                                    lastSyncTime += itemReq.RowCount;
                                }
                                // Later pages always pass true, so after a "-1" start each next
                                // request continues from the flow id just saved.
                                downloadItems(true);
                            } else {
                                // FIRST_DOWNLOAD_FINISH is set on the first empty page;
                                // downloadUnits reads it to choose between the saved flow id and
                                // "-1" for the next run.
                                SharedPrefUtil.putBoolean(MyApp.getInstance(), "FIRST_DOWNLOAD_FINISH", true);
                                postProgress("商品信息更新完成");
                                // Only a request to the first-download endpoint ends
                                // initialSyncing; a flow id run leaves it unchanged.
                                if (itemReq.Func.equals(ApiPaths.itemFirstApi)) {
                                    initialSyncing = false;
                                }

                                LogWriter.writeOperateLog("商品信息同步完成");
                                downloadItemBranchPrices();
                            }
                        } else {
                            // On an error the chain moves on to branch prices before posting the
                            // error, and no further item pages are requested in this run.
                            downloadItemBranchPrices();
                            postProgress("下载商品信息错误：" + bean.msg);
                        }
                    }

                    @Override
                    public void onNext(RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean> bean) {
                        handleResponse(bean);
                    }
                }, new TypeToken<RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean>>() {
            }.getType())
                , itemReq);
    }

    /**
     * 下载商品类别
     */
    public void downloadItemClasses() {
        // Merges the item classes, then starts the packaging unit download.
        final TranstypeInfoBean info_cls = ConfigUtils.getTranstypeInfo(PrefKeys.transItemCls);
        BaseReqBean cls = new BaseReqBean();
        cls.Func = ApiPaths.itemClsApi;
        cls.FlowId = info_cls.getMaxFlowId();
        ApiClient.getInstance().
                request(new GsonSubscriber<RespListBean<ItemClsBean>>(
                        new SubscriberOnNextListener<RespListBean<ItemClsBean>>() {

                            public void handleResponse(RespListBean<ItemClsBean> bean) {
                                if (bean.status == 0) {
                                    if (bean.table != null && bean.table.row != null
                                            && bean.table.row.size() != 0) {
                                        List<ArrayList<ItemClsBean>> seperated = splitItemsByValidity(bean.table.row);
                                        //判断是否为空
                                        if (MyApp.getInstance().getDaoSession().getItemClsBeanDao().queryBuilder().count() == 0) {
                                            if (seperated.get(0) != null && seperated.get(0).size() > 0){
                                                MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertInTx(seperated.get(0));
                                            }
                                        } else {
                                            if (seperated.get(0) != null && seperated.get(0).size() > 0) {
                                                MyApp.getInstance().getDaoSession().getItemClsBeanDao().insertOrReplaceInTx(seperated.get(0));
                                            }
                                            if (seperated.get(1) != null && seperated.get(1).size() > 0) {
                                                MyApp.getInstance().getDaoSession().getItemClsBeanDao().deleteInTx(seperated.get(1));
                                            }
                                        }

                                        info_cls.setMaxFlowId(bean.MaxFlowId);
                                        info_cls.setLastcount(bean.table.row.size());
                                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info_cls);
                                    }
                                    postProgress("商品类别更新完成");
                                } else {
                                    postProgress("下载商品类别错误：" + bean.msg);
                                }

                                downloadUnits();
                            }

                            @Override
                            public void onNext(RespListBean<ItemClsBean> bean) {
                                handleResponse(bean);
                            }
                        }, new TypeToken<RespListBean<ItemClsBean>>() {
                }.getType())

                , cls);

    }

    /**
     * 下载字典表
     */
    public void downloadDictTables() {

        // Fetches the full dictionary table with no flow id and, when rows arrive, replaces the
        // stored table with them. Next comes the item picture download when
        // BrandConfig.needsItemPics() is true, otherwise item brands directly; both paths then
        // continue at syncBrands.
        BaseReqBean dictTable = new BaseReqBean();
        dictTable.Func = ApiPaths.dictTableApi;
        ApiClient.getInstance().
            request(new GsonSubscriber<RespListBean<DictTableBean>>(
                new SubscriberOnNextListener<RespListBean<DictTableBean>>() {

                    public void handleResponse(RespListBean<DictTableBean> bean) {
                        if (bean.status == 0) {
                            if (bean.table != null && bean.table.row != null
                                    && bean.table.row.size() != 0) {

                                //更新字典表信息
                                MyApp.getInstance().getDaoSession().getDictTableBeanDao().deleteAll();
                                MyApp.getInstance().getDaoSession().getDictTableBeanDao().queryBuilder().buildDelete();
                                List<DictTableBean> dictTableBeans = bean.table.row;
                                MyApp.getInstance().getDaoSession().getDictTableBeanDao().insertInTx(dictTableBeans);
                            }
                            postProgress("字典信息更新完成");
                        } else {
                            postProgress("字典信息下载出错：" + bean.msg);
                        }
                        if(BrandConfig.needsItemPics()){
                            downloadItemPics();
                        }else {
                            syncBrands();
                        }


                    }

                    @Override
                    public void onNext(RespListBean<DictTableBean> bean) {
                        handleResponse(bean);
                    }
                }, new TypeToken<RespListBean<DictTableBean>>() {
            }.getType())
                , dictTable);
    }

    /**
     * 下载包装单位
     */
    public void downloadUnits() {

        // Merges the packaging units and then starts the item download, deciding between a first
        // download and a flow id download.
        final TranstypeInfoBean info_unit = ConfigUtils.getTranstypeInfo(PrefKeys.transUnit);

        BaseReqBean unit = new BaseReqBean();
        unit.Func = ApiPaths.unitApi;
        unit.FlowId = info_unit.getMaxFlowId();

        ApiClient.getInstance().
                request(new GsonSubscriber<RespListBean<UnitBean>>(
                        new SubscriberOnNextListener<RespListBean<UnitBean>>() {

                            public void handleResponse(RespListBean<UnitBean> bean) {
                                if (bean.status == 0) {
                                    if (bean.table != null && bean.table.row != null
                                            && bean.table.row.size() != 0) {
                                        List<ArrayList<UnitBean>> seperated = splitItemsByValidity(bean.table.row);
                                        //判断是否为空
                                        if (MyApp.getInstance().getDaoSession().getUnitBeanDao().queryBuilder().count() == 0) {
                                            if (seperated.get(0) != null && seperated.get(0).size() > 0){
                                                MyApp.getInstance().getDaoSession().getUnitBeanDao().insertInTx(seperated.get(0));
                                            }
                                        } else {
                                            if (seperated.get(0) != null && seperated.get(0).size() > 0) {
                                                MyApp.getInstance().getDaoSession().getUnitBeanDao().insertOrReplaceInTx(seperated.get(0));
                                            }
                                            if (seperated.get(1) != null && seperated.get(1).size() > 0) {
                                                MyApp.getInstance().getDaoSession().getUnitBeanDao().deleteInTx(seperated.get(1));
                                            }
                                        }
                                        info_unit.setMaxFlowId(bean.MaxFlowId);
                                        info_unit.setLastcount(bean.table.row.size());
                                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info_unit);
                                    }
                                    postProgress("包装单位更新完成");
                                } else {
                                    postProgress("下载包装单位错误：" + bean.msg);
                                }

                                // initialSyncing can only change from true to false here. It stays
                                // true only while the item table is empty, so a first download
                                // happens only when no items are stored.
                                if (initialSyncing) {
                                    initialSyncing = (MyApp.getInstance().getDaoSession().getItemBeanDao().queryBuilder().count() == 0);
                                }

                                LogWriter.writeOperateLog("开始同步商品");

                                // The preference stays false until a download reaches an empty
                                // page. When initialSyncing is false, false makes downloadItems
                                // start from flow id "-1" and true makes it continue from the
                                // stored MaxFlowId.
                                boolean downloadFinishFlag = SharedPrefUtil.getBoolean(MyApp.getInstance(), "FIRST_DOWNLOAD_FINISH", false);
                                downloadItems(downloadFinishFlag);

                            }

                            @Override
                            public void onNext(RespListBean<UnitBean> bean) {
                                handleResponse(bean);
                            }
                        }, new TypeToken<RespListBean<UnitBean>>() {
                }.getType())
                , unit);

    }

    /**
     * 下载商品图片
     */
    public void downloadItemPics() {

        // Merges the item picture records and then continues at syncBrands. Database errors during
        // the merge are caught and printed, so a failure here does not stop the chain.
        final TranstypeInfoBean info_pic = ConfigUtils.getTranstypeInfo(PrefKeys.transItemPic);
        BaseReqBean pic = new BaseReqBean();
        pic.Func = ApiPaths.itemPicApi;
        pic.FlowId = info_pic.getMaxFlowId();
        ApiClient.getInstance().request(new GsonSubscriber<RespListBean<ItemPicBean>>(
                new SubscriberOnNextListener<RespListBean<ItemPicBean>>() {
                    public void handleResponse(RespListBean<ItemPicBean> bean) {
                        if (bean.status == 0) {
                            if (bean.table != null && bean.table.row != null
                                    && bean.table.row.size() != 0) {
                                List<ArrayList<ItemPicBean>> seperated = splitItemsByValidity(bean.table.row);
                                try {
                                    if (MyApp.getInstance().getDaoSession().getItemPicBeanDao().queryBuilder().count() == 0) {
                                        if (seperated.get(0) != null && seperated.get(0).size() > 0){
                                            MyApp.getInstance().getDaoSession().getItemPicBeanDao().insertInTx(seperated.get(0));
                                        }
                                    } else {
                                        if (seperated.get(0) != null && seperated.get(0).size() > 0) {
                                            MyApp.getInstance().getDaoSession().getItemPicBeanDao().insertOrReplaceInTx(seperated.get(0));
                                        }
                                        if (seperated.get(1) != null && seperated.get(1).size() > 0) {
                                            MyApp.getInstance().getDaoSession().getItemPicBeanDao().deleteInTx(seperated.get(1));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                info_pic.setMaxFlowId(bean.MaxFlowId);
                                info_pic.setLastcount(bean.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info_pic);
                            }
                            postProgress("商品图片下载完成");
                        } else {
                            postProgress("下载商品图片错误：" + bean.msg);
                        }
                        syncBrands();
                    }

                    @Override
                    public void onNext(RespListBean<ItemPicBean> bean) {
                        handleResponse(bean);
                    }
                }, new TypeToken<RespListBean<ItemPicBean>>() {
        }.getType())
                , pic);
    }

    /**
     * 下载商品门店价格
     */
    public void downloadItemBranchPrices() {
        // Downloads the item branch prices for this POS branch and applies them row by row, each
        // row replacing the stored row for the same branch and item. It then starts the VIP
        // recharge upload, which leads back into the download chain through downloadVipInfo.
        final TranstypeInfoBean info_price = ConfigUtils.getTranstypeInfo(PrefKeys.transItemBranch);

        GetItemBranchReqBean pico = new GetItemBranchReqBean();
        pico.Func = ApiPaths.itemBranchApi;
        pico.FlowId = info_price.getMaxFlowId();

        pico.BranchId = ConfigUtils.getConfigValue("Retail_POSBanchId");
        ApiClient.getInstance().
                request(new GsonSubscriber<RespListBean<ItemBranchBean>>(
                        new SubscriberOnNextListener<RespListBean<ItemBranchBean>>() {

                            public void handleResponse(RespListBean<ItemBranchBean> bean) {
                                if (bean.status == 0) {
                                    if (bean.table != null && bean.table.row != null
                                            && bean.table.row.size() != 0) {
                                        for (int i = 0; i < bean.table.row.size(); i++) {
                                            ItemBranchBean vo = bean.table.row.get(i);
                                            try {
                                                ItemBranchBean vo_d = MyApp.getInstance().getDaoSession().getItemBranchBeanDao().queryBuilder().where(ItemBranchBeanDao.Properties.BranchId.eq(vo.getBranchId()),
                                                        ItemBranchBeanDao.Properties.ItemId.eq(vo.getItemId())).unique();
                                                // A matched row is deleted first and inserted again
                                                // from the download unless the download marks it
                                                // "D"; a row with no match is inserted as sent.
                                                if (vo_d != null) {
                                                    MyApp.getInstance().getDaoSession().getItemBranchBeanDao().delete(vo_d);
                                                    if ("D".equals(vo.Func)) {
                                                    } else {
                                                        MyApp.getInstance().getDaoSession().getItemBranchBeanDao().insert(vo);
                                                    }
                                                } else {
                                                    MyApp.getInstance().getDaoSession().getItemBranchBeanDao().insert(vo);
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        info_price.setMaxFlowId(bean.MaxFlowId);
                                        info_price.setLastcount(bean.table.row.size());
                                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info_price);
                                    }
                                    postProgress("商品门店价格下载完成");
                                } else {
                                    postProgress("下载商品门店价格错误：" + bean.msg);
                                }

                                uploadVipRecharges();
                            }

                            @Override
                            public void onNext(RespListBean<ItemBranchBean> bean) {
                                handleResponse(bean);
                            }
                        }, new TypeToken<RespListBean<ItemBranchBean>>() {
                }.getType())
                , pico);
    }

    /**
     * Merges VIP members and then starts the system settings download. Every path out of
     * uploadVipRecharges leads here.
     */
    public void downloadVipInfo() {

        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.vipTranstype);
        BaseReqBean reqBean = new BaseReqBean();
        reqBean.Func = ApiPaths.vipApi;
        reqBean.FlowId = entity.getMaxFlowId();
        LogWriter.writeOperateLog("开始同步会员数据");
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<VipBean>>() {


            @Override
            public void onNext(RespListBean<VipBean> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {
                        // 第0组新增或更新，第1组删除
                        List<ArrayList<VipBean>> vipBeans = splitItemsByValidity(result.table.row);
                        try {
                            if (MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().count() == 0) {
                                if (vipBeans.get(0) != null && vipBeans.get(0).size() > 0) {
                                    // Rows with an empty id are only logged; they are still
                                    // inserted with the rest.
                                    for (VipBean bean : vipBeans.get(0)) {
                                        if (StringUtils.isEmpty(bean.getId())) {
                                            XLog.d(bean.toString());
                                        }

                                    }
                                    MyApp.getInstance().getDaoSession().getVipBeanDao().insertInTx(vipBeans.get(0));// 插入
                                }
                            } else {
                                if (vipBeans.get(0) != null && vipBeans.get(0).size() > 0) {
                                    MyApp.getInstance().getDaoSession().getVipBeanDao().insertOrReplaceInTx(vipBeans.get(0));
                                }
                                if (vipBeans.get(1) != null && vipBeans.get(1).size() > 0) {
                                    MyApp.getInstance().getDaoSession().getVipBeanDao().deleteInTx(vipBeans.get(1));
                                }
                            }
                        } catch (Exception e1) {
                            // An exception from the merge is printed and the step carries on to
                            // save the new flow id.
                            e1.printStackTrace();
                        }
                        entity.setMaxFlowId(result.MaxFlowId);
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("会员信息下载完成");
                } else {

                    postProgress("下载会员信息错误：" + result.msg);
                }
                LogWriter.writeOperateLog("会员数据同步完成");
                    downloadSysSettings();

            }
        }, new TypeToken<RespListBean<VipBean>>() {
        }.getType()), reqBean);
    }

    /**
     * Stores every system setting row it receives by insert-or-replace, with no split on Func,
     * then starts the VIP class download. The request sends no FlowId, although the reply's
     * MaxFlowId is still saved.
     */
    public void downloadSysSettings() {
        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.sysSettingTranstype);
        BaseReqBean reqBean = new BaseReqBean();
        reqBean.Func = ApiPaths.sysSettingApi;
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<SysSettingBean>>() {


            @Override
            public void onNext(RespListBean<SysSettingBean> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {


                        MyApp.getInstance().getDaoSession().getSysSettingBeanDao().insertOrReplaceInTx(result.table.row);
                        entity.setMaxFlowId(result.MaxFlowId);
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("系统设置下载完成");
                } else {

                    postProgress("下载系统设置错误：" + result.msg);
                }

                downloadVipClasses();


            }
        }, new TypeToken<RespListBean<SysSettingBean>>() {
        }.getType()), reqBean);
    }

    /**
     * Merges the VIP classes together with their discount rows from table_1, then starts the item
     * barcode download.
     */
    public void downloadVipClasses() {
        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.vipClsTranstype);
        BaseReqBean reqBean = new BaseReqBean();
        reqBean.Func = ApiPaths.vipClsApi;
        reqBean.FlowId = entity.getMaxFlowId();
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespList2Bean<VipClsBean, VipClsDiscountBean>>() {


            @Override
            public void onNext(RespList2Bean<VipClsBean, VipClsDiscountBean> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {
                        List<ArrayList<VipClsBean>> vipClsBeans = splitItemsByValidity(result.table.row);
                        if (MyApp.getInstance().getDaoSession().getVipClsBeanDao().queryBuilder().count() == 0) {
                            if (vipClsBeans.get(0) != null && vipClsBeans.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipClsBeanDao().insertInTx(vipClsBeans.get(0));// 插入
                                // On an empty table, discounts are inserted only when at least one
                                // class to keep came in the same reply.
                                if (result.table_1 != null && result.table_1.row != null && result.table_1.row.size() != 0)
                                    MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().insertInTx(result.table_1.row);
                            }
                        } else {
                            if (vipClsBeans.get(0) != null && vipClsBeans.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipClsBeanDao().insertOrReplaceInTx(vipClsBeans.get(0));
                                if (result.table_1 != null && result.table_1.row != null && result.table_1.row.size() != 0) {
                                    try {
                                        // Before the new discounts go in, every stored discount of
                                        // each kept class is deleted, so a class's discount set
                                        // becomes exactly what this reply holds.
                                        for (VipClsBean item : vipClsBeans.get(0)) {
                                            List<VipClsDiscountBean> discountBean = MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().queryBuilder().where(VipClsDiscountBeanDao.Properties.VipClsId.eq(item.getId())).list();
                                            if (discountBean != null && discountBean.size() > 0)
                                                MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().deleteInTx(discountBean);
                                        }
                                        // Every discount in the reply is inserted or replaced,
                                        // including any that belong to classes outside the keep
                                        // list.
                                        MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().insertOrReplaceInTx(result.table_1.row);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (vipClsBeans.get(1) != null && vipClsBeans.get(1).size() > 0) {

                                MyApp.getInstance().getDaoSession().getVipClsBeanDao().deleteInTx(vipClsBeans.get(1));
                                try {
                                    // Deleted classes also lose their stored discounts; an
                                    // exception here is printed and skipped.
                                    for (VipClsBean item : vipClsBeans.get(1)) {
                                        List<VipClsDiscountBean> discountBean = MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().queryBuilder().where(VipClsDiscountBeanDao.Properties.VipClsId.eq(item.getId())).list();
                                        if (discountBean != null && discountBean.size() > 0)
                                            MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().deleteInTx(discountBean);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        entity.setMaxFlowId(result.MaxFlowId);
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("会员类别下载完成");
                } else {

                    postProgress("下载会员类别错误：" + result.msg);
                }
                syncItemBarcode();

            }
        }, new TypeToken<RespList2Bean<VipClsBean, VipClsDiscountBean>>() {
        }.getType()), reqBean);
    }



    /**
     * Merges the large-package barcode units. Rows marked "D", in any case, are deleted and
     * removed from the list, the rest are inserted or replaced, and then the branch prices of
     * these units are downloaded.
     */
    public void downloadItemBarcodeUnits() {
        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.itemBarcodeUnitTranstype);
        BaseReqBean reqBean = new BaseReqBean();
        reqBean.Func = ApiPaths.itemBarcodeUnitApi;
        reqBean.FlowId = entity.getMaxFlowId();
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<ItemBarcodeUnit>>() {

            @Override
            public void onNext(RespListBean<ItemBarcodeUnit> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {

                        List<ItemBarcodeUnit> items = result.table.row;
                        for (Iterator<ItemBarcodeUnit> iterator = items.iterator(); iterator.hasNext(); ) {
                            ItemBarcodeUnit item = iterator.next();
                            if ("D".equalsIgnoreCase(item.Func)) {
                                MyApp.getInstance().getDaoSession().getItemBarcodeUnitDao().delete(item);
                                // Removing through the iterator allows rows to be dropped while
                                // the list is being walked, without a
                                // ConcurrentModificationException.
                                iterator.remove();
                            }
                        }

                        MyApp.getInstance().getDaoSession().getItemBarcodeUnitDao().insertOrReplaceInTx(items);
                        entity.setMaxFlowId(result.MaxFlowId);
                        // Lastcount counts only the kept rows, because the "D" rows were removed
                        // from this same list.
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("大包装信息下载完成");
                } else {

                    postProgress("大包装信息下载错误：" + result.msg);
                }

                downloadBranchPrices();


            }
        }, new TypeToken<RespListBean<ItemBarcodeUnit>>() {
        }.getType()), reqBean);
    }

    /**
     * Downloads the branch prices of large-package units for this POS branch, then starts the
     * clothes size download. Rows are stored as sent; their Func mark is not read.
     */
    public void downloadBranchPrices() {

        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.itemBarcodeUnitBranchTranstype);
        ParamBranchIdReqBean reqBean = new ParamBranchIdReqBean();
        reqBean.Func = ApiPaths.itemBarcodeUnitBranchApi;
        reqBean.FlowId = entity.getMaxFlowId();
        // Here the branch id is read through ConfigUtils.getSettingValue under Retail_POSBanchId.
        reqBean.BranchId = ConfigUtils.getSettingValue("Retail_POSBanchId");
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<ItemBarcodeUnitBranch>>() {


            @Override
            public void onNext(RespListBean<ItemBarcodeUnitBranch> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {

                        // An empty table takes every row in one insertInTx.
                        if (MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().count() == 0) {
                            ArrayList<ItemBarcodeUnitBranch> items = result.table.row;
                            MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().insertInTx(items);
                        } else {
                            for (int i = 0; i < result.table.row.size(); i++) {
                                ItemBarcodeUnitBranch item = result.table.row.get(i);
                                try {
                                    // Otherwise each row first deletes every stored row with the
                                    // same branch, barcode and item and is then inserted, so one
                                    // row per such triple remains. A failed lookup or delete is
                                    // printed, and the insert still runs.
                                    List<ItemBarcodeUnitBranch> branches = MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().queryBuilder().where(ItemBarcodeUnitBranchDao.Properties.BranchId.eq(item.getBranchId()), ItemBarcodeUnitBranchDao.Properties.Barcode.eq(item.getBarcode()), ItemBarcodeUnitBranchDao.Properties.ItemId.eq(item.getItemId())).list();
                                    if (branches != null)
                                        MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().deleteInTx(branches);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().insert(item);

                            }
                        }
                        entity.setMaxFlowId(result.MaxFlowId);
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("大包装门店价格下载完成");
                } else {

                    postProgress("大包装门店价格下载错误：" + result.msg);
                }

                downloadClothesSizes();


            }
        }, new TypeToken<RespListBean<ItemBarcodeUnitBranch>>() {
        }.getType()), reqBean);
    }

    /**
     * Merges the clothes size records, then starts the clothes color download.
     */
    public void downloadClothesSizes() {
        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.clothesSizeTranstype);


        BaseReqBean reqBean = new BaseReqBean();
        reqBean.Func = ApiPaths.clothesSizeApi;
        reqBean.FlowId = entity.getMaxFlowId();
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<ClothesSizeBean>>() {


            @Override
            public void onNext(RespListBean<ClothesSizeBean> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {
                        List<ArrayList<ClothesSizeBean>> sizeBeans = splitItemsByValidity(result.table.row);
                        if (MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().count() == 0) {
                            if (sizeBeans.get(0) != null && sizeBeans.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().insertInTx(sizeBeans.get(0));// 插入

                            }
                        } else {
                            if (sizeBeans.get(0) != null && sizeBeans.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().insertOrReplaceInTx(sizeBeans.get(0));
                            }
                            if (sizeBeans.get(1) != null && sizeBeans.get(1).size() > 0) {
                                MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().deleteInTx(sizeBeans.get(1));
                            }
                        }
                        result.table.row.clear();
                        entity.setMaxFlowId(result.MaxFlowId);
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("商品尺码基础档案下载完成");
                } else {

                    postProgress("商品尺码基础档案下载错误：" + result.msg);
                }

                downloadClothesColors();


            }
        }, new TypeToken<RespListBean<ClothesSizeBean>>() {
        }.getType()), reqBean);
    }


    /**
     * Merges the clothes color records, then starts the VIP gradient-integral download.
     */
    public void downloadClothesColors() {

        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.clothesColorTranstype);
        BaseReqBean reqBean = new BaseReqBean();
        reqBean.Func = ApiPaths.clothesColorApi;
        reqBean.FlowId = entity.getMaxFlowId();
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<ClothesColorBean>>() {


            @Override
            public void onNext(RespListBean<ClothesColorBean> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {


                        List<ArrayList<ClothesColorBean>> colorBeans = splitItemsByValidity(result.table.row);
                        if (MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().count() == 0) {
                            if (colorBeans.get(0) != null && colorBeans.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getClothesColorBeanDao().insertInTx(colorBeans.get(0));// 插入

                            }
                        } else {
                            if (colorBeans.get(0) != null && colorBeans.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getClothesColorBeanDao().insertOrReplaceInTx(colorBeans.get(0));
                            }
                            if (colorBeans.get(1) != null && colorBeans.get(1).size() > 0) {
                                MyApp.getInstance().getDaoSession().getClothesColorBeanDao().deleteInTx(colorBeans.get(1));
                            }
                        }
                        result.table.row.clear();

                        entity.setMaxFlowId(result.MaxFlowId);
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("商品颜色基础档案下载完成");
                } else {

                    postProgress("商品颜色基础档案下载错误：" + result.msg);
                }

                downloadVipIntegralGradient();


            }
        }, new TypeToken<RespListBean<ClothesColorBean>>() {
        }.getType()), reqBean);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    /**
     * Each creation of the service starts a full type 1 sync immediately, before any start command
     * arrives.
     */
    @Override public void onCreate() {
        super.onCreate();
        startSync(1);
    }

    /**
     * Leaves the restart behaviour to the default return value of Service.onStartCommand.
     */
    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    //================VIP类别授权开始====================================

    /**
     * 同步VIP类别授权
     */
    public void syncVipClsItemClsGrants() {
        // Merges the VIP class to item class grants, matching stored rows by the pair of ItemClsId
        // and VipClsId. Its callback starts no further download, so this step ends the chain.
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.vipClsItemClsGrantKey);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipClsItemClsGrantApi;
        baseReqBean.FlowId = info.getMaxFlowId();
        GsonSubscriber<RespListBean<VipClsItemClsGrantBean>> subscriber
                = new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<VipClsItemClsGrantBean>>() {

            @Override public void onNext(RespListBean<VipClsItemClsGrantBean> o) {
                if (o.status == 0) {
                    if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                        List<ArrayList<VipClsItemClsGrantBean>> lists = splitItemsByValidity(o.table.row);
                        //如果没有分类下载的数据映射表中没有数据就直接全部插入进入
                        if (MyApp.getInstance()
                                .getDaoSession()
                                .getVipClsItemClsGrantBeanDao()
                                .queryBuilder()
                                .count() == 0) {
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
                                        .insertOrReplaceInTx(lists.get(0));
                                // After insertOrReplaceInTx, every stored row with the same item
                                // class and VIP class is deleted and the row is inserted again, so
                                // exactly one row per pair remains even if older rows had other
                                // keys.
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
                                    MyApp.getInstance().getDaoSession().getVipClsItemClsGrantBeanDao().insert(temp);
                                }
                            }
                            //判断下载下来的映射表中的无效数据
                            if (lists.get(1) != null && lists.get(1).size() > 0) {
                                for (int i = 0; i < lists.get(1).size(); i++) {
                                    VipClsItemClsGrantBean temp = lists.get(1).get(i);
                                    // A removal looks up the stored row by the same pair and
                                    // deletes it by its key; when there is no match, nothing is
                                    // removed.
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
                        info.setMaxFlowId(o.MaxFlowId);
                        info.setLastcount(o.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                    }
                    postProgress("会员授权类别下载完成");
                } else {
                    postProgress("下载会员授权类别错误：" + o.msg);
                }
            }
        }, new TypeToken<RespListBean<VipClsItemClsGrantBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(subscriber, baseReqBean);
    }

    /**
     * 同步门店信息
     */
    public void syncBranches() {
        // Merges the branch records, then starts the payment method download.
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.branchKey);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.branchApi;
        baseReqBean.FlowId = info.getMaxFlowId();
        GsonSubscriber<RespListBean<BranchBean>> subscriber
                = new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<BranchBean>>() {
            @Override public void onNext(RespListBean<BranchBean> o) {
                if (o.status == 0) {
                    if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
                        LinkedList<ArrayList<BranchBean>> lists = splitItemsByValidity(o.table.row);
                        if (MyApp.getInstance()
                                .getDaoSession()
                                .getBranchBeanDao()
                                .queryBuilder()
                                .count() == 0) {
                            if (lists.get(0) != null && lists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getBranchBeanDao().insertInTx(lists.get(0));
                            }
                        } else {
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
                        info.setMaxFlowId(o.MaxFlowId);
                        info.setLastcount(o.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                    }
                    postProgress("门店信息下载完成");
                } else {
                    postProgress("下载门店信息错误：" + o.msg);
                }
                syncPayments();
            }
        }, new TypeToken<RespListBean<BranchBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(subscriber, baseReqBean);
    }

    /**
     * 同步付款方式信息
     */
    public void syncPayments() {
        // Merges the payment methods, logging the downloaded table first, then starts the currency
        // download. getPaymentName reads its names from this table.
        TranstypeInfoBean paymentInfo = ConfigUtils.getTranstypeInfo(PrefKeys.paymentKey);
        BaseReqBean paymentRequest = new BaseReqBean();
        paymentRequest.Func = ApiPaths.paymentApi;
        paymentRequest.FlowId = paymentInfo.getMaxFlowId();
        GsonSubscriber<RespListBean<PaymentBean>> paymentsSubscriber =
                new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<PaymentBean>>() {
                    @Override public void onNext(RespListBean<PaymentBean> o) {
                        if (o.status == 0) {
                            if (o.table != null && o.table.row != null && o.table.row.size() != 0) {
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
                        syncCurrencies();
                    }
                }, new TypeToken<RespListBean<PaymentBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(paymentsSubscriber, paymentRequest);
    }

    /**
     * 同步币种信息
     */
    public void syncCurrencies() {
        // Merges the currencies, then starts the operator download.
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
                        syncOperators();
                    }
                }, new TypeToken<RespListBean<CurrencyBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(currenciesSubscriber, paymentRequest);
    }

    /**
     * 同步操作员信息
     */
    public void syncOperators() {
        // Merges the operators for this POS branch. If a user is logged in, it reloads that user's
        // operator record so MyApp holds the downloaded version, then starts the branch manage
        // scope download.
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
                                // The login id must be non-empty both as it is and after trimming,
                                // so an id made only of spaces is skipped.
                                if (MyApp.getInstance().getLoginUser() != null
                                        && !StringUtils.isEmpty(MyApp.getInstance().getLoginUser().getId())
                                        && !StringUtils.isEmpty(MyApp.getInstance().getLoginUser().getId().trim())) {
                                    try {
                                        OperatorBean operator = MyApp.getInstance()
                                                .getDaoSession()
                                                .getOperatorBeanDao()
                                                .queryBuilder()
                                                .where(OperatorBeanDao.Properties.Id.eq(MyApp.getInstance()
                                                                                                .getLoginUser()
                                                                                                .getId()))
                                                .unique();
                                        if (operator != null) {
                                            // The login operator is replaced only when the lookup
                                            // finds a row; otherwise the previous one stays.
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
                        syncBranchManageScopes();
                    }
                }, new TypeToken<RespListBean<OperatorBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(operatorsSubscriber, operatorsRequest);
    }

    /**
     * 同步门店经营范围
     */
    public void syncBranchManageScopes() {
        // Merges the branch manage scopes, then starts their entries.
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
                        syncBranchManageScopeEntries();
                    }
                }, new TypeToken<RespListBean<BranchManageScopeBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(manageScopesSubscriber, manageScopesRequest);
    }

    /**
     * 同步门店经营范围明细
     */
    public void syncBranchManageScopeEntries() {
        // Merges the branch manage scope entries in the same keep/delete way.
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
                        // Continues to the base integral sync whatever the status was.
                        syncBaseIntegral();
                    }
                }, new TypeToken<RespListBean<BranchManageScopeEntryBean>>() {}.getType());
        ApiClient.getInstance().subscribeWithWorker(manageScopeEntriesSubscriber, manageScopeEntriesRequest);
    }

    // 基础积分设置
    public void syncBaseIntegral() {
        // Replaces the base integral settings wholesale with the rows of each non-empty reply,
        // then starts the recharge scheme download.
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_BASE_INTEGRAL);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipBaseIntegralApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            // A plain method called from onNext after a raw cast; the TypeToken given to
            // GsonSubscriber is what fills the list with VipBaseIntegralBean.
            public void onResult(RespListBean<VipBaseIntegralBean> resp) {
                if (0 == resp.status) {
                    if (null != resp.table && null != resp.table.row && resp.table.row.size() != 0) {
                        // The old rows are cleared only when new rows arrived, so an empty
                        // response keeps the existing base-integral settings.
                        MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().deleteAll();
                        MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().queryBuilder().buildDelete();
                        MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().insertInTx(resp.table.row);
                        transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                        transtypeInfo.setLastcount(resp.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }
                    postProgress("基础积分设置下载完成");
                } else {
                    postProgress("下载基础积分设置错误：" + resp.msg);
                }

                // 请求下一个
                syncRechargeScheme();
            }

            @Override
            public void onNext(Object o) {
                onResult((RespListBean) o);
            }
        }, new TypeToken<RespListBean<VipBaseIntegralBean>>() {
        }.getType()), baseReqBean);
    }

    // 充值方案
    public void syncRechargeScheme() {
        // Merges the recharge schemes for this POS branch, matching stored schemes by SheetFlowId,
        // then starts the VIP class branch grant download.
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.RECHARGE_SCHEME_MANAGE);
        GetRechargeSchemeManageReqBean getRechargeSchemeManageReqBean = new GetRechargeSchemeManageReqBean();
        getRechargeSchemeManageReqBean.Func = ApiPaths.rechargeSchemeManageApi;
        getRechargeSchemeManageReqBean.FlowId = transtypeInfo.getMaxFlowId();
        getRechargeSchemeManageReqBean.BranchId = ConfigUtils.getString("Retail_POSBanchId");

        // With a stored flow id of "-1", all local schemes are deleted before the request, so the
        // reply rebuilds the table through the empty-table path below.
        if (TextUtils.equals(getRechargeSchemeManageReqBean.FlowId, "-1")) {
            MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteAll();
        }

        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<RechargeSchemeManageBean> resp) {
                if (0 == resp.status) {
                    if (null != resp.table && null != resp.table.row && resp.table.row.size() != 0) {
                        LinkedList<ArrayList<RechargeSchemeManageBean>> arrayLists = splitItemsByValidity(resp.table.row);
                        if (MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().queryBuilder().count() == 0) {
                            // 全量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                ArrayList<RechargeSchemeManageBean> itemsList = new ArrayList<RechargeSchemeManageBean>();
                                for (int i = 0; i < arrayLists.get(0).size(); i++) {
                                    RechargeSchemeManageBean rechargeSchemeManageBean = arrayLists.get(0).get(i);
                                    // A null VipClsId is stored as an empty string on this path
                                    // only; the incremental path keeps nulls as they are.
                                    if (null == rechargeSchemeManageBean.getVipClsId()) {
                                        rechargeSchemeManageBean.setVipClsId("");
                                    }
                                    // adjustVipCardFlag is applied here only to schemes whose card
                                    // flag is "2", the only case in which it changes anything.
                                    if (TextUtils.equals(rechargeSchemeManageBean.getVipClsCardFlag(), "2")) {
                                        rechargeSchemeManageBean = adjustVipCardFlag(rechargeSchemeManageBean);
                                    }

                                    itemsList.add(rechargeSchemeManageBean);
                                }
                                MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().insertOrReplaceInTx(itemsList);
                            }
                        } else {
                            // 增量：先删除同一方案的旧数据，再插入
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                // The match is by SheetFlowId, while the delete uses the stored
                                // scheme's FlowId key. adjustVipCardFlag is applied to every
                                // inserted item and leaves those without flag "2" unchanged.
                                for (RechargeSchemeManageBean item : arrayLists.get(0)) {
                                    RechargeSchemeManageBean rechargeSchemeManageBean = MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao()
                                            .queryBuilder()
                                            .where(RechargeSchemeManageBeanDao.Properties.SheetFlowId.eq(item.getSheetFlowId()))
                                            .unique();

                                    if (null != rechargeSchemeManageBean) {
                                        MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteByKey(rechargeSchemeManageBean.getFlowId());
                                    }

                                    MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().insert(adjustVipCardFlag(item));
                                }
                            }
                            // 删除第二组中的方案
                            if (null != arrayLists.get(1) && arrayLists.get(1).size() > 0) {
                                // Removed schemes are also found by SheetFlowId; when there is no
                                // match, nothing is deleted.
                                for (RechargeSchemeManageBean item : arrayLists.get(1)) {
                                    RechargeSchemeManageBean rechargeSchemeManageBean = MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao()
                                            .queryBuilder()
                                            .where(RechargeSchemeManageBeanDao.Properties.SheetFlowId.eq(item.getSheetFlowId()))
                                            .unique();

                                    if (null != rechargeSchemeManageBean) {
                                        MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteByKey(rechargeSchemeManageBean.getFlowId());
                                    }
                                }
                            }
                        }

                        transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                        transtypeInfo.setLastcount(resp.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("充值方案下载完成");

                } else {
                    postProgress("下载充值方案错误：" + resp.msg);
                }

                // requst the next one
                syncVipClsBranchGrant();
            }

            @Override
            public void onNext(Object o) {
                onResult((RespListBean) o);
            }
        }, new TypeToken<RespListBean<RechargeSchemeManageBean>>() {
        }.getType()), getRechargeSchemeManageReqBean);
    }

    // 会员授权机构
    public void syncVipClsBranchGrant() {
        // Merges the VIP class branch grants, matching stored rows by BranchId and VipClsId, then
        // starts the VIP credit branch grant download.
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_CLS_BRANCH_GRANT);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipClsBranchGrantApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<VipClsBranchGrantBean> resp) {
                if (0 == resp.status) {
                    if (null != resp.table && null != resp.table.row && resp.table.row.size() != 0) {
                        LinkedList<ArrayList<VipClsBranchGrantBean>> arrayLists = splitItemsByValidity(resp.table.row);
                        if (MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().queryBuilder().count() == 0) {
                            // 全量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().insertInTx(arrayLists.get(0));
                            }
                        } else {
                            // 增量：删除同一机构、同一会员类别的已有数据后重新插入
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().insertOrReplaceInTx(arrayLists.get(0));
                                // These rows were already written by insertOrReplaceInTx above;
                                // deleting every stored row for the pair and inserting again
                                // leaves exactly one row per branch and VIP class.
                                for (VipClsBranchGrantBean item : arrayLists.get(0)) {
                                    List<VipClsBranchGrantBean> ret = MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao()
                                            .queryBuilder()
                                            .where(
                                                    VipClsBranchGrantBeanDao.Properties.BranchId.eq(item.getBranchId()),
                                                    VipClsBranchGrantBeanDao.Properties.VipClsId.eq(item.getVipClsId()))
                                            .list();

                                    if (null != ret && ret.size() > 0) {
                                        for (VipClsBranchGrantBean itemTmp : ret) {
                                            MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().deleteByKey(itemTmp.getId());
                                        }
                                    }

                                    MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().insert(item);
                                }
                            }
                            // 删除第二组中的授权
                            if (null != arrayLists.get(1) && arrayLists.get(1).size() > 0) {
                                // A removal finds the single stored row for the pair with unique()
                                // and deletes it by its key.
                                for (VipClsBranchGrantBean item : arrayLists.get(1)) {
                                    VipClsBranchGrantBean itemTmp = MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao()
                                            .queryBuilder()
                                            .where(
                                                    VipClsBranchGrantBeanDao.Properties.BranchId.eq(item.getBranchId()),
                                                    VipClsBranchGrantBeanDao.Properties.VipClsId.eq(item.getVipClsId()))
                                            .unique();

                                    if (null != itemTmp) {
                                        MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().deleteByKey(itemTmp.getId());
                                    }
                                }
                            }
                        }

                        transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                        transtypeInfo.setLastcount(resp.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("会员授权机构下载完成");

                } else {
                    postProgress("下载会员授权机构错误：" + resp.msg);
                }

                // requst the next one
                syncVipCreditBranchGrant();
            }

            @Override
            public void onNext(Object o) {
                onResult((RespListBean) o);
            }
        }, new TypeToken<RespListBean<VipClsBranchGrantBean>>() {
        }.getType()), baseReqBean);
    }

    // 会员挂账授权机构
    public void syncVipCreditBranchGrant() {
        // Merges the VIP credit branch grants by entity key only, then starts the multiple
        // integral settings download.
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_CREDIT_BRANCH_GRANT);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipCreditBranchGrantApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<VipCreditBranchGrantBean> resp) {
                if (0 == resp.status) {
                    if (null != resp.table && null != resp.table.row && resp.table.row.size() != 0) {
                        LinkedList<ArrayList<VipCreditBranchGrantBean>> arrayLists = splitItemsByValidity(resp.table.row);
                        if (MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().queryBuilder().count() == 0) {
                            // 全量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().insertInTx(arrayLists.get(0));
                            }
                        } else {
                            // 增量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().insertOrReplaceInTx(arrayLists.get(0)); // 这个方法是先判断是否有数据（根据主键判断），如果有则替换无则插入。
                            }
                            // 删除第二组中的授权
                            if (null != arrayLists.get(1) && arrayLists.get(1).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().deleteInTx(arrayLists.get(1));
                            }
                        }

                        transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                        transtypeInfo.setLastcount(resp.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("会员挂账授权机构下载完成");
                } else {
                    postProgress("下载会员挂账授权机构错误：" + resp.msg);
                }

                // requst the next one
                syncMultipleIntegral();
            }

            @Override
            public void onNext(Object o) {
                onResult((RespListBean) o);
            }
        }, new TypeToken<RespListBean<VipCreditBranchGrantBean>>() {
        }.getType()), baseReqBean);
    }

    // 多倍积分设置
    public void syncMultipleIntegral() {
        // Replaces the multiple integral settings whenever rows arrive, then starts the VIP
        // referral commission settings download.
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_MULTIPLE_INTEGRAL);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipMultipleIntegralApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<VipMultipleIntegralBean> resp) {
                if (0 == resp.status) {
                    if (null != resp.table && null != resp.table.row && resp.table.row.size() != 0) {
                        // This table is cleared only when new rows arrived, so an empty result
                        // keeps the local multiple-integral settings.
                        MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().deleteAll();
                        MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().queryBuilder().buildDelete();
                        MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().insertInTx(resp.table.row);
                        transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                        transtypeInfo.setLastcount(resp.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("多倍积分设置下载完成");
                } else {
                    postProgress("下载多倍积分设置错误：" + resp.msg);
                }

                // requst the next one
                syncVipReferComSettings();
            }

            @Override
            public void onNext(Object o) {
                onResult((RespListBean) o);
            }
        }, new TypeToken<RespListBean<VipMultipleIntegralBean>>() {
        }.getType()), baseReqBean);
    }

    // 礼券类别定义
    public void syncGiftTicketCls() {
        // Merges the gift ticket class definitions, then starts the MAC address download.
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.GIFT_TICKET_CLS);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.giftTicketClsApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<GiftTicketClsBean> resp) {
                if (0 == resp.status) {
                    if (null != resp.table && null != resp.table.row && resp.table.row.size() != 0) {
                        LinkedList<ArrayList<GiftTicketClsBean>> arrayLists = splitItemsByValidity(resp.table.row);
                        if (MyApp.getInstance().getDaoSession().getGiftTicketClsBeanDao().queryBuilder().count() == 0) {
                            // 全量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getGiftTicketClsBeanDao().insertInTx(arrayLists.get(0));
                            }
                        } else {
                            // 增量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getGiftTicketClsBeanDao().insertOrReplaceInTx(arrayLists.get(0)); // 这个方法是先判断是否有数据（根据主键判断），如果有则替换无则插入。
                            }
                            // 删除第二组中的类别
                            if (null != arrayLists.get(1) && arrayLists.get(1).size() > 0) {
                                MyApp.getInstance().getDaoSession().getGiftTicketClsBeanDao().deleteInTx(arrayLists.get(1));
                            }
                        }

                        transtypeInfo.setMaxFlowId(resp.MaxFlowId);
                        transtypeInfo.setLastcount(resp.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("礼券类别定义下载完成");
                } else {
                    postProgress("下载礼券类别定义错误：" + resp.msg);
                }

                // requst the next one
                syncSysMacAddr();
            }

            @Override
            public void onNext(Object o) {
                onResult((RespListBean) o);
            }
        }, new TypeToken<RespListBean<GiftTicketClsBean>>() {
        }.getType()), baseReqBean);
    }
}
