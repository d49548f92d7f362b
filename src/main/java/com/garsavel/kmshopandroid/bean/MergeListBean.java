/*
 * Carries one merged sale line for an item identified by barcode, item, colour and size ids. It
 * also holds the retail and sell prices, an electronic-price status, a points value, a pick-up
 * type and two quantity fields. The class has no logic: each field has its own getter and setter.
 * Numeric fields read 0.0 until set, and reference fields read null.
 */
package com.garsavel.kmshopandroid.bean;

public class MergeListBean {
	private String barCode;
	private String itemId;
	private String colorId;
	private String sizeId;
	private double retailPrice;
	private double ItemSellprice;
	/**
	 * The status type is nested in RetailEntryBean, so this bean compiles only alongside that
	 * class; the field stays null until set.
	 */
	private RetailEntryBean.ItemElePriceStatus itemElePriceStatus;
	private double itemIntegral;
	private String pickUpType;
	/**
	 * sumCount and _count are independent, and setting one never changes the other.
	 */
	private double sumCount;

	public double getSumCount() {
		return sumCount;
	}

	public void setSumCount(double sumCount) {
		this.sumCount = sumCount;
	}

	/**
	 * The leading underscore is part of the accessor names get_count and set_count, so renaming
	 * the field means renaming both.
	 */
	private double _count;

	public double get_count() {
		return _count;
	}

	public void set_count(double _count) {
		this._count = _count;
	}

	public String getPickUpType()
	{ return pickUpType; }

	public void setPickUpType(String pickUpType)
	{
		this.pickUpType = pickUpType;
	}

	public double getItemIntegral() {
		return itemIntegral;
	}

	public void setItemIntegral(double itemIntegral) {
		this.itemIntegral = itemIntegral;
	}

	public RetailEntryBean.ItemElePriceStatus getItemElePriceStatus() { return itemElePriceStatus; }

	public void setItemElePriceStatus(RetailEntryBean.ItemElePriceStatus itemElePriceStatus) { this.itemElePriceStatus = itemElePriceStatus; }
	public double getItemSellprice() { return ItemSellprice; }

	public void setItemSellprice(double itemSellprice) { ItemSellprice = itemSellprice; }
	public double getRetailPrice() { return retailPrice; }

	public void setRetailPrice(double retailPrice) { this.retailPrice = retailPrice; }
	public String getSizeId() { return sizeId; }

	public void setSizeId(String sizeId) { this.sizeId = sizeId; }
	public String getColorId() { return colorId; }

	public void setColorId(String colorId) { this.colorId = colorId; }
	public String getItemId() { return itemId; }

	public void setItemId(String itemId) { this.itemId = itemId; }
	public String getBarCode() { return barCode; }

	public void setBarCode(String barCode) { this.barCode = barCode; }
}
