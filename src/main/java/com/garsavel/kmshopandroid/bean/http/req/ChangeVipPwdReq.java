/*
 * Member password-change request: a VipId and the new password, plus the inherited FlowId and
 * Func.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class ChangeVipPwdReq extends BaseReqBean {

    public String VipId;
    public String newPW;

}
