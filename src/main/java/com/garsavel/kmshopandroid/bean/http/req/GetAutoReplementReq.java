/*
 * Request that carries a begin date, an end date, a branch and a mode, all as strings.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetAutoReplementReq extends BaseReqBean {

    public String BeginDate;
    public String BranchId;
    public String EndDate;
    public String Mode;

}
