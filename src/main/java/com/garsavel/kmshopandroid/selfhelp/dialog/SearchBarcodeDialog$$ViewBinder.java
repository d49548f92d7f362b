/*
 * Looks up the six views of SearchBarcodeDialog's layout and casts each one to its field's type.
 * It attaches debounced click handling to the close icon and the confirm button, both routed to
 * onViewClicked; unbind nulls all six fields.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SearchBarcodeDialog$$ViewBinder<T extends SearchBarcodeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id, so
    // renaming an id in the layout means changing it here as well.
    view = finder.findRequiredView(source, R.id.img_dialog_close, "field 'imgDialogClose' and method 'onViewClicked'");
    target.imgDialogClose = finder.castView(view, R.id.img_dialog_close, "field 'imgDialogClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title, search field, error tip and keyboard are bound as fields only; the search field and
    // keyboard get their input through the dialog's own listeners, not through clicks.
    view = finder.findRequiredView(source, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    target.tvDialogTitle = finder.castView(view, R.id.tv_dialog_title, "field 'tvDialogTitle'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_tip_err_goods, "field 'tvTipErrGoods'");
    target.tvTipErrGoods = finder.castView(view, R.id.tv_tip_err_goods, "field 'tvTipErrGoods'");
    view = finder.findRequiredView(source, R.id.item_keyboard, "field 'itemKeyboard'");
    target.itemKeyboard = finder.castView(view, R.id.item_keyboard, "field 'itemKeyboard'");
    view = finder.findRequiredView(source, R.id.item_confirm_bt, "field 'itemConfirmBt' and method 'onViewClicked'");
    target.itemConfirmBt = finder.castView(view, R.id.item_confirm_bt, "field 'itemConfirmBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgDialogClose = null;
    target.tvDialogTitle = null;
    target.etSearch = null;
    target.tvTipErrGoods = null;
    target.itemKeyboard = null;
    target.itemConfirmBt = null;
  }
}
