/*
 * Holds one free-form input string in a public field on top of BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class VipBaseInfoBean extends BaseReqBean {
    public String inputStr;
}
