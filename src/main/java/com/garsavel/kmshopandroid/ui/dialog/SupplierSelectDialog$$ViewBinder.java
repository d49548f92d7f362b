/*
 * Connects the views of SupplierSelectDialog's layout to its fields and its click handler. bind
 * looks up each view by id in source, casts it into the matching field, and sends clicks on the
 * search button, the confirm view and the title icon to onViewClicked through debouncing
 * listeners. unbind sets the fields back to null. bind must run before the dialog uses any of
 * these fields, which is why the dialog calls ButterKnife.bind before initView.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SupplierSelectDialog$$ViewBinder<T extends SupplierSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the quoted text names the missing
    // field, so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_supplierId, "field 'etSupplierId'");
    target.etSupplierId = finder.castView(view, R.id.et_supplierId, "field 'etSupplierId'");
    view = finder.findRequiredView(source, R.id.et_supplierName, "field 'etSupplierName'");
    target.etSupplierName = finder.castView(view, R.id.et_supplierName, "field 'etSupplierName'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
    // DebouncingOnClickListener ignores clicks that follow too closely on one already being
    // handled, so a fast double tap on search fires one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.dialog_confirm, "field 'dialogConfirm' and method 'onViewClicked'");
    target.dialogConfirm = finder.castView(view, R.id.dialog_confirm, "field 'dialogConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title icon is bound only for its click, and no field holds it.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here, while the listeners set in bind stay on their views.
    target.title = null;
    target.etSupplierId = null;
    target.etSupplierName = null;
    target.btSearch = null;
    target.rv = null;
    target.dialogConfirm = null;
  }
}
