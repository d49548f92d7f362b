/*
 * Connects the sale settle-account fragment to its layout: bind looks up thirteen views by id,
 * casts each into a field of the target fragment, and attaches a debouncing click listener to five
 * of them. All five listeners forward to the single target.onClick(View), which tells the views
 * apart by id. unbind sets the same thirteen fields back to null.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * Generic over T so that any subclass of SaleSettleAccountFragment can be bound; the fields it
 * writes are package-private on the fragment, so this binder has to share its package.
 */
public class SaleSettleAccountFragment$$ViewBinder<T extends SaleSettleAccountFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per view creation, with source being the fragment's root view, before any click on
   * these views can reach the fragment.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // findRequiredView and before the next lookup overwrites view.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, using the quoted
    // description in the message, so a layout missing any of these ids fails at bind time rather
    // than with a later null field.
    view = finder.findRequiredView(source, R.id.img_member_ic, "field 'imgMemberIc'");
    target.imgMemberIc = finder.castView(view, R.id.img_member_ic, "field 'imgMemberIc'");
    view = finder.findRequiredView(source, R.id.iBtn_member_clean, "field 'iBtnmemberclean' and method 'onClick'");
    target.iBtnmemberclean = finder.castView(view, R.id.iBtn_member_clean, "field 'iBtnmemberclean'");
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap on the member-clean icon reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view calls the same onClick; which action runs depends only on p0.getId().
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
    view = finder.findRequiredView(source, R.id.rl_xdd_pay, "field 'rl_xdd_pay'");
    target.rl_xdd_pay = finder.castView(view, R.id.rl_xdd_pay, "field 'rl_xdd_pay'");
    view = finder.findRequiredView(source, R.id.btn_xdd_pay, "field 'btnXddPay' and method 'onClick'");
    target.btnXddPay = finder.castView(view, R.id.btn_xdd_pay, "field 'btnXddPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_xdd_alipay_face, "field 'rlXddAlipayFace'");
    target.rlXddAlipayFace = finder.castView(view, R.id.rl_xdd_alipay_face, "field 'rlXddAlipayFace'");
    view = finder.findRequiredView(source, R.id.btn_xdd_alipay_face, "field 'btnXddAlipayFace' and method 'onClick'");
    target.btnXddAlipayFace = finder.castView(view, R.id.btn_xdd_alipay_face, "field 'btnXddAlipayFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_statement, "field 'btnStatement' and method 'onClick'");
    target.btnStatement = finder.castView(view, R.id.btn_statement, "field 'btnStatement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_member, "field 'relMember' and method 'onClick'");
    target.relMember = finder.castView(view, R.id.rel_member, "field 'relMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_member, "field 'rlMember'");
    target.rlMember = finder.castView(view, R.id.rl_member, "field 'rlMember'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the fragment's onDestroyView, so the fragment stops
    // holding views of a destroyed hierarchy. Handlers that may fire later must null-check these
    // fields.
    target.imgMemberIc = null;
    target.iBtnmemberclean = null;
    target.tvNoMember = null;
    target.relMemberInfo = null;
    target.tvMemberBalance = null;
    target.tvMemberIntegral = null;
    target.rl_xdd_pay = null;
    target.btnXddPay = null;
    target.rlXddAlipayFace = null;
    target.btnXddAlipayFace = null;
    target.btnStatement = null;
    target.relMember = null;
    target.rlMember = null;
  }
}
