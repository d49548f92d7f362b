/*
 * Connects the PickUPTypePresenter fields to views inside a given source. bind finds each required
 * view by ID, casts it to the field's type and stores it on the target. Five of these views also
 * get a DebouncingOnClickListener that forwards the click to target.onClick, so one switch on the
 * view ID handles every button. unbind sets the same thirteen fields back to null, so the target
 * holds no views after it runs.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PickUPTypePresenter$$ViewBinder<T extends com.garsavel.kmshopandroid.presenter.impl.PickUPTypePresenter> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are assigned in a fixed order. Each lookup reuses the local view, so a listener must be
   * attached before the next findRequiredView overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and any bound method, in the error ButterKnife
    // reports when the ID is missing from source.
    view = finder.findRequiredView(source, R.id.rb_xcqh, "field 'rbXcqh'");
    target.rbXcqh = finder.castView(view, R.id.rb_xcqh, "field 'rbXcqh'");
    view = finder.findRequiredView(source, R.id.rb_hdzt, "field 'rbHdzt'");
    target.rbHdzt = finder.castView(view, R.id.rb_hdzt, "field 'rbHdzt'");
    view = finder.findRequiredView(source, R.id.rb_ckpx, "field 'rbCkpx' and method 'onClick'");
    target.rbCkpx = finder.castView(view, R.id.rb_ckpx, "field 'rbCkpx'");
    // Debouncing drops a second click that arrives before the first has been handled. This stops a
    // quick double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_mdps, "field 'rbMdps' and method 'onClick'");
    target.rbMdps = finder.castView(view, R.id.rb_mdps, "field 'rbMdps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_man_apply_all, "field 'salesManApplyAll' and method 'onClick'");
    target.salesManApplyAll = finder.castView(view, R.id.sales_man_apply_all, "field 'salesManApplyAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sales_man_confirm, "field 'salesManConfirm' and method 'onClick'");
    target.salesManConfirm = finder.castView(view, R.id.sales_man_confirm, "field 'salesManConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ckps, "field 'tv_ckps'");
    target.tv_ckps = finder.castView(view, R.id.tv_ckps, "field 'tv_ckps'");
    view = finder.findRequiredView(source, R.id.tv_mdps, "field 'tvMdps'");
    target.tvMdps = finder.castView(view, R.id.tv_mdps, "field 'tvMdps'");
    view = finder.findRequiredView(source, R.id.lin_pickup, "field 'linPickup'");
    target.linPickup = finder.castView(view, R.id.lin_pickup, "field 'linPickup'");
    view = finder.findRequiredView(source, R.id.rv_branch, "field 'rvBranch'");
    target.rvBranch = finder.castView(view, R.id.rv_branch, "field 'rvBranch'");
    view = finder.findRequiredView(source, R.id.lin_branch, "field 'linBranch'");
    target.linBranch = finder.castView(view, R.id.lin_branch, "field 'linBranch'");
    // The title image acts as a close or back control, and its click goes to the same onClick as
    // the buttons.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'iv_dismiss' and method 'onClick'");
    target.iv_dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'iv_dismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_Title'");
    target.tv_Title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_Title'");
  }

  /**
   * Only fields are cleared here. The click listeners stay on the views, and they still point at
   * target.
   */
  @Override public void unbind(T target) {
    target.rbXcqh = null;
    target.rbHdzt = null;
    target.rbCkpx = null;
    target.rbMdps = null;
    target.salesManApplyAll = null;
    target.salesManConfirm = null;
    target.tv_ckps = null;
    target.tvMdps = null;
    target.linPickup = null;
    target.rvBranch = null;
    target.linBranch = null;
    target.iv_dismiss = null;
    target.tv_Title = null;
  }
}
