/*
 * Binds the views of a VipResetPWDialog to its fields and sends clicks on the title icon and the
 * OK button to the dialog's onClick. bind looks up each view by id in source through the Finder,
 * casts it to the field's type and assigns it. unbind clears the same eight fields. bind must run
 * before the dialog reads any bound field, and after unbind those fields are null again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class VipResetPWDialog$$ViewBinder<T extends VipResetPWDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout. The description
    // string names both the field and the method that need the view, so the error says which
    // binding failed.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onClick'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. A fast double tap on
    // the icon therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.dialogIncludeTitleTv = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.tvUserOriginalPwd = finder.castView(finder.findRequiredView(source, R.id.tv_user_original_pwd, "field 'tvUserOriginalPwd'"), R.id.tv_user_original_pwd, "field 'tvUserOriginalPwd'");
    target.editUserOriginalPwd = finder.castView(finder.findRequiredView(source, R.id.edit_user_original_pwd, "field 'editUserOriginalPwd'"), R.id.edit_user_original_pwd, "field 'editUserOriginalPwd'");
    target.tvUserPassword = finder.castView(finder.findRequiredView(source, R.id.tv_user_password, "field 'tvUserPassword'"), R.id.tv_user_password, "field 'tvUserPassword'");
    target.editUserPassword = finder.castView(finder.findRequiredView(source, R.id.edit_user_password, "field 'editUserPassword'"), R.id.edit_user_password, "field 'editUserPassword'");
    target.editUserPassword2 = finder.castView(finder.findRequiredView(source, R.id.edit_user_password2, "field 'editUserPassword2'"), R.id.edit_user_password2, "field 'editUserPassword2'");
    // Looked up into the shared view variable, so the listener below attaches to the OK button and
    // not to the title icon.
    view = finder.findRequiredView(source, R.id.btn_dialog_ok, "field 'btnDialogOk' and method 'onClick'");
    target.btnDialogOk = finder.castView(view, R.id.btn_dialog_ok, "field 'btnDialogOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay attached to the views.
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.tvUserOriginalPwd = null;
    target.editUserOriginalPwd = null;
    target.tvUserPassword = null;
    target.editUserPassword = null;
    target.editUserPassword2 = null;
    target.btnDialogOk = null;
  }
}
