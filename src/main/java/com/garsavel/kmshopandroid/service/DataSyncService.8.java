package com.garsavel.kmshopandroid.service;

import android.app.Service;
import android.os.Binder;
import android.text.TextUtils;
import com.google.gson.reflect.TypeToken;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.GiftTicketClsBean;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBean;
import com.garsavel.kmshopandroid.bean.RechargeSchemeManageBeanDao;
import com.garsavel.kmshopandroid.bean.TranstypeInfoBean;
import com.garsavel.kmshopandroid.bean.VipBaseIntegralBean;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBean;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipCreditBranchGrantBean;
import com.garsavel.kmshopandroid.bean.VipMultipleIntegralBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetRechargeSchemeManageReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.PrefKeys;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 数据同步服务
 */
public class DataSyncService extends Service {
    /**
     * Declared final but never assigned or read by any method here; each sync step sends one
     * request with the stored FlowId and writes every returned row.
     */
    private final int batchSize;

    // 基础积分设置
    public void syncBaseIntegral() {
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_BASE_INTEGRAL);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipBaseIntegralApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<VipBaseIntegralBean> hashMap) {
                if (0 == hashMap.status) {
                    if (null != hashMap.table && null != hashMap.table.row && hashMap.table.row.size() != 0) {
                        // The old rows are cleared only when new rows arrived, so an empty
                        // response keeps the existing base-integral settings, unlike
                        // syncMultipleIntegral.
                        MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().deleteAll();
                        MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().queryBuilder().buildDelete();
                        MyApp.getInstance().getDaoSession().getVipBaseIntegralBeanDao().insertInTx(hashMap.table.row);
                        // The checkpoint is saved after the data insert. If the insert throws, the
                        // stored MaxFlowId is not advanced.
                        transtypeInfo.setMaxFlowId(hashMap.MaxFlowId);
                        transtypeInfo.setLastcount(hashMap.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }
                    postProgress("基础积分设置下载完成");
                } else {
                    postProgress("下载基础积分设置错误：" + hashMap.msg);
                }

                // 请求下一个
                syncRechargeScheme();
            }

            @Override
            public void onNext(Object o) {
                // The raw cast hands over whatever GsonSubscriber parsed with the TypeToken below;
                // the row type is not checked at run time.
                onResult((RespListBean) o);
            }
        }, new TypeToken<RespListBean<VipBaseIntegralBean>>() {
        }.getType()), baseReqBean);
    }

    // 充值方案
    public void syncRechargeScheme() {
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.RECHARGE_SCHEME_MANAGE);
        GetRechargeSchemeManageReqBean getRechargeSchemeManageReqBean = new GetRechargeSchemeManageReqBean();
        getRechargeSchemeManageReqBean.Func = ApiPaths.rechargeSchemeManageApi;
        getRechargeSchemeManageReqBean.FlowId = transtypeInfo.getMaxFlowId();
        // The branch is read with the key "Retail_POSBanchId" exactly as written. If the key is
        // changed here, the stored value will no longer be found.
        getRechargeSchemeManageReqBean.BranchId = ConfigUtils.getString("Retail_POSBanchId");

        // "-1" as the stored FlowId asks the server for everything, so the local table is cleared
        // before the request. The count()==0 check in the callback then takes the full-load path.
        if (TextUtils.equals(getRechargeSchemeManageReqBean.FlowId, "-1")) {
            MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteAll();
        }

        // The callback runs on the worker that subscribeWithWorker uses, and every database write
        // below happens there.
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<RechargeSchemeManageBean> hashMap) {
                if (0 == hashMap.status) {
                    if (null != hashMap.table && null != hashMap.table.row && hashMap.table.row.size() != 0) {
                        // Index 0 holds rows that are inserted or updated and index 1 holds rows
                        // that are removed locally; the branches below read only these two groups.
                        LinkedList<ArrayList<RechargeSchemeManageBean>> arrayLists = splitItemsByValidity(hashMap.table.row);
                        // An empty local table means a full load, so only group 0 is inserted and
                        // group 1 is ignored because there is nothing yet to delete.
                        if (MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().queryBuilder().count() == 0) {
                            // 全量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                ArrayList<RechargeSchemeManageBean> itemsList = new ArrayList<RechargeSchemeManageBean>();
                                for (int i = 0; i < arrayLists.get(0).size(); i++) {
                                    RechargeSchemeManageBean rechargeSchemeManageBean = arrayLists.get(0).get(i);
                                    // A null VipClsId is stored as an empty string on a full load
                                    // only. Rows in the incremental branch keep whatever value the
                                    // server sent.
                                    if (null == rechargeSchemeManageBean.getVipClsId()) {
                                        rechargeSchemeManageBean.setVipClsId("");
                                    }
                                    // On a full load adjustVipCardFlag runs only when
                                    // VipClsCardFlag is "2", but the incremental branch runs it on
                                    // every row, so the same row can be stored differently
                                    // depending on the path.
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
                                for (RechargeSchemeManageBean item : arrayLists.get(0)) {
                                    // unique() fails when more than one local row shares this
                                    // SheetFlowId, so the table must hold at most one row per
                                    // scheme.
                                    RechargeSchemeManageBean rechargeSchemeManageBean = MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao()
                                            .queryBuilder()
                                            .where(RechargeSchemeManageBeanDao.Properties.SheetFlowId.eq(item.getSheetFlowId()))
                                            .unique();

                                    if (null != rechargeSchemeManageBean) {
                                        // The old row is deleted by its FlowId key and the new one
                                        // is inserted with plain insert, so the delete must come
                                        // first or a row with the same key would collide.
                                        MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().deleteByKey(rechargeSchemeManageBean.getFlowId());
                                    }

                                    MyApp.getInstance().getDaoSession().getRechargeSchemeManageBeanDao().insert(adjustVipCardFlag(item));
                                }
                            }
                            // 删除第二组中的方案
                            if (null != arrayLists.get(1) && arrayLists.get(1).size() > 0) {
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

                        // The sync checkpoint moves on only when rows came back. An empty or
                        // failed response leaves MaxFlowId as it was, so the same range is asked
                        // for again next time.
                        transtypeInfo.setMaxFlowId(hashMap.MaxFlowId);
                        transtypeInfo.setLastcount(hashMap.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("充值方案下载完成");

                } else {
                    postProgress("下载充值方案错误：" + hashMap.msg);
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
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_CLS_BRANCH_GRANT);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipClsBranchGrantApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<VipClsBranchGrantBean> hashMap) {
                if (0 == hashMap.status) {
                    if (null != hashMap.table && null != hashMap.table.row && hashMap.table.row.size() != 0) {
                        LinkedList<ArrayList<VipClsBranchGrantBean>> arrayLists = splitItemsByValidity(hashMap.table.row);
                        if (MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().queryBuilder().count() == 0) {
                            // 全量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                // Full load: an empty local table gets only group 0; group 1 is
                                // not needed because nothing exists yet to remove.
                                MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().insertInTx(arrayLists.get(0));
                            }
                        } else {
                            // 增量：删除同一机构、同一会员类别的已有数据后重新插入
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                // Group 0 is inserted here before the loop. The query below then
                                // also finds these just-inserted rows by BranchId and VipClsId,
                                // deletes them, and inserts each item a second time.
                                MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().insertInTx(arrayLists.get(0));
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
                                for (VipClsBranchGrantBean item : arrayLists.get(1)) {
                                    // Unlike the list() query above, unique() fails if a branch
                                    // and VipClsId pair has more than one local row.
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

                        transtypeInfo.setMaxFlowId(hashMap.MaxFlowId);
                        transtypeInfo.setLastcount(hashMap.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("会员授权机构下载完成");

                } else {
                    postProgress("下载会员授权机构错误：" + hashMap.msg);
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
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_CREDIT_BRANCH_GRANT);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipCreditBranchGrantApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<VipCreditBranchGrantBean> hashMap) {
                if (0 == hashMap.status) {
                    if (null != hashMap.table && null != hashMap.table.row && hashMap.table.row.size() != 0) {
                        LinkedList<ArrayList<VipCreditBranchGrantBean>> arrayLists = splitItemsByValidity(hashMap.table.row);
                        if (MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().queryBuilder().count() == 0) {
                            // 全量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().insertInTx(arrayLists.get(0));
                            }
                        } else {
                            // 增量
                            if (null != arrayLists.get(0) && arrayLists.get(0).size() > 0) {
                                // The match is by primary key only, so an incoming row must carry
                                // the same key as the local row to replace it.
                                MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().insertOrReplaceInTx(arrayLists.get(0)); // 这个方法是先判断是否有数据（根据主键判断），如果有则替换无则插入。
                            }
                            // 删除第二组中的授权
                            if (null != arrayLists.get(1) && arrayLists.get(1).size() > 0) {
                                // deleteInTx also works by primary key, so rows in group 1 need
                                // the key of the local row they stand for.
                                MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().deleteInTx(arrayLists.get(1));
                            }
                        }

                        transtypeInfo.setMaxFlowId(hashMap.MaxFlowId);
                        transtypeInfo.setLastcount(hashMap.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("会员挂账授权机构下载完成");
                } else {
                    postProgress("下载会员挂账授权机构错误：" + hashMap.msg);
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
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.VIP_MULTIPLE_INTEGRAL);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.vipMultipleIntegralApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<VipMultipleIntegralBean> hashMap) {
                if (0 == hashMap.status) {
                    // This table is cleared on every successful response, even an empty one. An
                    // empty result therefore empties local multiple-integral settings while
                    // MaxFlowId stays unchanged.
                    MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().deleteAll();
                    // buildDelete() only builds a delete query and never runs it; deleteAll() on
                    // the line above does the clearing.
                    MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().queryBuilder().buildDelete();

                    if (null != hashMap.table && null != hashMap.table.row && hashMap.table.row.size() != 0) {
                        MyApp.getInstance().getDaoSession().getVipMultipleIntegralBeanDao().insertInTx(hashMap.table.row);
                        transtypeInfo.setMaxFlowId(hashMap.MaxFlowId);
                        transtypeInfo.setLastcount(hashMap.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("多倍积分设置下载完成");
                } else {
                    postProgress("下载多倍积分设置错误：" + hashMap.msg);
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
        TranstypeInfoBean transtypeInfo = ConfigUtils.getTranstypeInfo(PrefKeys.GIFT_TICKET_CLS);
        BaseReqBean baseReqBean = new BaseReqBean();
        baseReqBean.Func = ApiPaths.giftTicketClsApi;
        baseReqBean.FlowId = transtypeInfo.getMaxFlowId();
        ApiClient.getInstance().subscribeWithWorker(new GsonSubscriber(new SubscriberOnNextListener() {
            public void onResult(RespListBean<GiftTicketClsBean> hashMap) {
                if (0 == hashMap.status) {
                    if (null != hashMap.table && null != hashMap.table.row && hashMap.table.row.size() != 0) {
                        LinkedList<ArrayList<GiftTicketClsBean>> arrayLists = splitItemsByValidity(hashMap.table.row);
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

                        transtypeInfo.setMaxFlowId(hashMap.MaxFlowId);
                        transtypeInfo.setLastcount(hashMap.table.row.size());
                        MyApp.getInstance().getDaoSession().getTranstypeInfoBeanDao().insertOrReplace(transtypeInfo);
                    }

                    postProgress("礼券类别定义下载完成");
                } else {
                    postProgress("下载礼券类别定义错误：" + hashMap.msg);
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

    /**
     * Empty binder class; nothing in this file creates or returns it.
     */
    public class LocalBinder extends Binder {

    }
}
