/*
 * Finds the four text views of a SelectLevelGoodsAdp row by id, stores them in its ViewHolder, and
 * clears them on unbind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SelectLevelGoodsAdp$ViewHolder$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.adapter.SelectLevelGoodsAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with a message naming the quoted field if the row lacks the id, before
    // castView assigns the view to its TextView field.
    view = finder.findRequiredView(source, R.id.items_number, "field 'itemNumber'");
    target.itemNumber = finder.castView(view, R.id.items_number, "field 'itemNumber'");
    view = finder.findRequiredView(source, R.id.items_no, "field 'itemNo'");
    target.itemNo = finder.castView(view, R.id.items_no, "field 'itemNo'");
    view = finder.findRequiredView(source, R.id.items_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.items_name, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.items_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.items_price, "field 'itemPrice'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the holder from keeping the row's views reachable.
    target.itemNumber = null;
    target.itemNo = null;
    target.itemName = null;
    target.itemPrice = null;
  }
}
