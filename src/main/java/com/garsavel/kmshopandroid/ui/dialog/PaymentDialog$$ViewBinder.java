/*
 * Binds the four PaymentDialog views to the target's fields by looking each resource id up in the
 * source and casting it. Clicks on the dismiss icon and the confirm button go to the target's
 * single onClick method through debouncing listeners. unbind clears the same four fields, and bind
 * must run before any of them is read.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PaymentDialog$$ViewBinder<T extends PaymentDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source layout, and the quoted text names
   * the field or method in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv' and method 'onClick'");
    target.dialogIncludeDismissIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv'");
    // The listener is debounced, so a quick repeat tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.bt_confirm_payment, "field 'btConfirmPayment' and method 'onClick'");
    target.btConfirmPayment = finder.castView(view, R.id.bt_confirm_payment, "field 'btConfirmPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.rvItemCls = null;
    target.dialogIncludeDismissIv = null;
    target.dialogIncludeTitleTv = null;
    target.btConfirmPayment = null;
  }
}
