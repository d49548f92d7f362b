/*
 * Pairs a mobile number with a password in public fields, on top of BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SetCounterPasswordReq extends BaseReqBean {
    public String Mobile;
    public String Password;
}
