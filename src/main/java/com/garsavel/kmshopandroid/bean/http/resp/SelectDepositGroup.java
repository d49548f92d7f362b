/*
 * Holds one deposit entry as an item id, an item name, a unit name and a remaining quantity, with
 * plain accessors.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

/**
 * 描述: 预存款组合
 */

public class SelectDepositGroup {

    private String ItemId;//商品id
    private String ItemName;//商品名称
    private String UnitName;//单位名称
    /**
     * This double defaults to 0.0, so an unset entry reads as zero remaining. The setter accepts
     * any value, negatives included.
     */
    private double DepositQty;//预存款余量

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
