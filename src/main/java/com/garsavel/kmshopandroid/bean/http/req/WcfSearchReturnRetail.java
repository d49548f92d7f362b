/*
 * Carries a return sheet id and a POS branch, plus the Func value from BaseReqBean, each reached
 * through a plain getter and setter.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class WcfSearchReturnRetail extends BaseReqBean {
    private String RTSheetId;
    /**
     * Both fields stay null until their setters run, and no getter replaces null.
     */
    private String PosBranch;

    public String getFunc() {
        return Func;
    }

    public String getPosBranch() {
        return PosBranch;
    }

    public String getRTSheetId() {
        return RTSheetId;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setPosBranch(String PosBranch) {
        this.PosBranch = PosBranch;
    }

    public void setRTSheetId(String RTSheetId) {
        this.RTSheetId = RTSheetId;
    }
}
