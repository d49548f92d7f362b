/*
 * Binds the operator-grant dialog's layout to its fields: the title icon, the title text, the user
 * name and password edits, and the OK button. The title icon and the OK button also get debouncing
 * click listeners that both call the dialog's onClick. unbind nulls every bound field, so the
 * dialog drops its view references, but the listeners stay attached to the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class OperGrantDialog$$ViewBinder<T extends OperGrantDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title icon is both a field and a click target, so a single lookup serves both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onClick'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // DebouncingOnClickListener ignores a click that follows another too closely. This keeps a
    // quick double tap from running the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.edit_user_name, "field 'editUserName'");
    target.editUserName = finder.castView(view, R.id.edit_user_name, "field 'editUserName'");
    view = finder.findRequiredView(source, R.id.edit_user_password, "field 'editUserPassword'");
    target.editUserPassword = finder.castView(view, R.id.edit_user_password, "field 'editUserPassword'");
    view = finder.findRequiredView(source, R.id.btn_dialog_ok, "field 'btnDialogOk' and method 'onClick'");
    target.btnDialogOk = finder.castView(view, R.id.btn_dialog_ok, "field 'btnDialogOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.editUserName = null;
    target.editUserPassword = null;
    target.btnDialogOk = null;
  }
}
