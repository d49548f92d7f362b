/*
 * Adds an amount, an item count and a voucher id to DiscountBean through plain getters and setters
 * with no validation.
 */
package com.garsavel.kmshopandroid.bean;

public class ItemByGroupBean extends DiscountBean{
	
	private double amt;
	/**
	 * A primitive int that starts at 0 until set.
	 */
	private int itemCount;
	private String voucherId;
	public double getAmt() {
		return amt;
	}
	public int getItemCount() {
		return itemCount;
	}
	public String getVoucherId() {
		return voucherId;
	}
	public void setAmt(double amt) {
		this.amt = amt;
	}
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}
	
	
}
