/*
 * Adds one public generic table to BaseResp2. toString shows only that table and prints null when
 * it is unset.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * 只返回为table与错误码的泛型bean
 */
public class RespListBean<T> extends BaseResp2 {
    public TableBean<T> table;

    @Override
    public String toString() {
        return "RespListBean{" +
                "table=" + table +
                '}';
    }
}
