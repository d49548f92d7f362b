/*
 * Binds the title, message and OK views of a HintOneBtnDialog to its fields for ButterKnife. It
 * routes clicks on the OK button and the title image through debouncing listeners to its onClick.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class HintOneBtnDialog$$ViewBinder<T extends HintOneBtnDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.dialog_include_title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_dialog_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_dialog_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title image is looked up only for its click listener and has no field, so unbind clears
    // just three fields.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvMsg = null;
    target.btnOk = null;
  }
}
