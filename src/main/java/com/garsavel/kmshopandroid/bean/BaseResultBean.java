/*
 * Holder for a promotion sheet id, brand id and item price, with accessors only.
 */
package com.garsavel.kmshopandroid.bean;

public class BaseResultBean {
    private String promotionSheetId;
    private String brandId;
    /**
     * Defaults to 0.0 when never set, so an unset price reads as zero.
     */
    private double itemPrice;


    public String getBrandId() {
        return brandId;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public String getPromotionSheetId() {
        return promotionSheetId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setPromotionSheetId(String promotionSheetId) {
        this.promotionSheetId = promotionSheetId;
    }
}
