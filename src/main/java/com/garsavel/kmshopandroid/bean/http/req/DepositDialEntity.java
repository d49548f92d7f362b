/*
 * One line of a deposit: item, barcode, sequence, unit factor, actual price, quantity and
 * subtotal, plus a uniqueness string. DepositEntityBean keeps a list of these. The fields are
 * public and also have getters and setters, so callers can use either. The bean does no
 * calculation of its own.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class DepositDialEntity{

    /**
     * ActualPrice, ActualQty and SubAmt are primitive doubles that default to 0.0. The bean never
     * derives SubAmt from price times quantity: each value holds whatever was last set.
     */
    public double ActualPrice;
    public double ActualQty;
    public String Barcode;
    public String DepositUniquenessStr;
    public String FlowId;
    public String ItemId;
    /**
     * Sequence is an int and defaults to 0, so lines that were never numbered all share 0.
     */
    public int Sequence;
    public double SubAmt;
    /**
     * UnitFactor is a string, not a number, so any arithmetic that uses it has to parse it first.
     */
    public String UnitFactor;

    public double getActualPrice() {
        return ActualPrice;
    }

    public double getActualQty() {
        return ActualQty;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getDepositUniquenessStr() {
        return DepositUniquenessStr;
    }

    public String getFlowId() {
        return FlowId;
    }

    public String getItemId() {
        return ItemId;
    }

    public int getSequence() {
        return Sequence;
    }

    public double getSubAmt() {
        return SubAmt;
    }

    public String getUnitFactor() {
        return UnitFactor;
    }

    public void setActualPrice(double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public void setActualQty(double ActualQty) {
        this.ActualQty = ActualQty;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public void setDepositUniquenessStr(String DepositUniquenessStr) {
        this.DepositUniquenessStr = DepositUniquenessStr;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public void setSubAmt(double SubAmt) {
        this.SubAmt = SubAmt;
    }

    public void setUnitFactor(String UnitFactor) {
        this.UnitFactor = UnitFactor;
    }
}
