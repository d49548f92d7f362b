/*
 * Counter recharge query: an input string, mobile number, branch, date range and two string flags.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 到店储值查询体
 */

public class GetCounterRechargeListReq extends BaseReqBean {
    public String InputStr;
    public String IsPostPone;
    public String Mobile;
    public String BranchId;
    public String IsReturnFlag;
    public String BeginDate;
    public String EndDate;

}
