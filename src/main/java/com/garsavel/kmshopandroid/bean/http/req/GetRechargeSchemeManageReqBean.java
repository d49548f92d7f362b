/*
 * Request that carries only a branch id, as a public field.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetRechargeSchemeManageReqBean extends BaseReqBean {
    public String BranchId;
}
