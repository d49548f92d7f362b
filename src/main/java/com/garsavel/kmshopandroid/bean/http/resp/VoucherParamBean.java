/*
 * Serializable header of a voucher: record id, a DC branch and a branch each with id and name, an
 * amount, an operation date and a voucher id. Amount is the only numeric field and defaults to
 * 0.0. The strings stay null until set, and no accessor checks or converts anything.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import java.io.Serializable;

public class VoucherParamBean implements Serializable {
    /**
     * Serialized copies written earlier stay loadable while this number is unchanged and fields
     * are only added. Changing a field's type makes such older streams fail to read.
     */
    private static final long serialVersionUID = 22L;

    private String Id;
    private String DCBranchId;

    private String DCBranchName;
    private String BranchId;
    private String BranchName;
    /**
     * A double, so sums of several amounts can pick up binary rounding. For example, 0.1 plus 0.2
     * gives 0.30000000000000004.
     */
    private double Amount;
    /**
     * Left as raw text, so ordering vouchers by date depends on the string's format and not on a
     * parsed date.
     */
    private String OperDate;

    private String VoucherId;

    public double getAmount() {
        return Amount;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getDCBranchId() {
        return DCBranchId;
    }

    public String getDCBranchName() {
        return DCBranchName;
    }

    public String getId() {
        return Id;
    }

    public String getOperDate() {
        return OperDate;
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

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public void setDCBranchId(String DCBranchId) {
        this.DCBranchId = DCBranchId;
    }

    public void setDCBranchName(String DCBranchName) {
        this.DCBranchName = DCBranchName;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public void setOperDate(String OperDate) {
        this.OperDate = OperDate;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }

    /**
     * Lists every field. Amount prints as a bare number while strings are quoted, so an unset
     * string shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "VoucherParamBean{" +
                "Id='" + Id + '\'' +
                ", DCBranchId='" + DCBranchId + '\'' +
                ", DCBranchName='" + DCBranchName + '\'' +
                ", BranchId='" + BranchId + '\'' +
                ", BranchName='" + BranchName + '\'' +
                ", Amount=" + Amount +
                ", OperDate='" + OperDate + '\'' +
                ", VoucherId='" + VoucherId + '\'' +
                '}';
    }
}
