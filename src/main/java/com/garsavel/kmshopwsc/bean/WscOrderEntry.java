/*
 * Holds one line item of an order, tied to its header by SheetId. Quantity, price and amount are
 * strings, and Size is typed Object so Gson can fill it from any JSON value, including null. No
 * getter here replaces null, so each one can return null when the response omits the field.
 */
package com.garsavel.kmshopwsc.bean;

public class WscOrderEntry {

    private String Barcode;
    private String ItemId;
    private String ItemName;
    /**
     * SaleAmt, SalePrice and SaleQty are strings; nothing here checks that the amount equals price
     * times quantity.
     */
    private String SaleAmt;
    private String SalePrice;
    private String SaleQty;
    /**
     * Sequence is a string, so sorting on it is textual unless the caller parses it: "10" sorts
     * before "9".
     */
    private String Sequence;
    private String SheetId;
    /**
     * Object accepts a number, string, array or object without a parse error; callers must check
     * the runtime type before using it.
     */
    private Object Size;
    private String UnitId;
    private String UnitName;

    public String getBarcode() {
        return Barcode;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getSaleAmt() {
        return SaleAmt;
    }

    public String getSalePrice() {
        return SalePrice;
    }

    public String getSaleQty() {
        return SaleQty;
    }

    public String getSequence() {
        return Sequence;
    }

    public String getSheetId() {
        return SheetId;
    }

    public Object getSize() {
        return Size;
    }

    public String getUnitId() {
        return UnitId;
    }

    public String getUnitName() {
        return UnitName;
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

    public void setSaleAmt(String SaleAmt) {
        this.SaleAmt = SaleAmt;
    }

    public void setSalePrice(String SalePrice) {
        this.SalePrice = SalePrice;
    }

    public void setSaleQty(String SaleQty) {
        this.SaleQty = SaleQty;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public void setSize(Object Size) {
        this.Size = Size;
    }

    public void setUnitId(String UnitId) {
        this.UnitId = UnitId;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }
}
