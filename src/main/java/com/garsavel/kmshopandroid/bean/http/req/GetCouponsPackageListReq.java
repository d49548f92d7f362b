/*
 * Coupon package list query: input text, branch, VipClsId and VipId, all strings.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 获取可用券包
 */

public class GetCouponsPackageListReq extends BaseReqBean {
    public String InputStr;
    public String BranchId;
    public String VipClsId;
    public String VipId;
}
