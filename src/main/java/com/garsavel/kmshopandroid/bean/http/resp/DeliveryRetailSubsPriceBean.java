/*
 * Holds an item id with an original price, an actual price and an actual quantity as doubles, each
 * behind a plain getter and setter. Nothing here computes a total or a discount from them, so
 * callers multiply or compare them as needed. Unset doubles read 0.0.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class DeliveryRetailSubsPriceBean {

    private String ItemId;
    private double OriginalPrice;
    private double ActualPrice;
    private double ActualQty;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public void setOriginalPrice(double OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public double getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public double getActualQty() {
        return ActualQty;
    }

    public void setActualQty(double ActualQty) {
        this.ActualQty = ActualQty;
    }
}
