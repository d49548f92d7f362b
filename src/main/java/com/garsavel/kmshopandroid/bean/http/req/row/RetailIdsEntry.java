/*
 * Wraps a list of Id objects in a private row field that only the constructor assigns.
 */
package com.garsavel.kmshopandroid.bean.http.req.row;

import java.util.List;

public class RetailIdsEntry {
    private List<Id> row;


    public RetailIdsEntry(List<Id> row) {
        this.row = row;
    }
}
