/*
 * Request carrying one sheet id, read and written through plain accessors.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetSheetDetailReq extends BaseReqBean {

    private String SheetId;

    public String getSheetId() {
        return SheetId;
    }

    public void setSheetId(String SheetId) {
        this.SheetId = SheetId;
    }
}
