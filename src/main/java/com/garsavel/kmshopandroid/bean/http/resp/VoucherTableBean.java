/*
 * Serializable and cloneable line of a voucher sheet. It holds item, barcode, ColorSizeId, colour,
 * size and unit ids, several quantities (Qty, delivery, transfer-out, transfer and actualQty),
 * retail and actual prices, unit factors, a sequence, a sheet id and a CSItemJson string. Every
 * accessor is a plain read or write except getUnitId, which turns a null or empty UnitId into an
 * empty string and trims any other value. clone copies the fields one by one, so strings are
 * shared while each double is copied.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import android.text.TextUtils;

import java.io.Serializable;

public class VoucherTableBean implements Serializable, Cloneable {
    /**
     * super.clone() is shallow: the copy gets its own doubles but points at the same String
     * objects, which cannot change. Implementing Cloneable is what stops Object.clone from
     * throwing, so the declared CloneNotSupportedException does not occur while the interface
     * stays on the class.
     */
    @Override
    public VoucherTableBean clone() throws CloneNotSupportedException {
        return (VoucherTableBean) super.clone();
    }

    /**
     * Shares the value 21 with VoucherCSItemBean, which is allowed because the number only needs
     * to stay fixed within one class. Keeping it unchanged lets previously serialized lines still
     * load after compatible edits.
     */
    private static final long serialVersionUID = 21L;

    private String Barcode;
    private String ColorSizeId;
    private String CsName;
    private String ItemId;
    private String SizeId;
    private String ColorId;
    private String UnitId;
    private double Qty;
    private double RetailPrice;
    private double ActualPrice;
    private String DeliveryUnitName;
    /**
     * Delivery, transfer-out and transfer quantities are separate doubles that no method here
     * relates to Qty or to each other. Each one reads 0.0 until set.
     */
    private double DeliveryQty;
    private double TransferOutQty;
    private double TransferQty;
    /**
     * A double, whereas UnitFactor below is a string, so combining the two factors needs a parse
     * of UnitFactor first.
     */
    private double DeliveryUnitFactor;
    private String IsItemBarcodeUnit;
    private String ItemName;
    private String Sequence;
    private String SheetId;
    private String ThirdPartyID;
    private String UnitFactor;
    /**
     * Kept as one string that no method here decodes, so a reader must parse it before using the
     * entries it carries.
     */
    private String CSItemJson;
    /**
     * Declared apart from the other fields with a lower-case name. Like every double here it reads
     * 0.0 until set, so an unset actual quantity looks like zero.
     */
    private double actualQty;

    public double getActualQty() {
        return actualQty;
    }

    public void setActualQty(double actualQty) {
        this.actualQty = actualQty;
    }

    public double getActualPrice() {
        return ActualPrice;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getCSItemJson() {
        return CSItemJson;
    }

    public String getColorId() {
        return ColorId;
    }

    public String getColorSizeId() {
        return ColorSizeId;
    }

    public String getCsName() {
        return CsName;
    }

    public double getDeliveryQty() {
        return DeliveryQty;
    }

    public double getDeliveryUnitFactor() {
        return DeliveryUnitFactor;
    }

    public String getDeliveryUnitName() {
        return DeliveryUnitName;
    }

    public String getIsItemBarcodeUnit() {
        return IsItemBarcodeUnit;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public double getQty() {
        return Qty;
    }

    public double getRetailPrice() {
        return RetailPrice;
    }

    public String getSequence() {
        return Sequence;
    }

    public String getSheetId() {
        return SheetId;
    }

    public String getSizeId() {
        return SizeId;
    }

    public String getThirdPartyID() {
        return ThirdPartyID;
    }

    public double getTransferOutQty() {
        return TransferOutQty;
    }

    public double getTransferQty() {
        return TransferQty;
    }

    public String getUnitFactor() {
        return UnitFactor;
    }

    /**
     * For example, null or "" gives "", "  " gives "", and " U1 " gives "U1". Only this getter
     * normalises the value; setUnitId stores its input unchanged, so the field itself may still
     * hold spaces or null, and a serialized copy keeps that raw form.
     */
    public String getUnitId() {
        return TextUtils.isEmpty(UnitId) ? "" : UnitId.trim();
    }

    public void setActualPrice(double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public void setBarcode(String Barcode) {
        this.Barcode = Barcode;
    }

    public void setCSItemJson(String CSItemJson) {
        this.CSItemJson = CSItemJson;
    }

    public void setColorId(String ColorId) {
        this.ColorId = ColorId;
    }

    public void setColorSizeId(String ColorSizeId) {
        this.ColorSizeId = ColorSizeId;
    }

    public void setCsName(String CsName) {
        this.CsName = CsName;
    }

    public void setDeliveryQty(double DeliveryQty) {
        this.DeliveryQty = DeliveryQty;
    }

    public void setDeliveryUnitFactor(double DeliveryUnitFactor) {
        this.DeliveryUnitFactor = DeliveryUnitFactor;
    }

    public void setDeliveryUnitName(String DeliveryUnitName) {
        this.DeliveryUnitName = DeliveryUnitName;
    }

    public void setIsItemBarcodeUnit(String IsItemBarcodeUnit) {
        this.IsItemBarcodeUnit = IsItemBarcodeUnit;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setQty(double Qty) {
        this.Qty = Qty;
    }

    public void setRetailPrice(double RetailPrice) {
        this.RetailPrice = RetailPrice;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public void setSizeId(String SizeId) {
        this.SizeId = SizeId;
    }

    public void setThirdPartyID(String ThirdPartyID) {
        this.ThirdPartyID = ThirdPartyID;
    }

    public void setTransferOutQty(double TransferOutQty) {
        this.TransferOutQty = TransferOutQty;
    }

    public void setTransferQty(double TransferQty) {
        this.TransferQty = TransferQty;
    }

    public void setUnitFactor(String UnitFactor) {
        this.UnitFactor = UnitFactor;
    }

    public void setUnitId(String UnitId) {
        this.UnitId = UnitId;
    }

}
