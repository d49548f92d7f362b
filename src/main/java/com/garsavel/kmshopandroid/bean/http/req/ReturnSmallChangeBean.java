/*
 * Public string fields with no accessors, set directly by callers. Any field left unset stays
 * null.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class ReturnSmallChangeBean extends BaseReqBean  {

    public String BranchId;
    public  String BalanceSmallChangeStr ;// 找零状态  不找零或找零多少
    public  String OperId;
    public  String BalanceSmallChange;  //找零金额
    public  String SmallChange;         // 找零还是退零
    public  String VipId;   //会员ID


}
