/*
 * Sheet line with barcode, item id, quantity, memo and retail price. The fields are public and
 * also have accessors, so a direct write and a setter change the same state.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SheetDetailBean {
    public String Barcode;
    public String ItemId;
    /**
     * Unset ItemQty reads 0.0, the same as an explicit zero quantity.
     */
    public double ItemQty;
    public String Memo;
    public double RetailPrice;

    public String getBarcode() {
        return Barcode;
    }

    public String getItemId() {
        return ItemId;
    }

    public double getItemQty() {
        return ItemQty;
    }

    public String getMemo() {
        return Memo;
    }

    public double getRetailPrice() {
        return RetailPrice;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemQty(double ItemQty) {
        this.ItemQty = ItemQty;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setRetailPrice(double RetailPrice) {
        this.RetailPrice = RetailPrice;
    }
}
