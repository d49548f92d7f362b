/*
 * Request carrying one free-text input string as a public field.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetVipByInputStrBean extends BaseReqBean {

    public String inputStr;
}
