/*
 * Request with a branch id, a free-text input and a start and end date, each a private field with
 * a getter and setter. getFunc and setFunc act on the Func field inherited from BaseReqBean, since
 * this class declares none.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetVipDepositFlow extends BaseReqBean {

    private String BranchId;
    private String inputStr;
    private String dtEnd;
    private String dtStart;

    public String getBranchId() {
        return BranchId;
    }

    public String getDtEnd() {
        return dtEnd;
    }

    public String getDtStart() {
        return dtStart;
    }

    public String getFunc() {
        return Func;
    }

    public String getInputStr() {
        return inputStr;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setDtEnd(String dtEnd) {
        this.dtEnd = dtEnd;
    }

    public void setDtStart(String dtStart) {
        this.dtStart = dtStart;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
