/*
 * Contract for a label printer: connect() with an Activity reports whether printing can start, and
 * printLabel and printBatch report their outcome through a PrintCallback.
 */
package com.garsavel.kmshopandroid.callback2;

import android.app.Activity;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;

import java.util.List;

public interface PrinterHandler {
    boolean connect(Activity activity);
    void disconnect();
    void printLabel(ItemBean ib, RetailEntryBean reb, PrintCallback cb);
    void printBatch(List<ItemBean> ibl, PrintCallback cb);
}
