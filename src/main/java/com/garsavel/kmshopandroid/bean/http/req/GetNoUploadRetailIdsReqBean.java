/*
 * Request carrying a RetailIdsEntry wrapper of retail ids, built on BaseReqBean.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import com.garsavel.kmshopandroid.bean.http.req.row.RetailIdsEntry;

public class GetNoUploadRetailIdsReqBean extends BaseReqBean {
    public RetailIdsEntry RetailIds;
}
