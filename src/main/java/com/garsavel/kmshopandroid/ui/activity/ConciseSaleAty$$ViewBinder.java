/*
 * Connects the sale screen's layout views to the fields of ConciseSaleAty and routes clicks to its
 * onClick. bind looks up each view by id, casts it to the field's declared type and stores it on
 * the target. Three views (rel_member, iBtn_member_clean, btn_more) get a debounced listener that
 * forwards the clicked view to target.onClick, which then switches on its id. unbind sets the
 * stored view fields back to null, so bind must run before the activity touches any of those
 * fields.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

/**
 * The type parameter lets the same binder fill in any subclass of ConciseSaleAty, since it only
 * touches fields and onClick that such a subclass inherits.
 */
public class ConciseSaleAty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.ConciseSaleAty> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is not in the source's view tree. The quoted description
   * is used only to name the missing field or method in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each listener below attaches to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.img_member_ic, "field 'imgMemberIc'");
    target.imgMemberIc = finder.castView(view, R.id.img_member_ic, "field 'imgMemberIc'");
    view = finder.findRequiredView(source, R.id.iBtn_member_clean, "field 'iBtnmemberclean' and method 'onClick'");
    target.iBtnmemberclean = finder.castView(view, R.id.iBtn_member_clean, "field 'iBtnmemberclean'");
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled. This stops a double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_no_member, "field 'tvNoMember'");
    target.tvNoMember = finder.castView(view, R.id.tv_no_member, "field 'tvNoMember'");
    view = finder.findRequiredView(source, R.id.rel_member_info, "field 'relMemberInfo'");
    target.relMemberInfo = finder.castView(view, R.id.rel_member_info, "field 'relMemberInfo'");
    view = finder.findRequiredView(source, R.id.tv_member_balance, "field 'tvMemberBalance'");
    target.tvMemberBalance = finder.castView(view, R.id.tv_member_balance, "field 'tvMemberBalance'");
    view = finder.findRequiredView(source, R.id.tv_member_integral, "field 'tvMemberIntegral'");
    target.tvMemberIntegral = finder.castView(view, R.id.tv_member_integral, "field 'tvMemberIntegral'");
    view = finder.findRequiredView(source, R.id.rel_member, "field 'relMember' and method 'onClick'");
    target.relMember = finder.castView(view, R.id.rel_member, "field 'relMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_piece, "field 'tvPiece'");
    target.tvPiece = finder.castView(view, R.id.tv_piece, "field 'tvPiece'");
    view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
    target.tvDiscount = finder.castView(view, R.id.tv_discount, "field 'tvDiscount'");
    view = finder.findRequiredView(source, R.id.tv_amt, "field 'tvAmt'");
    target.tvAmt = finder.castView(view, R.id.tv_amt, "field 'tvAmt'");
    view = finder.findRequiredView(source, R.id.rv_goods, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_goods, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_changAmt, "field 'tvChangAmt'");
    target.tvChangAmt = finder.castView(view, R.id.tv_changAmt, "field 'tvChangAmt'");
    view = finder.findRequiredView(source, R.id.rel_changAmt, "field 'relChangAmt'");
    target.relChangAmt = finder.castView(view, R.id.rel_changAmt, "field 'relChangAmt'");
    view = finder.findRequiredView(source, R.id.lin_totalAmt, "field 'linTotalAmt'");
    target.linTotalAmt = finder.castView(view, R.id.lin_totalAmt, "field 'linTotalAmt'");
    // btn_more is looked up only so that a listener can be attached to it. No field receives it,
    // so unbind has nothing to reset for it.
    view = finder.findRequiredView(source, R.id.btn_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same fields that bind assigned, so they no longer point at views. Listeners stay on
   * the views themselves, and setters in the activity that null-check these fields become no-ops
   * after this runs.
   */
  @Override
  public void unbind(T target) {
    target.imgMemberIc = null;
    target.iBtnmemberclean = null;
    target.tvNoMember = null;
    target.relMemberInfo = null;
    target.tvMemberBalance = null;
    target.tvMemberIntegral = null;
    target.relMember = null;
    target.et_search = null;
    target.tvPiece = null;
    target.tvDiscount = null;
    target.tvAmt = null;
    target.rvList = null;
    target.tvChangAmt = null;
    target.relChangAmt = null;
    target.linTotalAmt = null;
  }
}
