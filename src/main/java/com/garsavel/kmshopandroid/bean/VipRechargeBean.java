/*
 * Holds one member recharge record as plain fields, and VipRechargeBeanDao maps these fields
 * column for column to the VipRecharge table. It also carries a list of VipRechargeEntryBean lines
 * that the DAO never reads or writes. The DAO builds a record from a row through the
 * sixteen-argument constructor, refills an existing instance through the setters, and reads the
 * getters when binding inserts and updates. Fields the table marks NOT NULL must be set before the
 * record is inserted.
 */
package com.garsavel.kmshopandroid.bean;

import java.util.ArrayList;
import java.util.List;

public class VipRechargeBean {

    /** 单据Id */
    private String Id;
    /** 单据类型 */
    private String Type;
    /** 单据归属分店Id */
    private String BranchId;
    /** 会员Id */
    private String VipId;
    /** 金额 */
    private double Amount;
    /** 营业日期 */
    private String BusinessDate;
    /** 操作员Id */
    private String OperId;
    /** 操作时间 */
    private String OperDate;
    /** 操作员所属分店Id */
    private String OperBranchId;
    /** 备注 */
    private String Memo;
    /**
     * Instances from the no-argument constructor start at 0. The column is INTEGER NOT NULL, so 0
     * is what gets stored if no caller sets it.
     */
    private int TransFlag = 0;
    /** 充值方案ID */
    private String RechargeSchemeId;
    /** 实收金额 */
    private double PayAmt;
    /** 赠送金额 */
    private double PresentAmt;
    /**
     * Stored in a nullable TEXT column, so null here is written as SQL NULL and read back as null.
     */
    private String ReturnDeposit;
    /** 所属班 */
    private String DutyTime;

    /** 充值单明细，不入本表 */
    private List<VipRechargeEntryBean> vipRechargeEntryBeanList = new ArrayList<>();

    /**
     * Leaves every String null and every number at 0, and TransFlag gets 0 from its initialiser.
     * Callers fill the record through the setters.
     */
    public VipRechargeBean() {
    }

    /**
     * Takes every persisted column value in table order, and the entry list keeps its empty
     * initial list. VipRechargeBeanDao.readEntity passes cursor values in this order, so
     * reordering the parameters must be mirrored there.
     */
    public VipRechargeBean(String Id, String Type, String BranchId, String VipId, double Amount, String BusinessDate, String OperId, String OperDate, String OperBranchId, String Memo, int TransFlag, String RechargeSchemeId, double PayAmt, double PresentAmt, String ReturnDeposit, String DutyTime) {
        this.Id = Id;
        this.Type = Type;
        this.BranchId = BranchId;
        this.VipId = VipId;
        this.Amount = Amount;
        this.BusinessDate = BusinessDate;
        this.OperId = OperId;
        this.OperDate = OperDate;
        this.OperBranchId = OperBranchId;
        this.Memo = Memo;
        this.TransFlag = TransFlag;
        this.RechargeSchemeId = RechargeSchemeId;
        this.PayAmt = PayAmt;
        this.PresentAmt = PresentAmt;
        this.ReturnDeposit = ReturnDeposit;
        this.DutyTime = DutyTime;
    }

    public double getAmount() {
        return this.Amount;
    }

    public String getBranchId() {
        return this.BranchId;
    }

    public String getBusinessDate() {
        return this.BusinessDate;
    }

    public String getDutyTime() {
        return this.DutyTime;
    }

    public String getId() {
        return this.Id;
    }

    public String getMemo() {
        return this.Memo;
    }

    public String getOperBranchId() {
        return this.OperBranchId;
    }

    public String getOperDate() {
        return this.OperDate;
    }

    public String getOperId() {
        return this.OperId;
    }

    public double getPayAmt() {
        return this.PayAmt;
    }

    public double getPresentAmt() {
        return this.PresentAmt;
    }

    public String getRechargeSchemeId() {
        return this.RechargeSchemeId;
    }

    public String getReturnDeposit() {
        return this.ReturnDeposit;
    }

    public int getTransFlag() {
        return this.TransFlag;
    }

    public String getType() {
        return this.Type;
    }

    public String getVipId() {
        return this.VipId;
    }

    /**
     * Returns the held list itself, not a copy, so adding to the result changes this record's
     * entries.
     */
    public List<VipRechargeEntryBean> getVipRechargeEntryBeanList() {
        return vipRechargeEntryBeanList;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setBusinessDate(String BusinessDate) {
        this.BusinessDate = BusinessDate;
    }

    public void setDutyTime(String DutyTime) {
        this.DutyTime = DutyTime;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public void setOperBranchId(String OperBranchId) {
        this.OperBranchId = OperBranchId;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public void setPayAmt(double PayAmt) {
        this.PayAmt = PayAmt;
    }

    public void setPresentAmt(double PresentAmt) {
        this.PresentAmt = PresentAmt;
    }

    public void setRechargeSchemeId(String RechargeSchemeId) {
        this.RechargeSchemeId = RechargeSchemeId;
    }

    public void setReturnDeposit(String ReturnDeposit) {
        this.ReturnDeposit = ReturnDeposit;
    }

    public void setTransFlag(int TransFlag) {
        this.TransFlag = TransFlag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setVipId(String VipId) {
        this.VipId = VipId;
    }

    /**
     * Replaces the held list by reference. Passing null makes getVipRechargeEntryBeanList return
     * null afterwards.
     */
    public void setVipRechargeEntryBeanList(List<VipRechargeEntryBean> vipRechargeEntryBeanList) {
        this.vipRechargeEntryBeanList = vipRechargeEntryBeanList;
    }
}
