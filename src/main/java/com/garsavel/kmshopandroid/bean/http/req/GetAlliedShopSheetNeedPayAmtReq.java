/*
 * Request that carries an operator id and a branch id, both as strings.
 */
package com.garsavel.kmshopandroid.bean.http.req;

public class GetAlliedShopSheetNeedPayAmtReq extends BaseReqBean {

 public String OperId;

 public String BranchId;


}
