/*
 * Extends BaseResp2 with a double MaxPresentAmt, which is 0.0 unless set, and a string
 * GiftAmountUse_Type.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * Description   :  GetMaxPresentAmt
 */
public class GetMaxPresentAmtRespBean extends BaseResp2 {

    public double MaxPresentAmt;
    public String GiftAmountUse_Type;

}
