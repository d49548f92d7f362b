/*
 * Connects the recharge money dialog's layout to twenty-three fields and forwards taps on sixteen
 * of the views to the dialog through debouncing listeners. Every forwarding listener except the
 * sure button's calls onClick(View), so the dialog tells those views apart by id. The sure button
 * calls a no-argument onClick() instead. bind has to finish before the dialog touches any bound
 * field, and unbind nulls all twenty-three fields again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * The binder is generic over RechargeMoneyDialog and its subclasses, so every field and method is
 * reached through target.
 */
public class RechargeMoneyDialog$$ViewBinder<T extends RechargeMoneyDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in declaration order with findRequiredView. A missing id stops binding
   * with an error naming the field and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A tap on imgOut reaches onClick(View) with this view, so the dialog switches on
    // R.id.img_out.
    view = finder.findRequiredView(source, R.id.img_out, "field 'imgOut' and method 'onClick'");
    target.imgOut = finder.castView(view, R.id.img_out, "field 'imgOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvFocusable is bound as a field only, and no tap on it is forwarded.
    view = finder.findRequiredView(source, R.id.tv_focusable, "field 'tvFocusable'");
    target.tvFocusable = finder.castView(view, R.id.tv_focusable, "field 'tvFocusable'");
    // chkContrary and tvRechargePackages forward their taps the same way as the buttons, so
    // onClick(View) also receives R.id.chk_contrary and R.id.tv_recharge_packages.
    view = finder.findRequiredView(source, R.id.chk_contrary, "field 'chkContrary' and method 'onClick'");
    target.chkContrary = finder.castView(view, R.id.chk_contrary, "field 'chkContrary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_recharge_packages, "field 'tvRechargePackages' and method 'onClick'");
    target.tvRechargePackages = finder.castView(view, R.id.tv_recharge_packages, "field 'tvRechargePackages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From tvContrary1 through editGiftAmount the views are bound without any listener from this
    // class.
    view = finder.findRequiredView(source, R.id.tv_contrary1, "field 'tvContrary1'");
    target.tvContrary1 = finder.castView(view, R.id.tv_contrary1, "field 'tvContrary1'");
    view = finder.findRequiredView(source, R.id.edit_amount_of_charge, "field 'editAmountOfCharge'");
    target.editAmountOfCharge = finder.castView(view, R.id.edit_amount_of_charge, "field 'editAmountOfCharge'");
    view = finder.findRequiredView(source, R.id.tv_present_type, "field 'tvPresentType'");
    target.tvPresentType = finder.castView(view, R.id.tv_present_type, "field 'tvPresentType'");
    view = finder.findRequiredView(source, R.id.tv_contrary2, "field 'tvContrary2'");
    target.tvContrary2 = finder.castView(view, R.id.tv_contrary2, "field 'tvContrary2'");
    view = finder.findRequiredView(source, R.id.lin_gift_amount, "field 'linGiftAmount'");
    target.linGiftAmount = finder.castView(view, R.id.lin_gift_amount, "field 'linGiftAmount'");
    view = finder.findRequiredView(source, R.id.edit_gift_amount, "field 'editGiftAmount'");
    target.editGiftAmount = finder.castView(view, R.id.edit_gift_amount, "field 'editGiftAmount'");
    // The twelve buttons btn1 to btn9, btnT, btn0 and btnD each get their own listener instance,
    // and all of them forward to the same onClick(View). That method can tell them apart only by
    // the tapped view's id.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onClick'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onClick'");
    target.btn4 = finder.castView(view, R.id.btn_4, "field 'btn4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onClick'");
    target.btn5 = finder.castView(view, R.id.btn_5, "field 'btn5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onClick'");
    target.btn6 = finder.castView(view, R.id.btn_6, "field 'btn6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onClick'");
    target.btn7 = finder.castView(view, R.id.btn_7, "field 'btn7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onClick'");
    target.btn8 = finder.castView(view, R.id.btn_8, "field 'btn8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onClick'");
    target.btn9 = finder.castView(view, R.id.btn_9, "field 'btn9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnT is bound and forwarded exactly like the numbered buttons.
    view = finder.findRequiredView(source, R.id.btn_t, "field 'btnT' and method 'onClick'");
    target.btnT = finder.castView(view, R.id.btn_t, "field 'btnT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onClick'");
    target.btn0 = finder.castView(view, R.id.btn_0, "field 'btn0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btnD is the last view to forward to onClick(View); the sure button below differs.
    view = finder.findRequiredView(source, R.id.btn_d, "field 'btnD' and method 'onClick'");
    target.btnD = finder.castView(view, R.id.btn_d, "field 'btnD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike every other listener here, this one calls onClick() without the view, so the dialog
    // needs a separate no-argument method for the sure button.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay attached to the views
   * and still point at target.
   */
  @Override public void unbind(T target) {
    target.imgOut = null;
    target.tvFocusable = null;
    target.chkContrary = null;
    target.tvRechargePackages = null;
    target.tvContrary1 = null;
    target.editAmountOfCharge = null;
    target.tvPresentType = null;
    target.tvContrary2 = null;
    target.linGiftAmount = null;
    target.editGiftAmount = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnT = null;
    target.btn0 = null;
    target.btnD = null;
    target.btnSure = null;
  }
}
