/*
 * Holds one sale-account row, with prices, quantities and amounts as doubles and item, barcode and
 * sheet identifiers as strings; each field is read and written through a plain getter and setter
 * with no checks and no derived values.
 */
package com.garsavel.kmshopandroid.bean;

public class SaleAccountBean {

    private double ActualPrice;
    private double ActualQty;
    /**
     * ActualQtySum and SubAmtSum are stored as given: nothing here adds up ActualQty or SubAmt
     * into them, so they agree only if the caller sets them that way.
     */
    private double ActualQtySum;
    /**
     * String fields stay null until set, while the double fields start at 0.0, so an amount that
     * was never set looks the same as a real zero.
     */
    private String Barcode;
    private String ItemId;
    private String ItemName;
    private String SheetId;
    private double SubAmt;
    private double SubAmtSum;

    public double getActualPrice() {
        return ActualPrice;
    }

    public double getActualQty() {
        return ActualQty;
    }

    public double getActualQtySum() {
        return ActualQtySum;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getSheetId() {
        return SheetId;
    }

    public double getSubAmt() {
        return SubAmt;
    }

    public double getSubAmtSum() {
        return SubAmtSum;
    }

    public void setActualPrice(double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public void setActualQty(double ActualQty) {
        this.ActualQty = ActualQty;
    }

    public void setActualQtySum(double ActualQtySum) {
        this.ActualQtySum = ActualQtySum;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public void setSubAmt(double SubAmt) {
        this.SubAmt = SubAmt;
    }

    public void setSubAmtSum(double SubAmtSum) {
        this.SubAmtSum = SubAmtSum;
    }
}
