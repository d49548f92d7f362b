/*
 * Wraps one RetailEntryBean passed to the only constructor; the field stays public and can be
 * reassigned.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;

public class InsertRetailEntryEvent {
    public RetailEntryBean retailEntryBean ;

    public InsertRetailEntryEvent(RetailEntryBean retailEntryBean) {
        this.retailEntryBean = retailEntryBean;
    }
}
