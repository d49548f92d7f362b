/*
 * Plain result holder for one promotion: an id, a type flag, profit and threshold amounts and a
 * multiplication flag, all set and read through accessors with no logic of their own.
 */
package com.garsavel.kmshopandroid.bean;

public class AllFavorableResultBean {
    private String id;//商品id等
    private String promotionAmtFlag;//优惠类型(如金额)
    /**
     * Both double fields default to 0.0 when never set, so a missing amount reads the same as
     * zero.
     */
    private double profitAmt;//优惠结果
    private double shresholdAmt;
    private String multiplicateFlag;

    public String getId() {
        return id;
    }

    public String getMultiplicateFlag() {
        return multiplicateFlag;
    }

    public double getProfitAmt() {
        return profitAmt;
    }

    public String getPromotionAmtFlag() {
        return promotionAmtFlag;
    }

    public double getShresholdAmt() {
        return shresholdAmt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMultiplicateFlag(String multiplicateFlag) {
        this.multiplicateFlag = multiplicateFlag;
    }

    public void setProfitAmt(double profitAmt) {
        this.profitAmt = profitAmt;
    }

    public void setPromotionAmtFlag(String promotionAmtFlag) {
        this.promotionAmtFlag = promotionAmtFlag;
    }

    public void setShresholdAmt(double shresholdAmt) {
        this.shresholdAmt = shresholdAmt;
    }
}
