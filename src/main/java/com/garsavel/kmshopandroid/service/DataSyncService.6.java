package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.os.Binder;

import com.elvishew.xlog.e;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnit;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnitBranch;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnitBranchDao;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsDiscountBean;
import com.garsavel.kmshopandroid.bean.VipClsDiscountBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.ParamBranchIdReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespList2Bean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Downloads each data set in a fixed chain: every callback starts the next download, whether its
 * own step succeeded or failed. A failed step still lets later steps run, and its saved MaxFlowId
 * stays unchanged, so the next sync asks for the same increment again.
 */
public class DataSyncService extends Service {
    private final int batchSize;
    private double completedSteps;
    public class LocalBinder extends Binder {

    }

    /**
     * First link of the chain. Sends the saved MaxFlowId so the server returns only rows changed
     * since the last sync. After it runs, downloadSysSettings is called.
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

                // A status of 0 means success. Any other status only posts the server message; the
                // flow id is not advanced.
                if (result.status == 0) {
                    // An empty or missing row list leaves the saved flow id and count unchanged,
                    // but the chain still continues.
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {
                        // 第0组新增或更新，第1组删除
                        List<ArrayList<VipBean>> vipBeans = splitItemsByValidity(result.table.row);
                        try {
                            // When the local table is empty there is nothing to replace or delete,
                            // so a plain insert is used and the delete group is ignored.
                            if (MyApp.getInstance().getDaoSession().getVipBeanDao().queryBuilder().count() == 0) {
                                if (vipBeans.get(0) != null && vipBeans.get(0).size() > 0) {
                                    for (VipBean bean : vipBeans.get(0)) {
                                        // Rows without an id are only logged. They are still
                                        // passed to the insert below.
                                        if (StringUtils.isEmpty(bean.getId())) {
                                            e.c(bean.toString());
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
                            e1.printStackTrace();
                        }
                        // Saving the new MaxFlowId marks this increment as consumed; the next
                        // request starts after it.
                        entity.setMaxFlowId(result.MaxFlowId);
                        entity.setLastcount(result.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(entity);
                    }

                    postProgress("会员信息下载完成");
                } else {

                    postProgress("下载会员信息错误：" + result.msg);
                }
                LogWriter.writeOperateLog("会员数据同步完成");
                    // The next step is started on both the success and the error path, so one
                    // failing data set does not stop the chain.
                    downloadSysSettings();

            }
        }, new TypeToken<RespListBean<VipBean>>() {
        }.getType()), reqBean);
    }

    /**
     * Sets no FlowId, so every call asks for the full settings table; insertOrReplace overwrites
     * existing keys. The returned MaxFlowId is still saved.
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
     * The response holds two tables: table carries the classes, table_1 carries their discount
     * rows.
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
                                // On a first load, discounts are inserted only when at least one
                                // class is being added. Discounts sent without any class in group
                                // 0 are dropped.
                                if (result.table_1 != null && result.table_1.row != null && result.table_1.row.size() != 0)
                                    MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().insertInTx(result.table_1.row);
                            }
                        } else {
                            if (vipClsBeans.get(0) != null && vipClsBeans.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipClsBeanDao().insertOrReplaceInTx(vipClsBeans.get(0));
                                if (result.table_1 != null && result.table_1.row != null && result.table_1.row.size() != 0) {
                                    // Old discount rows of each updated class are removed before
                                    // the new rows are written. Otherwise discounts the server no
                                    // longer sends would stay in the local table.
                                    try {
                                        for (VipClsBean item : vipClsBeans.get(0)) {
                                            List<VipClsDiscountBean> discountBean = MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().queryBuilder().where(VipClsDiscountBeanDao.Properties.VipClsId.eq(item.getId())).list();
                                            if (discountBean != null && discountBean.size() > 0)
                                                MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().deleteInTx(discountBean);
                                        }
                                        MyApp.getInstance().getDaoSession().getVipClsDiscountBeanDao().insertOrReplaceInTx(result.table_1.row);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Deleting a class also deletes its discount rows, so no discount
                            // stays linked to a class that is gone.
                            if (vipClsBeans.get(1) != null && vipClsBeans.get(1).size() > 0) {

                                MyApp.getInstance().getDaoSession().getVipClsBeanDao().deleteInTx(vipClsBeans.get(1));
                                try {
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
                // The next link is syncItemBarcode; downloadItemBarcodeUnits is reached only if
                // that step calls it.
                syncItemBarcode();

            }
        }, new TypeToken<RespList2Bean<VipClsBean, VipClsDiscountBean>>() {
        }.getType()), reqBean);
    }



    /**
     * Rows marked with Func "D" are deleted locally and removed from the list; the remaining rows
     * are inserted or replaced.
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
                        // An explicit iterator is used so rows can be removed while looping
                        // without a ConcurrentModificationException.
                        for (Iterator<ItemBarcodeUnit> iterator = items.iterator(); iterator.hasNext(); ) {
                            ItemBarcodeUnit item = iterator.next();
                            // The comparison ignores case, so "d" also counts as a delete. A null
                            // Func is treated as a non-delete.
                            if ("D".equalsIgnoreCase(item.Func)) {
                                MyApp.getInstance().getDaoSession().getItemBarcodeUnitDao().delete(item);
                                iterator.remove();
                            }
                        }

                        MyApp.getInstance().getDaoSession().getItemBarcodeUnitDao().insertOrReplaceInTx(items);
                        entity.setMaxFlowId(result.MaxFlowId);
                        // The list has already been stripped of deleted rows, so lastcount counts
                        // only the rows that were written.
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
     * Branch prices are filtered by the branch id read from the Retail_POSBanchId setting.
     */
    public void downloadBranchPrices() {

        TranstypeInfoBean entity = ConfigUtils.getTranstypeInfo(PrefKeys.itemBarcodeUnitBranchTranstype);
        ParamBranchIdReqBean reqBean = new ParamBranchIdReqBean();
        reqBean.Func = ApiPaths.itemBarcodeUnitBranchApi;
        reqBean.FlowId = entity.getMaxFlowId();
        reqBean.BranchId = ConfigUtils.getSettingValue("Retail_POSBanchId");
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<>(new SubscriberOnNextListener<RespListBean<ItemBarcodeUnitBranch>>() {


            @Override
            public void onNext(RespListBean<ItemBarcodeUnitBranch> result) {

                if (result.status == 0) {
                    if (result.table != null && result.table.row != null && result.table.row.size() != 0) {

                        // With an empty local table all rows are bulk inserted in one transaction.
                        // Otherwise each row is handled on its own below.
                        if (MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().count() == 0) {
                            ArrayList<ItemBarcodeUnitBranch> items = result.table.row;
                            MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().insertInTx(items);
                        } else {
                            // Each row is matched on branch, barcode and item id. Any existing
                            // matches are deleted and the row is then inserted, so every key keeps
                            // one current row. Each row uses its own statements, so this is slower
                            // than the bulk path.
                            for (int i = 0; i < result.table.row.size(); i++) {
                                ItemBarcodeUnitBranch item = result.table.row.get(i);
                                try {
                                    List<ItemBarcodeUnitBranch> branches = MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().queryBuilder().where(ItemBarcodeUnitBranchDao.Properties.BranchId.eq(item.getBranchId()), ItemBarcodeUnitBranchDao.Properties.Barcode.eq(item.getBarcode()), ItemBarcodeUnitBranchDao.Properties.ItemId.eq(item.getItemId())).list();
                                    if (branches != null)
                                        MyApp.getInstance().getDaoSession().getItemBarcodeUnitBranchDao().deleteInTx(branches);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The insert still runs if the delete above failed. That can leave
                                // both the old and the new row for the same key.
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
     * Sizes and colors follow the same pattern as members: group 0 is inserted or replaced, group
     * 1 is deleted, and the delete group is skipped on a first load.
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
                        // The rows are cleared before the count is taken, so lastcount is always
                        // stored as 0 here, unlike the other downloads which store the number of
                        // rows received.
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
                        // The rows are cleared before the count is taken, so lastcount is always
                        // stored as 0 here, unlike the other downloads which store the number of
                        // rows received.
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
}
