/*
 * Connects the payment-entry dialog's layout to its fields. Each required view is looked up by id
 * in source, cast, and stored on the target. The two arrow buttons, the save button and the close
 * button each get a debouncing listener that calls the one handler onViewClicked, which then
 * switches on the view id. unbind only nulls the five stored fields; the click listeners stay on
 * the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SingleEntryToXddDialog$$ViewBinder<T extends SingleEntryToXddDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so every id bound here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.rv_payment, "field 'rvPayment'");
    target.rvPayment = finder.castView(view, R.id.rv_payment, "field 'rvPayment'");
    view = finder.findRequiredView(source, R.id.item_keyboard, "field 'itemKeyboard'");
    target.itemKeyboard = finder.castView(view, R.id.item_keyboard, "field 'itemKeyboard'");
    view = finder.findRequiredView(source, R.id.et_order_sn, "field 'etOrderSn'");
    target.etOrderSn = finder.castView(view, R.id.et_order_sn, "field 'etOrderSn'");
    view = finder.findRequiredView(source, R.id.iBtn_paylist_right, "field 'iBtnPaylistRight' and method 'onViewClicked'");
    target.iBtnPaylistRight = finder.castView(view, R.id.iBtn_paylist_right, "field 'iBtnPaylistRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_paylist_left, "field 'iBtnPaylistLeft' and method 'onViewClicked'");
    target.iBtnPaylistLeft = finder.castView(view, R.id.iBtn_paylist_left, "field 'iBtnPaylistLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save and close buttons are bound for their click only, so they have no field and unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_save_order_sn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_dialog_dismiss, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvPayment = null;
    target.itemKeyboard = null;
    target.etOrderSn = null;
    target.iBtnPaylistRight = null;
    target.iBtnPaylistLeft = null;
  }
}
