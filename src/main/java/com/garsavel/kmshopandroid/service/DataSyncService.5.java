package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.os.Binder;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DictTableBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBranchBean;
import com.garsavel.kmshopandroid.bean.ItemBranchBeanDao;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.ItemColorRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemColorSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.ItemPicBean;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBean;
import com.garsavel.kmshopandroid.bean.ItemSizeRnBeanDao;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.UnitBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetItemBranchReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetItemReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespList4Bean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 数据同步服务
 *
 */

public class DataSyncService extends Service{

    /**
     * Number of rows handled in one step.
     */
    private final int batchSize;
    // 全量下载商品时的起始行
    private long lastSyncTime;
    // 是否处于初次全量下载商品
    private boolean initialSyncing;

    /**
     * 下载商品
     * @param first 为 true 时从上次的流水号继续下载
     */
    public void downloadItems(boolean first) {
        final GetItemReqBean itemReq = new GetItemReqBean();
        // Holds the item flow id; it is saved after every non-empty page so a broken chain resumes
        // from the last page written.
        final TranstypeInfoBean info_item = ConfigUtils.getTranstypeInfo(PrefKeys.transItem);

        // The initial sync pages by row offset through itemFirstApi; later syncs use itemApi with
        // a flow id. When first is false the flow id "-1" is sent instead of the stored one.
        if (initialSyncing) {
            itemReq.Func = ApiPaths.itemFirstApi;
            itemReq.StartRow = lastSyncTime;
        } else {
            itemReq.Func = ApiPaths.itemApi;
            itemReq.FlowId = (first) ? info_item.getMaxFlowId() : "-1";
        }

        // Page size of each item request; the initial sync advances its start row by this same
        // amount.
        itemReq.RowCount = 10000;

        System.currentTimeMillis();

        ApiClient.getInstance().
            request(new GsonSubscriber<RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean>>
            (new SubscriberOnNextListener<RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean>>() {
                    public void handleResponse(RespList4Bean<ItemBean, ItemColorRnBean, ItemSizeRnBean, ItemColorSizeRnBean> bean) {
                        if (bean.status == 0) {
                            if (bean.table != null && bean.table.row != null
                                    && bean.table.row.size() != 0) {
                                // Index 0 holds rows to keep, index 1 rows to remove. Both lists
                                // are null-checked before use.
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
                                    // Every relation row belonging to an item in this batch is
                                    // deleted first, so a colour no longer sent for that item does
                                    // not linger. Items in the batch that carry no colour rows
                                    // keep their old rows only if table_1 is empty for the whole
                                    // batch, since this block is skipped then.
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
                                    // Same purge as for colours: old size rows of every item in
                                    // this batch go before the new ones are written, so the stored
                                    // set per item equals what the server sent.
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
                                    // Same purge for colour-size rows. It runs only when table_3
                                    // has rows, so a batch with no colour-size data leaves old
                                    // rows in place.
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

                                // The item rows are cleared only after the three relation tables
                                // have used their ids, because each relation loop reads
                                // bean.table.row to find which item ids to purge.
                                bean.table.row.clear();
                                info_item.setMaxFlowId(bean.MaxFlowId);
                                info_item.setLastcount(bean.table.row.size());
                                MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info_item);
                                if (initialSyncing) {
                                    // During the initial sync the next request starts RowCount
                                    // rows further on, e.g. StartRow 0, then 10000, then 20000.
                                    // This must match itemReq.RowCount or rows are skipped or
                                    // repeated.
                                    lastSyncTime += itemReq.RowCount;
                                }
                                // Recurses until the server returns an empty page; each call
                                // issues a new request with the flow id just saved, so the chain
                                // ends only on an empty table or a non-zero status.
                                downloadItems(true);
                            } else {
                                // Set on the first empty page, so later runs pass true to
                                // downloadItems and resume from the stored flow id.
                                SharedPrefUtil.putBoolean(MyApp.getInstance(), "FIRST_DOWNLOAD_FINISH", true);
                                postProgress("商品信息更新完成");
                                // initialSyncing is cleared only when the empty page came from
                                // itemFirstApi, so an incremental run never switches the mode.
                                if (itemReq.Func.equals(ApiPaths.itemFirstApi)) {
                                    initialSyncing = false;
                                }

                                LogWriter.writeOperateLog("商品信息同步完成");
                                downloadItemBranchPrices();
                            }
                        } else {
                            // On a server error the chain still moves on to branch prices, so one
                            // failed step does not stop the rest of the sync.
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
        // Holds the category flow id; the request asks only for changes after it.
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

                                        // The flow id is stored only when rows arrived; an empty
                                        // response keeps the old value, so the next request asks
                                        // from the same point.
                                        info_cls.setMaxFlowId(bean.MaxFlowId);
                                        info_cls.setLastcount(bean.table.row.size());
                                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(info_cls);
                                    }
                                    postProgress("商品类别更新完成");
                                } else {
                                    postProgress("下载商品类别错误：" + bean.msg);
                                }

                                // Units are downloaded after categories whatever the outcome here,
                                // and the item download starts from the unit step, so this order
                                // fixes the chain categories, units, items, branch prices.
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
                        // The next step depends on the brand: picture download runs only when the
                        // brand needs item pictures, and both paths go on to brand sync.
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

        // Holds the unit flow id; the request asks only for changes after it.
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

                                // initialSyncing stays on only while the local item table is still
                                // empty, so a device that already holds items goes straight to the
                                // incremental item download.
                                if (initialSyncing) {
                                    initialSyncing = (MyApp.getInstance().getDaoSession().getItemBeanDao().queryBuilder().count() == 0);
                                }

                                LogWriter.writeOperateLog("开始同步商品");

                                // Passed as first to downloadItems: false until one full item
                                // download has finished, which makes it send flow id "-1".
                                boolean downloadFinishFlag = SharedPrefUtil.getBoolean3(MyApp.getInstance(), "FIRST_DOWNLOAD_FINISH", false);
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

        // Holds the picture flow id; the request asks only for changes after it.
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
                                // A database failure here is printed and swallowed, and the flow
                                // id below is still saved, so the chain continues to brand sync.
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
        // Holds the branch price flow id; the request asks only for changes after it.
        final TranstypeInfoBean info_price = ConfigUtils.getTranstypeInfo(PrefKeys.transItemBranch);

        GetItemBranchReqBean pico = new GetItemBranchReqBean();
        pico.Func = ApiPaths.itemBranchApi;
        pico.FlowId = info_price.getMaxFlowId();

        // Prices are asked for the branch held in the Retail_POSBanchId config value.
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
                                                // A branch price is keyed by branch id and item id
                                                // together; unique() expects at most one stored row
                                                // for that pair.
                                                ItemBranchBean vo_d = MyApp.getInstance().getDaoSession().getItemBranchBeanDao().queryBuilder().where(ItemBranchBeanDao.Properties.BranchId.eq(vo.getBranchId()),
                                                        ItemBranchBeanDao.Properties.ItemId.eq(vo.getItemId())).unique();
                                                if (vo_d != null) {
                                                    // The stored row is always removed first. A row
                                                    // whose Func is "D" is then not written again, which
                                                    // removes the price; any other row is inserted in
                                                    // its place.
                                                    MyApp.getInstance().getDaoSession().getItemBranchBeanDao().delete(vo_d);
                                                    if ("D".equals(vo.Func)) {
                                                    } else {
                                                        MyApp.getInstance().getDaoSession().getItemBranchBeanDao().insert(vo);
                                                    }
                                                } else {
                                                    // No stored row for this branch and item, so the row
                                                    // is inserted as is, whatever its Func.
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

                                // Branch prices end the download chain, and the upload step starts
                                // whatever this response held.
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
     * Binder handed to components that bind to this service.
     */
    public class LocalBinder extends Binder {
    }

}
