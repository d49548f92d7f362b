/*
 * Holds one row of the gift-item promotion result from server XML. A response can list several
 * rows, one bean each, as the two-item sample shows. The fields mirror the item elements and are
 * reached only through getters and setters. Unlike the gift-voucher result, this one also carries
 * PresentChooseNum and PresentFlag.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 实现功能描述  赠送赠品
 * 
 */
public class GiftResultBean {
	/*

	<?xml version=\"1.0\" encoding=\"utf-8\"?>
	<RetVal>
	<table pagecount=\"1\" recordcount=\"2\">
	<table1>
	<item>
	<BarCode>IOSDZRD</BarCode>
	<Id>0083e819-7716-d900d0cf-8258-a3b022</Id>
	<ItemId>0083e819-7716-d900d0cf-8258-a3b02232b9b2</ItemId>
	<MultiplicateFlag>0</MultiplicateFlag>
	<PresentChooseNum>2</PresentChooseNum> //可选商品的数量
	<PresentFlag>1</PresentFlag>     //是否满足否满足赠送数量 0满足 1满足
	<ProfitAmt>1</ProfitAmt>     //满足金额满足金额享受优惠
	<PromotionAmtFlag>3</PromotionAmtFlag>
	<PromotionWayStr>1|1|2|2|3|</PromotionWayStr>
	<ShresholdAmt>1</ShresholdAmt>     //实际金额
	<ThresholdQty>1</ThresholdQty>      //满足的金额
	</item>
	<item>
	<BarCode>LJVZKGDZRJ</BarCode>
	<Id>00c9e3dc-b65d-efbdf32b-8322-5c5814c</Id>
	<ItemId>00c9e3dc-b65d-efbdf32b-8322-5c5814c1dbba</ItemId>
	<MultiplicateFlag>0</MultiplicateFlag>
	<PresentChooseNum>3</PresentChooseNum>
	<PresentFlag>0</PresentFlag>
	<ProfitAmt>2</ProfitAmt>
	<PromotionAmtFlag>3</PromotionAmtFlag>
	<PromotionWayStr>2|2|1|4|3|</PromotionWayStr>
	<ShresholdAmt>2</ShresholdAmt>
	<ThresholdQty>4</ThresholdQty>
	</item>
	</table1>
	</table>  <retinfo>   <returnflag>1</returnflag>
	<returnmessage>列表加载成功</returnmessage></retinfo></RetVal>

	 */
	private String BarCode;
	private String id;
	private String itemId;
	private String multiplicateFlag;
	/**
	 * PresentChooseNum is an int, so its text must be a whole number such as 2 or 3, as in the
	 * samples, to convert.
	 */
	private int PresentChooseNum;
	/**
	 * PresentFlag holds the raw 0 or 1 as an int, and this class gives it no further meaning.
	 */
	private int presentFlag;
	/**
	 * ProfitAmt is a double, unlike the String flags around it.
	 */
	private double profitAmt;
	private String promotionAmtFlag;
	/**
	 * PromotionWayStr stays unsplit with its trailing |, as in 1|1|2|2|3|. Java's String.split on
	 * \\| drops the empty last part, but other splitters may keep it.
	 */
	private String PromotionWayStr;
	/**
	 * ShresholdAmt and ThresholdQty are doubles, so whole-number text such as 4 is held as 4.0.
	 */
	private double shresholdAmt;
	private double thresholdQty;

	public String getBarCode() {
		return BarCode;
	}

	public String getId() {
		return id;
	}

	public String getItemId() {
		return itemId;
	}

	public String getMultiplicateFlag() {
		return multiplicateFlag;
	}

	public int getPresentChooseNum() {
		return PresentChooseNum;
	}

	public int getPresentFlag() {
		return presentFlag;
	}

	public double getProfitAmt() {
		return profitAmt;
	}

	public String getPromotionAmtFlag() {
		return promotionAmtFlag;
	}

	public String getPromotionWayStr() {
		return PromotionWayStr;
	}

	public double getShresholdAmt() {
		return shresholdAmt;
	}

	public double getThresholdQty() {
		return thresholdQty;
	}

	public void setBarCode(String barCode) {
		BarCode = barCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setMultiplicateFlag(String multiplicateFlag) {
		this.multiplicateFlag = multiplicateFlag;
	}

	public void setPresentChooseNum(int presentChooseNum) {
		PresentChooseNum = presentChooseNum;
	}

	public void setPresentFlag(int presentFlag) {
		this.presentFlag = presentFlag;
	}

	public void setProfitAmt(double profitAmt) {
		this.profitAmt = profitAmt;
	}

	public void setPromotionAmtFlag(String promotionAmtFlag) {
		this.promotionAmtFlag = promotionAmtFlag;
	}

	public void setPromotionWayStr(String promotionWayStr) {
		PromotionWayStr = promotionWayStr;
	}

	public void setShresholdAmt(double shresholdAmt) {
		this.shresholdAmt = shresholdAmt;
	}

	public void setThresholdQty(double thresholdQty) {
		this.thresholdQty = thresholdQty;
	}
}
