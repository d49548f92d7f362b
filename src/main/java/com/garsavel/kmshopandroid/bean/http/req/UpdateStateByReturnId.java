/*
 * Carries a SheetId with the Func value declared in BaseReqBean, both reached through plain
 * getters and setters.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class UpdateStateByReturnId extends BaseReqBean {
    private String SheetId;

    public String getFunc() {
        return Func;
    }

    public String getSheetId() {
        return SheetId;
    }

    public void setFunc(String Func) {
        this.Func = Func;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }
}
