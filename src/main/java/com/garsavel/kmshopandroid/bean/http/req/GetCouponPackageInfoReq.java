/*
 * Request that carries a single string of sheet ids, plus FlowId and Func.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 获取可用券包
 */

public class GetCouponPackageInfoReq extends BaseReqBean {
    public String SheetIds;
}
