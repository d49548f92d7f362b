/*
 * Request whose sheet id and Branchs value are set only through its constructor, with no
 * accessors.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetReturnMoneyById extends BaseReqBean {

    private String SheetId;

    private String Branchs;

    public GetReturnMoneyById(String sheetId, String branchs) {
        SheetId = sheetId;
        Branchs = branchs;
    }
}
