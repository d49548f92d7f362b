/*
 * Requests a count of transfer sheets for an operator and branch.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import org.simpleframework.xml.Root;

/**
 * 调拨单列表数量查询
 */
@Root(name = "Request")
public class GetDeliveryCountReqBean extends BaseReqBean {

    public String OperId;
    public String BranchId;
}
