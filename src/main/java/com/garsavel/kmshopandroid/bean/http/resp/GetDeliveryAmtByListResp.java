/*
 * Extends BaseResp2 with a single double, Amounts, which is 0.0 unless set.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class GetDeliveryAmtByListResp extends BaseResp2 {

    public double Amounts;

}
