/*
 * Looks up each inventory-screen view in the given source by resource ID, casts it to the field's
 * type and stores it on the target activity. The branch selector and the search button also get a
 * click listener that forwards to the activity's onClick. findRequiredView fails with the given
 * description when an ID is absent, so the layout must contain every listed ID. unbind nulls the
 * same twelve fields, so the activity keeps no view references afterwards.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class InventoryCheckAty$$ViewBinder<T extends InventoryCheckAty> implements ButterKnife.ViewBinder<T> {
  /**
   * The source may be the activity or a view; the Finder decides how the lookup is done, so one
   * binder serves both cases.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inventory_search_item_key, "field 'inventorySearchItemKey'");
    target.inventorySearchItemKey = finder.castView(view, R.id.inventory_search_item_key, "field 'inventorySearchItemKey'");
    // The description names both the field and the click method, so a missing view's error points
    // to both uses of this ID.
    view = finder.findRequiredView(source, R.id.inventory_select_branch, "field 'inventorySelectBranch' and method 'onClick'");
    target.inventorySelectBranch = finder.castView(view, R.id.inventory_select_branch, "field 'inventorySelectBranch'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession before calling
    // doClick, adding a guard on top of the activity's own ClickFilter check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.inventory_search, "field 'inventorySearch' and method 'onClick'");
    target.inventorySearch = finder.castView(view, R.id.inventory_search, "field 'inventorySearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining lookups bind plain fields with no listeners.
    view = finder.findRequiredView(source, R.id.inventory_rv, "field 'inventoryRv'");
    target.inventoryRv = finder.castView(view, R.id.inventory_rv, "field 'inventoryRv'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.costPrice, "field 'costPrice'");
    target.costPrice = finder.castView(view, R.id.costPrice, "field 'costPrice'");
    view = finder.findRequiredView(source, R.id.tvColorName, "field 'tvColorName'");
    target.tvColorName = finder.castView(view, R.id.tvColorName, "field 'tvColorName'");
    view = finder.findRequiredView(source, R.id.tvSizeName, "field 'tvSizeName'");
    target.tvSizeName = finder.castView(view, R.id.tvSizeName, "field 'tvSizeName'");
    view = finder.findRequiredView(source, R.id.rdgp_stock_select, "field 'rdgpStockSelect'");
    target.rdgpStockSelect = finder.castView(view, R.id.rdgp_stock_select, "field 'rdgpStockSelect'");
    view = finder.findRequiredView(source, R.id.tv_title_item_num, "field 'tvTitleItemNum'");
    target.tvTitleItemNum = finder.castView(view, R.id.tv_title_item_num, "field 'tvTitleItemNum'");
    view = finder.findRequiredView(source, R.id.tv_total_row, "field 'tvTotalRow'");
    target.tvTotalRow = finder.castView(view, R.id.tv_total_row, "field 'tvTotalRow'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'tvTotalNumber'");
  }

  /**
   * Clears every field that bind set; using them after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.inventorySearchItemKey = null;
    target.inventorySelectBranch = null;
    target.inventorySearch = null;
    target.inventoryRv = null;
    target.price = null;
    target.costPrice = null;
    target.tvColorName = null;
    target.tvSizeName = null;
    target.rdgpStockSelect = null;
    target.tvTitleItemNum = null;
    target.tvTotalRow = null;
    target.tvTotalNumber = null;
  }
}
