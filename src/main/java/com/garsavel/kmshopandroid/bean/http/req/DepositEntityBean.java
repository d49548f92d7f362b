/*
 * Deposit record header: id, member, amount, operation date, transfer flag, branch, operator,
 * voucher, type and a uniqueness string. It owns a list of DepositDialEntity lines. It does not
 * extend BaseReqBean, so it has no FlowId or Func. Every field is private and reached through
 * plain getters and setters that store values as given.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

public class DepositEntityBean{

    private String Id;
    private String VipId;
    /**
     * A primitive double that defaults to 0.0. It is not computed from the lines' SubAmt values,
     * so it has to be set on its own.
     */
    private double Amount;
    /**
     * The operation date is stored as a plain string, and nothing here parses it or checks its
     * format.
     */
    private String Operdate;
    private String TransFlag;
    private String BranchId;
    private String OperId;
    private String VoucherId;
    private String Type;
    private String UniquenessStr;
    /**
     * The field has the same name as its element type. It starts out null until
     * setDepositDialEntity is called, and it holds the caller's list reference.
     */
    private List<DepositDialEntity> DepositDialEntity;

    public double getAmount() {
        return Amount;
    }

    public String getBranchId() {
        return BranchId;
    }

    public List<DepositDialEntity> getDepositDialEntity() {
        return DepositDialEntity;
    }

    public String getId() {
        return Id;
    }

    public String getOperId() {
        return OperId;
    }

    public String getOperdate() {
        return Operdate;
    }

    public String getTransFlag() {
        return TransFlag;
    }

    public String getType() {
        return Type;
    }

    public String getUniquenessStr() {
        return UniquenessStr;
    }

    public String getVipId() {
        return VipId;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setDepositDialEntity(List<DepositDialEntity> DepositDialEntity) {
        this.DepositDialEntity = DepositDialEntity;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public void setOperdate(String Operdate) {
        this.Operdate = Operdate;
    }

    public void setTransFlag(String TransFlag) {
        this.TransFlag = TransFlag;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public void setUniquenessStr(String UniquenessStr) {
        this.UniquenessStr = UniquenessStr;
    }

    public void setVipId(String VipId) {
        this.VipId = VipId;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }
}
