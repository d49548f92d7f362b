/*
 * Splits a list of BaseBean records into records to add and all the rest, and drops any add record
 * of type ItemBean that lacks a required field. Each side is then cut into batches of at most 500,
 * and the batches share storage with the working lists. The result is returned in a new
 * SyncDataBean whose addList and delList hold those batches.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地商品，套菜，促销所有增量数据
 **/
public class SyncDataBean<T> {


    public List<List<T>> addList;//需要新增的数据

    public List<List<T>> delList;//需要修改的数据

    //将list对应的数据类型排查，区分为 删除的数据和添加的数据
    private  <T extends BaseBean> SyncDataBean getAddAndDelToItemData(List<T> list) {
        SyncDataBean searchBeanData = new SyncDataBean();
        List<List<T>> addList = new ArrayList<>();
        List<List<T>> delList = new ArrayList<>();
        List<T> addObjList = new ArrayList<>();
        List<T> delObjList = new ArrayList<>();
        T objData;
        //区分添加与删除数据
        for (int i = 0; i < list.size(); i++) {
            objData = list.get(i);
            if (objData == null) {
                continue;
            }
            if ("A".equals(objData.Func)) {
                if (objData instanceof ItemBean) {
                    //过滤掉商品的错误数据
                    ItemBean itemBean = (ItemBean) objData;
                    // An ItemBean is dropped, with its toString logged at debug level, if any of
                    // these sixteen fields is empty by StringUtils.isEmpty; add records of other
                    // types skip this check.
                    if (StringUtils.isEmpty(itemBean.getId())||
                            StringUtils.isEmpty(itemBean.getBarcode())||
                            StringUtils.isEmpty(itemBean.getName())||
                            StringUtils.isEmpty(itemBean.getMnemonicCode())||
                            StringUtils.isEmpty(itemBean.getStockFlag())||
                            StringUtils.isEmpty(itemBean.getItemStatus())||
                            StringUtils.isEmpty(itemBean.getPOSDiscountFlag())||
                            StringUtils.isEmpty(itemBean.getPOSBargainingFlag())||
                            StringUtils.isEmpty(itemBean.getPOSPresentFlag())||
                            StringUtils.isEmpty(itemBean.getPOSSwapFlag())||
                            StringUtils.isEmpty(itemBean.getItemClsId())||
                            StringUtils.isEmpty(itemBean.getItemBrandId())||
                            StringUtils.isEmpty(itemBean.getUnitId())||
                            StringUtils.isEmpty(itemBean.getGradeItemFlag())||
                            StringUtils.isEmpty(itemBean.getPickUpType())||
                            StringUtils.isEmpty(itemBean.getRetailSetPriceFlag())) {
                        Logger.logDebug(objData.toString());
                        continue;
                    }
                }
                addObjList.add(objData);
            } else {
                delObjList.add(objData);
            }
        }
        //添加商品的数据，每批 500 条
        int size = (addObjList.size() + 499) / 500;
        for (int i = 0; i < size; i++) {
            // subList returns a view of addObjList rather than a copy, so that list must not be
            // structurally changed while the batches are in use.
            List<T> sublist = addObjList.subList(i * 500, addObjList.size() > i * 500 + 500 ? i * 500 + 500 : addObjList.size());
            if (sublist != null && sublist.size() > 0) {
                addList.add(sublist);
            }
        }

        //删除商品的数据，每批 500 条
        size = (delObjList.size() + 499) / 500;
        for (int i = 0; i < size; i++) {
            List<T> sublist = delObjList.subList(i * 500, delObjList.size() > i * 500 + 500 ? i * 500 + 500 : delObjList.size());
            if (sublist != null && sublist.size() > 0) {
                delList.add(sublist);
            }
        }

        searchBeanData.addList = addList;
        searchBeanData.delList = delList;
        return searchBeanData;
    }
}
