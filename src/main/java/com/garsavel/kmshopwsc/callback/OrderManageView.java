/*
 * Callback that a screen implements: it receives the adapters for the left order list and the
 * right entry list, then updates with the selected order and its totals passed as ready-made
 * strings.
 */
package com.garsavel.kmshopwsc.callback;

import com.garsavel.kmshopwsc.bean.WscOrder;
import com.garsavel.kmshopwsc.ui.adpter.WscEntryRightAdp;
import com.garsavel.kmshopwsc.ui.adpter.WscOrderLeftAdp;

public interface OrderManageView {
    void getAdapter(WscOrderLeftAdp wscOrderLeftAdp, WscEntryRightAdp wscEntryRightAdp);

    void upDateUI(WscOrder order, String totalNum, String totalMoney);
}
