/*
 * Connects an InputReturnGoodsNumDialog to its content. bind finds the number text, title text and
 * numeric keyboard by id and assigns them to the dialog's fields. It then forwards clicks on the
 * confirm button and the title icon to the dialog's onClick.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class InputReturnGoodsNumDialog$$ViewBinder<T extends InputReturnGoodsNumDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when its id is not in the layout.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    target.orderDiscountKeyboard = finder.castView(view, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    // Debouncing drops rapid repeat clicks, so one tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; listeners set in bind stay on the views.
    target.tvNum = null;
    target.tv_title = null;
    target.orderDiscountKeyboard = null;
  }
}
