/*
 * Extends BaseResp2 with two public strings, SheetId and CouponInfos, both stored unparsed.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class InsertCouponRetailResp extends BaseResp2 {

    public String SheetId;
    public String CouponInfos;
}
