/*
 * Names a current branch and a selected branch, by id and by name, in public fields.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class TransferBranchReqBean extends BaseReqBean {
    public String BranchId;
    public String SelectBranchId;
    public String SelectBranchName;
}
