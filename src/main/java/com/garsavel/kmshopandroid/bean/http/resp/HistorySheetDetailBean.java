/*
 * Holds one line of a historical sheet's detail as flat fields, nearly all strings, with plain
 * getters and setters and a clone override. No accessor converts, validates or links fields.
 * Quantities, prices and factors therefore arrive as text, and any parsing is left to the caller.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.io.Serializable;

public class HistorySheetDetailBean implements Serializable, Cloneable {

    /**
     * Every String field starts as null, so a value that was never set stays null rather than
     * becoming empty.
     */
    private String ApproveFlag;
    private String ApproveOper;
    private String BatchId;
    private String BranchId;
    private String ColorSizeId;
    /**
     * This text is stored raw. Nothing in this class parses whatever it holds, so structured
     * access needs a separate parse step.
     */
    private String CsItemJSON;
    /**
     * This value sounds numeric but is typed as String. A caller doing arithmetic must parse it
     * and handle null or non-numeric text itself. The same applies to ItemQuantity, Amount and
     * RetailPrice below.
     */
    private String DeliveryUnitFactor;
    private String Id;
    private String ItemBarcode;
    private String ItemBarcodeUnitFlag;
    /**
     * ItemId and ItemName are stored separately, as are SupplierId and SupplierName. Nothing looks
     * up a name from its id or keeps the two in step.
     */
    private String ItemId;
    private String ItemName;
    private String ItemQuantity;
    private String Memo;
    private String OperBranchId;
    private String OperId;
    /**
     * Qty is the only double field. It defaults to 0.0, so an unset quantity reads the same as an
     * explicit zero, whereas ItemQuantity stays null when unset.
     */
    private double Qty;
    private String SalesMan;
    private String SeqNum;
    private String SupplierId;
    private String SupplierName;
    /**
     * Type and ValuationFlag are free-form strings, and nothing restricts them to a fixed set of
     * codes.
     */
    private String Type;
    private String ValuationFlag;
    private String Amount;
    private String CsName;
    /**
     * DCBranchId and DCBranchName are independent strings. Setting one never updates the other, so
     * both must be set together to stay consistent.
     */
    private String DCBranchId;
    private String DCBranchName;
    private String RetailPrice;
    private String VoucherId;
    private String SizeId;
    private String ColorId;

    /**
     * Object.clone copies each field. Every field is an immutable String or a primitive double, so
     * calling a setter on the copy leaves the original untouched. The covariant return type saves
     * callers a cast, and implementing Cloneable keeps Object.clone from throwing the declared
     * exception.
     */
    @Override
    public HistorySheetDetailBean clone() throws CloneNotSupportedException {
        return (HistorySheetDetailBean) super.clone();
    }

    public String getApproveFlag() {
        return ApproveFlag;
    }

    public void setApproveFlag(String ApproveFlag) {
        this.ApproveFlag = ApproveFlag;
    }

    public String getApproveOper() {
        return ApproveOper;
    }

    public void setApproveOper(String ApproveOper) {
        this.ApproveOper = ApproveOper;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String BatchId) {
        this.BatchId = BatchId;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getColorSizeId() {
        return ColorSizeId;
    }

    public void setColorSizeId(String ColorSizeId) {
        this.ColorSizeId = ColorSizeId;
    }

    public String getCsItemJSON() {
        return CsItemJSON;
    }

    public void setCsItemJSON(String CsItemJSON) {
        this.CsItemJSON = CsItemJSON;
    }

    public String getDeliveryUnitFactor() {
        return DeliveryUnitFactor;
    }

    public void setDeliveryUnitFactor(String DeliveryUnitFactor) {
        this.DeliveryUnitFactor = DeliveryUnitFactor;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getItemBarcode() {
        return ItemBarcode;
    }

    public void setItemBarcode(String ItemBarcode) {
        this.ItemBarcode = ItemBarcode;
    }

    public String getItemBarcodeUnitFlag() {
        return ItemBarcodeUnitFlag;
    }

    public void setItemBarcodeUnitFlag(String ItemBarcodeUnitFlag) {
        this.ItemBarcodeUnitFlag = ItemBarcodeUnitFlag;
    }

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

    public String getItemQuantity() {
        return ItemQuantity;
    }

    public void setItemQuantity(String ItemQuantity) {
        this.ItemQuantity = ItemQuantity;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public void setOperBranchId(String OperBranchId) {
        this.OperBranchId = OperBranchId;
    }

    public String getOperId() {
        return OperId;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public double getQty() {
        return Qty;
    }

    /**
     * The value is stored exactly as given. Nothing rounds or clamps it, so negative or fractional
     * quantities pass through unchanged.
     */
    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public String getSalesMan() {
        return SalesMan;
    }

    public void setSalesMan(String SalesMan) {
        this.SalesMan = SalesMan;
    }

    public String getSeqNum() {
        return SeqNum;
    }

    public void setSeqNum(String SeqNum) {
        this.SeqNum = SeqNum;
    }

    public String getSupplierId() {
        return SupplierId;
    }

    public void setSupplierId(String SupplierId) {
        this.SupplierId = SupplierId;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String SupplierName) {
        this.SupplierName = SupplierName;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getValuationFlag() {
        return ValuationFlag;
    }

    public void setValuationFlag(String ValuationFlag) {
        this.ValuationFlag = ValuationFlag;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getCsName() {
        return CsName;
    }

    public void setCsName(String CsName) {
        this.CsName = CsName;
    }

    public String getDCBranchId() {
        return DCBranchId;
    }

    public void setDCBranchId(String DCBranchId) {
        this.DCBranchId = DCBranchId;
    }

    public String getDCBranchName() {
        return DCBranchName;
    }

    public void setDCBranchName(String DCBranchName) {
        this.DCBranchName = DCBranchName;
    }

    public String getRetailPrice() {
        return RetailPrice;
    }

    public void setRetailPrice(String RetailPrice) {
        this.RetailPrice = RetailPrice;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String SizeId) {
        this.SizeId = SizeId;
    }

    public String getColorId() {
        return ColorId;
    }

    public void setColorId(String ColorId) {
        this.ColorId = ColorId;
    }
}
