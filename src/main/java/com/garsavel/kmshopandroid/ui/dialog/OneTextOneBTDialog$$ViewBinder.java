/*
 * Binds OneTextOneBTDialog's message view into tvMsg and sends clicks on btnOk to target.onClick
 * through a debouncing listener. unbind clears tvMsg, the only field.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class OneTextOneBTDialog$$ViewBinder<T extends OneTextOneBTDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // btnOk has no field, so it is looked up only to attach the click route.
    view = finder.findRequiredView(source, R.id.btnOk, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMsg = null;
  }
}
