/*
 * Request holding a branch id; its FlowId accessors read and write the field inherited from
 * BaseReqBean, and Simple XML names its root element Request.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

@Root(name = "Request")
public class GetOperatorReqBean extends BaseReqBean {

    private String BranchId;

    public String getBranchId() {
        return BranchId;
    }

    public String getFlowId() {
        return FlowId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }
}
