/*
 * Binds the stored-value card password dialog. It looks up the title icon, title text, the
 * ClearEditText password field and the OK and back texts, and stores them in the dialog's fields.
 * Clicks on the icon, OK and back are routed to the dialog's onClick. unbind nulls the same
 * fields, and ValidateSnPwdDialog calls ButterKnife.unbind from its cancel listener.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class ValidateSnPwdDialog$$ViewBinder<T extends ValidateSnPwdDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onClick'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.edit_user_pwd, "field 'editUserPwd'");
    // castView casts to the field's declared type, here ClearEditText, so the layout must use that
    // class for edit_user_pwd.
    target.editUserPwd = finder.castView(view, R.id.edit_user_pwd, "field 'editUserPwd'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // Debouncing keeps a quick double tap on back from calling btnCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.editUserPwd = null;
    target.btnOk = null;
    target.btnBack = null;
  }
}
