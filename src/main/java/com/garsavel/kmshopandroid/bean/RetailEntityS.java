/*
 * Holds one line of a retail sheet for search results, one String field per JSON key shown in the
 * sample below. Amounts, quantities and dates are kept as unparsed text, and each public field has
 * a plain getter and setter that read or write it directly.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 零售单据---搜索用
 *
 */
public class RetailEntityS {
	/**
	 * { "SheetId": "LS01-2-0527-0008", "SellWayName": "现款零售", "CashierName":
	 * "", "SubAmt": ..., "OperDate": "2016/5/27 21:27:00",
	 * "ItemName": "A~婴儿粗盐", "ItemId": "0000001", "ActualQty": "12.00",
	 * "ActualPrice": "1548.00", "VipId": "" }
	 * 
	 * */


	/**
	 * "SheetId": "LS01-2-0527-0008",
	 */
	public String SheetId;
	/***
	 * "SellWayName": "现款零售",
	 */

	public String SellWayName;
	/***
	 * "CashierName": "",
	 */
	public String CashierName;
	/***
	 * "SubAmt"
	 */
	public String SubAmt;
	/***
	 * "OperDate": "2016/5/27 21:27:00",
	 */
	public String OperDate;
	/***
	 * "ItemName": "A~婴儿粗盐",
	 */
	public String ItemName;
	/***
	 * "ItemId": "0000001",
	 */
	public String ItemId;
	/***
	 * "ActualQty": "12.00",
	 */
	public String ActualQty;
	/***
	 * "ActualPrice": "1548.00", "VipId": ""
	 */
	public String ActualPrice;
	/**
	 * VipId has no comment of its own; it is listed in the comment on ActualPrice above.
	 */
	public String VipId;

	public String getSheetId() {
		return SheetId;
	}

	public void setSheetId(String sheetId) {
		SheetId = sheetId;
	}

	public String getSellWayName() {
		return SellWayName;
	}

	public void setSellWayName(String sellWayName) {
		SellWayName = sellWayName;
	}

	public String getCashierName() {
		return CashierName;
	}

	public void setCashierName(String cashierName) {
		CashierName = cashierName;
	}

	public String getSubAmt() {
		return SubAmt;
	}

	public void setSubAmt(String subAmt) {
		SubAmt = subAmt;
	}

	/**
	 * OperDate is kept as text in the form shown above and is never parsed into a date here.
	 */
	public String getOperDate() {
		return OperDate;
	}

	public void setOperDate(String operDate) {
		OperDate = operDate;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	/**
	 * Quantity and price come back as text such as "12.00"; callers parse them before arithmetic,
	 * and each is null until set.
	 */
	public String getActualQty() {
		return ActualQty;
	}

	public void setActualQty(String actualQty) {
		ActualQty = actualQty;
	}

	public String getActualPrice() {
		return ActualPrice;
	}

	public void setActualPrice(String actualPrice) {
		ActualPrice = actualPrice;
	}

	public String getVipId() {
		return VipId;
	}

	/**
	 * The setter only stores the value; none of the setters validate or trim their input.
	 */
	public void setVipId(String vipId) {
		VipId = vipId;
	}

}
