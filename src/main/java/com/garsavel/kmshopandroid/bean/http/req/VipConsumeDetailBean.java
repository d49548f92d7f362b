/*
 * Carries a VIP id with a begin and end date, all as strings in public fields.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class VipConsumeDetailBean extends BaseReqBean {
    public String BeginDate;
    public String EndDate;
    public String VipId;
}
