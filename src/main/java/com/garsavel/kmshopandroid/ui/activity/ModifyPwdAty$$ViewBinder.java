/*
 * Connects ModifyPwdAty's three password fields, its confirm button and a layout view to the views
 * found in the source by id, and clears those references on unbind. Every id is looked up as a
 * required view, so a layout that lacks one fails during bind instead of leaving a null field. The
 * button also gets a debounced listener that forwards each tap to onClick().
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class ModifyPwdAty$$ViewBinder<T extends ModifyPwdAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_user_pwd_orignial, "field 'etUserPwdOrignial'");
    target.etUserPwdOrignial = finder.castView(view, R.id.et_user_pwd_orignial, "field 'etUserPwdOrignial'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd'");
    target.etUserPwd = finder.castView(view, R.id.et_user_pwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.et_user_pwd1, "field 'etUserPwd1'");
    target.etUserPwd1 = finder.castView(view, R.id.et_user_pwd1, "field 'etUserPwd1'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // view_temp is stored as a plain View without a cast, so any view type with that id is
    // accepted.
    view = finder.findRequiredView(source, R.id.view_temp, "field 'etUserPwdOrignialLl'");
    target.etUserPwdOrignialLl = view;
  }

  /**
   * Only the field references are cleared; the listener attached in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.etUserPwdOrignial = null;
    target.etUserPwd = null;
    target.etUserPwd1 = null;
    target.btnConfirm = null;
    target.etUserPwdOrignialLl = null;
  }
}
