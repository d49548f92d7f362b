/*
 * Holds one VipClsDiscount row as four strings: the FlowId key, a VipClsId, a ClsOrBrandId and a
 * Discount kept as text rather than as a number. VipClsDiscountBeanDao moves these fields to and
 * from the table through the getters, setters and the all-fields constructor.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 描述：
 * Vip类折扣细项
 */
public class VipClsDiscountBean {

    private String FlowId;
    private String VipClsId;
    private String ClsOrBrandId;
    private String Discount;
    private static final long serialVersionUID = 1L;

    public VipClsDiscountBean() {
    }

    public VipClsDiscountBean(String FlowId, String VipClsId, String ClsOrBrandId, String Discount) {
        this.FlowId = FlowId;
        this.VipClsId = VipClsId;
        this.ClsOrBrandId = ClsOrBrandId;
        this.Discount = Discount;
    }

    public String getClsOrBrandId() {
        return ClsOrBrandId;
    }

    public String getDiscount() {
        return Discount;
    }

    public String getFlowId() {
        return FlowId;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public void setClsOrBrandId(String ClsOrBrandId) {
        this.ClsOrBrandId = ClsOrBrandId;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }

    public void setVipClsId(String VipClsId) {
        this.VipClsId = VipClsId;
    }
}
