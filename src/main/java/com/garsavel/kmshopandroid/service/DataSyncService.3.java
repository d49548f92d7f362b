package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.os.Binder;
import android.util.Log;

import com.elvishew.xlog.e;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBean;
import com.garsavel.kmshopandroid.bean.GiftTicketActivityEntryBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemColorRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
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
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.AutoSyncEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import org.simple.eventbus.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 数据同步服务
 */
public class DataSyncService extends Service {
    private boolean initialSyncing;
    private final int batchSize;
    private List<RetailBean> pendingRetailList;
    private Timer syncTimer;

    public class LocalBinder extends Binder {

    }

    public List<Id> collectRetailIds() {
        List<RetailBean> retailList = MyApp.getInstance().getDaoSession().getRetailBeanDao()
                .queryBuilder()
                .where(RetailBeanDao.Properties.BusinessDate.between(getYesterdayDate(), getTodayDate()))
                .list();
        List<Id> resultIds = new ArrayList<>();
        for (RetailBean retail : retailList) {
            Id idObj = new Id();
            com.garsavel.kmshopandroid.bean.http.req.row.Id = retail.getId();
            resultIds.add(idObj);
        }
        return resultIds;
    }

    /**
     * 获取未上传的零售单
     */
    public void fetchNotUpdatedRetails() {
        GetNoUploadRetailIdsReqBean bean = new GetNoUploadRetailIdsReqBean();
        bean.Func = "GetNoUploadRetailIds";
        bean.RetailIds = new RetailIdsEntry(collectRetailIds());
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<RespListBean<GetNotUpdateRespBean>>() {
            @Override
            public void onNext(RespListBean<GetNotUpdateRespBean> bean) {
                if (bean.status == 0) {
                    if (bean.table != null && bean.table.row != null && bean.table.row.size() != 0) {
                        for (GetNotUpdateRespBean data : bean.table.row) {
                            RetailBean retail = findRetailById(com.garsavel.kmshopandroid.bean.http.req.row.Id);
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
        final List<VipRechargeBean> vipRecharges = MyApp.getInstance().getDaoSession().getVipRechargeBeanDao().queryBuilder().where(VipRechargeBeanDao.Properties.TransFlag.eq(0)).list();
        if (vipRecharges != null && vipRecharges.size() > 0) {
            Logger.logWarn("--动作--会员充值单只上传开始:本地数据库" + vipRecharges.size() + "条记录");
            List<VipRechargeEntryBean> rechargeEntity = new ArrayList<>();
            List<InsertVipRechargeReqBean.VipRechargeBalanceEntity> balanceBeans = new ArrayList<>();
            for (VipRechargeBean bean : vipRecharges) {
                bean.setTransFlag(1);
                List<VipRechargeEntryBean> list = MyApp.getInstance().getDaoSession().getVipRechargeEntryBeanDao().queryBuilder().where(VipRechargeEntryBeanDao.Properties.SheetId.eq(bean.getId())).list();
                if (list != null && list.size() > 0) {
                    rechargeEntity.addAll(list);
                }
                InsertVipRechargeReqBean.VipRechargeBalanceEntity balanceBean = new InsertVipRechargeReqBean.VipRechargeBalanceEntity();
                // 根据会员充值单上的vipid获取会员信息
                VipBean vipBean = MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().where(VipBeanDao.Properties.Id.eq(bean.getVipId())).unique();
                if (vipBean == null) {
                    postProgress("会员充值单" + bean.getId() + "上传失败,会员" + bean.getVipId() + "信息查询失败");
                    return;
                }
                balanceBean.RechargeId = bean.getId();
                double balance = 0;

                try {
                    balance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(vipBean.getEncryptBalance()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        List<VipCashFlowBean> vipCashFlow;
        try {
            vipCashFlow = MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().queryRawCreate("where ifnull(TransFlag,'0')='0' and (Type='0' or Type='6' or Type ='3')").list();
            Logger.logWarn("--动作--会员充值流水只上传开始:本地数据库" + vipCashFlow.size() + "条记录");
        } catch (Exception e) {
            e.printStackTrace();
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
            final List<VipCashFlowBean> uploadedCashFlows = vipCashFlow;
            ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener<BaseResp2>() {
                @Override
                public void onNext(BaseResp2 bean) {
                    Logger.logDebug("uploadVipCashFlowEntity_onNext:" + bean.toString());
                    if (bean.status == 0) {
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
                    e.c("uploadUserLog_onNext:" + baseBean.toString());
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
                    e.c("uploadGiftTicket_onNext" + bean.toString());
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
        syncTimer = new Timer();
        syncTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GetAllPOSTrancingReqBean bean = new GetAllPOSTrancingReqBean();
                bean.LastDateTime = ConfigUtils.getString("LastPOSTrancingTime");
                bean.Func = ApiPaths.allPosTrancingApi;
                ApiClient.getInstance().subscribeWithMainThread(new GsonSubscriber(new SubscriberOnNextListener<RespListAutoSyncBean<GetAllPOSTrancingReqBean>>() {
                    @Override
                    public void onNext(RespListAutoSyncBean<GetAllPOSTrancingReqBean> bean) {
                        if (bean.status == 0) {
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
                                for (int i = 0; i < bean.table.row.size(); i++) {
                                    // 先删除该商品已有的颜色关联
                                    List<ItemColorRnBean> itemColorRnBeens = MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().queryBuilder().where(ItemColorRnBeanDao.Properties.ItemId.eq(bean.table.row.get(i).getId())).list();
                                    MyApp.getInstance().getDaoSession().getItemColorRnBeanDao().deleteInTx(itemColorRnBeens);
                                }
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

}
