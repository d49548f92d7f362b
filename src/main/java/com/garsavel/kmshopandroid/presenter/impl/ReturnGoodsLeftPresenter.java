/*
 * Supports a goods-return sheet built on BaseSheetPresenter. loadData stores the current entries
 * with the chosen delivery branch id and name as a ReturnGoodsACache under "return_goods_order".
 * SearchDCBranch passes BranchResolver's matches for a keyword to the BranchSearchView. Every
 * BaseSheetPresenter override here has an empty body, and getSheetType returns null.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.kmshopandroid.view.BranchSearchView;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.ReturnGoodsACache;
import com.garsavel.kmshopandroid.info.OperateType;
import com.garsavel.kmshopandroid.model.BranchResolver;
import com.garsavel.kmshopandroid.utils.UserScopedCache;

import java.util.List;

public class ReturnGoodsLeftPresenter extends BaseSheetPresenter{

    /**
     * These hold the same list and context that go to the superclass; loadData reads them here.
     */
    protected Context mContext;
    protected List<RetailEntryBean> mList;
    BranchSearchView returnGoodsLeftView;
    BranchResolver returnGoodsLeftModel;
    private ReturnGoodsACache returnGoodsACache;

    public ReturnGoodsLeftPresenter(List<RetailEntryBean> mList, Context mContext, BranchSearchView view) {
        super(mList, mContext);
        this.mContext = mContext;
        this.mList = mList;
        returnGoodsLeftModel = new BranchResolver();
        returnGoodsLeftView = view;
    }

    public void loadData(String deliveryBranchId , String deliveryBranchName){
        // The snapshot is written only when the list has entries. On an empty list, the else
        // branch only checks whether the key exists and writes nothing, so any earlier snapshot
        // stays stored.
        if(mList.size()>0){
            returnGoodsACache = new ReturnGoodsACache();
            returnGoodsACache.setItemBeanList(mList);
            returnGoodsACache.setdCBranchId(deliveryBranchId);
            returnGoodsACache.setdCBranchName(deliveryBranchName);
            UserScopedCache.getInstance(mContext).putObject("return_goods_order",returnGoodsACache);
        }else {
            UserScopedCache.getInstance(mContext).contains("return_goods_order");
        }
    }

    @Override
    public void getDataFromCache() {

    }

    @Override
    public String getSheetType() {
        return null;
    }

    @Override
    public void validation() {

    }

    @Override
    public void operateSaveOrApprove(OperateType operateType, String sheetNo) {
        
    }

    @Override
    public void saveOrApproveWithFlavor() {

    }

    @Override
    public void getSheetNo() {

    }

    @Override
    public void clearCache() {

    }

    @Override
    public void saveDataToCache() {

    }

    @Override
    public void saveOrApproveOrder(String SheetId, String deliverBranch, String SheetType) {

    }

    @Override
    public void save() {

    }

    @Override
    public void approve() {
    }

    @Override
    public void saveAndApprove() {

    }

    public void SearchDCBranch(String keyWard){
        // Branch matches for the keyword go straight to the view within this call.
        returnGoodsLeftView.SearchDCBranch(returnGoodsLeftModel.getDeliveryBranch(keyWard));
    }

}
