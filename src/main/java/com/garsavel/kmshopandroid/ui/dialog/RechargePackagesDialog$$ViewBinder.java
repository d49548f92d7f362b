/*
 * Binds the recharge packages dialog's list, two buttons, close icon and tab layout. Taps on
 * btnSure, btnOut and imgOut are forwarded to the dialog's onClick(View), which tells them apart
 * by view id. The list and the tab layout get no listeners here; the dialog sets those in
 * initView.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class RechargePackagesDialog$$ViewBinder<T extends RechargePackagesDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.lv_recharge_packages, "field 'lvRechargePackages'");
    target.lvRechargePackages = finder.castView(view, R.id.lv_recharge_packages, "field 'lvRechargePackages'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onClick'");
    target.btnOut = finder.castView(view, R.id.btn_out, "field 'btnOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imgOut and btnOut both reach onClick(View), where they share one case.
    view = finder.findRequiredView(source, R.id.img_out, "field 'imgOut' and method 'onClick'");
    target.imgOut = finder.castView(view, R.id.img_out, "field 'imgOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tab is bound without a listener, because the dialog attaches its checked-change listener
    // itself.
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  /**
   * Only the five field references are cleared; the forwarding listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.lvRechargePackages = null;
    target.btnSure = null;
    target.btnOut = null;
    target.imgOut = null;
    target.tab = null;
  }
}
