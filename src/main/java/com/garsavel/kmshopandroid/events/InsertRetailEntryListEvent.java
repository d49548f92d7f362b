/*
 * Wraps a RetailEntryBean list given to the constructor and keeps that same reference, so later
 * changes the sender makes to the list are visible to receivers.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;

import java.util.List;

public class InsertRetailEntryListEvent {

    public List<RetailEntryBean> retailEntryBeanList;

    public InsertRetailEntryListEvent(List<RetailEntryBean> retailEntryBeanList) {
        this.retailEntryBeanList = retailEntryBeanList;
    }
}
