/*
 * Extends the shared screen callbacks with an order form's entries and its string fields: sale
 * man, supplier, destination branch and original order id. It also exposes a reason that has a
 * getter and no setter.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;

import java.util.List;

public interface OrderFormView extends BaseView {
    void setDataList(List<RetailEntryBean> mList);
    void setSaleMan(String saleMan);
    void setSupplierId(String supplierid);
    void setDestBranchId(String destBranchId);
    void setOriginalOrderId(String bacthId);
    String getSaleMan();
    String getSupplierId();
    String getDestBranchId();
    String getOriginalOrderId();
    String getReason();
}
