/*
 * Wires the dialog's layout views into its fields once the content view exists, and sends clicks
 * on the title icon and the search button to the dialog's single onClick handler, which switches
 * on the view id. bind looks up each view by id in the source, casts it to the field's type and
 * stores it. unbind clears the same five fields so the dialog keeps no view references afterward.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class LocalMechanismDialog$$ViewBinder<T extends LocalMechanismDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so renaming a layout id means changing this lookup too.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onClick'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // The debouncing listener drops clicks that arrive right after one was handled, so a double
    // tap does not dismiss or search twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
    view = finder.findRequiredView(source, R.id.et_search_branch, "field 'etSearchBranch'");
    target.etSearchBranch = finder.castView(view, R.id.et_search_branch, "field 'etSearchBranch'");
    view = finder.findRequiredView(source, R.id.bt_branch_search, "field 'btBranchSearch' and method 'onClick'");
    target.btBranchSearch = finder.castView(view, R.id.bt_branch_search, "field 'btBranchSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.rvItemCls = null;
    target.etSearchBranch = null;
    target.btBranchSearch = null;
  }
}
