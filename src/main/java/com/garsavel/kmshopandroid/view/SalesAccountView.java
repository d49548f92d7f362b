/*
 * Receives sales account rows as a SaleAccountBean list, and the branch id string.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.SaleAccountBean;

import java.util.List;

public interface SalesAccountView {
    void getSalesAccountSum(List<SaleAccountBean> saleNetList);
    void getBranchId(String branchId);
}
