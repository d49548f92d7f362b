/*
 * Extends BaseReqBean with one public VipMEntityBean field, which stays null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

public class VipMEntityInfoBean extends BaseReqBean {

    public VipMEntityBean bean;
}
