/*
 * Wires the coupon input dialog's views. The number field, title text and recommend-ticket text
 * are stored in fields. Taps on the recommend text and on the title icon both go to onViewClicked,
 * which tells them apart by id. The title icon is bound only as a click source, so unbind has just
 * three fields to clear.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class WxCouponInputDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.WxCouponInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = (ClearEditText) finder.castView(view, R.id.et_no, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_recommend_ticket, "field 'tvRecommendTicket' and method 'onViewClicked'");
    target.tvRecommendTicket = (TextView) finder.castView(view, R.id.tv_recommend_ticket, "field 'tvRecommendTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title icon is looked up as required even though no field holds it, so a layout without
    // this id fails binding here.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etNo = null;
    target.tv_title = null;
    target.tvRecommendTicket = null;
  }
}
