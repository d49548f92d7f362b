/*
 * Request whose single field wraps a row list of member cash flow entries.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.VipCashFlowBean;

import java.util.List;

public class InsertVipCashFlowReqBean extends BaseReqBean {

    public VipCashFlowEntity VipCashFlowEntity;

    public static class VipCashFlowEntity {
        public List<VipCashFlowBean> row;
    }
}
