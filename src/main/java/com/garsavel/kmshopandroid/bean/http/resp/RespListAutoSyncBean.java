/*
 * Adds one generic table and a MaxDateTime string to the BaseResp2 fields.
 */
package com.garsavel.kmshopandroid.bean.http.resp;

import com.garsavel.httptoretrofit.core.BaseResp2;

/**
 * 同步专用的bean
 */
public class RespListAutoSyncBean<T> extends BaseResp2 {
    public TableBean<T> table;

    /**
     * MaxDateTime is kept as a string and is not parsed as a date here.
     */
    public String MaxDateTime;
}
