/*
 * Adds four positional tables, each with its own element type, to the BaseResp2 fields.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

public class RespList4Bean<T, V, W, X> extends BaseResp2 {
    public TableBean<T> table;
    public TableBean<V> table_1;
    public TableBean<W> table_2;
    public TableBean<X> table_3;


    /**
     * A null table prints as "null"; otherwise the table's own toString is used.
     */
    @Override
    public String toString() {
        return "RespList4Bean{" +
                "table=" + table +
                ", table_1=" + table_1 +
                ", table_2=" + table_2 +
                ", table_3=" + table_3 +
                '}';
    }
}
