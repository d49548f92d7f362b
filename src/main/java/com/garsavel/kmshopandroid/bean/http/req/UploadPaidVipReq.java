/*
 * Describes a paid VIP upload in public fields. Every value, including Deposit and the dates, is a
 * String.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class UploadPaidVipReq extends BaseReqBean {
    public String BranchId;
    public String Deposit;
    public String DutyTime;
    public String OperId;
    public String paydetail;
    public String OperDate;
    public String VipClsId;
    public String EndDate;
    public String VipId;
}
