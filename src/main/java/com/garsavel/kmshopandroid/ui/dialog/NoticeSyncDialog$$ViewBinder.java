/*
 * Binds NoticeSyncDialog's title, message and OK views into its fields and sends OK clicks to
 * target.onClick through a debouncing listener. unbind clears all three fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class NoticeSyncDialog$$ViewBinder<T extends NoticeSyncDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_dialog_msg, "field 'tvMsg'");
    // The OK view is both a field and the click source, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, the null checks in setTitle and setPositiveButton treat the views as absent.
    target.tvTitle = null;
    target.tvMsg = null;
    target.btnOk = null;
  }
}
