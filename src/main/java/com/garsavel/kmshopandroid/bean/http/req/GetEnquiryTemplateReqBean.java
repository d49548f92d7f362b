/*
 * Request that carries a template name and a template id, plus FlowId and Func.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetEnquiryTemplateReqBean extends BaseReqBean {
    public String TemplateName;
    public String TemplateId;
}
