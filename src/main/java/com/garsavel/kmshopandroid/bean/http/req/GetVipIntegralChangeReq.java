/*
 * Request naming a member, its class id and a branch, all public.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetVipIntegralChangeReq extends BaseReqBean {

    public String VipId;
    public String VipClsId;
    public String BranchId;
}
