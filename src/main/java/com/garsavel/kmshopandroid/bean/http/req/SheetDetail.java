/*
 * Mutable sheet line holding barcode, item id, quantity, retail price, sequence and unit factor,
 * each reached only through its own getter and setter; no method checks or derives anything.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class SheetDetail {
    private String Barcode;
    private String ItemId;
    /**
     * ItemQty and RetailPrice are doubles and read 0.0 until set, so an unset value looks the same
     * as an explicit zero.
     */
    private double ItemQty;
    private double RetailPrice;
    private String Sequence;
    /**
     * UnitFactor is a String here but a double in TransferIn's detail line, so copying between the
     * two needs a conversion.
     */
    private String UnitFactor;

    public String getBarcode() {
        return Barcode;
    }

    public String getItemId() {
        return ItemId;
    }

    public double getItemQty() {
        return ItemQty;
    }

    public double getRetailPrice() {
        return RetailPrice;
    }

    public String getSequence() {
        return Sequence;
    }

    public String getUnitFactor() {
        return UnitFactor;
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

    public void setRetailPrice(double RetailPrice) {
        this.RetailPrice = RetailPrice;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public void setUnitFactor(String UnitFactor) {
        this.UnitFactor = UnitFactor;
    }
}
