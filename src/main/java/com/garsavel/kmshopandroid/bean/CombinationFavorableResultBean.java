package com.garsavel.kmshopandroid.bean;

/**
 * One item row of a combination promotion: promotion id, item, barcode, required quantity,
 * promotion price and the promotion-amount flag.
 */
public class CombinationFavorableResultBean {
    private String id;
    private String itemId;
    private String barCode;
    private double thresholdQty;
    private double promotionPrice;
    private String promotionAmtFlag;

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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public double getThresholdQty() {
        return thresholdQty;
    }

    public void setThresholdQty(double thresholdQty) {
        this.thresholdQty = thresholdQty;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPromotionAmtFlag() {
        return promotionAmtFlag;
    }

    public void setPromotionAmtFlag(String promotionAmtFlag) {
        this.promotionAmtFlag = promotionAmtFlag;
    }
}
