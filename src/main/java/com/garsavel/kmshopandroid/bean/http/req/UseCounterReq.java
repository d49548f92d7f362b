/*
 * Describes use of a counter recharge in public fields. ActualQty is text, not a number.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class UseCounterReq extends BaseReqBean {
    public String ActualQty;
    public String BranchId;
    public String CounterRechargeId;
    public String Memo;
    public String OperBranchId;
    public String OperId;
    public String SalesMan;
    public String TechnicianId;
}
