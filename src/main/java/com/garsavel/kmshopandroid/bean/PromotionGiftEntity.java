/*
 * Holds a sheetId, three date strings (send, gift begin, gift end), a list of gift IDs and a
 * vipId, with a getter and setter for each. Dates stay as plain strings with no parsing or
 * validation.
 */
package com.garsavel.kmshopandroid.bean;

import java.util.List;

public class PromotionGiftEntity {
	/**
	 * 优惠单号
	 */
	private String sheetId;
	/**
	 * 赠送日期
	 */
	private String sendDate;
	/**
	 * 赠品开始日期
	 */
	private String giftBeginDate;
	/**
	 * 赠品结束日期
	 */
	private String giftEndDate;
	/**
	 * 赠品ID列表
	 */
	private List<String> giftIdList;
	/**
	 * 会员ID
	 */
	private String vipId;

	public String getGiftBeginDate() {
		return giftBeginDate;
	}

	public void setGiftBeginDate(String giftBeginDate) {
		this.giftBeginDate = giftBeginDate;
	}

	public String getGiftEndDate() {
		return giftEndDate;
	}

	public void setGiftEndDate(String giftEndDate) {
		this.giftEndDate = giftEndDate;
	}

	public List<String> getGiftIdList() {
		return giftIdList;
	}

	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getGiftIdList.
	 */
	public void setGiftIdList(List<String> giftIdList) {
		this.giftIdList = giftIdList;
	}

	public String getSendDate() {
		return sendDate;
	}

	public void setSendDate(String sendDate) {
		this.sendDate = sendDate;
	}

	public String getSheetId() {
		return sheetId;
	}

	public void setSheetId(String sheetId) {
		this.sheetId = sheetId;
	}

	public String getVipId() {
		return vipId;
	}

	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

}
