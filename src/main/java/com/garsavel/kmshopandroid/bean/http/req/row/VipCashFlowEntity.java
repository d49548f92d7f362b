/*
 * Wraps a list of VipCashFlowBean records in a public row field, set by the first constructor or
 * written directly.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

import com.garsavel.kmshopandroid.bean.VipCashFlowBean;

import java.util.List;

public class VipCashFlowEntity {
    public List<VipCashFlowBean> row;


    public VipCashFlowEntity(List<VipCashFlowBean> row) {
        this.row = row;
    }

    /**
     * Leaves row null until something assigns it.
     */
    public VipCashFlowEntity() {
    }
}
