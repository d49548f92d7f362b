/*
 * Request carrying an operator id and a sheet type, each a private field with its own getter and
 * setter.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetSheetGrantReq extends BaseReqBean {

    private String OperId;
    private String SheetType;

    public String getOperId() {
        return OperId;
    }

    public String getSheetType() {
        return SheetType;
    }

    public void setOperId(String OperId) {
        this.OperId = OperId;
    }

    public void setSheetType(String SheetType) {
        this.SheetType = SheetType;
    }
}
