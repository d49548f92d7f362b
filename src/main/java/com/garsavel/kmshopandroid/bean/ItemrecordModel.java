/*
 * Carries six values about one item record, filled through setters after the no-argument
 * constructor: price, quantity and integral as doubles, two promotion strings, and a double
 * promotion setting. Doubles start at 0.0 and strings at null until set, and no method here
 * combines or checks them.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemrecordModel {
    private double ItemIntegral;

    private double ItemPrice;

    private double ItemQuantity;

    /**
     * Kept as a String, unlike PromotionIntegralSet, which is a double, so any comparison on it is
     * textual.
     */
    private String PromotionIntegralFlag;

    private double PromotionIntegralSet;

    private String PromotionSheetId;

    public double getItemIntegral() {
        return ItemIntegral;
    }

    public double getItemPrice() {
        return ItemPrice;
    }

    public double getItemQuantity() {
        return ItemQuantity;
    }

    public String getPromotionIntegralFlag() {
        return PromotionIntegralFlag;
    }

    public double getPromotionIntegralSet() {
        return PromotionIntegralSet;
    }

    public String getPromotionSheetId() {
        return PromotionSheetId;
    }

    public void setItemIntegral(double itemIntegral) {
        ItemIntegral = itemIntegral;
    }

    public void setItemPrice(double itemPrice) {
        ItemPrice = itemPrice;
    }

    public void setItemQuantity(double itemQuantity) {
        ItemQuantity = itemQuantity;
    }

    public void setPromotionIntegralFlag(String promotionIntegralFlag) {
        PromotionIntegralFlag = promotionIntegralFlag;
    }

    public void setPromotionIntegralSet(double promotionIntegralSet) {
        PromotionIntegralSet = promotionIntegralSet;
    }

    public void setPromotionSheetId(String promotionSheetId) {
        PromotionSheetId = promotionSheetId;
    }
}
