package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "DEPOSIT_ENTRY_BEAN")
public class DepositEntryBean {
	@Id
	private Long           FlowId ;
	private String         DepositUniquenessStr ;   //预收单ID guid
	private int            Sequence ;
	private String         ItemId ;   //商品ID
	private double         ActualQty ;   //实际数量
	private double         ActualPrice ;  //实际售价
	private double         SubAmt ;  //实收金额
@Generated(hash = 1302873045)
public DepositEntryBean(Long FlowId, String DepositUniquenessStr, int Sequence,
		String ItemId, double ActualQty, double ActualPrice, double SubAmt) {
	this.FlowId = FlowId;
	this.DepositUniquenessStr = DepositUniquenessStr;
	this.Sequence = Sequence;
	this.ItemId = ItemId;
	this.ActualQty = ActualQty;
	this.ActualPrice = ActualPrice;
	this.SubAmt = SubAmt;
}
@Generated(hash = 2071348971)
public DepositEntryBean() {
}
public Long getFlowId() {
	return this.FlowId;
}
public void setFlowId(Long FlowId) {
	this.FlowId = FlowId;
}
public String getDepositUniquenessStr() {
	return this.DepositUniquenessStr;
}
public void setDepositUniquenessStr(String DepositUniquenessStr) {
	this.DepositUniquenessStr = DepositUniquenessStr;
}
public int getSequence() {
	return this.Sequence;
}
public void setSequence(int Sequence) {
	this.Sequence = Sequence;
}
public String getItemId() {
	return this.ItemId;
}
public void setItemId(String ItemId) {
	this.ItemId = ItemId;
}
public double getActualQty() {
	return this.ActualQty;
}
public void setActualQty(double ActualQty) {
	this.ActualQty = ActualQty;
}
public double getActualPrice() {
	return this.ActualPrice;
}
public void setActualPrice(double ActualPrice) {
	this.ActualPrice = ActualPrice;
}
public double getSubAmt() {
	return this.SubAmt;
}
public void setSubAmt(double SubAmt) {
	this.SubAmt = SubAmt;
}
	
}
