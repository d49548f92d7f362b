/*
 * Carries one CounterSchemeBean reference, which is null until the sender assigns it.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.CounterSchemeBean;

public class CounterSchemeBeanEvent {

    public CounterSchemeBean counterSchemeBean;
}
