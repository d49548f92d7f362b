/*
 * Holds one member settlement record: a uniqueness string, member id, amount, operator id,
 * operation date, payment method and branch. Values are set through the full constructor or the
 * setters. VipSettleDao stores the record with the first three as required columns and the rest as
 * nullable ones.
 */
package com.garsavel.kmshopandroid.bean;

public class VipSettle {
	 private String UniquenessStr;// 唯一性字串
	   private String VipId;// 会员Id
	   private double SettleAmt;// 金额
	   private String OperId;// 员工id
	   /**
	    * The operation date is kept as plain text, and no format is enforced here.
	    */
	   private String  OperDate;
	   private String PayWay;// 支付方式
	   private String BranchId;//门店
	            
	   public VipSettle() {
	        super();
	    }
         
	    /**
	     * The argument order matches the column order that VipSettleDao.readEntity passes when it
	     * builds an instance from a cursor row.
	     */
	    public VipSettle(String UniquenessStr, String VipId, double SettleAmt, String OperId, String OperDate, String PayWay, String BranchId) {
	        super();
	        this.UniquenessStr = UniquenessStr;
	        this.VipId = VipId;
	        this.SettleAmt = SettleAmt;
	        this.OperId = OperId;
	        this.OperDate = OperDate;
	        this.PayWay = PayWay;
	        this.BranchId = BranchId;
	    }

	public String getBranchId() {
		return BranchId;
	}

	public String getOperDate() {
		return OperDate;
	}

	public String getOperId() {
		return OperId;
	}

	public String getPayWay() {
		return PayWay;
	}

	public double getSettleAmt() {
		return SettleAmt;
	}

	public String getUniquenessStr() {
		return UniquenessStr;
	}

	public String getVipId() {
		return VipId;
	}

	public void setBranchId(String branchId) {
		BranchId = branchId;
	}

	public void setOperDate(String operDate) {
		OperDate = operDate;
	}

	public void setOperId(String operId) {
		OperId = operId;
	}

	public void setPayWay(String payWay) {
		PayWay = payWay;
	}

	public void setSettleAmt(double settleAmt) {
		SettleAmt = settleAmt;
	}

	public void setUniquenessStr(String uniquenessStr) {
		UniquenessStr = uniquenessStr;
	}

	public void setVipId(String vipId) {
		VipId = vipId;
	}
	
}
