/*
 * Request carrying a branch by both its name and its id.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetSupplierReqBean extends BaseReqBean {
    public String BranchName;
    public String BranchId;
}
