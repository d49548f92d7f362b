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

public class DataSyncService extends Service {

    private Timer syncTimer;
    private List<RetailBean> pendingRetailList;
    private double completedSteps;

    private int syncType;

    private final int batchSize;

    private boolean firstSync;

    private int stepIndex;

    private long lastSyncTime;

    public DataSyncService() {
        // Fixed batch size of 32. firstSync starts true and the step counter and last sync time
        // start at zero for each new service instance.
        batchSize = 32;
        firstSync = true;
        stepIndex = 0;
        lastSyncTime = 0L;
    }

    private void downloadVipIntegralGradient() {
        TranstypeInfoBean info = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_GRADIENT_INTEGRAL);

        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.VIP_GRADIENT_INTEGRAL;
        baseReqBean.FlowId = info.getMaxFlowId();
        ApiClient.getInstance().request(
                new GsonSubscriber(new SubscriberOnNextListener() {
                    // Each download is one link in a fixed chain: VIP integral gradients, then
                    // bulk items, then VIP group relations, then whole-store limits, then operator
                    // branch grants. Each response handler starts the next link, so reordering
                    // means changing these calls.
                    public void onResponse(RespListBean<VipGradientIntegralBean> resp) {
                        if (resp.status == 0) {
                            if (resp.table != null && resp.table.row != null && resp.table.row.size() != 0) {
                                ArrayList<VipGradientIntegralBean> list = resp.table.row;
                                // This is a full replace: every stored row is deleted before the
                                // new batch is inserted. An empty or failed response leaves the
                                // existing rows untouched.
                                if (MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().queryBuilder().count() != 0) {
                                    MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().deleteAll();
                                }
                                MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().insertInTx(list);
                                // The row list is cleared before its size is recorded, so
                                // lastcount is always stored as 0 here, not as the number of rows
                                // downloaded.
                                resp.table.row.clear();
                                info.setMaxFlowId(resp.MaxFlowId);
                                info.setLastcount(resp.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info);
                            }
                            postProgress("会员积分梯度兑现比例下载完成");
                        } else {
                            postProgress("下载会员积分梯度兑现比例错误：" + resp.msg);
                        }
                        // The next download runs whether this one succeeded or failed, so a single
                        // failing step does not stop the chain.
                        downloadBulkItemEntries();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<VipGradientIntegralBean>) o);
                    }
                }, new TypeToken<RespListBean<VipGradientIntegralBean>>() {
                }.getType()), baseReqBean);

    }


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
                                // Rows are split by their Func flag. Index 0 holds the rows to
                                // keep and index 1 holds the rows to delete. Unlike the other
                                // downloads, this table is merged incrementally instead of being
                                // wiped and reloaded.
                                List<ArrayList<OverAlllimitBean>> itemsList = splitItemsByValidity(list);
                                // When the local table is empty there is nothing to delete yet, so
                                // only the kept rows are inserted.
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
                                // The flow id moves forward only when rows arrived, so the next
                                // request continues from the last returned batch.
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
                        // This is the end of this download chain; the next step is the VIP class
                        // and item class grant sync.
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
        TakeAwayModel model = new TakeAwayModel();
        model.uploadXddItem();
    }


    private RechargeSchemeManageBean adjustVipCardFlag(RechargeSchemeManageBean bean) {
        if (!BrandConfig.isMuying())
            return bean;

        // The card flag is remapped only under the Muying brand and only when it is "2". A service
        // type of "1" maps it to "1", "0" keeps it "2", and any other value leaves it unchanged.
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


    private GetVipBalanceRespBean cloneVipBalance(GetVipBalanceRespBean bean) {
        GetVipBalanceRespBean result = null;
        try {
            // If cloning is not supported, this returns null and the caller gets no copy.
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
        // unique() return null, and the call on it fails.
        if (null != payWay && !"".equals(payWay)) {
            PaymentBean paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.Id.eq(payWay)).unique();
            return paymentBean.getName();
        } else {
            return "";
        }
    }

    /*
    * 将从服务器上下载下来的传递实体列表按照F标记区分可用和不可用两组数据
    * */
    private <T extends BaseBean> LinkedList<ArrayList<T>> splitItemsByValidity(List<T> list) {
        LinkedList<ArrayList<T>> results = new LinkedList<>();

        ArrayList<T> effectiveItems = new ArrayList<>();
        ArrayList<T> ineffectiveItems = new ArrayList<>();


        for (T item : list) {

            // A row with an empty Func or with Func "D" counts as a deletion, whatever its other
            // fields hold.
            if (StringUtils.isEmpty(item.Func) || "D".equals(item.Func)) {
                ineffectiveItems.add(item);
            } else {
                if (item instanceof ItemBean) {
                    //清理非法的数据
                    ItemBean itemBean = (ItemBean) item;

                    // An ItemBean missing any of these required fields is dropped from both
                    // groups, so it is neither stored nor deleted locally.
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

                    // A size that is literally two double-quote characters is stored as empty. An
                    // item in this case skips the XDD check below, so it is never queued for
                    // upload even if its XDDFlag is set.
                    if ("\"\"".equals(itemBean.getSize())) {
                        //规格信息不可为双引号，应为空
                        itemBean.setSize("");
                    } else if (StringUtils.isNotEmpty(itemBean.getXDDFlag())) {
                        // An item with an XDD flag is recorded with status "A" while the list is
                        // being split, as a side effect of this method.
                        XddItem xddItem = new XddItem(itemBean.getId(), "A");
                        MyApp.getInstance().getDaoSession().getXddItemDao().insertOrReplace(xddItem);
                    }
                }
                effectiveItems.add(item);
            }
        }
        // The order of the two groups is fixed: callers read index 0 as the effective rows and
        // index 1 as the rows to delete.
        results.add(effectiveItems);
        results.add(ineffectiveItems);
        return results;
    }

    private String getTodayDate() {

        Date dt = Calendar.getInstance().getTime();

        // This is a new formatter on every call in the device's default time zone, giving strings
        // such as "2020-01-31" with zero-padded month and day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String date = df.format(dt);
        return date;

    }

    private String getYesterdayDate() {


        Calendar c = Calendar.getInstance();
        // Calendar handles month and year rollover, so on the first of a month this gives the last
        // day of the previous month.
        c.add(Calendar.DATE, -1); // 得到昨天的日期
        Date dt1 = c.getTime();

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");// 设置日期格式
        String date = df.format(dt1);
        return date;

    }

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
                                // The merge rule is the same as in downloadOverAllLimits. Only the
                                // step that follows it differs.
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
                        // This is the last step of this chain. It clears the auto-sync flag
                        // whether the download succeeded or failed.
                        MyApp.isAutoSync = false;
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((RespListBean<OverAlllimitBean>) o);
                    }
                }, new TypeToken<RespListBean<OverAlllimitBean>>() {
                }.getType()), baseReqBean);

    }


    private void onRetailSyncError(RetailBean retail, String errorInfo) {
        if (pendingRetailList != null && pendingRetailList.size() > 0) {
            Logger.logDebug("DataSyncService_syncRetail_exception:\n " + retail);
            // The failed order is removed from the pending list and the next order is uploaded, so
            // one bad order does not block the queue.
            pendingRetailList.remove(retail);

            // Progress with the failed order's id is posted only when more orders remain. A
            // failure on the last pending order posts nothing.
            if (pendingRetailList.size() > 0) {
                Logger.logDebug("DataSyncService_syncRetail_uploadNextData:\n " + pendingRetailList.get(0));
                uploadRetail(pendingRetailList.get(0));
                postProgress(retail.getId() + errorInfo);
            }
        }
    }

    private RetailBean findRetailById(String retailId) {
        return MyApp.getInstance()
                .getDaoSession().getRetailBeanDao().queryBuilder()
                .where(RetailBeanDao.Properties.Id.eq(retailId)).unique();
    }

    private String buildVipSaleMessageJson(RetailBean retailNow) {
        SendVipMessage sendVipMessage = new SendVipMessage();
        // Only an order with at least one payment and at least one entry gets its fields filled.
        // Otherwise an empty SendVipMessage is still serialized and returned.
        if (retailNow.getPayList() != null && retailNow.getPayList().size() > 0 &&
                retailNow.getRetailEntryBeanList() != null && retailNow.getRetailEntryBeanList().size() > 0) {
            sendVipMessage.branchname = MyApp.getInstance().getUser().posBranchName;
            sendVipMessage.orderid = retailNow.getId();
            sendVipMessage.operid = retailNow.getOperId();
            sendVipMessage.opertime = DateUtil.formatDate(DateUtil.parseDate(retailNow.getOperDate()), "yyyyMMdd");
            List<SendVipMessageItem> items = new ArrayList<>();
            double originPrice = 0.00;
            double discountAmount = 0.00;
            for (RetailEntryBean retailEntryBeanItem : retailNow.getRetailEntryBeanList()) {
                SendVipMessageItem sendVipMessageItem = new SendVipMessageItem();
                sendVipMessageItem.itemno = retailEntryBeanItem.getItemId();
                sendVipMessageItem.itemname = retailEntryBeanItem.getItemBean().getName();
                sendVipMessageItem.qty = retailEntryBeanItem.getActualQty();
                sendVipMessageItem.price = MathUtil.roundTwoDigits(retailEntryBeanItem.getActualPrice());
                sendVipMessageItem.amout = MathUtil.roundTwoDigits(retailEntryBeanItem.getSubAmt());
                items.add(sendVipMessageItem);
                // originPrice adds up the line subtotals, so it holds the amount actually charged,
                // not the list price.
                originPrice = MathUtil.add2(originPrice, retailEntryBeanItem.getSubAmt());
                // The discount per line is (original price - actual price) * actual quantity. An
                // original price of 10.00 sold at 9.00 for 2 units adds 2.00.
                discountAmount = MathUtil.add2(discountAmount, MathUtil.multiply2(MathUtil.subtract2(retailEntryBeanItem.getOriginalPrice(), retailEntryBeanItem.getActualPrice()), retailEntryBeanItem.getActualQty()));
            }
            sendVipMessage.item = items;
            // saleamount is the pre-discount total, rebuilt as paid total plus discount; realamt
            // is the paid total. For example, paid 18.00 plus discount 2.00 gives a saleamount of
            // 20.00.
            sendVipMessage.saleamount = MathUtil.roundTwoDigits(MathUtil.add2(originPrice, discountAmount));
            sendVipMessage.discountamt = MathUtil.roundTwoDigits(discountAmount);
            sendVipMessage.realamt = MathUtil.roundTwoDigits(originPrice);

            List<SendVipMessagePay> pays = new ArrayList<>();
            for (RetailPayBean retailPayBeanItem : retailNow.getPayList()) {
                SendVipMessagePay sendVipMessagePayItem = new SendVipMessagePay();
                sendVipMessagePayItem.payway = retailPayBeanItem.getPayWay();
                // A pay line whose sell way is "D" (any case) is labelled as change and sent with
                // its amount negated, so a 5.00 change line becomes "-5.00" and the payments net
                // to the amount actually kept.
                sendVipMessagePayItem.payName = "D".equalsIgnoreCase(retailPayBeanItem.getSellWay()) ? getPaymentName(retailPayBeanItem.getPayWay()) + "[找零]" : getPaymentName(retailPayBeanItem.getPayWay());
                sendVipMessagePayItem.payamout = "D".equalsIgnoreCase(retailPayBeanItem.getSellWay()) ? MathUtil.formatTwoDecimal(retailPayBeanItem.getPayAmt() * -1) : MathUtil.formatTwoDecimal(retailPayBeanItem.getPayAmt());
                pays.add(sendVipMessagePayItem);
            }
            sendVipMessage.pay = pays;

        }
        String sendVipMessageStr = new Gson().toJson(sendVipMessage);
        // Every single quote is removed from the JSON, including any inside item names or branch
        // names.
        return sendVipMessageStr.replaceAll("\'", "");
    }

    public class LocalBinder extends Binder {

    }
}
