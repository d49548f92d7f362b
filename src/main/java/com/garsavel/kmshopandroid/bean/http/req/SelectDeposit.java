/*
 * Request holding a VIP id, plus accessors for the inherited Func field. It has the same fields as
 * SearchDepositFlow yet is a distinct type.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 搜索VID定金
 */

public class SelectDeposit extends BaseReqBean {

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
