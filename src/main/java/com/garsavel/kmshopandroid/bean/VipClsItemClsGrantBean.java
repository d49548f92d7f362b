/*
 * Plain holder for one row linking a VipClsId to an ItemClsId, with an optional Long Id. It has
 * the same layout as VipClsBranchGrantBean, with ItemClsId in place of BranchId, exposed through
 * getters, setters and an all-fields constructor.
 */
package com.garsavel.kmshopandroid.bean;

public class VipClsItemClsGrantBean extends BaseBean {

    private Long Id;
    private String VipClsId;
    private String ItemClsId;

    public VipClsItemClsGrantBean() {
    }

    public VipClsItemClsGrantBean(Long Id, String VipClsId, String ItemClsId) {
        this.Id = Id;
        this.VipClsId = VipClsId;
        this.ItemClsId = ItemClsId;
    }

    public Long getId() {
        return Id;
    }

    public String getItemClsId() {
        return ItemClsId;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setItemClsId(String ItemClsId) {
        this.ItemClsId = ItemClsId;
    }

    public void setVipClsId(String VipClsId) {
        this.VipClsId = VipClsId;
    }

}
