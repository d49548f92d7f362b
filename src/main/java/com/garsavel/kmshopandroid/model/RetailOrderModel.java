/*
 * Loads retail sale orders (RetailBean headers with RetailEntryBean lines) from the server or the
 * local greenDAO database, attaches cached items to the lines, and answers VIP and return-price
 * lookups. Asynchronous results are reported through the one RetailCallback set by setListener.
 * fetchSaleOrders asks the server for a page and falls back to the local LoadOrdersTask when the
 * first page comes back empty. loadMoreOrders pages further through local orders, and
 * loadSelectEntries loads one order's lines. The context field, stored by fetchSaleOrders and
 * loadRetailBeansAsync, and the loadingDialog field are shared between these loaders; each loader
 * dismisses its dialog and clears the field when it finishes.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.dialog.LoaddingDialog;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetReturnMoneyById;
import com.garsavel.kmshopandroid.bean.http.req.GetSaleOrderBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespList2Bean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RetailOrderModel {
    /**
     * Set by fetchSaleOrders and loadRetailBeansAsync; the dialogs created in LoadOrdersTask and
     * loadSelectEntries use whichever context was stored last.
     */
    private Context context;
    private OperatorBean operator;
    private ItemSearcher itemService;
    private DaoSession daoSession;
    /**
     * Shared by LoadOrdersTask and loadSelectEntries, and set to null after dismissal so that a
     * later load creates a new dialog.
     */
    private LoaddingDialog loadingDialog;
    /**
     * Null until setListener is called; most result paths check it and drop their result while it
     * is null.
     */
    private RetailCallback listener;

    public interface RetailCallback {
        void getBeanDataList(List<RetailBean> retailBeanList);

        void getMoreOrder(List<RetailBean> retailBeans);

        void getSelectEntryBeanList(List<RetailEntryBean> retailEntryBeanList);

        void getBeanDataFinish();

        void getOnLineSubsPriceInfo(List<ReturnSubsInfo> returnSubsInfo);

        void getPrintVipNet(VipMEntityBean vipMEntityBean);
    }

    /**
     * The logged-in operator and the DAO session are read once, when the model is built.
     */
    public RetailOrderModel() {
        operator = MyApp.getInstance().getLoginOperator();
        itemService = new ItemSearcher();
        daoSession = MyApp.getInstance().getDaoSession();
    }

    /**
     * Copies a locally stored VIP field by field into the entity type that the online lookup
     * returns, so both VIP paths give getPrintVipNet the same type. The VIP id fills both id and
     * vipId.
     */
    private VipMEntityBean toVipMEntity(VipBean vipBean) {
        VipMEntityBean entity = new VipMEntityBean();
        entity.setId(vipBean.getId());
        entity.setVipId(vipBean.getId());
        entity.setVipClsId(vipBean.getVipClsId());
        entity.setCardFlag(vipBean.getCardFlag());
        entity.setStatus(vipBean.getStatus());
        entity.setBeginDate(vipBean.getBeginDate());
        entity.setEndDate(vipBean.getEndDate());
        entity.setBranchId(vipBean.getBranchId());
        entity.setName(vipBean.getName());
        entity.setMobile(vipBean.getMobile());
        entity.setTotalConsAmt(vipBean.getTotalConsAmt());
        entity.setTotalIntegral(vipBean.getTotalIntegral());
        entity.setIntegral(vipBean.getIntegral());
        entity.setSex(vipBean.getSex());
        entity.setBalance(vipBean.getBalance());
        entity.setEncryptBalance(vipBean.getEncryptBalance());
        entity.setPassword(vipBean.getPassword());
        entity.setSn(vipBean.getSn());
        entity.setTradeId(vipBean.getTradeId());
        entity.setAddr(vipBean.getAddr());
        entity.setDeposit(vipBean.getDeposit());
        entity.setIntroduceCard(vipBean.getIntroduceCard());
        entity.setBirthday(vipBean.getBirthday());
        entity.setMemo(vipBean.getMemo());
        entity.setTradeId2(vipBean.getTradeId2());
        entity.setTradeId3(vipBean.getTradeId3());
        entity.setCreditAmt(vipBean.getCreditAmt());
        entity.setValidCreditAmt(vipBean.getValidCreditAmt());
        entity.setSendDate(vipBean.getSendDate());
        entity.setPresentBalance(vipBean.getPresentBalance());
        entity.setEmail(vipBean.getEmail());
        entity.setIdentityCardId(vipBean.getIdentityCardId());
        entity.setSmallChange(vipBean.getSmallChange());

        return entity;
    }

    /**
     * Returns at most 20 local orders, newest OperDate first, with BusinessDate between beginDate
     * and endDate inclusive and SellWay other than "E". A non-empty sheetId narrows this to that
     * one order.
     */
    private List<RetailBean> queryRetailBeans(String sheetId, final String beginDate, final String endDate) {
        List<RetailBean> retailBeanList = new ArrayList<>();
        QueryBuilder<RetailBean> query;
        if (TextUtils.isEmpty(sheetId)) {
            // The offset is the size of the list created just above, so it is 0 and the query
            // starts from the newest row.
            query = daoSession.getRetailBeanDao().queryBuilder().where(RetailBeanDao.Properties.BusinessDate.between(beginDate, endDate), RetailBeanDao.Properties.SellWay.notEq("E")).orderDesc(RetailBeanDao.Properties.OperDate).offset(retailBeanList.size()).limit(20);
        } else {
            query = daoSession.getRetailBeanDao().queryBuilder().where(RetailBeanDao.Properties.Id.eq(sheetId), RetailBeanDao.Properties.BusinessDate.between(beginDate, endDate), RetailBeanDao.Properties.SellWay.notEq("E")).orderDesc(RetailBeanDao.Properties.OperDate).offset(retailBeanList.size()).limit(20);
        }

        List<RetailBean> materialBeanList = query.build().list();

        // Only the first order in the result gets its entry lines loaded; the others are returned
        // without them.
        if (null != materialBeanList && materialBeanList.size() > 0 && null != materialBeanList.get(0) && !TextUtils.isEmpty(materialBeanList.get(0).getId())) {
            List<RetailEntryBean> materialEntryBeans = queryEntriesBySheet(materialBeanList.get(0).getId());
            materialBeanList.get(0).setRetailEntryBeanList(materialEntryBeans);
        }

        return materialBeanList;
    }

    // 根据款号/条形码匹配货品，并带上尺码颜色
    @NonNull
    private List<RetailEntryBean> attachItemBeans(List<RetailEntryBean> materialEntryBeans) {
        // Returns a new list holding the same entry objects, each given an ItemBean. A null or
        // empty input gives an empty list, never null.
        List<RetailEntryBean> retailEntryBeans = new ArrayList<>();
        if (null != materialEntryBeans && materialEntryBeans.size() > 0) {
            for (RetailEntryBean entry : materialEntryBeans) {
                ItemBean item = null;
                try {
                    // The item id is trimmed before the lookup. Any exception, including one from
                    // a null item id, is printed and handled like a missing item.
                    item = itemService.findItemFromCache(entry.getItemId().trim(), entry.getItemBarcode());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An entry whose item is not found still gets a placeholder ItemBean carrying the
                // entry's item id and a fixed name, so every returned entry has a non-null item.
                if (null == item) {
                    item = new ItemBean();
                    item.setId(entry.getItemId());
                    item.setName("经营模板范围外商品");
                } else {
                    // Color and size come from the sale line onto the item, which is the entry's
                    // own copy: Cache.queryItem returns a clone on every call.
                    item.colorId = entry.getColorId();
                    item.sizeId = entry.getSizeId();
                }
                entry.setItemBean(item);
                retailEntryBeans.add(entry);
            }
        }
        return retailEntryBeans;
    }

    // 在后台线程中为销售单附带订单明细
    private void loadEntriesInBackground(final ArrayList<RetailBean> materialBeanList, final ArrayList<RetailEntryBean> materialEntryBeans, final int page) {
        // The item matching in attachItemBeans runs on a newly started thread, off the caller's
        // thread.
        new Thread() {
            @Override
            public void run() {
                final List<RetailEntryBean> retailEntryBeans = attachItemBeans(materialEntryBeans);

                // Each order takes the entries whose sheetId equals its id. For orders A and B
                // with entries a1, b1, a2, A gets [a1, a2], the pool shrinks to [b1], and B gets
                // [b1]. Entries whose sheetId matches no order are never attached. An order with a
                // null or empty id is passed on unchanged.
                Observable.from(materialBeanList)
                        .map(new Func1<RetailBean, RetailBean>() {
                            @Override
                            public RetailBean call(RetailBean matterBean) {
                                Logger.logDebug("getNetRetail--------------retailEntryBeans.size()="+retailEntryBeans.size());
                                if (null != matterBean && !TextUtils.isEmpty(matterBean.getId())) {
                                    List<RetailEntryBean> retailEntryBeanTemps = new ArrayList<>();
                                    for (RetailEntryBean matterEntryBean : retailEntryBeans) {
                                        if (matterEntryBean.getSheetId().equals(matterBean.getId())) {
                                            retailEntryBeanTemps.add(matterEntryBean);
                                        }
                                    }

                                    // Removing the matched entries means each later order scans
                                    // only the entries not yet claimed.
                                    retailEntryBeans.removeAll(retailEntryBeanTemps);

                                    matterBean.setRetailEntryBeanList(retailEntryBeanTemps);
                                }
                                return matterBean;
                            }
                        })
                        .subscribeOn(CustomSchedules.createSchedule())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toList()
                        .subscribe(new Action1<List<RetailBean>>() {
                            @Override
                            public void call(List<RetailBean> matterBeanList) {
                                // Results arrive on the Android main thread. A page of 0 replaces
                                // the listener's list through getBeanDataList; any other value
                                // appends through getMoreOrder.
                                if (null != listener) {
                                    if (page == 0) {
                                        listener.getBeanDataList(matterBeanList);
                                    } else {
                                        listener.getMoreOrder(matterBeanList);
                                    }
                                }
                            }
                        });
            }
        }.start();
    }

    /**
     * Clearing the field lets loadSelectEntries build a fresh dialog next time, because it creates
     * one only when the field is null.
     */
    private void dismissLoadingDialog() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void queryVipLocal(String inputStr) {
        VipSearcher vipSearcher = new VipSearcher();
        vipSearcher.observeVips(inputStr)
                .subscribe(new Action1<List<VipBean>>() {
                    @Override
                    public void call(List<VipBean> vipBeanList) {
                        // Only the first match is reported. An empty or null result list produces
                        // no callback at all, and a null first element reports null.
                        if (null != vipBeanList && vipBeanList.size() > 0) {
                            if (null != vipBeanList.get(0)) {
                                listener.getPrintVipNet(toVipMEntity(vipBeanList.get(0)));
                            } else {
                                listener.getPrintVipNet(null);
                            }
                        }
                    }
                });
    }

    private void queryVipOnline(final String inputStr) {
        // An empty input sends no request and produces no callback.
        if (!TextUtils.isEmpty(inputStr)) {
            GetVipByInputStrBean bean = new GetVipByInputStrBean();
            bean.Func = ApiPaths.vipByInputStrApi;
            bean.inputStr = inputStr;

            ApiClient.getInstance().postRequest(new GsonSubscriber<CardIdRespBean>(new SubscriberOnNextListener<CardIdRespBean>() {
                @Override
                public void onNext(CardIdRespBean cardIdRespBean) {
                    TableBean<VipMEntityBean> table = cardIdRespBean.table;
                    if (null != listener) {
                        // The first row of the response table is reported; a missing table or row
                        // list reports null.
                        if (null != table && null != table.row) {
                            listener.getPrintVipNet(table.row.get(0));
                        }else{
                            listener.getPrintVipNet(null);
                        }
                    }
                }
            }, new TypeToken<CardIdRespBean>() {
            }.getType()), bean);
        }
    }

    /**
     * 根据操作员编号获取操作员名称
     */
    public String getOperatorName(String operator1) {
        // Returns an empty string for an empty id, an unknown operator or a failed query; a found
        // operator's name is returned as stored.
        String operatorName = "";
        try {
            if (!TextUtils.isEmpty(operator1)) {
                OperatorBean operatorBean = daoSession.getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(operator1)).unique();
                if (null != operatorBean)
                    operatorName = operatorBean.getName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operatorName;
    }

    public List<RetailBean> loadAllRetailBeans(){
        List<RetailBean> list = daoSession.getRetailBeanDao().loadAll();
        // An empty order table triggers MyApp.setupDatabase, but the list loaded before that call
        // is still the one returned.
        if(list==null||list.size()==0){
            MyApp.getInstance().setupDatabase();
        }
        Logger.logDebug("list=all="+list.size());
        return list;
    }
    /**
     * 解析网络的销售数据
     * @param context
     * @param currentPage 当前加载页数
     * @param pageSize	获取的数据条数
     * @param sheetId	销售单号
     * @param beginDate	起始日期
     * @param endDate	结束日期
     * @param flag 为0时加载初始数据，为1时加载更多数据
     */
    public void fetchSaleOrders( final Context context,final int currentPage,final int pageSize,final String sheetId, final String beginDate, final String endDate, final int flag) {
        this.context = context;
        GetSaleOrderBean bean = new GetSaleOrderBean();
        bean.Func = "GetSaleInfo";
        bean.CurrentPage = currentPage;
        bean.PageSize = pageSize;
        bean.BranchId = MyApp.getInstance().getLoginOperator().posBranchId;
        bean.SheetId = sheetId;
        // The dates are widened to whole days: a beginDate X becomes "X 00:00:00" and an endDate Y
        // becomes "Y 23:59:59", so both end days are included.
        bean.BeginDate = beginDate + " 00:00:00";

        bean.EndDate = endDate+ " 23:59:59";

        ApiClient client = ApiClient.getInstance();
        ProgressSubscriber<RespList2Bean<RetailBean, RetailEntryBean>> postSubscriber = new ProgressSubscriber<RespList2Bean<RetailBean, RetailEntryBean>>(new SubscriberOnNextListener<RespList2Bean<RetailBean, RetailEntryBean>>() {
            @Override
            public void onNext(RespList2Bean<RetailBean, RetailEntryBean> retailBeanRetailEntryBeanRespList2Bean) {
                // The response carries order headers in table and their entry lines in table_1. If
                // either is missing or has no rows, the result counts as no data.
                if (retailBeanRetailEntryBeanRespList2Bean == null || retailBeanRetailEntryBeanRespList2Bean.table == null || retailBeanRetailEntryBeanRespList2Bean.table_1 == null || retailBeanRetailEntryBeanRespList2Bean.table.row == null || retailBeanRetailEntryBeanRespList2Bean.table_1.row == null ||retailBeanRetailEntryBeanRespList2Bean.table.row.size()<=0 ||retailBeanRetailEntryBeanRespList2Bean.table_1.row.size()<=0) {
                    // With no data on a page past 1, the listener is told loading is finished. On
                    // page 1 or below, orders are reloaded from the local database through
                    // loadRetailBeansAsync, using the plain dates without the time suffix added
                    // above.
                    if(currentPage>1){
                        if (null != listener) {
                            listener.getBeanDataFinish();
                        }
                    }else{
                        loadRetailBeansAsync(context,sheetId,beginDate,endDate);
                    }
                } else {
                    // flag, not currentPage, decides in loadEntriesInBackground whether these
                    // orders replace or extend the shown list.
                    loadEntriesInBackground(retailBeanRetailEntryBeanRespList2Bean.table.row, retailBeanRetailEntryBeanRespList2Bean.table_1.row, flag);
                }
            }
        }, context, new TypeToken<RespList2Bean<RetailBean, RetailEntryBean>>() {
        }.getType(), true);

        client.postRequest(postSubscriber, bean);
    }

    /**
     * 向服务端请求退货开单对应的价格信息
     * @param context
     * @param retailBean
     */
    public void fetchOnlineSubsPrice(final Context context,final RetailBean retailBean){
        // The request identifies the order by its id and branch id.
        GetReturnMoneyById bean = new GetReturnMoneyById(retailBean.getId(),retailBean.getBranchId());
        bean.Func = ApiPaths.returnMoneyByIdApi;

        ApiClient client = ApiClient.getInstance();
        ProgressSubscriber<RespListBean<ReturnSubsInfo>> postSubscriber = new ProgressSubscriber<RespListBean<ReturnSubsInfo>>(new SubscriberOnNextListener<RespListBean<ReturnSubsInfo>>() {
            @Override
            public void onNext(RespListBean<ReturnSubsInfo> respListBean) {

                TableBean<ReturnSubsInfo> table = respListBean.table;
                if (null != listener) {
                    // A response without a table reports null, so the listener has to accept a
                    // null list.
                    if (null != table) {
                        listener.getOnLineSubsPriceInfo(table.row);
                    } else {
                        listener.getOnLineSubsPriceInfo(null);
                    }
                }
            }
        }, context, new TypeToken<RespListBean<ReturnSubsInfo>>() {
        }.getType(), true);

        client.postRequest(postSubscriber, bean);
    }

    public void resetTransFlagAndSync(Context context,RetailBean retailBean,String beginDate,String endDate) {
        try {
            // Only an order whose TransFlag is "1" is changed: the flag is set to "0", the order
            // is saved, and the first local page is reloaded with no sheetId. Any other flag does
            // nothing, and failures are only printed.
            if("1".equals(retailBean.getTransFlag())){
                retailBean.setTransFlag("0");
                daoSession.getRetailBeanDao().update(retailBean);
                loadRetailBeansAsync(context,"",beginDate,endDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRetailBeansAsync(Context context, String sheetId, String beginDate, String endDate) {
        // The context is stored before the task starts because onPreExecute builds its loading
        // dialog from this field.
        this.context = context;
        new LoadOrdersTask().execute(sheetId, beginDate,endDate);
    }


    /*
 * 加载销售单
 */
    private class LoadOrdersTask extends AsyncTask<String, Void, List<RetailBean>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Posting to the main looper creates the dialog on the UI thread whichever thread
            // called execute.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = new LoaddingDialog(context);
                    loadingDialog.show();
                }
            });

        }

        @Override
        protected List<RetailBean> doInBackground(String... strs) {
            // The three strings arrive in the order given to execute: sheetId, beginDate, endDate.
            return queryOrdersInBackground(strs[0], strs[1], strs[2]);
        }

        @Override
        protected void onPostExecute(List<RetailBean> matterBeans) {
            showOrders(matterBeans);
        }

        protected List<RetailBean> queryOrdersInBackground(String sheetId, String beginDate, String endDate) {
            return queryRetailBeans(sheetId, beginDate, endDate);
        }

        protected void showOrders(List<RetailBean> materialBeans) {
            // The dialog is dismissed and the field cleared before the listener runs, and a null
            // result is passed on as null.
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }

            if (null != listener) {
                if (null != materialBeans) {
                    listener.getBeanDataList(materialBeans);
                } else {
                    listener.getBeanDataList(null);
                }
            }
        }
    }

    public void loadSelectEntries(RetailBean retailBean) {
        // An order with an empty id triggers no query, no dialog and no callback.
        if (!TextUtils.isEmpty(retailBean.getId())) {
            // The dialog step runs on the main thread, the entry query on an io thread, and the
            // result and dialog dismissal back on the main thread.
            Observable.just(retailBean.getId())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            // No dialog is created if one already exists. This needs context to
                            // have been set by an earlier loadRetailBeansAsync or fetchSaleOrders.
                            if (null == loadingDialog) {
                                loadingDialog = new LoaddingDialog(context);
                                loadingDialog.show();
                            }
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, List<RetailEntryBean>>() {
                        @Override
                        public List<RetailEntryBean> call(String sheetId) {
                            List<RetailEntryBean> retailEntryBeans = queryEntriesBySheet(sheetId);
                            return retailEntryBeans;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<List<RetailEntryBean>>() {
                        @Override
                        public void onCompleted() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the dialog is closed, but the listener is not called.
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(List<RetailEntryBean> matterEntryBeen) {
                            if (null != listener) {
                                if (null != matterEntryBeen) {
                                    listener.getSelectEntryBeanList(matterEntryBeen);
                                } else {
                                    listener.getSelectEntryBeanList(null);
                                }
                            }
                        }
                    });
        }
    }

    public void setListener(RetailCallback listener) {
        this.listener = listener;
    }

    /**
     * matterBeans is used only for its size, which becomes the query offset.
     */
    public void loadMoreOrders(List<RetailBean> matterBeans, String beginDate, String endDate) {
        new MoreOrdersTask().execute(matterBeans, beginDate,endDate);
    }

    private class MoreOrdersTask extends AsyncTask<Object, Void, List<RetailBean>> {
        @Override
        protected List<RetailBean> doInBackground(Object... objects) {
            return loadMoreInBackground(objects);
        }

        @Override
        protected void onPostExecute(List<RetailBean> materialBeans) {
            showMoreOrders(materialBeans);
        }

        protected List<RetailBean> loadMoreInBackground(final Object... params) {
            // The casts depend on the argument order from loadMoreOrders: index 0 is the loaded
            // list, index 1 the begin date and index 2 the end date.
            return queryMoreRetailBeans((List<RetailBean>) params[0], (String) params[1], (String) params[2]);
        }

        protected void showMoreOrders(List<RetailBean> retailBeans) {
            if (null != listener) {
                // An empty page is reported as null rather than as an empty list.
                if (null != retailBeans && retailBeans.size() > 0) {
                    listener.getMoreOrder(retailBeans);
                } else {
                    listener.getMoreOrder(null);
                }
            }
        }
    }

    public String getPosSettingValue(String pos_sell_capture) {
        String value = "";
        try {
            // A missing setting row makes getValue throw, and the empty catch turns this into the
            // default empty string; a stored null value is returned as null.
            PosBasicSettingsBean posBasicSettingsBean = daoSession.getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq(pos_sell_capture)).unique();
            value = posBasicSettingsBean.getValue();
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * The offset is the number of orders already loaded, so this returns the next 20. Unlike
     * queryRetailBeans, it does not filter by sheetId.
     */
    public List<RetailBean> queryMoreRetailBeans(List<RetailBean> retailBeans, String beginDate, String endDate) {
        // Uses the same date and SellWay filters and the same OperDate order as queryRetailBeans,
        // so pages continue where the first page stopped. With 40 orders loaded, rows 41 to 60
        // come back, or fewer near the end.
        List<RetailBean> retailBeanList = daoSession.getRetailBeanDao().queryBuilder()
                .where(RetailBeanDao.Properties.BusinessDate.between(beginDate, endDate), RetailBeanDao.Properties.SellWay.notEq("E"))
                .orderDesc(RetailBeanDao.Properties.OperDate).offset(retailBeans.size()).limit(20).build().list();

        return retailBeanList;
    }


    public List<RetailEntryBean> queryEntriesBySheet(String sheetId) {
        ItemQueryDao queryDao = new ItemQueryDao();
        // The sheet's entries get their ItemBeans attached before the session is reset below.
        List<RetailEntryBean> retailEntryBeans = attachItemBeans(daoSession.getRetailEntryBeanDao().queryBuilder().where(RetailEntryBeanDao.Properties.SheetId.eq(sheetId))
                .list());
        // 清空会话缓存并重新初始化数据库
        MyApp.getInstance().getDaoSession().clear();
        MyApp.getInstance().setupDatabase();
        // Clearing the session empties greenDAO's identity scopes, so a later load of the same
        // sheet builds new entry objects instead of returning these.
        return retailEntryBeans;
    }

    public void queryVip(String inputStr) {
        // Connectivity alone picks the path, and both paths report the VIP through getPrintVipNet.
        if (NetworkUtils.isConnectedToInternet()) {
            queryVipOnline(inputStr);
        } else {
            queryVipLocal(inputStr);
        }
    }
}
