/*
 * Extends BaseResp2 with two tables: table holds EnquiryTemplateBean rows and table_1 holds
 * EnquiryTemplateEntryBean rows. Each stays null until assigned, and nothing here links the two.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateBean;
import com.garsavel.kmshopandroid.bean.EnquiryTemplateEntryBean;

public class GetEnquiryTemplateRspBean extends BaseResp2{

    public TableBean<EnquiryTemplateBean> table;
    public TableBean<EnquiryTemplateEntryBean> table_1;
}
