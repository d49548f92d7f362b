/*
 * Connects the settlement screen's layout to SettlementAty. Each required view is looked up by id
 * from the source, cast, and stored in the matching field of the target. Nine of these views also
 * get a click listener that forwards to the target's single onClick(View). bind must run before
 * SettlementAty reads any of these fields. unbind clears the fields again, so the activity's view
 * fields hold views only between the two calls.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

/**
 * The type bound lets one binder serve SettlementAty and its subclasses. Because the binder writes
 * the fields directly from this package, those fields cannot be private in the activity.
 */
public class SettlementAty$$ViewBinder<T extends SettlementAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the text
    // argument names the field and method in that error. A layout lacking any of these ids
    // therefore cannot be bound.
    view = finder.findRequiredView(source, R.id.iBtn_paylist_left, "field 'iBtnPaylistLeft' and method 'onClick'");
    target.iBtnPaylistLeft = finder.castView(view, R.id.iBtn_paylist_left, "field 'iBtnPaylistLeft'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap does not run onClick twice. Every forwarded click reaches the same
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iBtn_paylist_right, "field 'iBtnPaylistRight' and method 'onClick'");
    target.iBtnPaylistRight = finder.castView(view, R.id.iBtn_paylist_right, "field 'iBtnPaylistRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_payment, "field 'rvPayment'");
    target.rvPayment = finder.castView(view, R.id.rv_payment, "field 'rvPayment'");
    view = finder.findRequiredView(source, R.id.tv_payable, "field 'tvPayable'");
    target.tvPayable = finder.castView(view, R.id.tv_payable, "field 'tvPayable'");
    view = finder.findRequiredView(source, R.id.tv_select_payment, "field 'tvSelectPayment' and method 'onClick'");
    target.tvSelectPayment = finder.castView(view, R.id.tv_select_payment, "field 'tvSelectPayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    view = finder.findRequiredView(source, R.id.tv_unpaid, "field 'tvUnpaid'");
    target.tvUnpaid = finder.castView(view, R.id.tv_unpaid, "field 'tvUnpaid'");
    view = finder.findRequiredView(source, R.id.item_keyboard, "field 'itemKeyboard'");
    target.itemKeyboard = finder.castView(view, R.id.item_keyboard, "field 'itemKeyboard'");
    view = finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1' and method 'onClick'");
    target.tvPrice1 = finder.castView(view, R.id.tv_price1, "field 'tvPrice1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2' and method 'onClick'");
    target.tvPrice2 = finder.castView(view, R.id.tv_price2, "field 'tvPrice2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price3, "field 'tvPrice3' and method 'onClick'");
    target.tvPrice3 = finder.castView(view, R.id.tv_price3, "field 'tvPrice3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price4, "field 'tvPrice4' and method 'onClick'");
    target.tvPrice4 = finder.castView(view, R.id.tv_price4, "field 'tvPrice4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member_info, "field 'tvMemberInfo'");
    target.tvMemberInfo = finder.castView(view, R.id.tv_member_info, "field 'tvMemberInfo'");
    view = finder.findRequiredView(source, R.id.tv_swing_card, "field 'tvSwingCard' and method 'onClick'");
    target.tvSwingCard = finder.castView(view, R.id.tv_swing_card, "field 'tvSwingCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button has no field in the activity, so only its click listener is installed and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_pay_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity stops holding references to the views. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.iBtnPaylistLeft = null;
    target.iBtnPaylistRight = null;
    target.rvPayment = null;
    target.tvPayable = null;
    target.tvSelectPayment = null;
    target.etPrice = null;
    target.tvUnpaid = null;
    target.itemKeyboard = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.tvPrice4 = null;
    target.tvMemberInfo = null;
    target.tvSwingCard = null;
  }
}
