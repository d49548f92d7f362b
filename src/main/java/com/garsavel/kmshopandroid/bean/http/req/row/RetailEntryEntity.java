/*
 * Wraps a list of RetailEntryBean records in a private row field that only the constructor
 * assigns, keeping the caller's list reference.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;

import java.util.List;

public class RetailEntryEntity {
    private List<RetailEntryBean> row;


    public RetailEntryEntity(List<RetailEntryBean> row) {
        this.row = row;
    }
}
