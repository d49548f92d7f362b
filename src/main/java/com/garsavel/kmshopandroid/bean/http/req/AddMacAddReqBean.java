/*
 * Request that carries an operator, a branch and a MAC address string, along with the FlowId and
 * Func it inherits.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class AddMacAddReqBean extends BaseReqBean{

    public String OperId;
    public String BranchId;
    public  String macAddr;

}
