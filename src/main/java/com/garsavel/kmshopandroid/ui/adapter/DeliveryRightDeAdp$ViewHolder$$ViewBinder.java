/*
 * Finds the five TextViews of a DeliveryRightDeAdp row (barcode, name, quantity, unit price,
 * subtotal) by id and stores them in the holder's fields. The ViewHolder constructor's
 * ButterKnife.bind call triggers bind once per inflated row. unbind sets every field back to null.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class DeliveryRightDeAdp$ViewHolder$$ViewBinder<T extends DeliveryRightDeAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws, naming the quoted field, if its id is absent, so the
    // item_delivery_order_right layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.item_delivery_barcode, "field 'itemDeliveryBarcode'");
    target.itemDeliveryBarcode = finder.castView(view, R.id.item_delivery_barcode, "field 'itemDeliveryBarcode'");
    view = finder.findRequiredView(source, R.id.item_delivery_name, "field 'itemDeliveryName'");
    target.itemDeliveryName = finder.castView(view, R.id.item_delivery_name, "field 'itemDeliveryName'");
    view = finder.findRequiredView(source, R.id.item_delivery_num, "field 'itemDeliveryNum'");
    target.itemDeliveryNum = finder.castView(view, R.id.item_delivery_num, "field 'itemDeliveryNum'");
    view = finder.findRequiredView(source, R.id.item_delivery_price, "field 'itemDeliveryPrice'");
    target.itemDeliveryPrice = finder.castView(view, R.id.item_delivery_price, "field 'itemDeliveryPrice'");
    view = finder.findRequiredView(source, R.id.item_delivery_total_price, "field 'itemDeliveryTotalPrice'");
    target.itemDeliveryTotalPrice = finder.castView(view, R.id.item_delivery_total_price, "field 'itemDeliveryTotalPrice'");
  }

  /**
   * After this the holder no longer references the row's views, and any later setText on these
   * fields fails.
   */
  @Override public void unbind(T target) {
    target.itemDeliveryBarcode = null;
    target.itemDeliveryName = null;
    target.itemDeliveryNum = null;
    target.itemDeliveryPrice = null;
    target.itemDeliveryTotalPrice = null;
  }
}
