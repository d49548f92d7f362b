/*
 * Request that carries a single branch id, plus FlowId and Func.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetItemBranchReqBean extends BaseReqBean{

    public String BranchId;
}
