/*
 * Request that adds one public OpenId string to the fields of BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 * 查询操作员列表请求参数
 */

public class SearchOperatorReqBean extends BaseReqBean{

    public  String OpenId;
}
