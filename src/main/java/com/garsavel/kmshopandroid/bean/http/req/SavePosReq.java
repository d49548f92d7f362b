/*
 * Public string fields set directly by callers, each staying null until assigned.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 更新pos机
 */

public class SavePosReq extends BaseReqBean {
    public  String BranchId;
    public  String POSId;
    public  String LoginIp;
    public  String MachineName;
}
