/*
 * Carries one public macAddr field, which is the request's only value of its own.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class MacAddrIsApprovingReqBean extends BaseReqBean {
    public String macAddr;
}
