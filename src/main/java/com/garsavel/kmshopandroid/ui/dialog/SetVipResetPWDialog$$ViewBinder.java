package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Binder of {@link SetVipResetPWDialog}: its @Bind fields and @OnClick views.
 */
public class SetVipResetPWDialog$$ViewBinder<T extends SetVipResetPWDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    target.dialogIncludeTitleTv = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitleTv'");
    view = finder.findRequiredView(source, R.id.edit_user_password, "field 'editUserPassword'");
    target.editUserPassword = finder.castView(view, R.id.edit_user_password, "field 'editUserPassword'");
    view = finder.findRequiredView(source, R.id.edit_user_password2, "field 'editUserPassword2'");
    target.editUserPassword2 = finder.castView(view, R.id.edit_user_password2, "field 'editUserPassword2'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dialog_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dialogIncludeTitleTv = null;
    target.editUserPassword = null;
    target.editUserPassword2 = null;
  }
}
