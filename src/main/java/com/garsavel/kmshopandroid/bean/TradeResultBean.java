/*
 * Extends DiscountBean with one extra field, PromotionWayStr, read and written through its getter
 * and setter.
 */
package com.garsavel.kmshopandroid.bean;

public class TradeResultBean extends DiscountBean{

    private String PromotionWayStr;

    public String getPromotionWayStr() {
        return PromotionWayStr;
    }

    public void setPromotionWayStr(String promotionWayStr) {
        PromotionWayStr = promotionWayStr;
    }
}
