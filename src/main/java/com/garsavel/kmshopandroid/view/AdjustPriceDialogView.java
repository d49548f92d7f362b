/*
 * Extends the shared screen callbacks with one request to open the price adjustment dialog for a
 * given item.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.ItemBean;

/**
 * 调价Dialog的View
 */

public interface AdjustPriceDialogView  extends BaseView{

    void  showAdjustPriceDialog(ItemBean itemBean);
}
