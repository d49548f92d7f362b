/*
 * Binds the title text, close icon and list of the delivery-person dialog, and sends taps on the
 * close icon to the dialog's no-argument onClick through a debouncing listener. unbind sets the
 * three fields back to null.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class DelieverManDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.DelieverManDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Only the close icon routes here, so the handler takes no view argument.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_item_deliever_man, "field 'rvItemDelieverMan'");
    target.rvItemDelieverMan = finder.castView(view, R.id.rv_item_deliever_man, "field 'rvItemDelieverMan'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imgClose = null;
    target.rvItemDelieverMan = null;
  }
}
