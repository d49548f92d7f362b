/*
 * Finds the five TextViews of a delivery entry row by resource id in a source view and stores them
 * on a WscEntryRightAdp.ViewHolder, then clears them again on unbind. Every lookup is required, so
 * a layout that lacks one of the ids fails in the finder instead of leaving a field null.
 */
package com.garsavel.kmshopwsc.ui.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class WscEntryRightAdp$ViewHolder$$ViewBinder<T extends WscEntryRightAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as a plain View and then cast to the field's type. The quoted field name
   * labels the error if either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
   * Nulls every field set in bind so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.itemDeliveryBarcode = null;
    target.itemDeliveryName = null;
    target.itemDeliveryNum = null;
    target.itemDeliveryPrice = null;
    target.itemDeliveryTotalPrice = null;
  }
}
