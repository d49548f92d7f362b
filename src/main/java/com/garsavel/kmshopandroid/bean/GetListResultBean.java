/*
 * Holds one item row of the VIP full-reduction lookup by barcode, with one field per element of
 * the server's XML item. Quantities, prices and limits are doubles, while identifiers, names and
 * flags are Strings. The class only stores values through getters and setters and does no parsing
 * or checks, so whatever fills it decides how element text maps to each field. Numeric text such
 * as 1.0000 fits the double fields, while flags such as PresentFlag and StockFlag keep their 0 or
 * 1 as text and must be compared as strings.
 */
package com.garsavel.kmshopandroid.bean;

public class GetListResultBean {
	/*vip满减使用 更具条码  itemIdbarcode 获取查询vip信息
	<RetVal>
	<table pagecount=\"1\" recordcount=\"1\">
	<table1>
	<item>
	<ActualQty>10000</ActualQty>
	<Barcode>000009876</Barcode>
	<HasLimitedTimes>0</HasLimitedTimes>
	<ItemId>000009876</ItemId>
	<ItemName>A出口品牌</ItemName>
	<LastLimitedTimes>0</LastLimitedTimes>
	<OverAlllimitQty>0</OverAlllimitQty>
	<PresentChooseNum>0</PresentChooseNum>
	<PresentFlag>1</PresentFlag>
	<PromotionPrice>1.0000</PromotionPrice>
	<ReferReatailPrice>1.0000</ReferReatailPrice>
	<StockFlag>1</StockFlag>
	<ThresholdQty>2</ThresholdQty>
	<UnitName></UnitName>
	<UserQty>0</UserQty>
	<VipBetweenLimitQty>0</VipBetweenLimitQty>
	<VipDayLimitQty>0</VipDayLimitQty>
	<VipMonthLimitQty>0</VipMonthLimitQty>
	</item>
	</table1>
	</table></RetVal>*/
	private double actualQty;
	/**
	 * Barcode and ItemId are separate fields even though the sample shows them equal, so neither
	 * can be assumed to stand in for the other.
	 */
	private String barcode;
	/**
	 * HasLimitedTimes and LastLimitedTimes are Strings, while the other counts and limits are
	 * doubles, so they must be parsed before any arithmetic or numeric comparison.
	 */
	private String HasLimitedTimes;
	private String itemId;

	private String itemName;
	private String LastLimitedTimes;
	private double overAlllimitQty;
	/**
	 * PresentChooseNum is a String here, unlike the int field of the same name in GiftResultBean.
	 */
	private String presentChooseNum ;
	private String presentFlag;
	private double promotionPrice;
	private double referReatailPrice;
	private String stockFlag;
	/**
	 * ThresholdQty is a double, so text such as 2 is held as 2.0.
	 */
	private double thresholdQty;
	private String unitName;
	/**
	 * This class does no check of UserQty against the limit fields that follow.
	 */
	private double userQty;
	private double vipBetweenLimitQty;
	private double vipDayLimitQty;
	private double vipMonthLimitQty;

	public double getActualQty() {
		return actualQty;
	}

	public String getBarcode() {
		return barcode;
	}

	public String getHasLimitedTimes() {
		return HasLimitedTimes;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public String getLastLimitedTimes() {
		return LastLimitedTimes;
	}

	public double getOverAlllimitQty() {
		return overAlllimitQty;
	}

	public String getPresentChooseNum() {
		return presentChooseNum;
	}

	public String getPresentFlag() {
		return presentFlag;
	}

	public double getPromotionPrice() {
		return promotionPrice;
	}

	public double getReferReatailPrice() {
		return referReatailPrice;
	}

	public String getStockFlag() {
		return stockFlag;
	}

	public double getThresholdQty() {
		return thresholdQty;
	}

	public String getUnitName() {
		return unitName;
	}

	public double getUserQty() {
		return userQty;
	}

	public double getVipBetweenLimitQty() {
		return vipBetweenLimitQty;
	}

	public double getVipDayLimitQty() {
		return vipDayLimitQty;
	}

	public double getVipMonthLimitQty() {
		return vipMonthLimitQty;
	}

	public void setActualQty(double actualQty) {
		this.actualQty = actualQty;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public void setHasLimitedTimes(String hasLimitedTimes) {
		HasLimitedTimes = hasLimitedTimes;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setLastLimitedTimes(String lastLimitedTimes) {
		LastLimitedTimes = lastLimitedTimes;
	}

	public void setOverAlllimitQty(double overAlllimitQty) {
		this.overAlllimitQty = overAlllimitQty;
	}

	public void setPresentChooseNum(String presentChooseNum) {
		this.presentChooseNum = presentChooseNum;
	}

	public void setPresentFlag(String presentFlag) {
		this.presentFlag = presentFlag;
	}

	public void setPromotionPrice(double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public void setReferReatailPrice(double referReatailPrice) {
		this.referReatailPrice = referReatailPrice;
	}

	public void setStockFlag(String stockFlag) {
		this.stockFlag = stockFlag;
	}

	public void setThresholdQty(double thresholdQty) {
		this.thresholdQty = thresholdQty;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public void setUserQty(double userQty) {
		this.userQty = userQty;
	}

	public void setVipBetweenLimitQty(double vipBetweenLimitQty) {
		this.vipBetweenLimitQty = vipBetweenLimitQty;
	}

	public void setVipDayLimitQty(double vipDayLimitQty) {
		this.vipDayLimitQty = vipDayLimitQty;
	}

	public void setVipMonthLimitQty(double vipMonthLimitQty) {
		this.vipMonthLimitQty = vipMonthLimitQty;
	}
}
