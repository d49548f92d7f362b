/*
 * Response that extends BaseResp2 with three result tables, each holding rows of its own type:
 * table holds T, table_1 holds V and table_2 holds W.
 */
package com.garsavel.kmshopwsc.bean.http;

import com.garsavel.httptoretrofit.core.BaseResp2;
import com.garsavel.kmshopandroid.bean.http.resp.TableBean;

public class RespList3Bean<T,V,W> extends BaseResp2 {
    public TableBean<T> table;
    public TableBean<V> table_1;
    public TableBean<W> table_2;
}
