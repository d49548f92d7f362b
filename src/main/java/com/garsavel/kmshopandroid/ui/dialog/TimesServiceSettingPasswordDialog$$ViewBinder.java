/*
 * Finds each view the password-setting dialog needs in its inflated layout, stores it in the
 * dialog's fields, and routes clicks on the title icon and the confirm text to the dialog's single
 * onViewClicked handler. unbind clears those fields again. The dialog's onCreate calls
 * ButterKnife.bind(this), which drives bind, so the layout must already be set as content at that
 * point.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class TimesServiceSettingPasswordDialog$$ViewBinder<T extends TimesServiceSettingPasswordDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted description is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv' and method 'onViewClicked'");
    target.dialogIncludeTitleIv = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeTitleIv'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // the icon runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.edit_password_again, "field 'editPasswordAgain'");
    target.editPasswordAgain = finder.castView(view, R.id.edit_password_again, "field 'editPasswordAgain'");
    // Same pattern for the confirm text; debouncing keeps a quick double tap from sending two
    // password requests.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dialogIncludeTitleIv = null;
    target.dialogIncludeTitleTv = null;
    target.editPassword = null;
    target.editPasswordAgain = null;
    target.tvSure = null;
  }
}
