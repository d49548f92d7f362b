/*
 * Request that carries a branch id, a template id and a Managescope string.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetEnquiryTemplateEntryReqBean extends BaseReqBean {

    public String BranchId;
    public String TemplateId;
    public String Managescope;
}
