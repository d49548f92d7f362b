/*
 * Wires an InputGoodsNumDialog to the views of its content. bind looks up the number text, title
 * text and numeric keyboard by id and stores them in the dialog's fields. It then sends clicks on
 * the confirm button and the title icon to the dialog's single onClick, which tells them apart by
 * view id.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class InputGoodsNumDialog$$ViewBinder<T extends InputGoodsNumDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so the layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    target.orderDiscountKeyboard = finder.castView(view, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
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
    // Only the view fields are cleared; the click listeners set in bind stay on their views.
    target.tvNum = null;
    target.tv_title = null;
    target.orderDiscountKeyboard = null;
  }
}
