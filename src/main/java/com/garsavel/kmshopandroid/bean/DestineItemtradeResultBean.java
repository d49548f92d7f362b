/*
 * Plain data holder carrying the same values as DestineItemFavorableResultBean, with the barcode
 * spelled BarCode, plus a ThresholdQty. Each value has a getter/setter pair and no logic.
 */
package com.garsavel.kmshopandroid.bean;

public class DestineItemtradeResultBean {

    /**
     * BarCode : 6902002011603
     * id : 601001003001
     * itemId : 601001003
     * multiplicateFlag : F
     * profitAmt : 0.0
     * promotionAmtFlag : F
     * shresholdAmt : 0.0
     * ThresholdQty : 1.0
     */

    private String BarCode;
    /**
     * Only the implicit constructor exists, so String fields start as null and double fields as
     * 0.0 until set.
     */
    private String id;
    private String itemId;
    private String multiplicateFlag;
    private double profitAmt;
    private String promotionAmtFlag;
    private double shresholdAmt;
    /**
     * ThresholdQty is a double, so a fractional quantity is kept as given. If it is never set it
     * reads 0.0.
     */
    private double ThresholdQty;

    public String getBarCode() {
        return BarCode;
    }

    /**
     * The parameter shadows the field BarCode, which is why the assignment needs this.
     */
    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMultiplicateFlag() {
        return multiplicateFlag;
    }

    public void setMultiplicateFlag(String multiplicateFlag) {
        this.multiplicateFlag = multiplicateFlag;
    }

    public double getProfitAmt() {
        return profitAmt;
    }

    public void setProfitAmt(double profitAmt) {
        this.profitAmt = profitAmt;
    }

    public String getPromotionAmtFlag() {
        return promotionAmtFlag;
    }

    public void setPromotionAmtFlag(String promotionAmtFlag) {
        this.promotionAmtFlag = promotionAmtFlag;
    }

    public double getShresholdAmt() {
        return shresholdAmt;
    }

    public void setShresholdAmt(double shresholdAmt) {
        this.shresholdAmt = shresholdAmt;
    }

    public double getThresholdQty() {
        return ThresholdQty;
    }

    /**
     * The capitalised parameter again shadows the field, so this.ThresholdQty is required.
     */
    public void setThresholdQty(double ThresholdQty) {
        this.ThresholdQty = ThresholdQty;
    }
}
