package com.garsavel.kmshopandroid.bean;

/**
 * Gift validity data, held entirely as text.
 */
public class GiftTempBean {
	 public String GiftBeginDate;//赠送日期
	 public String GiftEndDate;//到期日期
	 public String GiftValidDays;//赠送天数
	 public String GiftValidPeriodFlag;//赠送时间的标识
	 public String Memo;//备注
}
