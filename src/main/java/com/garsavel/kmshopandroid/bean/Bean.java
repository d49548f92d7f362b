/*
 * Pairs an item id with a barcode; the only constructor requires both, and the setters can replace
 * either afterwards.
 */
package com.garsavel.kmshopandroid.bean;

public class Bean {

    private String itemId;
    private String barcode;

    public Bean(String itemId, String barcode) {
        this.itemId = itemId;
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getItemId() {
        return itemId;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
