/*
 * Holds one item line of an online order. It shares most fields with OnLineDeliveryNoteEntry, adds
 * OriginalQty and AssistantId, and has no VipPrice. Accessors assign and return values without
 * checks, so totals and quantities stay as the producer set them.
 */
package com.garsavel.kmshopandroid.bean.http;

/**
 * 线上下单的商品明细
 */
public class OnLineRetailIndentEntry {
    private double FlowId;
    private String Barcode;
    private String ItemId;
    private String ItemName;
    private String Size;
    private String UnitId;
    private String UnitName;
    private double ActualPrice;
    private double OriginalPrice;
    /**
     * ActualQty and OriginalQty are kept side by side, and nothing here updates one when the other
     * changes. For example, OriginalQty 3.0 against ActualQty 2.5 stays exactly as set.
     */
    private double ActualQty;
    private double OriginalQty;
    /**
     * SubAmt is stored as given, not computed from ActualPrice and ActualQty. With 4.5 and 2.0 the
     * product would be 9.0, but SubAmt keeps any value set.
     */
    private double SubAmt;
    private String Memo;
    /**
     * SheetId links the line to its order by id only, and the entry holds no reference to an
     * OnLineRetailIndent.
     */
    private String SheetId;
    private String ValuationFlag;
    /**
     * FlowId and Sequence are doubles, so a whole value such as 5 reads back as 5.0 and prints as
     * "5.0" unless converted.
     */
    private double Sequence;
    /**
     * AssistantId is null unless set. It is the only shown line bean that carries this field.
     */
    private String AssistantId;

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

    public double getOriginalQty() {
        return OriginalQty;
    }

    public double getSubAmt() {
        return SubAmt;
    }

    public String getMemo() {
        return Memo;
    }

    public String getSheetId() {
        return SheetId;
    }

    public String getValuationFlag() {
        return ValuationFlag;
    }

    public double getSequence() {
        return Sequence;
    }

    public String getAssistantId() {
        return AssistantId;
    }

    public void setFlowId(double flowId) {
        FlowId = flowId;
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

    public void setOriginalQty(double originalQty) {
        OriginalQty = originalQty;
    }

    public void setSubAmt(double subAmt) {
        SubAmt = subAmt;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setSheetId(String sheetId) {
        SheetId = sheetId;
    }

    public void setValuationFlag(String valuationFlag) {
        ValuationFlag = valuationFlag;
    }

    public void setSequence(double sequence) {
        Sequence = sequence;
    }

    public void setAssistantId(String assistantId) {
        AssistantId = assistantId;
    }
}
