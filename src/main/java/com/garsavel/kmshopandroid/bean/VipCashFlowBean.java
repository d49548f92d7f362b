/*
 * Holds one member account flow record as a plain Serializable value object with no logic. Values
 * come in either through the all-fields constructor or through the no-argument constructor
 * followed by setters. Getters return the fields unchanged. Nothing checks the fields or relates
 * them to each other, so consistency between amounts such as PayAmt, PresentAmt and BalanceAmt is
 * up to the caller.
 */
package com.garsavel.kmshopandroid.bean;

import java.io.Serializable;

/**
 * 会员账户流水（充值与消费）
 */
public class VipCashFlowBean implements Serializable {

    /**
     * Java serialization compares this value when reading. Bytes written under a different value
     * fail with InvalidClassException, so change it only when older serialized instances can be
     * discarded.
     */
    private static final long serialVersionUID = 16L;

    /**
     * FlowId is a Long and can be null, unlike the double and int fields, which default to 0 when
     * never set.
     */
    private Long FlowId;
    private String VipId;
    private double AcqtualAmt;// 实际金额
    private double PayAmt;
    private double BalanceAmt;


    private String Type;
    private String OperId;
    private String OperDate;
    private String BranchId;
    private String Memo;
    private String TransFlag;



    private String RechargeSchemeId;
    private String SheetId;
    private String ItemId;
    /**
     * UseCounter is an int while RemainCounter is held as a String, so arithmetic across the two
     * counters needs parsing first.
     */
    private int UseCounter;
    private double PresentAmt;// 充值方案赠送金额
    private String RemainCounter;
    private String PayFlag;


    public VipCashFlowBean() {
    }

    /**
     * Arguments are positional, and several share a type: acqtualAmt, payAmt, balanceAmt and
     * presentAmt are all double. Swapping two of them compiles without error and silently stores
     * amounts in the wrong fields.
     */
    public VipCashFlowBean(Long flowId, String vipId, double acqtualAmt, double payAmt, double balanceAmt, String type, String operId, String operDate, String branchId, String memo, String transFlag, String rechargeSchemeId, String sheetId, String itemId, int useCounter, double presentAmt, String remainCounter, String payFlag) {
        FlowId = flowId;
        VipId = vipId;
        AcqtualAmt = acqtualAmt;
        PayAmt = payAmt;
        BalanceAmt = balanceAmt;
        Type = type;
        OperId = operId;
        OperDate = operDate;
        BranchId = branchId;
        Memo = memo;
        TransFlag = transFlag;
        RechargeSchemeId = rechargeSchemeId;
        SheetId = sheetId;
        ItemId = itemId;
        UseCounter = useCounter;
        PresentAmt = presentAmt;
        RemainCounter = remainCounter;
        PayFlag = payFlag;
    }

    public Long getFlowId() {
        return FlowId;
    }

    public void setFlowId(Long flowId) {
        FlowId = flowId;
    }

    public String getVipId() {
        return VipId;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public double getAcqtualAmt() {
        return AcqtualAmt;
    }

    public void setAcqtualAmt(double acqtualAmt) {
        AcqtualAmt = acqtualAmt;
    }

    public double getPayAmt() {
        return PayAmt;
    }

    public void setPayAmt(double payAmt) {
        PayAmt = payAmt;
    }

    public double getBalanceAmt() {
        return BalanceAmt;
    }

    public void setBalanceAmt(double balanceAmt) {
        BalanceAmt = balanceAmt;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getOperId() {
        return OperId;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public String getOperDate() {
        return OperDate;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public String getTransFlag() {
        return TransFlag;
    }

    public void setTransFlag(String transFlag) {
        TransFlag = transFlag;
    }

    public String getRechargeSchemeId() {
        return RechargeSchemeId;
    }

    public void setRechargeSchemeId(String rechargeSchemeId) {
        RechargeSchemeId = rechargeSchemeId;
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String sheetId) {
        SheetId = sheetId;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public int getUseCounter() {
        return UseCounter;
    }

    public void setUseCounter(int useCounter) {
        UseCounter = useCounter;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public void setPresentAmt(double presentAmt) {
        PresentAmt = presentAmt;
    }

    public String getRemainCounter() {
        return RemainCounter;
    }

    /**
     * Stores the text exactly as given, with no numeric check.
     */
    public void setRemainCounter(String remainCounter) {
        RemainCounter = remainCounter;
    }

    public String getPayFlag() {
        return PayFlag;
    }

    public void setPayFlag(String payFlag) {
        PayFlag = payFlag;
    }
}
