/*
 * Request naming one branch through a public BranchId field.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetPromotionReqBean extends BaseReqBean {
    public String BranchId;
}
