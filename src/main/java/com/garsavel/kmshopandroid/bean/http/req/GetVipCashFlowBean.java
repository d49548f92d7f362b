/*
 * Request filtering by member, date range and operator, all public fields.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetVipCashFlowBean extends BaseReqBean {

    public String VipId;
    public String BeginDate;
    public String EndDate;
    public String OperId;
}
