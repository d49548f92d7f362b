/*
 * Adds one public string, VipId, to whatever BaseReqBean already carries.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

public class GetVipConsumeItemBean extends BaseReqBean {
    public String VipId;
}
