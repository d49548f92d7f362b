/*
 * Request naming a branch and a sheet type as public fields.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetSheetNoReq extends BaseReqBean {

    public String BranchId;
    public String SheetType;
}
