/*
 * Carries an id, a barcode and two double quantities, qty and yuqty, filled through setters after
 * the no-argument constructor. The doubles start at 0.0 and the strings at null. It holds the same
 * four values as ItemModel.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemListInfo {
    private String barcode;
    private String id;
    private double qty;
    private double yuqty;

    public String getBarcode() {
        return barcode;
    }

    public String getId() {
        return id;
    }

    public double getQty() {
        return qty;
    }

    public double getYuqty() {
        return yuqty;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setYuqty(double yuqty) {
        this.yuqty = yuqty;
    }
}
