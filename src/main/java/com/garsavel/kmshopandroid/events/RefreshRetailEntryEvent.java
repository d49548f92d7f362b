/*
 * Optionally wraps a RetailEntryBean. The no-argument constructor leaves it null, so receivers
 * must handle both forms.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailEntryBean;

public class RefreshRetailEntryEvent {
    public RetailEntryBean retailEntryBean ;

    public RefreshRetailEntryEvent() {
    }

    public RefreshRetailEntryEvent(RetailEntryBean retailEntryBean) {
        this.retailEntryBean = retailEntryBean;
    }
}
