/*
 * Links a member Id to a member group Id as one pair of strings.
 */
package com.garsavel.kmshopandroid.bean;

public class VipGroupRelationBean extends BaseBean {
    private String VipId; // 系统会员Id
    private String VipGroupId;

    public VipGroupRelationBean() {
    }

    /**
     * Both values are stored as given, and either may be null.
     */
    public VipGroupRelationBean(String vipId, String vipGroupId) {
        VipId = vipId;
        VipGroupId = vipGroupId;
    }

    public String getVipGroupId() {
        return VipGroupId;
    }

    public String getVipId() {
        return VipId;
    }

    public void setVipGroupId(String vipGroupId) {
        VipGroupId = vipGroupId;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }
}
