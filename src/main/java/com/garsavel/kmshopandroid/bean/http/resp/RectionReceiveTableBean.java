/*
 * Holds one received item line: price, receiving quantity, barcode, and item, color and size ids.
 * The accessors store all values unchanged. The class is Serializable with a fixed id, and clone
 * gives an independent copy because every instance field is a String or a double.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.io.Serializable;

/**
 * 描述:收货请求参数
 */

public class RectionReceiveTableBean implements Serializable, Cloneable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     * RectionReturnTableBean uses the same number without any clash, because the check is per
     * class.
     */
    private static final long serialVersionUID = 21;

    /**
     * 成交金额
     */
    private double ActualPrice;

    /**
     * CSItemJson is plain text, and nothing here parses or checks it.
     */
    private String CSItemJson;

    /**
     * 颜色ID
     */
    private String ColorId;

    /**
     * 颜色码尺码ID
     */
    private String ColorSizeId;

    /**
     * 码段名
     */
    private String CsName;

    /**
     * 商品ID
     */
    private String ItemId;

    /**
     * 序番
     */
    private String Sequence;

    /**
     * 单据号
     */
    private String SheetId;

    /**
     * 尺码ID
     */
    private String SizeId;

    /**
     * 收货数量
     */
    private double SupplierDeliveryReceivingQty;

    /**
     * This accessor is static, so it returns 21 without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * The concrete return type lets callers skip a cast. Implementing Cloneable keeps Object.clone
     * from throwing CloneNotSupportedException.
     */
    @Override
    public RectionReceiveTableBean clone() throws CloneNotSupportedException {
        return (RectionReceiveTableBean) super.clone();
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

    public double getSupplierDeliveryReceivingQty() {
        return SupplierDeliveryReceivingQty;
    }

    /**
     * No check rejects a zero or negative quantity. The field defaults to 0.0 when never set.
     */
    public void setSupplierDeliveryReceivingQty(double SupplierDeliveryReceivingQty) {
        this.SupplierDeliveryReceivingQty = SupplierDeliveryReceivingQty;
    }

    /**
     * Although declared after the methods, this is an ordinary instance field. It is serialized
     * and copied by clone like the rest.
     */
    private String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }
}
