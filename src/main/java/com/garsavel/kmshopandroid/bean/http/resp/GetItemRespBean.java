/*
 * Extends BaseResp2 with a public table whose row type T the caller chooses.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class GetItemRespBean<T> extends BaseResp2 {
    public TableBean<T> table;
}
