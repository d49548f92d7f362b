/*
 * Links a member Id to a branch Id as one pair of strings.
 */
package com.garsavel.kmshopandroid.bean;

public class VipCreditBranchGrantBean extends BaseBean {
    private String VipId; // 系统会员Id
    private String BranchId;

    public VipCreditBranchGrantBean() {
    }

    /**
     * Both values are stored as given, and either may be null.
     */
    public VipCreditBranchGrantBean(String vipId, String branchId) {
        VipId = vipId;
        BranchId = branchId;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getVipId() {
        return VipId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }
}
