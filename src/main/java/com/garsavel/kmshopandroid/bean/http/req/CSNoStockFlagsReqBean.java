/*
 * Asks, for one branch, whether each listed item line should show a no-stock flag. The lines are
 * CSItemBean rows.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.util.List;

import org.simpleframework.xml.Root;

/**
 * 查询是否显示无库存标记
 */
@Root(name = "Request")
public class CSNoStockFlagsReqBean extends BaseReqBean {
    private String BranchId;
    /**
     * The list starts out null, so setRow must be called before anything iterates over getRow().
     */
    private List<CSItemBean> row;

    public String getBranchId() {
        return BranchId;
    }

    public List<CSItemBean> getRow() {
        return row;
    }

    public void setBranchId(String branchId) {
        BranchId = branchId;
    }

    public void setRow(List<CSItemBean> row) {
        this.row = row;
    }
}
