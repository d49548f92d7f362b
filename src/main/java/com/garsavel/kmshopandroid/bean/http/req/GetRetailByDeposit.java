/*
 * Request carrying a sheet id; getFunc and setFunc read and write the Func field inherited from
 * BaseReqBean, as this class declares none.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetRetailByDeposit extends BaseReqBean {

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
