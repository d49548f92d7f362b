/*
 * Request holding a VIP id, with accessors for the Func field inherited from BaseReqBean. It has
 * the same fields as SelectDeposit but is a separate type.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 根据会员号获取会员定金集合
 */

public class SearchDepositFlow extends BaseReqBean {
    private  String VipId;

    public String getVipId() {
        return VipId;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public String getFunc() {
        return Func;
    }

    public void setFunc(String func) {
        Func = func;
    }
}
