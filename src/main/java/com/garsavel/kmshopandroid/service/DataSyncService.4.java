package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.os.Binder;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ItemBranchBean;
import com.garsavel.kmshopandroid.bean.ItemBranchBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBean;
import com.garsavel.kmshopandroid.bean.RetailCustomerBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBeanDao;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.RetailPayBeanDao;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetItemBranchReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipBalanceReqBean;
import com.garsavel.kmshopandroid.bean.http.req.InsertRetailReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetVipBalanceRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.AutoSyncEvent;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.model.GiftTicketCreator;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.RetailPayUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.GroupedObservable;

public class DataSyncService extends Service {


    // 为 1 时清空缓存并重新同步字典表，否则从商品品牌开始同步
    private int syncType;
    private double syncProgress;
    private final int totalSteps;
    private int processedCount;


    public class LocalBinder extends Binder {
    }


    public void syncBranchPrices() {
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.TRANSTYPE_ITEM_BRANCH);
        GetItemBranchReqBean request = new GetItemBranchReqBean();
        request.Func = ApiPaths.itemBranchApi;
        request.FlowId = transtypeInfo.getMaxFlowId();
        request.BranchId = ConfigUtils.getConfigValue("Retail_POSBanchId");

        GsonSubscriber listener = new GsonSubscriber(
                new SubscriberOnNextListener<RespListBean<ItemBranchBean>>() {
                    @Override
                    public void onNext(RespListBean<ItemBranchBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null
                                    && resp.table.row.size() != 0) {
                                for (int i = 0; i < resp.table.row.size(); i++) {
                                    ItemBranchBean temp = resp.table.row.get(i);
                                    try {
                                        ItemBranchBean tempB = MyApp.getInstance().getDaoSession().getItemBranchBeanDao().queryBuilder()
                                                .where(ItemBranchBeanDao.Properties.BranchId.eq(temp.getBranchId()),
                                                        ItemBranchBeanDao.Properties.ItemId.eq(temp.getItemId()))
                                                .unique();
                                        if (tempB != null) {
                                            MyApp.getInstance().getDaoSession().getItemBranchBeanDao().delete(tempB);
                                            if ("D".equals(temp.Func)) {
                                                continue;
                                            }
                                            MyApp.getInstance().getDaoSession().getItemBranchBeanDao().insert(temp);
                                        } else {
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

                        Cache.getInstance().loadBrand();
                    }

                },
                new TypeToken<RespListBean<ItemBrandBean>>() {
                }.getType()
        );
        ApiClient.getInstance().postRequestAsync(listener, request);
    }

    public void startSync(int syncType) {
        this.syncType = syncType;
        processedCount = 0;
        LogWriter.writeOperateLog("开始同步数据");
        if (this.syncType == 1) {
            Cache.getInstance().clear();

            downloadDictTables();

            GiftTicketCreator giftIdCreator=new GiftTicketCreator();
            giftIdCreator.syncGiftIdFromServer();

         } else {
            syncBrands();
        }
    }



    public void uploadRetail(RetailBean retailBean) {
        if (retailBean == null) return;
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
        retailBean.setPayList(retailPayBeanList);
        if (BrandConfig.isBrand("waxiao")) {// 特定品牌下为会员零售单附带发送的消息
            if (!TextUtils.isEmpty(retailBean.getVipId())) {
                if (!TextUtils.isEmpty(retailBean.SendWxMsg)) {
                    entry.row.SendWxMsg = retailBean.SendWxMsg;
                } else {
                    entry.row.SendWxMsg = buildVipSaleMessageJson(retailBean).replaceAll("\"","'");
                }
            }
        }
        uploadRetailWithBalance(retailBean, insertRetailReqBean, false);
    }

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

    public void uploadRetailWithBalance(final RetailBean retailBean, final InsertRetailReqBean insertRetailReqBean, boolean upload) {
        if (upload) {
            sendRetailRequest(retailBean, insertRetailReqBean);
        } else {
            if (retailBean.getPayList() != null) {
                final List<RetailPayBean> finalVipPays = new ArrayList<>();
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
                                if (resp.table == null || resp.table.row == null || resp.table.row.size() <= 0) {
                                    Logger.logDebug("获取储值卡加密金额失败：" + resp.msg);
                                    onRetailSyncError(retailBean, "获取储值卡加密金额失败：" + resp.msg);
                                } else {
                                    List<GetVipBalanceRespBean> vipBalanceBeanList = new ArrayList<>();
                                    for (GetVipBalanceRespBean balanceBean : resp.table.row) {
                                        for (RetailPayBean retailPayBean : RetailPayUtils.filterByCardId(finalVipPays, balanceBean.getId())) {
                                            if ("E".equals(retailPayBean.getPayWay())) {//如果储值卡
                                                //判断是否为空，这里的空值即不存在，需要添加默认的加密值
                                                if (StringUtils.isEmpty(balanceBean.getEncryptBalance()) || TextUtils.equals("null", balanceBean.getEncryptBalance()))
                                                    balanceBean.setEncryptBalance(DesUtils.encryptDes("0"));
                                                if (retailPayBean.getPayAmt() < 0) {
                                                    balanceBean.setBalance(MathUtil.add2(MathUtil.parseDoubleOrZero(DesUtils.decryptDes(balanceBean.getEncryptBalance())), MathUtil.add2(retailPayBean.getCardPay(), retailPayBean.getPresentAmt())));
                                                    balanceBean.setPresentBalance(MathUtil.add2(balanceBean.getPresentBalance(), retailPayBean.getPresentAmt()));
                                                } else {
                                                    try {
                                                        balanceBean.setBalance(Double.valueOf(balanceBean.getEncryptBalance()) - retailPayBean.getCardPay());
                                                    } catch (Exception e) {
                                                        try {
                                                            balanceBean.setBalance(MathUtil.subtract2(MathUtil.parseDoubleOrZero(DesUtils.decryptDes(balanceBean.getEncryptBalance())), MathUtil.add2(retailPayBean.getCardPay(), retailPayBean.getPresentAmt())));
                                                        } catch (Exception e1) {
                                                            balanceBean.setBalance(-retailPayBean.getPayAmt());
                                                        }
                                                    }
                                                    balanceBean.setPresentBalance(MathUtil.subtract2(balanceBean.getPresentBalance(), retailPayBean.getPresentAmt()));
                                                }

                                                balanceBean.presentBalance = balanceBean.getPresentBalance();

                                                Date ck_date, b_date;
                                                String bSourceDate;
                                                String bSourceFormat;

                                                if (TextUtils.isEmpty(balanceBean.getLastTime())) {
                                                    bSourceDate = retailBean.getOperDate();
                                                    bSourceFormat = DateUtil.dateTimeFormat;
                                                } else {
                                                    bSourceDate = balanceBean.getLastTime();
                                                    bSourceFormat = "yyyy-MM-dd'T'HH:mm:ss";
                                                }
                                                b_date = DateUtil.parseDateOrNow(bSourceDate, bSourceFormat);
                                                ck_date = DateUtil.parseDateOrNow(retailBean.getOperDate(), DateUtil.dateTimeFormat);

                                                // 卡标志为 2 时，仅当单据时间不早于余额时间才更新加密余额并检查余额
                                                if (!"2".equals(balanceBean.getCardFlag())
                                                        || "2".equals(balanceBean.getCardFlag()) && ck_date.getTime() >= b_date.getTime()) {
                                                    //存储为加密金额
                                                    balanceBean.setEncryptBalance(DesUtils.encryptDes(Double.toString(MathUtil.roundTwoDigits(balanceBean.getBalance()))));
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
                                                if (!StringUtils.isEmpty(balanceBean.SmallChange))
                                                    smallChangeBalance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(balanceBean.SmallChange));
                                                double minus = MathUtil.roundTwoDigits(retailPayBean.getPayAmt());

                                                if ("W".equals(retailPayBean.getPayWay())) {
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

                                            balanceBean.VipId = balanceBean.getId();
                                            vipBalanceBeanList.add(cloneVipBalance(balanceBean));
                                        }
                                    }
                                    InsertRetailReqBean.VipRechargeBalanceEntity vipRecharge = new InsertRetailReqBean.VipRechargeBalanceEntity();
                                    vipRecharge.row = vipBalanceBeanList;
                                    insertRetailReqBean.VipRechargeBalanceEntity = vipRecharge;
                                    sendRetailRequest(retailBean, insertRetailReqBean);
                                }

                            } else {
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

}
