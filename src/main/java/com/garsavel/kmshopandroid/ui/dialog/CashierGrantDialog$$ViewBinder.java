/*
 * Connects the grant dialog's views to its fields and sends clicks on the dismiss icon and the
 * confirm button to the dialog's single onClick. bind looks up each required view by id in source,
 * casts it to the field's type and assigns it. unbind nulls the same five fields, so the dialog
 * stops holding view references.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class CashierGrantDialog$$ViewBinder<T extends CashierGrantDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // One local view is reused here because the dismiss icon is both stored in a field and given
      // a click listener.
      view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss' and method 'onClick'");
      target.dialogIncludeDismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss'");
      // The debouncing listener drops clicks that arrive in quick succession before it forwards a
      // click to onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.dialogIncludeTitle = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'");
      target.authorityUserName = finder.castView(finder.findRequiredView(source, R.id.authority_user_name, "field 'authorityUserName'"), R.id.authority_user_name, "field 'authorityUserName'");
      target.authorityUserPwd = finder.castView(finder.findRequiredView(source, R.id.authority_user_pwd, "field 'authorityUserPwd'"), R.id.authority_user_pwd, "field 'authorityUserPwd'");
      view = finder.findRequiredView(source, R.id.authority_confirm_bt, "field 'authorityConfirmBt' and method 'onClick'");
      target.authorityConfirmBt = finder.castView(view, R.id.authority_confirm_bt, "field 'authorityConfirmBt'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared here; the listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
      target.dialogIncludeDismiss = null;
      target.dialogIncludeTitle = null;
      target.authorityUserName = null;
      target.authorityUserPwd = null;
      target.authorityConfirmBt = null;
  }
}
