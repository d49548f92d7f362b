/*
 * Extends BaseResp2 with a single public SheetId string, which stays null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * Description   : 过单接口
 */
public class GetSheetNoResp extends BaseResp2 {

    public String SheetId;

}
