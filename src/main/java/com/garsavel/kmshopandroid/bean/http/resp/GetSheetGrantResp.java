/*
 * Extends BaseResp2 with SaveFlag and ApproveFlag as strings, so callers compare their text.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * Description   : 单据权限
 */
public class GetSheetGrantResp extends BaseResp2 {

    public String SaveFlag;
    public String ApproveFlag;

}
