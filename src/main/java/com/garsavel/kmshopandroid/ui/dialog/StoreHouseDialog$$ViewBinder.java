/*
 * Connects the warehouse dialog's layout to its fields. Each required view is found by id in
 * source and cast into the target. The close icon and the search button both get a debouncing
 * listener that forwards to the target's single onClick handler, which switches on the view id.
 * unbind nulls all five fields but leaves the listeners on the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class StoreHouseDialog$$ViewBinder<T extends StoreHouseDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
    // The close icon is both a field and a click source, so its view is stored first and then
    // wired to onClick; a missing id makes findRequiredView throw.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv' and method 'onClick'");
    target.dialogIncludeDismissIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.et_search_branch, "field 'etSearchBranch'");
    target.etSearchBranch = finder.castView(view, R.id.et_search_branch, "field 'etSearchBranch'");
    view = finder.findRequiredView(source, R.id.bt_branch_search, "field 'btBranchSearch' and method 'onClick'");
    target.btBranchSearch = finder.castView(view, R.id.bt_branch_search, "field 'btBranchSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvItemCls = null;
    target.dialogIncludeDismissIv = null;
    target.dialogIncludeTitleTv = null;
    target.etSearchBranch = null;
    target.btBranchSearch = null;
  }
}
