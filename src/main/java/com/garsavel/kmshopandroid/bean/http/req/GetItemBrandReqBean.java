/*
 * Request, named "Request" by @Root, whose getter and setter manage its own FlowId field.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

/**
 * 商品品牌查询上传参数
 */

@Root(name = "Request")
public class GetItemBrandReqBean extends BaseReqBean {

    /**
     * This private field hides the public FlowId inherited from BaseReqBean. getFlowId and
     * setFlowId use only this field, so BaseReqBean.FlowId stays untouched and is still reachable
     * through a BaseReqBean reference.
     */
    private String FlowId;

    public String getFlowId() {
        return FlowId;
    }

    public void setFlowId(String FlowId) {
        this.FlowId = FlowId;
    }
}
