/*
 * Carries one item's promotion result: an item id, a count, the promotion sheet id and price,
 * three limit numbers, and a promotion-integral flag and setting, each with a getter and setter.
 * The class has no base class and no persistence code. Its setters store values as given with no
 * checks, so the class itself enforces no relation between the count and the limits.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 功能：提供促销执行实体类
 */

public class PSResultBean {

    private String itemId;
    private double Ps_Count;
    private String promotionSheetId;
    private double itemPrice;
    /**
     * Starting these at 0 matches Java's default for a double field, so an unset limit reads 0
     * either way.
     */
    private double VipDayLimitNum = 0;
    private double VipMonthLimitNum = 0;
    private double VipBetweenLimitNum = 0;
    private String PromotionIntegralFlag;
    /**
     * Like the other unset doubles, this reads 0.0 until setPromotionIntegralSet is called, while
     * the flag above reads null.
     */
    private double PromotionIntegralSet;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public double getPs_Count() {
        return Ps_Count;
    }

    public void setPs_Count(double ps_Count) {
        this.Ps_Count = ps_Count;
    }

    public String getPromotionSheetId() {
        return promotionSheetId;
    }

    public void setPromotionSheetId(String promotionSheetId) {
        this.promotionSheetId = promotionSheetId;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public double getVipDayLimitNum() {
        return VipDayLimitNum;
    }

    public void setVipDayLimitNum(double vipDayLimitNum) {
        this.VipDayLimitNum = vipDayLimitNum;
    }

    public double getVipMonthLimitNum() {
        return VipMonthLimitNum;
    }

    public void setVipMonthLimitNum(double vipMonthLimitNum) {
        this.VipMonthLimitNum = vipMonthLimitNum;
    }

    public double getVipBetweenLimitNum() {
        return VipBetweenLimitNum;
    }

    public void setVipBetweenLimitNum(double vipBetweenLimitNum) {
        this.VipBetweenLimitNum = vipBetweenLimitNum;
    }

    public String getPromotionIntegralFlag() {
        return PromotionIntegralFlag;
    }

    public void setPromotionIntegralFlag(String promotionIntegralFlag) {
        this.PromotionIntegralFlag = promotionIntegralFlag;
    }

    public double getPromotionIntegralSet() {
        return PromotionIntegralSet;
    }

    public void setPromotionIntegralSet(double promotionIntegralSet) {
        this.PromotionIntegralSet = promotionIntegralSet;
    }
}
