/*
 * Plain holder for one VipClsBranchGrant row: an optional Long Id plus a VipClsId and BranchId
 * pair. VipClsBranchGrantBeanDao reads and writes it through the getters and setters, and the Id
 * stays null until an insert assigns one.
 */
package com.garsavel.kmshopandroid.bean;

public class VipClsBranchGrantBean extends BaseBean {

    private Long Id;
    private String VipClsId;
    private String BranchId;

    public VipClsBranchGrantBean() {
    }

    public VipClsBranchGrantBean(Long Id, String VipClsId, String BranchId) {
        this.Id = Id;
        this.VipClsId = VipClsId;
        this.BranchId = BranchId;
    }

    public String getBranchId() {
        return BranchId;
    }

    public Long getId() {
        return Id;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setVipClsId(String VipClsId) {
        this.VipClsId = VipClsId;
    }

}
