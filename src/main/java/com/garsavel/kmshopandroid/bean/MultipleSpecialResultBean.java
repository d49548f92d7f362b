/*
 * Holds one promotion result: an id, a limit quantity, a promotion price and a threshold amount.
 * Each value is set and read through its own accessor, with no validation and no derived values.
 */
package com.garsavel.kmshopandroid.bean;

public class MultipleSpecialResultBean {
	private String id;
	/**
	 * All three numbers are primitive doubles, so an unset value reads as 0.0, never null.
	 */
	private double limitQty;
	private double promotionPrice;
	private double shresholdAmt;

	public String getId() {
		return this.id;
	}

	public double getLimitQty() {
		return this.limitQty;
	}

	public double getPromotionPrice() {
		return this.promotionPrice;
	}

	public double getShresholdAmt() {
		return this.shresholdAmt;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLimitQty(double limitQty) {
		this.limitQty = limitQty;
	}

	public void setPromotionPrice(double promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public void setShresholdAmt(double shresholdAmt) {
		this.shresholdAmt = shresholdAmt;
	}
}
