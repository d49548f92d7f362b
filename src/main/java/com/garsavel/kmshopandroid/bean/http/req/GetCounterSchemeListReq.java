package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 到店储值方案查询体
 */

public class GetCounterSchemeListReq extends BaseReqBean{
    // 查询条件
    public String InputStr;
    // 门店ID
    public String BranchId;
}
