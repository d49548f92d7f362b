/*
 * Adds one public SheetId string to the fields inherited from BaseResp2.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class TestRespBean extends BaseResp2 {

    public String SheetId;
}
