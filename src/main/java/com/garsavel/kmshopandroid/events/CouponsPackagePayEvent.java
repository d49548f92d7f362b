/*
 * Carries a list of RetailPayBean entries; unlike the goods events, this list starts null.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailPayBean;

import java.util.List;

public class CouponsPackagePayEvent {

    public List<RetailPayBean> payList;
}
