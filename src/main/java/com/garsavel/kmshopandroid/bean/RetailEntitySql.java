/*
 * Holds one row of a retail sheet query result, one String field per JSON key in the sample below,
 * plus BranchId and BranchName, which the sample does not show. All values, amounts included, stay
 * unparsed text, and each public field has a getter and setter that simply read or write it.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 零售单据查询出来的数据
 *
 */
public class RetailEntitySql {
	/**
	 * { "SheetId": "LS08-0-0527-0024", "SellWayName": "现款零售", "CashierName":
	 * "", "Memo": "", "OperDate": "2016/5/28 10:52:00", "ItemName": "A~经典坚果",
	 * "ItemId": "0000029", "ActualQty": "10.00", "ActualPrice": "55.00",
	 * "SubAmt": "", "VipId": "" },
	 * */

	/**
	 * "SheetId": "LS08-0-0527-0024",
	 */
	public String SheetId;
	/***
	 * [ "SellWayName": "现款零售",
	 */

	public String SellWayName;
	/***
	 * "CashierName": "",
	 */
	public String CashierName;
	/***
	 * "Memo": "",
	 */
	public String Memo;
	/***
	 * "OperDate": "2016/5/28 10:52:00",
	 */
	public String OperDate;
	/***
	 * "ItemName": "A~经典坚果",
	 */
	public String ItemName;
	/***
	 * "ItemId": "0000029",
	 */
	public String ItemId;
	/***
	 * "ActualQty": "10.00",
	 */
	public String ActualQty;
	/***
	 * "ActualPrice": "55.00",
	 */
	public String ActualPrice;
	/***
	 * "SubAmt": "",
	 */
	public String SubAmt;
	/***
	 * "VipId": "" }
	 * 
	 * ]
	 */
	public String VipId;

	/**
	 * Fields are public, so the getters and setters are one of two equal ways to reach the same
	 * value.
	 */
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

	/**
	 * Memo is the field the search entity RetailEntityS does not carry; the sample shows it may be
	 * empty.
	 */
	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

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

	/**
	 * SubAmt is a String like the other amounts, so a blank value must be handled before parsing
	 * it.
	 */
	public String getSubAmt() {
		return SubAmt;
	}

	public void setSubAmt(String subAmt) {
		SubAmt = subAmt;
	}

	public String getVipId() {
		return VipId;
	}

	public void setVipId(String vipId) {
		VipId = vipId;
	}

	/**
	 * BranchId is declared after these accessors; Java allows a field to be used before its
	 * declaration within the class.
	 */
	public String getBranchId() {
		return BranchId;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public String getBranchName() {
		return BranchName;
	}

	public void setBranchName(String branchName) {
		BranchName = branchName;
	}

	/****
	 * "BranchId": "0000003", "BranchName"
	 */

	public String BranchId;

	/**
	 * BranchName, like every field here, is null until a setter or a direct field write fills it.
	 */
	public String BranchName;

}
