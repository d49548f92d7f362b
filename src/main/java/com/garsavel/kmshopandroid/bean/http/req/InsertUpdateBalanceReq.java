/*
 * Request that records a member balance change. It holds member, amounts, memo, operator, sheet,
 * branch, a type, an encrypted balance string and a use counter. Every field is private with a
 * getter and setter, and nothing here derives one amount from another, so callers must set each
 * value.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class InsertUpdateBalanceReq extends BaseReqBean {

    private String VipId;
    /**
     * Amounts are doubles that start at 0.0 and UseCounter is an int that starts at 0, so unset
     * numbers send zero while unset strings stay null.
     */
    private double PresentAmt;
    private double AcqtualAmt;
    private double PayAmt;
    private double BalanceAmt;
    private String Memo;
    private String OperId;
    private String SheetId;
    private String BranchId;
    private String Type;
    /**
     * Held as an opaque string; this class neither encrypts nor checks it.
     */
    private String encryptBalance;
    private int UseCounter;

    public String getVipId() {
        return VipId;
    }

    public double getPresentAmt() {
        return PresentAmt;
    }

    public double getAcqtualAmt() {
        return AcqtualAmt;
    }

    public double getPayAmt() {
        return PayAmt;
    }

    public double getBalanceAmt() {
        return BalanceAmt;
    }

    public String getMemo() {
        return Memo;
    }

    public String getOperId() {
        return OperId;
    }

    public String getSheetId() {
        return SheetId;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getType() {
        return Type;
    }

    public String getEncryptBalance() {
        return encryptBalance;
    }

    public int getUseCounter() {
        return UseCounter;
    }

    public void setVipId(String vipId) {
        VipId = vipId;
    }

    public void setPresentAmt(double presentAmt) {
        PresentAmt = presentAmt;
    }

    /**
     * The setter keeps the AcqtualAmt spelling used by the field.
     */
    public void setAcqtualAmt(double acqtualAmt) {
        AcqtualAmt = acqtualAmt;
    }

    public void setPayAmt(double payAmt) {
        PayAmt = payAmt;
    }

    public void setBalanceAmt(double balanceAmt) {
        BalanceAmt = balanceAmt;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }

    public void setSheetId(String sheetId) {
        SheetId = sheetId;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setEncryptBalance(String encryptBalance) {
        this.encryptBalance = encryptBalance;
    }

    public void setUseCounter(int useCounter) {
        UseCounter = useCounter;
    }
}
