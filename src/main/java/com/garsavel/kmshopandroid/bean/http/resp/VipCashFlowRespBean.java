/*
 * Extends BaseResp2 with one table whose rows are read as VipCashFlowEntityBean entries.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.VipCashFlowEntityBean;

public class VipCashFlowRespBean extends BaseResp2 {

    public TableBean<VipCashFlowEntityBean> table;
}
