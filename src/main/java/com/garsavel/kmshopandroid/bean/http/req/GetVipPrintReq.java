/*
 * Public-field request holding a date, a POS id and a system id.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetVipPrintReq extends BaseReqBean{

    public String nowDate;
    public String PosId;
    public String SystemId;
}
