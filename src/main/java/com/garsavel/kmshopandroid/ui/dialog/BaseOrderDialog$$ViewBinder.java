/*
 * Connects the order dialog's layout to its fields. Each id is looked up as a required view and
 * cast to the field's type. The close icon gets a debouncing listener that calls the dialog's
 * no-argument onClick. unbind nulls the three references again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class BaseOrderDialog$$ViewBinder<T extends BaseOrderDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.dialog_include_title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.dialog_include_title_iv, "field 'imgClose'");
    // DebouncingOnClickListener drops repeat taps that arrive before the current click is handled,
    // so dismiss is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.base_order_rv, "field 'rvItemCls'");
    target.rvItemCls = finder.castView(view, R.id.base_order_rv, "field 'rvItemCls'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references stops the target from holding views once the layout is gone; any use
    // after this would hit null.
    target.tvTitle = null;
    target.imgClose = null;
    target.rvItemCls = null;
  }
}
