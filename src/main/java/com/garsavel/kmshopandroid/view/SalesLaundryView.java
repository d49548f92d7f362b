/*
 * Has the same shape as SalesAccountView: a SaleAccountBean list and a branch id string.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.SaleAccountBean;

import java.util.List;

public interface SalesLaundryView {
    void getSaleslaundryList(List<SaleAccountBean> laundryList);
    void getBranchId(String branchId);
}
