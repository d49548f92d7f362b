/*
 * Adds five public String filters to BaseReqBean; each stays null until a caller assigns it.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

public class SaleAccountReqBen extends BaseReqBean {
    public String BranchId;
    public String BeginDate;
    public String EndDate;
    public String CashierId;
    public String OperId;
}
