/*
 * A request with one public VipId field, which callers assign directly.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class IsFirstDepositReq extends BaseReqBean {
    public String VipId; //会员ID
}
