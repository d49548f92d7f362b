/*
 * Holds one cash-flow record in public fields that have matching getters and setters, with no
 * database mapping or logic of its own. It covers fewer columns than the VipCashFlow table and
 * keeps FlowId as a String rather than a Long, so values copied to or from the persisted bean must
 * be converted by the caller.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * The fields are public, so code can bypass the accessors; both paths read and write the same
 * storage.
 */
public class VipCashFlowEntityBean {
	public String BranchId;//门店编号
	public String VipId;//会员ID
	public double AcqtualAmt;//操作金额
	public double PayAmt;//交易前金额
	public double BalanceAmt;//交易后金额
	public String Type;//操作类型
	public String OperId;//操作人员
	public String OperDate;//操作时间
	public String Memo;//备注信息
	public String SheetId;//关联单号
	public String ItemId;//商品编号
	/**
	 * Primitive fields default to 0 or 0.0 when unset, so a missing value cannot be told apart
	 * from a real zero.
	 */
	public int UseCounter;//消费的次数
	public String TransFlag;//转账标记
	public double PresentAmt;//赠送金额
	/**
	 * A String here, so a numeric row id has to be converted when moving between this class and
	 * the persisted bean.
	 */
	public String FlowId;

	public double getAcqtualAmt() {
		return AcqtualAmt;
	}

	public double getBalanceAmt() {
		return BalanceAmt;
	}

	public String getBranchId() {
		return BranchId;
	}

	public String getFlowId() {
		return FlowId;
	}

	public String getItemId() {
		return ItemId;
	}

	public String getMemo() {
		return Memo;
	}

	public String getOperDate() {
		return OperDate;
	}

	public String getOperId() {
		return OperId;
	}

	public double getPayAmt() {
		return PayAmt;
	}

	public double getPresentAmt() {
		return PresentAmt;
	}

	public String getSheetId() {
		return SheetId;
	}

	public String getTransFlag() {
		return TransFlag;
	}

	public String getType() {
		return Type;
	}

	public int getUseCounter() {
		return UseCounter;
	}

	public String getVipId() {
		return VipId;
	}

	public void setAcqtualAmt(double acqtualAmt) {
		AcqtualAmt = acqtualAmt;
	}

	public void setBalanceAmt(double balanceAmt) {
		BalanceAmt = balanceAmt;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public void setFlowId(String flowId) {
		FlowId = flowId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public void setOperDate(String operDate) {
		OperDate = operDate;
	}

	public void setOperId(String operId) {
		OperId = operId;
	}

	public void setPayAmt(double payAmt) {
		PayAmt = payAmt;
	}

	public void setPresentAmt(double presentAmt) {
		PresentAmt = presentAmt;
	}

	public void setSheetId(String sheetId) {
		SheetId = sheetId;
	}

	public void setTransFlag(String transFlag) {
		TransFlag = transFlag;
	}

	public void setType(String type) {
		Type = type;
	}

	public void setUseCounter(int useCounter) {
		UseCounter = useCounter;
	}

	public void setVipId(String vipId) {
		VipId = vipId;
	}
	
}
