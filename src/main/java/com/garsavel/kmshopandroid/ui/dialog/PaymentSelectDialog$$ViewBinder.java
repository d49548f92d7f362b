/*
 * Binds the five PaymentSelectDialog views to the target's fields by resource id, casting each to
 * its field type. Clicks on the dismiss icon, the add button and the edit button all go to the
 * target's single onClick through debouncing listeners, and onClick tells them apart by view id.
 * unbind nulls the same five fields, so bind must run before they are used and unbind after the
 * views are no longer needed.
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

public class PaymentSelectDialog$$ViewBinder<T extends PaymentSelectDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if the id is absent from the source layout; the quoted text names the field,
   * and the method if one is wired, in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.rv_item_cls, "field 'rvItemCls'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv' and method 'onClick'");
    target.dialogIncludeDismissIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    // The add and edit buttons share one handler, whose meaning depends on the dialog's edit mode.
    view = finder.findRequiredView(source, R.id.bt_add_payment, "field 'btAddPayment' and method 'onClick'");
    target.btAddPayment = finder.castView(view, R.id.bt_add_payment, "field 'btAddPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_edit_payment, "field 'btEditPayment' and method 'onClick'");
    target.btEditPayment = finder.castView(view, R.id.bt_edit_payment, "field 'btEditPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.rvItemCls = null;
    target.dialogIncludeDismissIv = null;
    target.dialogIncludeTitleTv = null;
    target.btAddPayment = null;
    target.btEditPayment = null;
  }
}
