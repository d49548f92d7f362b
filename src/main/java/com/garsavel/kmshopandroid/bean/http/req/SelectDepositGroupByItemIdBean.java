/*
 * Carries a VipId together with the Func value declared in BaseReqBean, each reached through a
 * plain getter and setter pair.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SelectDepositGroupByItemIdBean extends BaseReqBean {
    private String VipId;

    public String getFunc() {
        return Func;
    }

    public String getVipId() {
        return VipId;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setVipId(String VipId) {
        this.VipId = VipId;
    }
}
