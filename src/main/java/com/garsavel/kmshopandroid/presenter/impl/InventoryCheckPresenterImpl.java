/*
 * Connects BranchModel to BranchInventoryView: this presenter registers itself as the model's
 * listener before each load, and the model reports branches and stock back through the
 * BranchListener callbacks. Before the branch list reaches the view, a synthetic "全部" entry with
 * an empty branch id is inserted at the front.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.kmshopandroid.view.BranchInventoryView;
import com.garsavel.kmshopandroid.bean.http.resp.BranchEntity;
import com.garsavel.kmshopandroid.bean.http.resp.StockEntity;
import com.garsavel.kmshopandroid.model.BranchModel;
import com.garsavel.kmshopandroid.model.BranchRepository;

import java.util.List;

public class InventoryCheckPresenterImpl implements BranchModel.BranchListener {

    private BranchInventoryView inventoryCheckView;
    private BranchModel inventoryCheckModel;
    private BranchRepository moreFunctionModel;

    public InventoryCheckPresenterImpl(BranchInventoryView inventoryCheckView) {
        this.inventoryCheckView = inventoryCheckView;
        this.inventoryCheckModel = new BranchModel();
        this.moreFunctionModel = new BranchRepository();
    }

    public void getBranchBeanInfo(Context context) {
        // The listener is set before each load so that the callbacks land here.
        this.inventoryCheckModel.setListener(this);
        this.inventoryCheckModel.loadBranches(context);
    }


    public void getInventoryInfo(Context context, String branchId, String branchIdName, int pageIndex, String productName) {
        this.inventoryCheckModel.setListener(this);
        this.inventoryCheckModel.loadInventory(context, branchId, branchIdName, pageIndex, productName);
    }

    @Override
    public void getBranchData(List<BranchEntity> branchEntities) {
        // The synthetic entry has an empty branch id. It is inserted only into a non-empty list,
        // and the list the model passed in is modified in place; a null or empty list reaches the
        // view unchanged.
        BranchEntity branchEntity = new BranchEntity();
        branchEntity.setBranchId("");
        branchEntity.setName("全部");
        if (branchEntities != null) {
            if (branchEntities.size() > 0) {
                branchEntities.add(0, branchEntity);
            }
        }
        inventoryCheckView.getBranchBeanInfo(branchEntities);
    }

    @Override
    public void getResultData(List<StockEntity> stockEntities) {
        inventoryCheckView.getInventoryInfo(stockEntities);
    }

    public void getdefaultBranch() {
        // The default branch is read synchronously from the model, not through a listener
        // callback.
        inventoryCheckView.getdefaultBranch(inventoryCheckModel.getCurrentBranch());
    }
}
