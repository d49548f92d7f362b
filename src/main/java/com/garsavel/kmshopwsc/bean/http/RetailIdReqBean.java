/*
 * Request body that carries a single retail id string beside the BaseReqBean fields.
 */
package com.garsavel.kmshopwsc.bean.http;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

public class RetailIdReqBean extends BaseReqBean {
    public String RetailId;

}
