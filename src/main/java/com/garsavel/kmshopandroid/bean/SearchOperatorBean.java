/*
 * Holds one operator record returned as a BaseResp2 response, covering identity and contact
 * fields, branch and role, discount limits, password strings, and a set of flag and grant fields.
 * Every field is a String with a plain getter and setter pair, so numbers and flags arrive
 * unparsed, and any conversion or default is left to the caller.
 */
package com.garsavel.kmshopandroid.bean;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class SearchOperatorBean extends BaseResp2 {

    /**
     * No field is initialised, so any value missing from the response reads back as null.
     */
    private String Status;
    /**
     * DiscountRate, and DiscountAmt below it, are text; nothing here checks that they are numeric
     * or within any range before callers use them.
     */
    private String DiscountRate;
    /**
     * Flags such as DiscountAmtFlag, SalesmanFlag, CashierFlag and SuperGrantFlag have no meaning
     * inside this class; a missing flag is null, not false, so calling equals on the field needs a
     * null check first.
     */
    private String DiscountAmtFlag;
    private String RequireValidateMacAddr;
    private String SalesmanFlag;
    private String WeixinId;
    private String CashierFlag;
    private String XddReturnPwd;
    private String SuperGrantFlag;
    private String mobile;
    private String OperatorId;
    private String Name;
    private String RoleId;
    /**
     * Password and XddReturnPwd are kept and returned exactly as received; this class neither
     * transforms nor clears them.
     */
    private String Password;
    private String ParticularGrantFlag;
    /**
     * CashierGrant lacks the Flag suffix of the other grant fields, but it is stored the same way,
     * as an unparsed string.
     */
    private String CashierGrant;
    private String SubordinateGrantFlag;
    private String WeixinPhoto;
    private String BranchId;
    private String DiscountAmt;
    /**
     * Func is declared here with its own accessors, and nothing in this class reads it.
     */
    private String Func;

    public String getStatus() {
        return Status;
    }

    /**
     * Setters assign without validation, so a null or empty string replaces the current value.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getDiscountRate() {
        return DiscountRate;
    }

    public void setDiscountRate(String DiscountRate) {
        this.DiscountRate = DiscountRate;
    }

    public String getDiscountAmtFlag() {
        return DiscountAmtFlag;
    }

    public void setDiscountAmtFlag(String DiscountAmtFlag) {
        this.DiscountAmtFlag = DiscountAmtFlag;
    }

    public String getRequireValidateMacAddr() {
        return RequireValidateMacAddr;
    }

    public void setRequireValidateMacAddr(String RequireValidateMacAddr) {
        this.RequireValidateMacAddr = RequireValidateMacAddr;
    }

    public String getSalesmanFlag() {
        return SalesmanFlag;
    }

    public void setSalesmanFlag(String SalesmanFlag) {
        this.SalesmanFlag = SalesmanFlag;
    }

    public String getWeixinId() {
        return WeixinId;
    }

    public void setWeixinId(String WeixinId) {
        this.WeixinId = WeixinId;
    }

    public String getCashierFlag() {
        return CashierFlag;
    }

    public void setCashierFlag(String CashierFlag) {
        this.CashierFlag = CashierFlag;
    }

    public String getXddReturnPwd() {
        return XddReturnPwd;
    }

    public void setXddReturnPwd(String XddReturnPwd) {
        this.XddReturnPwd = XddReturnPwd;
    }

    public String getSuperGrantFlag() {
        return SuperGrantFlag;
    }

    public void setSuperGrantFlag(String SuperGrantFlag) {
        this.SuperGrantFlag = SuperGrantFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOperatorId() {
        return OperatorId;
    }

    public void setOperatorId(String OperatorId) {
        this.OperatorId = OperatorId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getParticularGrantFlag() {
        return ParticularGrantFlag;
    }

    public void setParticularGrantFlag(String ParticularGrantFlag) {
        this.ParticularGrantFlag = ParticularGrantFlag;
    }

    public String getCashierGrant() {
        return CashierGrant;
    }

    public void setCashierGrant(String CashierGrant) {
        this.CashierGrant = CashierGrant;
    }

    public String getSubordinateGrantFlag() {
        return SubordinateGrantFlag;
    }

    public void setSubordinateGrantFlag(String SubordinateGrantFlag) {
        this.SubordinateGrantFlag = SubordinateGrantFlag;
    }

    public String getWeixinPhoto() {
        return WeixinPhoto;
    }

    public void setWeixinPhoto(String WeixinPhoto) {
        this.WeixinPhoto = WeixinPhoto;
    }

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getDiscountAmt() {
        return DiscountAmt;
    }

    public void setDiscountAmt(String DiscountAmt) {
        this.DiscountAmt = DiscountAmt;
    }

    public String getFunc() {
        return Func;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }
}
