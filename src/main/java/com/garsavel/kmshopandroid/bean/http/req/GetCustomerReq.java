/*
 * Customer search request that holds a single input string.
 */
package com.garsavel.kmshopandroid.bean.http.req;

/**
 *  输入搜索条件查询客户
 */

public class GetCustomerReq extends BaseReqBean{
    public String InputStr;

}
