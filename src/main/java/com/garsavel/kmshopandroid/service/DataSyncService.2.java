package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.os.Binder;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateBean;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateEntryBean;
import com.garsavel.kmshopandroid.bean.InvoicePrintTemplateBean;
import com.garsavel.kmshopandroid.bean.ItemBarcodeBean;
import com.garsavel.kmshopandroid.bean.POSTemplateBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.SysMacAddrBean;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.VipReferComSettingBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetPromotionReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetEnquiryTemplateRspBean;
import com.garsavel.kmshopandroid.bean.http.resp.PromotionRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.DownLoadEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetail;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailDao;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntry;
import com.garsavel.kmshopandroid.takeaway.bean.XddRetailEntryDao;
import com.garsavel.kmshopandroid.takeaway.model.TakeAwayModel;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import org.simple.eventbus.EventBus;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据上传下载服务.
 */
public class DataSyncService extends Service {
    /**
     * This holds the receipts still waiting to upload. syncRetail always takes index 0 from it.
     */
    private List<RetailBean> pendingRetailList; // 待上传销售单实体Bean对象列表

    /**
     * Type 1 expects 33 progress steps and any other type 32. Types above 3 send no progress
     * events.
     */
    private int syncType;        // 同步类型
    private final int presetValue;
    /**
     * This is the last percentage sent. Progress events stop once it reaches 100.
     */
    private int processedCount;

    /**
     * This counts finished download steps and is kept as a double so the percentage division is
     * not integer division.
     */
    private double completedSteps;

    public void syncVipReferComSettings() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.vipReferComSetting);
        BaseReqBean req = new BaseReqBean();
        req.Func = ApiPaths.vipReferComSettingApi;
        req.FlowId = tb.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<RespListBean<VipReferComSettingBean>>(new SubscriberOnNextListener<RespListBean<VipReferComSettingBean>>() {

            @Override
            public void onNext(RespListBean<VipReferComSettingBean> vipReferComSettingRespBean) {
                // Status 0 means success. An error is still reported as a step and the chain
                // continues, so one failing download never stops the ones after it.
                if (vipReferComSettingRespBean.status == 0) {
                    // An empty or missing table leaves the stored MaxFlowId unchanged, so the next
                    // request asks again from the same point.
                    if (vipReferComSettingRespBean.table != null && vipReferComSettingRespBean.table.row != null && vipReferComSettingRespBean.table.row.size() != 0) {
                        // Index 0 holds the rows to insert or update and index 1 the rows to
                        // delete, as the two branches below use them.
                        List<ArrayList<VipReferComSettingBean>> modelLists = splitItemsByValidity(vipReferComSettingRespBean.table.row);
                        // When the table is empty, only the insert list is used and deletions are
                        // skipped, because there are no local rows to remove.
                        if (MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().queryBuilder().count() == 0) {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().insertInTx(modelLists.get(0));
                        } else {
                            if (modelLists.get(0) != null && modelLists.get(0).size() > 0)
                                MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().insertOrReplaceInTx(modelLists.get(0));
                            if (modelLists.get(1) != null && modelLists.get(1).size() > 0)
                                MyApp.getInstance().getDaoSession().getVipReferComSettingBeanDao().deleteInTx(modelLists.get(1));
                        }

                        // The flow id is saved only after the rows are written. The next
                        // incremental request starts after the rows stored here.
                        tb.setMaxFlowId(vipReferComSettingRespBean.MaxFlowId);
                        tb.setLastcount(vipReferComSettingRespBean.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    }
                    postProgress("积分提成设置下载完成");
                } else {
                    postProgress("下载积分提成设置错误：" + vipReferComSettingRespBean.msg);
                }
                // This call moves the chain to the next download whether or not this one
                // succeeded.
                syncAfterVipReferComSettings();
            }
        }, new TypeToken<RespListBean<VipReferComSettingBean>>() {
        }.getType()), req);
    }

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
                // This download is always followed by the POS template download, which keeps the
                // step count in order.
                syncPosTemplate();
            }
        }, new TypeToken<RespListBean<SysMacAddrBean>>() {
        }.getType()), req);
    }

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
                // The invoice print template download comes next, on success and on error alike.
                syncInvoicePrintTemplate();
            }
        }, new TypeToken<RespListBean<POSTemplateBean>>() {
        }.getType()), req);
    }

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
                // Promotions come next, on success and on error alike.
                syncPromotion();
            }
        }, new TypeToken<RespListBean<InvoicePrintTemplateBean>>() {
        }.getType()), req);
    }

    public void syncPromotion() {
        final TranstypeInfoBean tb = ConfigUtils.getTranstypeInfo(PrefKeys.promotion);
        GetPromotionReqBean req = new GetPromotionReqBean();
        req.Func = ApiPaths.promotionApi;
        req.FlowId = tb.getMaxFlowId();
        // Promotions are requested for this POS branch, and the branch id is read from local
        // config.
        req.BranchId = ConfigUtils.getString("Retail_POSBanchId");
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber<PromotionRespBean>(new SubscriberOnNextListener<PromotionRespBean>() {

            @Override
            public void onNext(PromotionRespBean promotionRespBean) {
                if (promotionRespBean.status == 0) {
                    if (promotionRespBean.table != null && promotionRespBean.table.row != null && promotionRespBean.table.row.size() != 0) {
                        // Promotion rows are only inserted or replaced, never deleted here, so
                        // nothing is split by validity.
                        MyApp.getInstance().getDaoSession().getPromotionBeanDao().insertOrReplaceInTx(promotionRespBean.table.row);
                        // Lastcount is set only when the main table has rows. The child tables
                        // below do not change it.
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

                    // Unlike the other downloads, MaxFlowId is saved even when every table is
                    // empty.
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

    public void syncEnquiryTemplate() {
        // The flow-tracking record is looked up with an empty key, not a PrefKeys constant.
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
                        // Lastcount counts template header rows only. Entry rows in table_1 are
                        // not counted.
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
                    // MaxFlowId is saved even when both tables are empty.
                    tb.setMaxFlowId(getEnquiryTemplateRspBean.MaxFlowId);
                    MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(tb);
                    postProgress("要货模板下载完成");
                } else {
                    postProgress("下载要货模板错误：" + getEnquiryTemplateRspBean.msg);
                }
                // After enquiry templates, the chain moves on to item barcode units.
                downloadItemBarcodeUnits();
            }
        }, new TypeToken<GetEnquiryTemplateRspBean>() {
        }.getType()), req);
    }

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
                // After item barcodes, the chain moves on to branches.
                syncBranches();
            }
        }, new TypeToken<RespListBean<ItemBarcodeBean>>() {
        }.getType()), req);
    }

    /**
     * The upload order is sales receipts first, then the other uploads. Each upload is started
     * here without waiting for the one before it to finish.
     */
    public void syncAll() {
        syncRetail();
        uploadVipCashFlows();
        uploadUserLogs();
        uploadGiftTickets();
        uploadXddItems();
        uploadXddRetails();
    }

    public void uploadXddRetails() {
        // TransFlag 0 marks rows not yet uploaded. Each order has its entry lines attached before
        // the whole batch is sent together.
        List<XddRetail> xddRetails = MyApp.getInstance().getDaoSession().getXddRetailDao().queryBuilder().where(XddRetailDao.Properties.TransFlag.eq(0)).list();
        for (XddRetail xddRetail : xddRetails) {
            List<XddRetailEntry> xddRetailEntries = MyApp.getInstance().getDaoSession().getXddRetailEntryDao().queryBuilder()
                    .where(XddRetailEntryDao.Properties.OrderId.eq(xddRetail.getId()))
                    .list();
            xddRetail.setOrderItems(xddRetailEntries);
        }
        // An empty list is still passed on to the model.
        new TakeAwayModel().updateXddRetail(xddRetails);
    }

    public void syncRetail() {
        // The pending list is reloaded from the database only when it is empty. A partly processed
        // list keeps being used one receipt at a time, starting from index 0.
        if (pendingRetailList == null || pendingRetailList.size() == 0) {
            pendingRetailList = MyApp.getInstance().getDaoSession().getRetailBeanDao().queryBuilder().where(RetailBeanDao.Properties.TransFlag.eq(0)).list();
            Logger.logWarn("DataSyncService_syncRetail_RetailBeanDao: " + pendingRetailList.size());
        }
        if (pendingRetailList != null && pendingRetailList.size() > 0) {
            // Only the first pending receipt is uploaded here. The rest are handled by later calls
            // to syncRetail.
            uploadRetail(pendingRetailList.get(0));
        } else {
            if (pendingRetailList == null)
                pendingRetailList = new ArrayList<RetailBean>();
            // When no local receipts are waiting, the next step is to fetch receipts the server
            // has not updated.
            fetchNotUpdatedRetails();
        }
    }

    private void postProgress(String msg) {
        completedSteps++;
        Logger.logInfo(msg + completedSteps + " | syncType:" + syncType);
        // completedSteps counts every postProgress call, successes and errors alike. The full sync
        // is treated as finished at 33 steps for syncType 1 and at 32 for any other type, and only
        // then does syncAll upload local data. Adding or removing a download step that reports
        // through postProgress shifts these totals, and syncAll would then fire too early or
        // never.
        if ((syncType == 1 && completedSteps == 33) || (syncType != 1 && completedSteps == 32)) {
            // The == test fires syncAll only once, on the exact step that reaches the total. Later
            // calls push completedSteps past the total, so they cannot trigger it again.
            syncAll();
        }

        // Types above 3 still count steps and can trigger syncAll, but they send no progress
        // events.
        if (syncType > 3) return;
        final DownLoadEvent event = new DownLoadEvent();
        // Once processedCount reaches 100, events stop. The percentage uses 34 and 33 as divisors,
        // one more than the syncAll thresholds. For example, syncType 1 at 33 steps gives
        // (int)(33/34*100) = 97.
        if (processedCount < 100) {
            // 按已完成步数折算下载进度百分比
            if (syncType == 1)
                processedCount = (int) (completedSteps / 34 * 100);
            else if (syncType == 2)
                processedCount = (int) (completedSteps / 33 * 100);
            event.downLoadPro = processedCount; //更新进度
            // The bar is held at 96 while the item cache loads. The real 100 is sent only from
            // done(), after the cache has loaded.
            if (event.downLoadPro >= 96) {
                event.downLoadPro = 96;
                // A new cache load starts each time a step lands at or above 96. For syncType 2
                // that is step 32, (int)(32/33*100) = 96, and step 33, which gives 100.
                Cache.getInstance().loadItemList(new Cache.LoadProgress() {
                    @Override
                    public void done() {
                        // The same event object is reused. The 96 event below may already have
                        // been posted with this instance before done() runs and changes its
                        // fields.
                        event.downLoadPro = 100;
                        // 清空所有的缓存
                        MyApp.getInstance().getDaoSession().clear();
                        MyApp.getInstance().setupDatabase();
                        event.syncType = syncType;
                        EventBus.getDefault().c(event);
                    }
                });
            }
            // This event is posted even when the 96 hold is in place. The listener therefore gets
            // a 96 event first and the 100 event later from done().
            event.msg = msg;
            event.syncType = syncType;
            EventBus.getDefault().c(event);
        }
    }

    public class LocalBinder extends Binder {
    }
}
