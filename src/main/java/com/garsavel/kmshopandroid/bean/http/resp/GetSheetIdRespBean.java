/*
 * Extends BaseResp2 with one public string, SheetId, which is null unless assigned.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class GetSheetIdRespBean extends BaseResp2 {

    public String SheetId;
}
