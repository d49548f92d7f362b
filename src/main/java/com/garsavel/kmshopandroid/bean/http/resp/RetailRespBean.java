/*
 * Adds one public table of RetailEntityS rows to the BaseResp2 fields.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.RetailEntityS;

public class RetailRespBean extends BaseResp2 {

    public TableBean<RetailEntityS> table;
}
