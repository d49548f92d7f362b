/*
 * Holds one returned item line: price, returning quantity, barcode, and item, color and size ids.
 * The accessors store all values unchanged. Its fields match RectionReceiveTableBean except for
 * the quantity field, and like that class it is Serializable with a fixed id and has a
 * field-by-field clone.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.io.Serializable;

/**
 * 描述:
 * 商品详情里面的信息
 */

public class RectionReturnTableBean implements Serializable, Cloneable {
    /**
     * This is the same number as in RectionReceiveTableBean. The id is checked per class, so the
     * two never clash, but changing it here stops instances serialized under 21 from being read.
     */
    private static final long serialVersionUID = 21;
    /**
     * 单据号
     */
    private String SheetId;
    /**
     * 序番
     */
    private String Sequence;
    /**
     * 成交金额
     */
    private double ActualPrice;

    //商品条码
    private String barcode;

    /**
     * 商品ID
     */
    private String ItemId;

    /**
     * 颜色ID
     */
    private String ColorId;

    /**
     * 尺码ID
     */
    private String SizeId;
    /**
     * 颜色码尺码ID
     */
    private String ColorSizeId;
    /**
     * 码段名
     */
    private String CsName;
    /**
     * Raw text that this class never parses or validates.
     */
    private String CSItemJson;
    /**
     * Defaults to 0.0, and the setter accepts any double, including negatives, without checks.
     */
    private double SupplierDeliveryReturningQty;

    /**
     * This accessor is static, so the fixed id is available without an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Every instance field is a String or a double, so the shallow copy from Object.clone is
     * independent of the original. Implementing Cloneable keeps that call from throwing.
     */
    @Override
    public RectionReturnTableBean clone() throws CloneNotSupportedException {
        return (RectionReturnTableBean) super.clone();
    }

    public double getActualPrice() {
        return ActualPrice;
    }

    public void setActualPrice(double ActualPrice) {
        this.ActualPrice = ActualPrice;
    }

    public String getCSItemJson() {
        return CSItemJson;
    }

    public void setCSItemJson(String CSItemJson) {
        this.CSItemJson = CSItemJson;
    }

    public String getColorId() {
        return ColorId;
    }

    public void setColorId(String ColorId) {
        this.ColorId = ColorId;
    }

    public String getColorSizeId() {
        return ColorSizeId;
    }

    public void setColorSizeId(String ColorSizeId) {
        this.ColorSizeId = ColorSizeId;
    }

    public String getCsName() {
        return CsName;
    }

    public void setCsName(String CsName) {
        this.CsName = CsName;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public String getSizeId() {
        return SizeId;
    }

    public void setSizeId(String SizeId) {
        this.SizeId = SizeId;
    }

    public double getSupplierDeliveryReturningQty() {
        return SupplierDeliveryReturningQty;
    }

    public void setSupplierDeliveryReturningQty(double SupplierDeliveryReturningQty) {
        this.SupplierDeliveryReturningQty = SupplierDeliveryReturningQty;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
