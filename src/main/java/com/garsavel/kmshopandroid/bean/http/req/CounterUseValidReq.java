/*
 * Request that names a voucher and a use count, with the count held as a string.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 到店使用请求体
 */

public class CounterUseValidReq extends BaseReqBean {
    public String VoucherId;
    public String UseCount;

}
