/*
 * Holder for a management-scope row: an Id, a Name, the operator, branch and date of the
 * operation, and a memo. It has plain accessors and inherits the Func flag from BaseBean.
 */
package com.garsavel.kmshopandroid.bean;

/**
 * 管理范围表
 */

public class BranchManageScopeBean extends BaseBean {
    private String Id;
    /**
     * 备注
     */
    private String Memo;
    private String Name;
    private String OperBranchId;
    /**
     * Kept as a String; no date parsing or format check happens here.
     */
    private String OperDate;
    private String OperId;

    /**
     * The parameter order Id, Name, OperId, OperDate, OperBranchId, Memo differs from the field
     * order. All six are Strings, so callers passing values by position must follow this order.
     */
    public BranchManageScopeBean(String Id, String Name, String OperId,
            String OperDate, String OperBranchId, String Memo) {
        this.Id = Id;
        this.Name = Name;
        this.OperId = OperId;
        this.OperDate = OperDate;
        this.OperBranchId = OperBranchId;
        this.Memo = Memo;
    }

    public BranchManageScopeBean() {
    }

    public String getId() {
        return Id;
    }

    public String getMemo() {
        return Memo;
    }

    public String getName() {
        return Name;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public String getOperDate() {
        return OperDate;
    }

    public String getOperId() {
        return OperId;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOperBranchId(String operBranchId) {
        OperBranchId = operBranchId;
    }

    public void setOperDate(String operDate) {
        OperDate = operDate;
    }

    public void setOperId(String operId) {
        OperId = operId;
    }
}
