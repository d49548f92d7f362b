/*
 * Attaches the notice dialog's close icon, title, hint text and OK button to the dialog's fields
 * by id. It sends clicks on the icon and on the OK button to the dialog's onClick(View). unbind
 * nulls all four fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class RequestGoodsDialog$$ViewBinder<T extends RequestGoodsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv' and method 'onClick'");
    target.dialogIncludeDismissIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv'");
    // The debouncing listener drops quick repeat taps, so a burst of taps on close or OK reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and hint views are only looked up and cast, with no listener.
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.btn_dialog_ok, "field 'btnDialogOk' and method 'onClick'");
    target.btnDialogOk = finder.castView(view, R.id.btn_dialog_ok, "field 'btnDialogOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dialogIncludeDismissIv = null;
    target.dialogIncludeTitleTv = null;
    target.tvHint = null;
    target.btnDialogOk = null;
  }
}
