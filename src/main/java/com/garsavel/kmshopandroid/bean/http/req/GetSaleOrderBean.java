/*
 * Paged query request holding page number and size, a branch, a date range and a sheet id.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetSaleOrderBean extends BaseReqBean {

    public int CurrentPage;

    public int PageSize;
    public String BranchId;
    public String BeginDate;
    public String EndDate;
    public String SheetId;

}
