/*
 * Request that moves a member from OldVipId to NewVipId, and records the fee, operator, shift time
 * and branch.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class ChangeVipNumReqBean extends BaseReqBean {

    public String OldVipId;
    public String NewVipId;
    public String Poundage;
    public String OperId;
    public String DutyTime;
    public String BranchId;
}
