/*
 * Receives a retail order for a return and an int state update.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.RetailBean;

public interface ReturnSubsView {
    void getReturnSubsRetailBean(RetailBean retailBean);
    void updateState(int state);
}
