/*
 * Request that carries a VipId and a double Amount, with Amount defaulting to 0.0.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetMaxPresentAmtReqBean extends BaseReqBean {

    public String VipId;
    public double Amount;
}
