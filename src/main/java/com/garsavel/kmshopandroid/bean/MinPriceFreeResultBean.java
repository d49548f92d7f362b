package com.garsavel.kmshopandroid.bean;

/**
 * One row of a "lowest price free" promotion (PromotionFun 55): promotion id, item and barcode of
 * the rule and the required quantity (read under the alias ShresholdAmt).
 */
public class MinPriceFreeResultBean {
    private String id;
    private String itemId;
    private String barcode;
    private double shresholdAmt;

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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public double getShresholdAmt() {
        return shresholdAmt;
    }

    public void setShresholdAmt(double shresholdAmt) {
        this.shresholdAmt = shresholdAmt;
    }
}
