/*
 * Holds an id, a barcode and the two double quantities qty and yuqty, all given at once by the
 * constructor, and the setters can change any of them later. It carries the same four values as
 * ItemListInfo, which is filled only through setters.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemModel {

    private String id;
    private double qty;
    private double yuqty;
    private String barcode;

    public ItemModel(String id, double qty, double yuqty, String barcode) {
        this.id = id;
        this.qty = qty;
        this.yuqty = yuqty;
        this.barcode = barcode;
    }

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
