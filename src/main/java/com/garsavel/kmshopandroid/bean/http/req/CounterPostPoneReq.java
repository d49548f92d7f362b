/*
 * Request that moves a voucher from OldDate to NewDate, and records the operating branch, the
 * branch and the operator.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 到店延期请求体
 */

public class CounterPostPoneReq extends BaseReqBean {
    public String VoucherId;
    public String OldDate;
    public String NewDate;
    public String OperBranchId;
    public String BranchId;
    public String OperId;

}
