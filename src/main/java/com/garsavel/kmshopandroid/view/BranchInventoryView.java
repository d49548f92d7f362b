/*
 * Receives stock rows and branch lists as response entities. The default branch arrives as the
 * local BranchBean type instead.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.http.resp.BranchEntity;
import com.garsavel.kmshopandroid.bean.http.resp.StockEntity;

import java.util.List;

public interface BranchInventoryView {
    void getInventoryInfo(List<StockEntity> stockList);
    void getBranchBeanInfo(List<BranchEntity> branchList);
    void getdefaultBranch(BranchBean branchBean);
}
