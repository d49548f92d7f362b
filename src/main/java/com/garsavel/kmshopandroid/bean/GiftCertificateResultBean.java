/*
 * Holds one row of the gift-voucher promotion result from server XML, with one field per element
 * of the item shown below, reached only through getters and setters. Identifiers and flags stay
 * Strings and amounts are doubles. Nothing here interprets the flags or splits PromotionWayStr, so
 * that is left to whoever reads the bean.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 实现功能描述  赠送赠券
 * 
 */
public class GiftCertificateResultBean {
	/*
	<RetVal>
	<table pagecount=\"1\" recordcount=\"1\">
	<table1>
	<item>
	<BarCode>LJVZKGDZRJ</BarCode>
	<Id>00c9e3dc-b65d-efbdf32b-8322-5c5814c</Id>
	<ItemId>00c9e3dc-b65d-efbdf32b-8322-5c5814c1dbba</ItemId>
	<MultiplicateFlag>0</MultiplicateFlag>    0-不启用的  1 启用
	<ProfitAmt>0</ProfitAmt>    0 不赠送赠券
	<PromotionAmtFlag>1</PromotionAmtFlag>
	<PromotionWayStr>2|10000|5</PromotionWayStr>
	<ShresholdAmt>10000</ShresholdAmt>    //实际金额
	<ThresholdQty>10000.0000</ThresholdQty>//满足的金额
	</item>
	</table1>
	</table>  
	</RetVal>

	 */
	private String BarCode;
	private String id;
	private String itemId;
	/**
	 * MultiplicateFlag keeps the text 0 or 1, so it must be compared as a string.
	 */
	private String multiplicateFlag;
	private double profitAmt;
	private String promotionAmtFlag;
	/**
	 * PromotionWayStr stays unsplit, as in 2|10000|5; readers have to split it on | and convert
	 * each part.
	 */
	private String  PromotionWayStr;

	/**
	 * ShresholdAmt and ThresholdQty are doubles, so text such as 10000.0000 converts directly.
	 */
	private double shresholdAmt;
	private double thresholdQty;
	public String getBarCode() {
		return BarCode;
	}

	public void setBarCode(String barCode) {
		BarCode = barCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getMultiplicateFlag() {
		return multiplicateFlag;
	}

	public void setMultiplicateFlag(String multiplicateFlag) {
		this.multiplicateFlag = multiplicateFlag;
	}

	public double getProfitAmt() {
		return profitAmt;
	}

	public void setProfitAmt(double profitAmt) {
		this.profitAmt = profitAmt;
	}

	public String getPromotionAmtFlag() {
		return promotionAmtFlag;
	}

	public void setPromotionAmtFlag(String promotionAmtFlag) {
		this.promotionAmtFlag = promotionAmtFlag;
	}

	public String getPromotionWayStr() {
		return PromotionWayStr;
	}

	public void setPromotionWayStr(String promotionWayStr) {
		PromotionWayStr = promotionWayStr;
	}

	public double getShresholdAmt() {
		return shresholdAmt;
	}

	public void setShresholdAmt(double shresholdAmt) {
		this.shresholdAmt = shresholdAmt;
	}

	public double getThresholdQty() {
		return thresholdQty;
	}

	public void setThresholdQty(double thresholdQty) {
		this.thresholdQty = thresholdQty;
	}
}
