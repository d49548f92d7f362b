/*
 * Carries a branch id, an item id and an ActualQty for a stock lookup, with @Root naming the
 * element Request.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

/**
 *  功能 : 无订单时查询库存
 */
@Root(name = "Request")
public class NoStockFlagReqBean extends BaseReqBean {
    private String BranchId;//门店ID
    private String ItemId;//ItemId
    /**
     * A primitive double, so it is 0.0 when not set, and the request cannot tell that apart from a
     * real zero.
     */
    private double ActualQty;//入库数量

    public double getActualQty() {
        return ActualQty;
    }

    public String getBranchId() {
        return BranchId;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setActualQty(double actualQty) {
        ActualQty = actualQty;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }
}
