/*
 * Wires the cash-coupon dialog's views. bind looks up each required view in the source, casts it
 * into the matching field of the dialog, and hooks the two buttons to the dialog's single onClick.
 * unbind clears the same nine fields. bind has to run before the dialog touches any of these
 * fields, because they stay null until then.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class WXCashCouponDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.WXCashCouponDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the layout has no
    // view with this id, so a layout without btnBack stops binding here instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = (TextView) finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The debouncing listener suppresses rapid repeat taps, so a quick burst of taps reaches
    // onClick once. onClick tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = (TextView) finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'ivTitle'");
    target.ivTitle = (ImageView) finder.castView(view, R.id.dialog_include_title_iv, "field 'ivTitle'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.dialog_include_title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = (TextView) finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_amt, "field 'tvAmt'");
    target.tvAmt = (TextView) finder.castView(view, R.id.tv_amt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = (TextView) finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = (TextView) finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
  }

  /**
   * Only the view fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.btnOk = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvNo = null;
    target.tvAmt = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvDesc = null;
  }
}
