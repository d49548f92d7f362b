/*
 * Request parameters that add a single recharge scheme id string to what BaseReqBean already
 * carries.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class RechargeSchemeIdReq extends BaseReqBean {

    String RechargeSchemeId;

    public String getRechargeSchemeId() {
        return RechargeSchemeId;
    }

    public void setRechargeSchemeId(String rechargeSchemeId) {
        RechargeSchemeId = rechargeSchemeId;
    }
}
