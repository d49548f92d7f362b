/*
 * Password-change request that holds a VipId and a new password as public strings.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class ChangeOperPwdReq extends BaseReqBean {

    public String VipId;
    public String newPW;

}
