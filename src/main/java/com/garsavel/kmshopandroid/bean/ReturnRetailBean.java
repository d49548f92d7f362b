/*
 * Holds one order line together with its order-level data: VIP presence and id, sheet id, pickup
 * type and processing state, then the item's prices, quantities, size and colour, sales assistant
 * and POS flags. Every field except PromotionFlag is public, so callers may read and write either
 * directly or through the accessors, which touch the same storage. No method derives one value
 * from another; each setter changes only its own field.
 */
package com.garsavel.kmshopandroid.bean;

public class ReturnRetailBean {

    /**
     * A String rather than a boolean; this class does not interpret its value.
     */
    public String isHasVip;

    /**
     * Set independently of isHasVip; the class keeps no link between the two.
     */
    public String vipid;            // VIP ID

    public String sheetId;//  订单号  

    public String PickUpType;//  取货方式

    public String IndentState;// 处理状态
    //商品信息
    public double ActualPrice;//成交价

    /**
     * A double, so fractional quantities such as 1.5 are possible.
     */
    public double ActualQty;//数量

    /**
     * Not computed from ActualPrice and ActualQty here: with ActualPrice 20 and ActualQty 3,
     * Amount keeps whatever was last set until setAmount or a direct write changes it.
     */
    public double Amount;//总额

    public String AssistantId;//营业员id

    public String AssistantName;//营业员名称

    public String Barcode;//条形码

    public String ColSize;//颜色尺码

    public String ColorName;//颜色

    public String CsColorId;//颜色id

    public String CsSizeId;//尺码id

    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    public long FlowId;    //流水id

    public double IntegralFlow;//   积分流通率

    /**
     * Typed as double although its comment describes a yes-or-no choice.
     */
    public double IsReturnAmt;//   是否退积分

    public String ItemId;//商品编号

    public String ItemName;//商品名称

    public double OriginalPrice;                    //  原售价

    /**
     * The three POS flags are Strings; nothing in this class checks their values.
     */
    public String POSBargainingFlag;//是否允许议价

    public String POSDiscountFlag;//是否允许打折

    public String POSSwapFlag;//是否允许换货

    /**
     * The only private field, so it is reachable solely through getPromotionFlag and
     * setPromotionFlag.
     */
    private String PromotionFlag;//是否促销

    /**
     * Kept apart from ActualQty; setting one does not change the other.
     */
    public double ReturnActualQty;//允许退货数量

    public String Sellway;//销售方式

    public String SizeName;//尺码

    public String UnitName;//计量单位

    public String promotionsheet;//促销单据

    /**
     * Accessors return each field as stored, with no defaults applied; a String field never set
     * returns null.
     */
    public String getBarcode() {
        return Barcode;
    }

    public String getUnitName() {
        return UnitName;
    }

    public long getFlowId() {
        return FlowId;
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

    public double getReturnActualQty() {
        return ReturnActualQty;
    }

    public double getAmount() {
        return Amount;
    }

    public double getIsReturnAmt() {
        return IsReturnAmt;
    }

    public double getIntegralFlow() {
        return IntegralFlow;
    }

    public String getItemId() {
        return ItemId;
    }

    public String getItemName() {
        return ItemName;
    }


    public String getSellway() {
        return Sellway;
    }

    public String getVipid() {
        return vipid;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getIndentState() {
        return IndentState;
    }

    public String getIsHasVip() {
        return isHasVip;
    }

    public String getPOSBargainingFlag() {
        return POSBargainingFlag;
    }

    public String getPOSDiscountFlag() {
        return POSDiscountFlag;
    }

    public String getPOSSwapFlag() {
        return POSSwapFlag;
    }

    public String getPickUpType() {
        return PickUpType;
    }

    public String getPromotionFlag() {
        return PromotionFlag;
    }

    public String getPromotionsheet() {
        return promotionsheet;
    }

    public String getSizeName() {
        return SizeName;
    }

    public String getColorName() {
        return ColorName;
    }

    public String getCsColorId() {
        return CsColorId;
    }

    public String getCsSizeId() {
        return CsSizeId;
    }

    public String getColSize() {
        return ColSize;
    }

    public String getAssistantId() {
        return AssistantId;
    }

    public String getAssistantName() {
        return AssistantName;
    }

    /**
     * Setters assign the given value as is, with no range or null checks.
     */
    public void setActualPrice(double actualPrice) {
        ActualPrice = actualPrice;
    }

    public void setActualQty(double actualQty) {
        ActualQty = actualQty;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setAssistantId(String assistantId) {
        AssistantId = assistantId;
    }

    public void setAssistantName(String assistantName) {
        AssistantName = assistantName;
    }

    public void setBarcode(String barcode) {
        Barcode = barcode;
    }

    public void setColSize(String colSize) {
        ColSize = colSize;
    }

    public void setColorName(String colorName) {
        ColorName = colorName;
    }

    public void setCsColorId(String csColorId) {
        CsColorId = csColorId;
    }

    public void setCsSizeId(String csSizeId) {
        CsSizeId = csSizeId;
    }

    public void setFlowId(long flowId) {
        FlowId = flowId;
    }

    public void setIndentState(String indentState) {
        IndentState = indentState;
    }

    public void setIntegralFlow(double integralFlow) {
        IntegralFlow = integralFlow;
    }

    public void setIsHasVip(String isHasVip) {
        this.isHasVip = isHasVip;
    }

    public void setIsReturnAmt(double isReturnAmt) {
        IsReturnAmt = isReturnAmt;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setPOSBargainingFlag(String POSBargainingFlag) {
        this.POSBargainingFlag = POSBargainingFlag;
    }

    public void setPOSDiscountFlag(String POSDiscountFlag) {
        this.POSDiscountFlag = POSDiscountFlag;
    }

    public void setPOSSwapFlag(String POSSwapFlag) {
        this.POSSwapFlag = POSSwapFlag;
    }

    public void setPickUpType(String pickUpType) {
        PickUpType = pickUpType;
    }

    public void setPromotionFlag(String promotionFlag) {
        PromotionFlag = promotionFlag;
    }

    public void setPromotionsheet(String promotionsheet) {
        this.promotionsheet = promotionsheet;
    }

    public void setReturnActualQty(double returnActualQty) {
        ReturnActualQty = returnActualQty;
    }

    public void setSellway(String sellway) {
        Sellway = sellway;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setSizeName(String sizeName) {
        SizeName = sizeName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public void setVipid(String vipid) {
        this.vipid = vipid;
    }
}
