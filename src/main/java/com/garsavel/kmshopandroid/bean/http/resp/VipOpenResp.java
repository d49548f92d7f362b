/*
 * Adds five text fields to BaseResp2, covering integral and amount values. None of them is parsed
 * into a number here.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class VipOpenResp extends BaseResp2 {

    public String VipReturnIntegral;
    public String VipReturnAmt;
    public String VipFinalAmt;
    public String VipGiftTicketIds;
    public String VipFinalIntegral;
}
