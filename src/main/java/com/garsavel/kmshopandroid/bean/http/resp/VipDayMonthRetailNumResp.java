/*
 * Adds three double limits and an int LimitedTimes to BaseResp2. Any value not filled reads as
 * zero.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class VipDayMonthRetailNumResp extends BaseResp2 {

    public double VipDayLimitNum;
    public double VipBetweenLimitNum;
    public int LimitedTimes;
    public double VipMonthLimitNum;
}
