/*
 * Binds LoginAty's views. bind looks up each view by resource id in the given source, casts it to
 * the declared field type and assigns it to the activity. It also attaches debounced click
 * listeners that forward to onViewClicked for the login-type icon, the version text and the login
 * button. unbind clears those fields again, and LoginAty.onDestroy reaches it through
 * ButterKnife.unbind.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.CustomRelativeLayout;

public class LoginAty$$ViewBinder<T extends LoginAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every id used here must exist in the layout that LoginAty inflates.
    view = finder.findRequiredView(source, R.id.rl_user_login, "field 'rlUserLogin'");
    target.rlUserLogin = finder.castView(view, R.id.rl_user_login, "field 'rlUserLogin'");
    view = finder.findRequiredView(source, R.id.iv_login_type, "field 'ivLoginType' and method 'onViewClicked'");
    target.ivLoginType = finder.castView(view, R.id.iv_login_type, "field 'ivLoginType'");
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a rapid
    // repeat tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id field is bound to the view id et_user_pwd_orignial, the same id as LoginAty's @Bind
    // on etUserName.
    view = finder.findRequiredView(source, R.id.et_user_pwd_orignial, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_pwd_orignial, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'etUserPwd'");
    target.etUserPwd = finder.castView(view, R.id.et_user_pwd, "field 'etUserPwd'");
    view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
    target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
    view = finder.findRequiredView(source, R.id.img_logo_name, "field 'imgLogoName'");
    target.imgLogoName = finder.castView(view, R.id.img_logo_name, "field 'imgLogoName'");
    view = finder.findRequiredView(source, R.id.rel_login, "field 'relLogin'");
    target.relLogin = finder.castView(view, R.id.rel_login, "field 'relLogin'");
    view = finder.findRequiredView(source, R.id.ll_qr_code_login, "field 'llQrCodeLogin'");
    target.llQrCodeLogin = finder.castView(view, R.id.ll_qr_code_login, "field 'llQrCodeLogin'");
    view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode'");
    target.ivQrCode = finder.castView(view, R.id.iv_qr_code, "field 'ivQrCode'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'onViewClicked'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_demo, "field 'ivDemo'");
    target.ivDemo = finder.castView(view, R.id.iv_demo, "field 'ivDemo'");
    // The login button only gets a listener; LoginAty keeps no field for it.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears each field set in bind so the activity no longer holds its views; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.rlUserLogin = null;
    target.ivLoginType = null;
    target.etUserName = null;
    target.etUserPwd = null;
    target.imgIcon = null;
    target.imgLogoName = null;
    target.relLogin = null;
    target.llQrCodeLogin = null;
    target.ivQrCode = null;
    target.tvVersion = null;
    target.ivDemo = null;
  }
}
