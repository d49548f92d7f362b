/*
 * Holds one deposit line as private fields with plain getters and setters, plus a public
 * UnitFactor string. Quantities and price are doubles that read 0.0 when unset, while ids, names,
 * flags and the unit factor are strings. Nothing here computes one quantity from another or checks
 * them against each other.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class DepositByIDBean {

    private String Id;
    private String Barcode;
    /**
     * ActualQty, DActualQty and BalanceQty are stored independently, and this class never derives
     * BalanceQty from the other two.
     */
    private double ActualQty;
    private double DActualQty;
    private String PickUpType;
    private String CSItemFlag;
    private String ItemId;
    private double BalanceQty;
    private double ActualPrice;
    private String ItemName;
    private String VipId;

    /**
     * This field is public and also has accessors, so a direct write and setUnitFactor change the
     * same value. Because it is text, it must be parsed before any arithmetic.
     */
    public String UnitFactor;

    public String getUnitFactor() {
        return UnitFactor;
    }

    public void setUnitFactor(String unitFactor) {
        UnitFactor = unitFactor;
    }



    /**
     * Unlike the other fields, this one is lower-case, and its accessors are getUnitName and
     * setUnitName.
     */
    private String unitName;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getVipId() {
        return VipId;
    }

    /**
     * The parameter is lower-case, so the bare VipId resolves to the field.
     */
    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getBarcode() {
        return Barcode;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public double getActualQty() {
        return ActualQty;
    }

    public void setActualQty(double ActualQty) {
        this.ActualQty = ActualQty;
    }

    public double getDActualQty() {
        return DActualQty;
    }

    public void setDActualQty(double DActualQty) {
        this.DActualQty = DActualQty;
    }

    public String getPickUpType() {
        return PickUpType;
    }

    public void setPickUpType(String PickUpType) {
        this.PickUpType = PickUpType;
    }

    public String getCSItemFlag() {
        return CSItemFlag;
    }

    public void setCSItemFlag(String CSItemFlag) {
        this.CSItemFlag = CSItemFlag;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public double getBalanceQty() {
        return BalanceQty;
    }

    public void setBalanceQty(double BalanceQty) {
        this.BalanceQty = BalanceQty;
    }

    public double getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }
}
