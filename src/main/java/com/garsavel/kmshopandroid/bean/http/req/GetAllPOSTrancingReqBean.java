/*
 * Request that carries a last date-time string, plus FlowId and Func.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetAllPOSTrancingReqBean extends BaseReqBean {

 public String LastDateTime;

}
