/*
 * Looks up the coupon dialog's views by id after its layout is set and casts them into the
 * dialog's code input, title text and select-coupon text fields. Clicks on the select-coupon text
 * and on the title icon both go to the dialog's onViewClicked through a DebouncingOnClickListener,
 * which ignores rapid repeat taps. unbind nulls the three fields but leaves the click listeners on
 * the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class CouponDialog$$ViewBinder<T extends CouponDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout; the description string
    // names the member in that error.
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_select_coupon, "field 'tvSelectCoupon' and method 'onViewClicked'");
    target.tvSelectCoupon = finder.castView(view, R.id.tv_select_coupon, "field 'tvSelectCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title icon only gets a click handler and has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etNo = null;
    target.tv_title = null;
    target.tvSelectCoupon = null;
  }
}
