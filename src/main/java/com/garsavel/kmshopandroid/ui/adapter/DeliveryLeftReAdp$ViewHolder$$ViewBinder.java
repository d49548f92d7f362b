/*
 * Finds the three TextViews of a DeliveryLeftReAdp row by id and stores them in the holder's
 * fields; unbind clears them again. ButterKnife.bind in the ViewHolder constructor reaches bind,
 * so each inflated row is looked up only once.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class DeliveryLeftReAdp$ViewHolder$$ViewBinder<T extends DeliveryLeftReAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing from the row layout,
    // so item_delivery_order_re_left must contain all three ids.
    view = finder.findRequiredView(source, R.id.items_delivery_order_re_id, "field 'itemsDeliveryOrderReId'");
    target.itemsDeliveryOrderReId = finder.castView(view, R.id.items_delivery_order_re_id, "field 'itemsDeliveryOrderReId'");
    view = finder.findRequiredView(source, R.id.items_delivery_order_re_man, "field 'itemsDeliveryOrderReMan'");
    target.itemsDeliveryOrderReMan = finder.castView(view, R.id.items_delivery_order_re_man, "field 'itemsDeliveryOrderReMan'");
    view = finder.findRequiredView(source, R.id.items_delivery_order_re_time, "field 'itemsDeliveryOrderReTime'");
    target.itemsDeliveryOrderReTime = finder.castView(view, R.id.items_delivery_order_re_time, "field 'itemsDeliveryOrderReTime'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views; reading a field after
   * this gives null.
   */
  @Override public void unbind(T target) {
    target.itemsDeliveryOrderReId = null;
    target.itemsDeliveryOrderReMan = null;
    target.itemsDeliveryOrderReTime = null;
  }
}
