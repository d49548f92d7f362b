/*
 * Pairs a RetailBean with a saleMode string; both start null.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailBean;

public class FinishMainEvent {

    public RetailBean mRetailBean;
    public String saleMode;//单据模式

}
