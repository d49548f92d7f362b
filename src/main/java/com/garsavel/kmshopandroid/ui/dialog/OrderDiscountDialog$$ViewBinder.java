/*
 * Binds the order discount dialog's views into its fields with ButterKnife. Clicks on the close
 * icon, the confirm button and the discount row all go to the dialog's single onClick, which tells
 * them apart by view id. bind must run after the content view is set, because each lookup searches
 * source, and unbind clears the fields again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class OrderDiscountDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.OrderDiscountDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView reads it right after its
    // findRequiredView, so each pair must stay together and in order.
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
    target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
    // The close icon fills a field and also gets a click handler. DebouncingOnClickListener drops
    // a click that arrives while an earlier one is still pending, so one tap cannot post two
    // events.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
    target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_discount_tv, "field 'orderDiscountTv'");
    target.orderDiscountTv = finder.castView(view, R.id.order_discount_tv, "field 'orderDiscountTv'");
    view = finder.findRequiredView(source, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    target.orderDiscountKeyboard = finder.castView(view, R.id.order_discount_keyboard, "field 'orderDiscountKeyboard'");
    view = finder.findRequiredView(source, R.id.order_discount_confirm_bt, "field 'orderDiscountConfirmBt' and method 'onClick'");
    target.orderDiscountConfirmBt = finder.castView(view, R.id.order_discount_confirm_bt, "field 'orderDiscountConfirmBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_discount_rl, "field 'orderDiscountRl' and method 'onClick'");
    target.orderDiscountRl = finder.castView(view, R.id.order_discount_rl, "field 'orderDiscountRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views and
   * still hold target.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.dismiss = null;
    target.orderDiscountTv = null;
    target.orderDiscountKeyboard = null;
    target.orderDiscountConfirmBt = null;
    target.orderDiscountRl = null;
  }
}
