/*
 * Carries a promotion sheet id and an item price as a plain pair with getters and setters;
 * itemPrice reads 0.0 and the id reads null until they are set.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 功能：提供调价执行实体类
 */

public class PCResultBean {

    private String promotionSheetId;
    private double itemPrice;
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

}
