/*
 * Holds an item id, an item name, a unit name and a deposit quantity behind plain getters and
 * setters with no validation. The three strings stay null until set. DepositQty is a double, so an
 * unset quantity reads 0.0, the same as a real zero.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class DepositResponseBean {

    private String ItemId;
    private String ItemName;
    private String UnitName;
    private double DepositQty;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public double getDepositQty() {
        return DepositQty;
    }

    public void setDepositQty(double DepositQty) {
        this.DepositQty = DepositQty;
    }
}
