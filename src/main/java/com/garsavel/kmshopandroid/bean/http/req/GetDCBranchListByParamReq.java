/*
 * Request that carries operator, branch, posBranchId, sheet type and the selected branch's id and
 * name.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetDCBranchListByParamReq extends BaseReqBean {

    public String OperId;
    public String BranchId;
    public String posBranchId;
    public String SheetType;
    public String SelectBranchId;
    public String SelectBranchName;

}
