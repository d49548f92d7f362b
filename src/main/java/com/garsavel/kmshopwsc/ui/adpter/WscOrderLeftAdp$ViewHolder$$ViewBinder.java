/*
 * Finds the order id, status and time TextViews plus the row's LinearLayout by resource id and
 * stores them on a WscOrderLeftAdp.ViewHolder, clearing them again on unbind. Every view is
 * required, so a missing id fails in the finder.
 */
package com.garsavel.kmshopwsc.ui.adpter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class WscOrderLeftAdp$ViewHolder$$ViewBinder<T extends WscOrderLeftAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to its field's type, TextView or LinearLayout. The
   * quoted name labels any failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items_wsc_order_id, "field 'itemsWscOrderId'");
    target.itemsWscOrderId = finder.castView(view, R.id.items_wsc_order_id, "field 'itemsWscOrderId'");
    view = finder.findRequiredView(source, R.id.items_wsc_order_status, "field 'itemsWscOrderStatus'");
    target.itemsWscOrderStatus = finder.castView(view, R.id.items_wsc_order_status, "field 'itemsWscOrderStatus'");
    view = finder.findRequiredView(source, R.id.items_wsc_order_time, "field 'itemsWscOrderTime'");
    target.itemsWscOrderTime = finder.castView(view, R.id.items_wsc_order_time, "field 'itemsWscOrderTime'");
    view = finder.findRequiredView(source, R.id.wsc_order_left_ll, "field 'mWscOrderLeftLl'");
    target.mWscOrderLeftLl = finder.castView(view, R.id.wsc_order_left_ll, "field 'mWscOrderLeftLl'");
  }

  @Override public void unbind(T target) {
    target.itemsWscOrderId = null;
    target.itemsWscOrderStatus = null;
    target.itemsWscOrderTime = null;
    target.mWscOrderLeftLl = null;
  }
}
