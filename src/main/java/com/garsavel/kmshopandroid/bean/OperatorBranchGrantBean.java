/*
 * Pairs an operator id with a branch id, plus an optional Func value inherited from BaseBean.
 * OperatorBranchGrantBeanDao stores only the two ids, so Func is never saved to or restored from
 * the table.
 */
package com.garsavel.kmshopandroid.bean;

public class OperatorBranchGrantBean extends BaseBean {
    private String OperId;
    private String BranchId;

    public OperatorBranchGrantBean(String OperId, String BranchId, String func) {
        this.OperId = OperId;
        this.BranchId = BranchId;
        this.Func = func;
    }

    public OperatorBranchGrantBean(String OperId, String BranchId) {
        this.OperId = OperId;
        this.BranchId = BranchId;
    }

    public OperatorBranchGrantBean() {
    }

    public String getBranchId() {
        return this.BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public String getFunc() {
        return this.Func;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public String getOperId() {
        return this.OperId;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

}
