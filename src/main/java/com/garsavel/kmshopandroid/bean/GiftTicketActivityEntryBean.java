/*
 * Records one gift ticket given to a member: the ticket and class ids, source sheet, send date and
 * validity dates as text, a transflag, a memo and a list of gift ids. It is Serializable with a
 * fixed serialVersionUID.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;
import java.util.List;

public class GiftTicketActivityEntryBean implements Serializable,Cloneable{
	 /**
	  * memo starts as an empty string rather than null, and neither constructor sets it, so
	  * getMemo returns an empty string until setMemo is called.
	  */
	 String memo = "";
	 private int transflag;
 	 private String GiftBeginDate;
	 private String GiftEndDate;
	 private String GiftTicketClsId;
	 private String GiftTicketId;
	 private String SendDate;
	 private String Sheetid;
	 private String VipId;
	 /**
	  * Neither constructor sets giftIdList, so it stays null until setGiftIdList stores the given
	  * list as is, without copying it.
	  */
	 private List<String> giftIdList;
	 
	 public GiftTicketActivityEntryBean() {
	}
	 
	/**
	 * The parameter order differs from the field order (ticket id, sheet id, send date, begin,
	 * end, transflag, vip id, class id), so arguments must follow this order.
	 */
	public GiftTicketActivityEntryBean(String giftTicketId, String sheetid,	String sendDate, String giftBeginDate,	String giftEndDate, int transflag,
			String vipId, String giftTicketClsId) {
		super();
		this.GiftTicketId = giftTicketId;
		this.Sheetid = sheetid;
		this.SendDate = sendDate;
		this.GiftBeginDate = giftBeginDate;
		this.GiftEndDate = giftEndDate;
		this.transflag = transflag;
		this.VipId = vipId;
		this.GiftTicketClsId = giftTicketClsId;
	}

	public String getGiftBeginDate() {
		return GiftBeginDate;
	}

	public String getGiftEndDate() {
		return GiftEndDate;
	}

	public List<String> getGiftIdList() {
		return giftIdList;
	}

	public String getGiftTicketClsId() {
		return GiftTicketClsId;
	}

	public String getGiftTicketId() {
		return GiftTicketId;
	}

	public String getMemo() {
		return memo;
	}

	public String getSendDate() {
		return SendDate;
	}

	public String getSheetid() {
		return Sheetid;
	}

	public int getTransflag() {
		return transflag;
	}

	public String getVipId() {
		return VipId;
	}

	public void setGiftBeginDate(String giftBeginDate) {
		GiftBeginDate = giftBeginDate;
	}

	public void setGiftEndDate(String giftEndDate) {
		GiftEndDate = giftEndDate;
	}

	public void setGiftIdList(List<String> giftIdList) {
		this.giftIdList = giftIdList;
	}

	public void setGiftTicketClsId(String giftTicketClsId) {
		GiftTicketClsId = giftTicketClsId;
	}

	public void setGiftTicketId(String giftTicketId) {
		GiftTicketId = giftTicketId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setSendDate(String sendDate) {
		SendDate = sendDate;
	}

	public void setSheetid(String sheetid) {
		Sheetid = sheetid;
	}

	public void setTransflag(int transflag) {
		this.transflag = transflag;
	}

	public void setVipId(String vipId) {
		VipId = vipId;
	}

	private static final long serialVersionUID = 30L;
}
