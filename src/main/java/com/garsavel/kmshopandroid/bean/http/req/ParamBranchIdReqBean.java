/*
 * Adds a single public BranchId field to the base request.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class ParamBranchIdReqBean extends BaseReqBean {
    // 当前请求的门店ID
    public String BranchId;
}
