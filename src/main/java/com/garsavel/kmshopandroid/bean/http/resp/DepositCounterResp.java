/*
 * Extends BaseResp2 with three public strings, SheetId, FirstDepositFlag and CustomerId, each null
 * until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class DepositCounterResp extends BaseResp2 {

    public String SheetId;
    public String FirstDepositFlag;
    public String CustomerId;
}
