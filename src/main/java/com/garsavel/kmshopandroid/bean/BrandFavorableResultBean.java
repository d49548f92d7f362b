/*
 * Plain holder for a brand's favorable result: an id, a brand id, two double amounts and two
 * string flags, with getters and setters only and no validation.
 */
package com.garsavel.kmshopandroid.bean;

public class BrandFavorableResultBean {

	private String id;
	private String brandId;
	/**
	 * Primitive doubles default to 0.0 when never set, so an unset amount cannot be told apart
	 * from zero.
	 */
	private double shresholdAmt;
	private double profitAmt;
	private String multiplicateFlag;
	private String promotionAmtFlag;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public double getShresholdAmt() {
		return shresholdAmt;
	}

	public void setShresholdAmt(double shresholdAmt) {
		this.shresholdAmt = shresholdAmt;
	}

	public double getProfitAmt() {
		return profitAmt;
	}

	public void setProfitAmt(double profitAmt) {
		this.profitAmt = profitAmt;
	}

	public String getMultiplicateFlag() {
		return multiplicateFlag;
	}

	public void setMultiplicateFlag(String multiplicateFlag) {
		this.multiplicateFlag = multiplicateFlag;
	}

	public String getPromotionAmtFlag() {
		return promotionAmtFlag;
	}

	public void setPromotionAmtFlag(String promotionAmtFlag) {
		this.promotionAmtFlag = promotionAmtFlag;
	}
}
