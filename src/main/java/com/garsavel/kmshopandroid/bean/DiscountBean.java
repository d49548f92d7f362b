/*
 * Plain data holder for a discount entry, with fourteen fields, each exposed through a
 * getter/setter pair. They are String identifiers (item, class, brand, barcode, id), String flags,
 * and double values for discount, profit and threshold amounts and threshold quantity. Nothing is
 * computed or validated, so any consistency between the values is left to the code that fills and
 * reads them.
 */
package com.garsavel.kmshopandroid.bean;

public class DiscountBean {

    /**
     * HasLimitedTimes : false
     * ItemClsId : 605
     * barcode : 6902002011603
     * brandId : 121
     * discount : 0.6
     * foldedFlag : F
     * id : 6051211201001
     * itemId : 6051211201
     * multiplicateFlag : F
     * profitAmt : 0.0
     * promotionAmtFlag : F
     * shresholdAmt : 0.0
     * thresholdQty : 1.0
     * vipDiscountFlag : T
     */

    private String HasLimitedTimes;
    /**
     * Mixed-case field names such as HasLimitedTimes and ItemClsId sit beside lower-case ones. The
     * accessors still use a capital letter after get and set for every field.
     */
    private String ItemClsId;
    private String barcode;
    private String brandId;
    /**
     * A plain double with no range check; it reads 0.0 until set.
     */
    private double discount;
    /**
     * The flags are Strings, not booleans, and no method here interprets them.
     */
    private String foldedFlag;
    private String id;
    private String itemId;
    private String multiplicateFlag;
    private double profitAmt;
    private String promotionAmtFlag;
    private double shresholdAmt;
    /**
     * Only the implicit constructor exists, so unset doubles read 0.0 and unset Strings read null.
     */
    private double thresholdQty;
    private String vipDiscountFlag;

    public String getHasLimitedTimes() {
        return HasLimitedTimes;
    }

    public void setHasLimitedTimes(String HasLimitedTimes) {
        this.HasLimitedTimes = HasLimitedTimes;
    }

    public String getItemClsId() {
        return ItemClsId;
    }

    public void setItemClsId(String ItemClsId) {
        this.ItemClsId = ItemClsId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Stores whatever value it is given, without bounds or rounding.
     */
    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getFoldedFlag() {
        return foldedFlag;
    }

    public void setFoldedFlag(String foldedFlag) {
        this.foldedFlag = foldedFlag;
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
        return thresholdQty;
    }

    public void setThresholdQty(double thresholdQty) {
        this.thresholdQty = thresholdQty;
    }

    public String getVipDiscountFlag() {
        return vipDiscountFlag;
    }

    /**
     * Like every setter here, this assigns as-is, and null is accepted for the String fields.
     */
    public void setVipDiscountFlag(String vipDiscountFlag) {
        this.vipDiscountFlag = vipDiscountFlag;
    }
}
