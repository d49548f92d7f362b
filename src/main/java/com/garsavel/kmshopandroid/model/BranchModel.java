/*
 * Loads the branch list and item stock from the server and hands both to one BranchListener,
 * merging the branch list with branches read from the local database. getCurrentBranch looks up
 * the branch for the configured storage id and caches it in selectedBranch. loadBranches and
 * loadInventory both read that cached value, so it only affects them after getCurrentBranch has
 * run. Results reach the caller only through the listener set with setListener, which is checked
 * when each response arrives.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.http.req.InventoryReqBean;
import com.garsavel.kmshopandroid.bean.http.req.LocalBranchReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.BranchEntity;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.bean.http.resp.StockEntity;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class BranchModel {

    /**
     * Branch last found by getCurrentBranch, null until that call finds a row; read by the
     * branch-list callback and by loadInventory.
     */
    private BranchBean selectedBranch = null;

    /**
     * 合并当前用户分店、选择的分店与返回的分店列表
     * @param beanList 接口返回的分店列表
     * @param currentBranch 当前选择的分店
     * @param shopId 当前用户分店id
     * @return 合并后的分店列表，找不到当前用户分店时为空
     */
    private List<BranchEntity> filterBranches(List<BranchEntity> beanList,BranchBean currentBranch,String shopId) {
        // The result is built in order: the operator's own branch, then the selected branch if it
        // differs, then the server entries. For example, with shopId S1, selected branch S2 and a
        // server list of S1 and S3, the result is S1, S2, S3.
        ArrayList<BranchEntity> datalist = new ArrayList<>();
        ArrayList<BranchBean> distanceDatalist = new ArrayList<>();
        //查询当前用户所在的分店
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        // The query expects at most one row per id. Without a match the method returns an empty
        // list, because server entries are only added when this row exists.
        BranchBean b = daoSession.getBranchBeanDao().queryBuilder()
                .where(BranchBeanDao.Properties.Id.eq(shopId)).unique();

        //如果有的话
        if (b != null) {

            distanceDatalist.add(b);

            //如果选择的分店不是当前用户分店
            if(currentBranch != null && !TextUtils.equals(b.getId(),currentBranch.getId())){
                //添加到分店列表
                distanceDatalist.add(currentBranch);
            }

            convertToBranchEntities(datalist, distanceDatalist);
        }

        if(beanList != null){

            //有当前用户分店时，添加列表中不等于当前用户分店的分店
            for (BranchEntity branchEntity : beanList) {

                // Entries are skipped only when they equal the operator's own branch, which was
                // already added from the database; an entry for the selected branch is kept.
                if(b != null && !TextUtils.equals(b.getId(),branchEntity.getBranchId())){
                    datalist.add(branchEntity);
                }
            }
        }

        return datalist;
    }

    /**
     * Copies each local BranchBean into a server-style BranchEntity and appends it to datalist in
     * the same order; null beans are skipped.
     */
    private void convertToBranchEntities(ArrayList<BranchEntity> datalist, ArrayList<BranchBean> data) {

        for (BranchBean bean : data){
            if (bean != null) {
                BranchEntity entity = new BranchEntity();
                entity.setBranchId(bean.getId());
                entity.setName(bean.getName());
                entity.setParentId(bean.getParentId());
                entity.setProperty(bean.getProperty());
                entity.setSavingCardFlag(bean.getSavingCardFlag());
                entity.setPOSFlag(bean.getPOSFlag());
                entity.setDefaultPOSStorage(bean.getDefaultPOSStorage());
                entity.setUseFlag(bean.getUseFlag());
                entity.setReceiptPrintFlag(bean.getReceiptPrintFlag());
                entity.setSystemId(bean.getSystemId());
                entity.setManageScope(bean.getManageScope());
                entity.setDeliveryBranchId(bean.getDeliveryBranchId());
                entity.setDeliveryBranchId(bean.getDeliveryBranchId());
                entity.setFunc(bean.Func);
                entity.setOther2(bean.getOther2());
                entity.setLeagueCreditLine(bean.getLeagueCreditLine());
                datalist.add(entity);
            }
        }
    }

    //获取当前分店
    public BranchBean getCurrentBranch() {
        // When the Retail_POSStorageId setting is empty the query is skipped and the value stored
        // earlier, possibly null, is returned. A set id with no matching row makes selectedBranch
        // null.
        DaoSession daoSession = MyApp.getInstance().getDaoSession();
        String branchId = ConfigUtils.getString("Retail_POSStorageId");
        if (!TextUtils.isEmpty(branchId)) {
            selectedBranch = daoSession.getBranchBeanDao().queryBuilder()
                    .where(BranchBeanDao.Properties.Id.eq(branchId)).build().unique();
        }
        return selectedBranch;
    }

    public void loadBranches(Context instance) {

        // The operator's POS branch id is sent to the server and later decides which local branch
        // leads the merged list.
        final String shopId = MyApp.getInstance().getLoginOperator().posBranchId;
        LocalBranchReqBean mLocalBranchReqBean = new LocalBranchReqBean(shopId, null, null);
        mLocalBranchReqBean.Func = ApiPaths.branchEntityListByAroundApi;
        ApiClient.getInstance().postRequest(
                new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<BranchEntity>>() {
                    @Override
                    public void onNext(RespListBean<BranchEntity> o) {
                        try {
                            TableBean<BranchEntity> tableBean = o.table;
                            // With no table in the response the merge still runs on a null list,
                            // giving only the local branches or nothing; exceptions from the merge
                            // or the listener are only printed.
                            if (listener != null) {
                                if (tableBean != null) {
                                    listener.getBranchData(filterBranches(tableBean.row,selectedBranch,shopId));
                                }else{
                                    listener.getBranchData(filterBranches(null,selectedBranch,shopId));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                        , instance, new TypeToken<RespListBean<BranchEntity>>() {
                }.getType(), true), mLocalBranchReqBean
        );
    }

    /**
     * 请求库存
     *
     * @param itemId   商品id
     * @param branchId 分店id
     * @param type     2 获取指定小仓库库存，其他值使用通用库存接口
     * @param date     日期
     */
    public void loadInventory(Context instance, String itemId,
                              String branchId, int type, String date) {
        String storage = MyApp.getInstance().getLoginOperator().posStorageId;
        String operId = MyApp.getInstance().getLoginOperator().getId();
        // For the waxiao brand, stock is read from branchId itself when it is the parent of the
        // selected branch; otherwise the operator's POS storage is used. Example: selected branch
        // with parent P and branchId P gives storage P.
        if (BrandConfig.isBrand("waxiao")) {
            if (selectedBranch != null && TextUtils.equals(selectedBranch.getParentId(), branchId)) {
                storage = branchId;
            } else {
                storage = MyApp.getInstance().getLoginOperator().posStorageId;
            }

        }
        InventoryReqBean inventoryReqBean = new InventoryReqBean(itemId, branchId, storage, operId, date);
        inventoryReqBean.Func = type == 2 ? ApiPaths.csItemStockApi : ApiPaths.stockEntityApi;
        Logger.logDebug("---->" + itemId + "<---->" + branchId + "<---->" + storage);
        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener<RespListBean<StockEntity>>() {
            @Override
            public void onNext(RespListBean<StockEntity> stockEntityRespListBean) {
                try {
                    if (listener != null) {
                        TableBean<StockEntity> tableBean = stockEntityRespListBean.table;
                        // A response without a table is passed on as a null list, so the listener
                        // must accept null.
                        List<StockEntity> dataList = tableBean != null ? tableBean.row : null;
                        listener.getResultData(dataList);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, instance, new TypeToken<RespListBean<StockEntity>>() {
        }.getType(), true), inventoryReqBean);
    }

    /**
     * Receives both branch and stock results; while null, responses are parsed but dropped.
     */
    private BranchListener listener;

    public void setListener(BranchListener listener) {
        this.listener = listener;
    }

    public interface BranchListener {
        void getBranchData(List<BranchEntity> data);

        void getResultData(List<StockEntity> dataList);
    }
}
