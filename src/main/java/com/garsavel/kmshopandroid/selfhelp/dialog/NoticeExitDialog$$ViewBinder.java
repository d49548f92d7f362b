/*
 * Wires the views of NoticeExitDialog's layout into its fields and routes both buttons to its
 * onClick. bind must run after the layout has been set, because each findRequiredView requires its
 * view to exist; unbind clears the four fields again.
 */
package com.garsavel.kmshopandroid.selfhelp.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class NoticeExitDialog$$ViewBinder<T extends NoticeExitDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_dialog_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    // The debouncing wrapper ignores repeat taps in quick succession, so a double tap runs onClick
    // only once for this button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvMsg = null;
    target.btnOk = null;
    target.btnBack = null;
  }
}
