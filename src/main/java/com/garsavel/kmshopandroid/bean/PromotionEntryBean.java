/*
 * Holds one promotion sheet line: the item, class, brand or bar code it targets, the threshold
 * quantity, price and discount values, gift and VIP limits, and points settings. It is built
 * either by the all-field constructor or by the no-argument constructor plus setters, and read
 * back through getters. The class does no checks or calculation. Unset Strings read null and unset
 * numbers read 0, so a zero limit and a missing limit look the same.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 促销单身
 */
public class PromotionEntryBean extends BaseBean {
    /**
     * A serial number stored as a double. Values above 2^53 lose exactness, and printing it shows
     * a decimal part, such as 12.0.
     */
    private double FlowId;// '流水序号
    /**
     * Nothing here checks that it matches an existing PromotionBean Id.
     */
    private String SheetId;// '单据编号(每订单唯一标判)
    /**
     * The only int field. It defaults to 0 after the no-argument constructor, so an unset sequence
     * cannot be told apart from a real 0.
     */
    private int Sequence; // 序号(表示属于第几项活动)
    /**
     * ItemId, ItemClsId, BrandId and BarCode are stored independently, and the bean does not
     * require any particular one of them to be filled.
     */
    private String ItemId;// '商品标识
    private String ItemClsId;// '商品分类
    private String BrandId;// '品牌标识
    private double ReferReatailPrice;// '参考零售价
    private double ReferPurchasePrice;// '参考进货价
    /**
     * A double, so fractional thresholds such as 0.5 can be stored, and no check keeps the value
     * non-negative.
     */
    private double ThresholdQty;// '门槛数量
    /**
     * Stored as text and not used here to interpret PromotionPrice or Discount; both are kept
     * whatever this flag holds.
     */
    private String PromotionFlag;// '促销标志 0折扣1减金额
    private double PromotionPrice;// '促销折扣/价格/金额

    private double ApportionPrice;// 换购套装售价:当购买到本商品时，此价格为我们的最终售价
    private double Discount;// '折扣/折扣金额(满减第N件=促销价，满N件折=廷长件折扣，满N件赠3折，第N件赠3折=赠品促销折扣，满N折=0表示折扣률是0%，满N件减价=0
    private double OverAlllimitQty;// '赠品总限量
    /**
     * Its accessors are getLimitQty and setLimitQty. The setter parameter shares this field's
     * exact name, so the this qualifier there is required.
     */
    private double limitQty;// '限赠品售完的数量
    private String Flag;// '商品类型 0常规商品1单品商品3套装商品
    private String EffectFlag;// '生效标志0失效1生效
    private String VipClsId;// 会员分类
    private String ItemSeriesId;// 时令
    private double VipIntegralMultiple;// 会员积分倍数
    private String BarCode;// 条码
    /**
     * VipDayLimitQty and VipMonthLimitQty are independent. Nothing keeps the daily limit at or
     * below the monthly one, and 0 cannot be told apart from unset.
     */
    private double VipDayLimitQty;// 会员每天限量
    private double VipMonthLimitQty;// 会员每月限量
    private String PromotionIntegralFlag;// 积分促销标志, 0  - ：正常 1:  - 积分不正常
    /**
     * Shares its name with the header field on PromotionBean; the two are stored separately, and
     * nothing here picks which one applies.
     */
    private double PromotionIntegralSet;// 积分促销设置，按顾客消费一分钱时获几个积分的倍数或设定

    /**
     * Assigns all fields from its arguments in declaration order, with no checks. Many adjacent
     * parameters share a type, such as ItemId, ItemClsId and BrandId, so swapping two at a call
     * site still compiles and misfiles the values.
     */
    public PromotionEntryBean(double FlowId, String SheetId, int Sequence,
                              String ItemId, String ItemClsId, String BrandId, double ReferReatailPrice,
                              double ReferPurchasePrice, double ThresholdQty, String PromotionFlag,
                              double PromotionPrice, double ApportionPrice, double Discount,
                              double OverAlllimitQty, double limitQty, String Flag, String EffectFlag,
                              String VipClsId, String ItemSeriesId, double VipIntegralMultiple,
                              String BarCode, double VipDayLimitQty, double VipMonthLimitQty,
                              String PromotionIntegralFlag, double PromotionIntegralSet) {
        this.FlowId = FlowId;
        this.SheetId = SheetId;
        this.Sequence = Sequence;
        this.ItemId = ItemId;
        this.ItemClsId = ItemClsId;
        this.BrandId = BrandId;
        this.ReferReatailPrice = ReferReatailPrice;
        this.ReferPurchasePrice = ReferPurchasePrice;
        this.ThresholdQty = ThresholdQty;
        this.PromotionFlag = PromotionFlag;
        this.PromotionPrice = PromotionPrice;
        this.ApportionPrice = ApportionPrice;
        this.Discount = Discount;
        this.OverAlllimitQty = OverAlllimitQty;
        this.limitQty = limitQty;
        this.Flag = Flag;
        this.EffectFlag = EffectFlag;
        this.VipClsId = VipClsId;
        this.ItemSeriesId = ItemSeriesId;
        this.VipIntegralMultiple = VipIntegralMultiple;
        this.BarCode = BarCode;
        this.VipDayLimitQty = VipDayLimitQty;
        this.VipMonthLimitQty = VipMonthLimitQty;
        this.PromotionIntegralFlag = PromotionIntegralFlag;
        this.PromotionIntegralSet = PromotionIntegralSet;
    }

    /**
     * Leaves Strings null and numbers at 0, to be filled later through the setters.
     */
    public PromotionEntryBean() {
    }

    public double getFlowId() {
        return FlowId;
    }

    /**
     * Qualifies the field with this, so the assignment reaches the field even though the parameter
     * name differs only by case.
     */
    public void setFlowId(double flowId) {
        this.FlowId = flowId;
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemClsId() {
        return ItemClsId;
    }

    public void setItemClsId(String ItemClsId) {
        this.ItemClsId = ItemClsId;
    }

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String BrandId) {
        this.BrandId = BrandId;
    }

    public double getReferReatailPrice() {
        return ReferReatailPrice;
    }

    public void setReferReatailPrice(double ReferReatailPrice) {
        this.ReferReatailPrice = ReferReatailPrice;
    }

    public double getReferPurchasePrice() {
        return ReferPurchasePrice;
    }

    public void setReferPurchasePrice(double ReferPurchasePrice) {
        this.ReferPurchasePrice = ReferPurchasePrice;
    }

    public double getThresholdQty() {
        return ThresholdQty;
    }

    public void setThresholdQty(double ThresholdQty) {
        this.ThresholdQty = ThresholdQty;
    }

    public String getPromotionFlag() {
        return PromotionFlag;
    }

    public void setPromotionFlag(String PromotionFlag) {
        this.PromotionFlag = PromotionFlag;
    }

    public double getPromotionPrice() {
        return PromotionPrice;
    }

    public void setPromotionPrice(double PromotionPrice) {
        this.PromotionPrice = PromotionPrice;
    }

    public double getApportionPrice() {
        return ApportionPrice;
    }

    public void setApportionPrice(double ApportionPrice) {
        this.ApportionPrice = ApportionPrice;
    }

    public double getDiscount() {
        return Discount;
    }

    public void setDiscount(double Discount) {
        this.Discount = Discount;
    }

    public double getOverAlllimitQty() {
        return OverAlllimitQty;
    }

    public void setOverAlllimitQty(double OverAlllimitQty) {
        this.OverAlllimitQty = OverAlllimitQty;
    }

    public double getLimitQty() {
        return limitQty;
    }

    /**
     * The parameter has the field's exact name, so the this qualifier is what makes the assignment
     * reach the field; without it the parameter would be assigned to itself.
     */
    public void setLimitQty(double limitQty) {
        this.limitQty = limitQty;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String Flag) {
        this.Flag = Flag;
    }

    public String getEffectFlag() {
        return EffectFlag;
    }

    public void setEffectFlag(String EffectFlag) {
        this.EffectFlag = EffectFlag;
    }

    public String getVipClsId() {
        return VipClsId;
    }

    public void setVipClsId(String VipClsId) {
        this.VipClsId = VipClsId;
    }

    public String getItemSeriesId() {
        return ItemSeriesId;
    }

    public void setItemSeriesId(String ItemSeriesId) {
        this.ItemSeriesId = ItemSeriesId;
    }

    public double getVipIntegralMultiple() {
        return VipIntegralMultiple;
    }

    public void setVipIntegralMultiple(double VipIntegralMultiple) {
        this.VipIntegralMultiple = VipIntegralMultiple;
    }

    public String getBarCode() {
        return BarCode;
    }

    public void setBarCode(String BarCode) {
        this.BarCode = BarCode;
    }

    public double getVipDayLimitQty() {
        return VipDayLimitQty;
    }

    public void setVipDayLimitQty(double VipDayLimitQty) {
        this.VipDayLimitQty = VipDayLimitQty;
    }

    public double getVipMonthLimitQty() {
        return VipMonthLimitQty;
    }

    public void setVipMonthLimitQty(double VipMonthLimitQty) {
        this.VipMonthLimitQty = VipMonthLimitQty;
    }

    public String getPromotionIntegralFlag() {
        return PromotionIntegralFlag;
    }

    public void setPromotionIntegralFlag(String PromotionIntegralFlag) {
        this.PromotionIntegralFlag = PromotionIntegralFlag;
    }

    public double getPromotionIntegralSet() {
        return PromotionIntegralSet;
    }

    public void setPromotionIntegralSet(double PromotionIntegralSet) {
        this.PromotionIntegralSet = PromotionIntegralSet;
    }
}
