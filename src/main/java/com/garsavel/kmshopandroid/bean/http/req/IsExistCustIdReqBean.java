/*
 * Carries one public custId field, null until assigned, on top of the base request.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class IsExistCustIdReqBean extends BaseReqBean  {
    // 客户Id
    public String custId;
}
