/*
 * Adds two positional tables with different element types to the BaseResp2 fields.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * 只返回为table与错误码的泛型bean
 */
public class RespList2Bean<T,V> extends BaseResp2 {
    public TableBean<T> table;
    public TableBean<V> table_1;

    /**
     * Only table is printed, so table_1 never appears in this output.
     */
    @Override
    public String toString() {
        return "RespListBean{" +
                "table=" + table +
                '}';
    }
}
