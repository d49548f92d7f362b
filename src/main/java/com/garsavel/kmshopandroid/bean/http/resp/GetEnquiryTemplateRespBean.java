/*
 * Extends BaseResp2 with public strings Id and Name, both null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * Description   : 获取详询单模板
 */
public class GetEnquiryTemplateRespBean extends BaseResp2 {

    public String Id;
    public String Name;
}
