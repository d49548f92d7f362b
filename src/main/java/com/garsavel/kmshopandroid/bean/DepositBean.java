package com.garsavel.kmshopandroid.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "DEPOSIT_BEAN")
public class DepositBean {
	@Id(autoincrement = false)
	private String UniquenessStr;//预收单id guid
	private String Type;//预收类型
	private String BranchId;//门店id
	private String VipId;//会员id
	private String Amount;//金额
	private String OperId;//操作人ID
	private String Operdate;//单据日期
	private String TransFlag;
@Generated(hash = 392960456)
public DepositBean(String UniquenessStr, String Type, String BranchId,
		String VipId, String Amount, String OperId, String Operdate,
		String TransFlag) {
	this.UniquenessStr = UniquenessStr;
	this.Type = Type;
	this.BranchId = BranchId;
	this.VipId = VipId;
	this.Amount = Amount;
	this.OperId = OperId;
	this.Operdate = Operdate;
	this.TransFlag = TransFlag;
}
@Generated(hash = 875607522)
public DepositBean() {
}
public String getUniquenessStr() {
	return this.UniquenessStr;
}
public void setUniquenessStr(String UniquenessStr) {
	this.UniquenessStr = UniquenessStr;
}
public String getType() {
	return this.Type;
}
public void setType(String Type) {
	this.Type = Type;
}
public String getBranchId() {
	return this.BranchId;
}
public void setBranchId(String BranchId) {
	this.BranchId = BranchId;
}
public String getVipId() {
	return this.VipId;
}
public void setVipId(String VipId) {
	this.VipId = VipId;
}
public String getAmount() {
	return this.Amount;
}
public void setAmount(String Amount) {
	this.Amount = Amount;
}
public String getOperId() {
	return this.OperId;
}
public void setOperId(String OperId) {
	this.OperId = OperId;
}
public String getOperdate() {
	return this.Operdate;
}
public void setOperdate(String Operdate) {
	this.Operdate = Operdate;
}
public String getTransFlag() {
	return this.TransFlag;
}
public void setTransFlag(String TransFlag) {
	this.TransFlag = TransFlag;
}
	
}
