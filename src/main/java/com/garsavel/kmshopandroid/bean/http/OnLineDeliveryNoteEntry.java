/*
 * Holds one line of a delivery note: product identity, unit, prices, quantity, subtotal and
 * ordering fields, each with a plain accessor. SheetId links the line to its note by id. Nothing
 * here checks or recomputes a value, so SubAmt can differ from ActualPrice times ActualQty when
 * only one of them is changed.
 */
package com.garsavel.kmshopandroid.bean.http;

public class OnLineDeliveryNoteEntry {
    //[FC]FlowId:FlowId
    //[FC]SheetId:键（送货单号）
    //[FC]Barcode:(必填)产品条码
    //[FC]ItemId:(必填)产品Id
    //[FC]ItemName:(必填)产品名称
    //[FC]Size:产品规格
    //[FC]VipPrice:会员价格
    //[FC]UnitId:(必填)计量单位-Id
    //[FC]UnitName:(必填)计量单位-名称
    //[FC]ActualPrice:（小）实际价格
    //[FC]OriginalPrice:原始价格（小）
    //[FC]ActualQty:(必填)（小）实际数量
    //[FC]SubAmt:金额（小）
    //[FC]Memo:备注
    //[FC]ValuationFlag:(必填)计价类型    N按数量、W按重量（计件为N）
    //Sequence:序号
    private double FlowId;
    private String Barcode;
    private String ItemId;
    private String ItemName;
    private String Size;
    private String UnitId;
    private String UnitName;
    /**
     * Prices and quantities are double, so a weighed quantity such as 0.35 fits as well as a count
     * such as 2.0. With ActualPrice 12.5 and ActualQty 2.0 the product is 25.0, but SubAmt keeps
     * whatever value was set.
     */
    private double ActualPrice;
    private double OriginalPrice;
    private double ActualQty;
    private double SubAmt;
    /**
     * VipPrice is stored beside ActualPrice and OriginalPrice, and nothing here picks between
     * them, so callers decide which price applies.
     */
    private double VipPrice;
    private String Memo;
    private String ValuationFlag;
    /**
     * FlowId and Sequence are doubles, so a whole value such as 3 prints as "3.0" through
     * String.valueOf. A caller that needs "3" must convert the value first.
     */
    private double Sequence;

    /**
     * Returns the owning note's key. The line keeps no reference to an OnLineDeliveryNote object,
     * so the link is by id only. Declaring the SheetId field below its accessors has no effect in
     * Java.
     */
    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String sheetId) {
        SheetId = sheetId;
    }

    private String SheetId;

    public double getFlowId() {
        return FlowId;
    }

    public String getBarcode() {
        return Barcode;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getSize() {
        return Size;
    }


    public String getUnitId() {
        return UnitId;
    }

    public String getUnitName() {
        return UnitName;
    }

    public double getActualPrice() {
        return ActualPrice;
    }

    public double getOriginalPrice() {
        return OriginalPrice;
    }

    public double getActualQty() {
        return ActualQty;
    }

    public double getSubAmt() {
        return SubAmt;
    }

    public String getMemo() {
        return Memo;
    }

    public String getValuationFlag() {
        return ValuationFlag;
    }

    public double getSequence() {
        return Sequence;
    }

    public void setFlowId(double flowId) {
        FlowId = flowId;
    }

    public double getVipPrice() {
        return VipPrice;
    }

    public void setVipPrice(double vipPrice) {
        VipPrice = vipPrice;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setSize(String size) {
        Size = size;
    }

    public void setUnitId(String unitId) {
        UnitId = unitId;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setActualPrice(double actualPrice) {
        ActualPrice = actualPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setActualQty(double actualQty) {
        ActualQty = actualQty;
    }

    public void setSubAmt(double subAmt) {
        SubAmt = subAmt;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setValuationFlag(String valuationFlag) {
        ValuationFlag = valuationFlag;
    }

    public void setSequence(double sequence) {
        Sequence = sequence;
    }
}
