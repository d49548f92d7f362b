/*
 * Connects the prompt dialog's four views to its fields. The close icon and the OK button are
 * looked up, cast, stored and given debouncing listeners that call the dialog's onClick, while the
 * title and hint views are only stored. unbind sets all four fields back to null.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class RequestPromptDialog$$ViewBinder<T extends RequestPromptDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view with id dialog_include_title_iv is stored in dialogIncludeDismissIv. If the layout
    // lacks that id, bind fails at once with this description.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv' and method 'onClick'");
    target.dialogIncludeDismissIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismissIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.btn_dialog_ok, "field 'btnDialogOk' and method 'onClick'");
    target.btnDialogOk = finder.castView(view, R.id.btn_dialog_ok, "field 'btnDialogOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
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
