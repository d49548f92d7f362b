/*
 * Connects the sale-screen fragment's view fields to the layout views with matching ids, and
 * clears those fields again. bind looks up each id in source through the ButterKnife finder, casts
 * the view to the field's declared type and stores it on the target. unbind sets the same sixteen
 * fields to null. bind must have run before the fragment reads any of these fields.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SaleMainLeftFragemt$$ViewBinder<T extends SaleMainLeftFragemt> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup fails instead of yielding null, so a layout missing any of these ids stops
   * binding at that id. The quoted field name labels that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tv_order_amount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tv_order_discount_amount, "field 'tvOrderDiscountAmount'");
    target.tvOrderDiscountAmount = finder.castView(view, R.id.tv_order_discount_amount, "field 'tvOrderDiscountAmount'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.rel_cheng, "field 'relCheng'");
    target.relCheng = finder.castView(view, R.id.rel_cheng, "field 'relCheng'");
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_cheng_divider, "field 'vChengDivider'");
    target.vChengDivider = view;
    view = finder.findRequiredView(source, R.id.tv_changAmt, "field 'tvChangAmt'");
    target.tvChangAmt = finder.castView(view, R.id.tv_changAmt, "field 'tvChangAmt'");
    view = finder.findRequiredView(source, R.id.rel_changAmt, "field 'relChangAmt'");
    target.relChangAmt = finder.castView(view, R.id.rel_changAmt, "field 'relChangAmt'");
    view = finder.findRequiredView(source, R.id.iv_wending, "field 'ivWending'");
    target.ivWending = finder.castView(view, R.id.iv_wending, "field 'ivWending'");
    view = finder.findRequiredView(source, R.id.iv_lingwei, "field 'ivLingwei'");
    target.ivLingwei = finder.castView(view, R.id.iv_lingwei, "field 'ivLingwei'");
    view = finder.findRequiredView(source, R.id.iv_jingzhong, "field 'ivJingzhong'");
    target.ivJingzhong = finder.castView(view, R.id.iv_jingzhong, "field 'ivJingzhong'");
    view = finder.findRequiredView(source, R.id.tv_piece, "field 'tvPiece'");
    target.tvPiece = finder.castView(view, R.id.tv_piece, "field 'tvPiece'");
    view = finder.findRequiredView(source, R.id.tv_sale_mode, "field 'tvSaleMode'");
    target.tvSaleMode = finder.castView(view, R.id.tv_sale_mode, "field 'tvSaleMode'");
    view = finder.findRequiredView(source, R.id.img_practice, "field 'imgPractice'");
    target.imgPractice = finder.castView(view, R.id.img_practice, "field 'imgPractice'");
    view = finder.findRequiredView(source, R.id.tv_duty_date, "field 'tvDutyDate'");
    target.tvDutyDate = finder.castView(view, R.id.tv_duty_date, "field 'tvDutyDate'");
    view = finder.findRequiredView(source, R.id.lin_duty_time, "field 'linDutyTime'");
    target.linDutyTime = finder.castView(view, R.id.lin_duty_time, "field 'linDutyTime'");
  }

  /**
   * Nulls every field that bind set, so the fragment no longer holds views once its view is gone.
   * Any use of these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.rvList = null;
    target.tvOrderAmount = null;
    target.tvOrderDiscountAmount = null;
    target.tvWeight = null;
    target.relCheng = null;
    target.vChengDivider = null;
    target.tvChangAmt = null;
    target.relChangAmt = null;
    target.ivWending = null;
    target.ivLingwei = null;
    target.ivJingzhong = null;
    target.tvPiece = null;
    target.tvSaleMode = null;
    target.imgPractice = null;
    target.tvDutyDate = null;
    target.linDutyTime = null;
  }
}
