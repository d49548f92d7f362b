/*
 * Request body that adds a branch id and an operation date string to the BaseReqBean fields.
 */
package com.garsavel.kmshopwsc.bean.http;

import com.garsavel.kmshopandroid.bean.http.req.BaseReqBean;

public class BranchDateReqBean extends BaseReqBean {
    public String BranchId;
    public String OperDate;

}
