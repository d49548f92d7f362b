/*
 * Wraps a list of RetailCustomerBean records in a private row field that only the constructor
 * assigns, and no getter exposes it.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

import com.garsavel.kmshopandroid.bean.RetailCustomerBean;

import java.util.List;

public class RetailCustomerEntity {
    private List<RetailCustomerBean> row;

    public RetailCustomerEntity(List<RetailCustomerBean> row) {
        this.row = row;
    }
}
