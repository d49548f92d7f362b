/*
 * Wires the select-order dialog's views and clicks by id. It stores the list, title, close icon
 * and order-number field on the dialog, and sends clicks on the close, search and confirm buttons
 * to the dialog's click handlers. unbind clears the four view fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class RectionReturnSelectOrderDialog$$ViewBinder<T extends RectionReturnSelectOrderDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so each of these ids must
    // exist in the dialog's content view.
    target.rv = finder.castView(finder.findRequiredView(source, R.id.rv, "field 'rv'"), R.id.rv, "field 'rv'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'"), R.id.dialog_include_title_tv, "field 'title'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_orderId = finder.castView(finder.findRequiredView(source, R.id.tv_order, "field 'et_orderId'"), R.id.tv_order, "field 'et_orderId'");
    view = finder.findRequiredView(source, R.id.bt_search, "method 'onClick' and method 'onClick'");
    // Search runs both handlers in order: first the empty no-argument onClick, then onClick(View),
    // which starts the lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.title = null;
    target.dismiss = null;
    target.et_orderId = null;
  }
}
