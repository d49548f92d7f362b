/*
 * Holds one stock record for an item at a branch: branch and item ids and names, barcode,
 * CsColorId and CsSizeId, cost price, stock amount and quantity, and a third-party id. Only the
 * quantity is numeric. Every other value, prices and flags included, is kept as text, so callers
 * must parse it themselves. No method validates or derives anything, and each accessor reads or
 * writes exactly one field.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

public class StockEntity {

    private String BranchId;
    private String BranchName;
    private String CostPrice;
    private String CsColorId;
    private String CsSizeId;
    /**
     * Kept as a raw string that nothing here interprets, so any hiding of the cost price depends
     * on how callers read this value.
     */
    private String HideCostPriceFlag;
    private String ItemBarcode;
    private String ItemId;
    private String ItemName;
    private String StockAmt;
    /**
     * The only numeric field. If it is never set it reads 0.0, so a missing quantity cannot be
     * told apart from zero stock.
     */
    private double StockQty;
    private String ThirdPartyId;

    public String getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getCostPrice() {
        return CostPrice;
    }

    public String getCsColorId() {
        return CsColorId;
    }

    public String getCsSizeId() {
        return CsSizeId;
    }

    public String getHideCostPriceFlag() {
        return HideCostPriceFlag;
    }

    public String getItemBarcode() {
        return ItemBarcode;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    /**
     * Returns text, unlike getStockQty, so any arithmetic on the amount needs a parse at the call
     * site.
     */
    public String getStockAmt() {
        return StockAmt;
    }

    public double getStockQty() {
        return StockQty;
    }

    public String getThirdPartyId() {
        return ThirdPartyId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public void setCostPrice(String CostPrice) {
        this.CostPrice = CostPrice;
    }

    public void setCsColorId(String CsColorId) {
        this.CsColorId = CsColorId;
    }

    public void setCsSizeId(String CsSizeId) {
        this.CsSizeId = CsSizeId;
    }

    public void setHideCostPriceFlag(String HideCostPriceFlag) {
        this.HideCostPriceFlag = HideCostPriceFlag;
    }

    public void setItemBarcode(String ItemBarcode) {
        this.ItemBarcode = ItemBarcode;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setStockAmt(String StockAmt) {
        this.StockAmt = StockAmt;
    }

    public void setStockQty(double StockQty) {
        this.StockQty = StockQty;
    }

    public void setThirdPartyId(String ThirdPartyId) {
        this.ThirdPartyId = ThirdPartyId;
    }
}
