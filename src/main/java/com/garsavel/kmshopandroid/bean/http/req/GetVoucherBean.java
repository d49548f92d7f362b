/*
 * Request carrying six private values: branch, operating branch, sheet type, option, operator and
 * voucher, each with a getter and setter. getFunc and setFunc read and write the Func field
 * inherited from BaseReqBean, since no Func is declared here. Every value stays null until its
 * setter runs.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetVoucherBean extends BaseReqBean {

    private String BranchId;
    private String OperBranchId;
    private String SheetType;
    private String OptionId;
    private String OperId;
    private String VoucherId;


    public String getBranchId() {
        return BranchId;
    }

    public String getFunc() {
        return Func;
    }

    public String getOperBranchId() {
        return OperBranchId;
    }

    public String getOperId() {
        return OperId;
    }

    public String getOptionId() {
        return OptionId;
    }

    public String getSheetType() {
        return SheetType;
    }

    public String getVoucherId() {
        return VoucherId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setOperBranchId(String OperBranchId) {
        this.OperBranchId = OperBranchId;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public void setOptionId(String OptionId) {
        this.OptionId = OptionId;
    }

    public void setSheetType(String SheetType) {
        this.SheetType = SheetType;
    }

    public void setVoucherId(String VoucherId) {
        this.VoucherId = VoucherId;
    }
}
