/*
 * Request that carries a single branch id, set through its setter, plus the inherited FlowId and
 * Func.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 调拨单列表查询参数
 */

public class DeliveryOrdeReqBean extends BaseReqBean {

    /**
     * Starts out null, and the setter stores any value, including null, without checking it.
     */
    private String BranchId;//门店ID

    public String getBranchId() {
        return BranchId;
    }

    public void setBranchId(String BranchId) {
        this.BranchId = BranchId;
    }
}
