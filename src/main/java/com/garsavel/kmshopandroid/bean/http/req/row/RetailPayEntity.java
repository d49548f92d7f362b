/*
 * Wraps a list of RetailPayBean records in a private row field that only the constructor assigns,
 * keeping the caller's list reference.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

import com.garsavel.kmshopandroid.bean.RetailPayBean;

import java.util.List;

public class RetailPayEntity {
    private List<RetailPayBean> row;


    public RetailPayEntity(List<RetailPayBean> row) {
        this.row = row;
    }
}
