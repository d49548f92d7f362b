/*
 * Wraps a list of RetailBean records in a public row field that the constructor sets and callers
 * may reassign.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

import com.garsavel.kmshopandroid.bean.RetailBean;

import java.util.List;

public class RetailEntry {
    public List<RetailBean> row;


    public RetailEntry(List<RetailBean> row) {
        this.row = row;
    }
}
