/*
 * Extends BaseResp2 with one double, NeedPayAmt, which reads 0.0 unless assigned.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class GetAlliedShopSheetNeedPayAmtResp extends BaseResp2 {

    public double NeedPayAmt;

}
