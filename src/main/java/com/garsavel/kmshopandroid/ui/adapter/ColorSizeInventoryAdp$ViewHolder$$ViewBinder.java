/*
 * Connects the eight TextView fields of the inventory row holder to views in an inflated row, and
 * releases them again. bind finds each view by id through the Finder, which fails when a required
 * view is absent, and casts the view into the matching field. unbind sets every one of those
 * fields back to null, so the holder no longer references the row's views.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ColorSizeInventoryAdp$ViewHolder$$ViewBinder<T extends ColorSizeInventoryAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text only labels the failure message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.in_item_name, "field 'inItemName'");
    target.inItemName = finder.castView(view, R.id.in_item_name, "field 'inItemName'");
    view = finder.findRequiredView(source, R.id.in_item_number, "field 'inItemNumber'");
    target.inItemNumber = finder.castView(view, R.id.in_item_number, "field 'inItemNumber'");
    view = finder.findRequiredView(source, R.id.in_item_store, "field 'inItemStore'");
    target.inItemStore = finder.castView(view, R.id.in_item_store, "field 'inItemStore'");
    view = finder.findRequiredView(source, R.id.in_item_price, "field 'inItemPrice'");
    target.inItemPrice = finder.castView(view, R.id.in_item_price, "field 'inItemPrice'");
    view = finder.findRequiredView(source, R.id.in_item_cost_price, "field 'inItemCostPrice'");
    target.inItemCostPrice = finder.castView(view, R.id.in_item_cost_price, "field 'inItemCostPrice'");
    view = finder.findRequiredView(source, R.id.in_item_num, "field 'inItemNum'");
    target.inItemNum = finder.castView(view, R.id.in_item_num, "field 'inItemNum'");
    view = finder.findRequiredView(source, R.id.tvColorName, "field 'tvColorName'");
    target.tvColorName = finder.castView(view, R.id.tvColorName, "field 'tvColorName'");
    view = finder.findRequiredView(source, R.id.tvSizeName, "field 'tvSizeName'");
    target.tvSizeName = finder.castView(view, R.id.tvSizeName, "field 'tvSizeName'");
  }

  /**
   * This clears exactly the fields that bind set. After it runs, reading any of them gives null.
   */
  @Override public void unbind(T target) {
    target.inItemName = null;
    target.inItemNumber = null;
    target.inItemStore = null;
    target.inItemPrice = null;
    target.inItemCostPrice = null;
    target.inItemNum = null;
    target.tvColorName = null;
    target.tvSizeName = null;
  }
}
