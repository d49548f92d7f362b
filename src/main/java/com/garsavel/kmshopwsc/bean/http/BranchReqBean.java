/*
 * Request body with only a branch id beside the BaseReqBean fields; loadOrders fills in Func and
 * posBranchId.
 */
package com.garsavel.kmshopwsc.bean.http;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

public class BranchReqBean extends BaseReqBean {
    public String BranchId;

}
