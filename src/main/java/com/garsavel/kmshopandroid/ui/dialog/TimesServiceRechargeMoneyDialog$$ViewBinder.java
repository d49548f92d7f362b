/*
 * Binds the views of TimesServiceRechargeMoneyDialog by id and wires its clicks for ButterKnife.
 * bind looks up every view in the given source, casts it into the matching target field, and gives
 * 15 of them a listener that calls the target's single onViewClicked handler; the four remaining
 * views are bound as fields only. unbind clears all 19 fields again, so the target must not touch
 * them between unbind and the next bind.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * T only needs to be the dialog or a subclass, because every assignment writes directly to the
 * dialog's package-visible view fields.
 */
public class TimesServiceRechargeMoneyDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.TimesServiceRechargeMoneyDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so the same instance can be cast into the field and then given
    // its click listener.
    view = finder.findRequiredView(source, R.id.img_out, "field 'imgOut' and method 'onViewClicked'");
    target.imgOut = finder.castView(view, R.id.img_out, "field 'imgOut'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The parent layout, both input fields and the paid-amount text get no listener; the dialog
    // compares the parent against the focused view and watches the two fields' text itself.
    target.llParent = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_recharge_packages, "field 'tvRechargePackages' and method 'onViewClicked'");
    target.tvRechargePackages = finder.castView(view, R.id.tv_recharge_packages, "field 'tvRechargePackages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count field and gift field are cast to EditText here, which the dialog relies on when it
    // inserts keypad text into them.
    target.editProjectTimes = finder.castView(finder.findRequiredView(source, R.id.edit_project_times, "field 'editProjectTimes'"), R.id.edit_project_times, "field 'editProjectTimes'");
    target.editGiftAmount = finder.castView(finder.findRequiredView(source, R.id.edit_gift_amount, "field 'editGiftAmount'"), R.id.edit_gift_amount, "field 'editGiftAmount'");
    target.tvPayedAmount = finder.castView(finder.findRequiredView(source, R.id.tv_payed_amount, "field 'tvPayedAmount'"), R.id.tv_payed_amount, "field 'tvPayedAmount'");
    // Each digit key from 1 to 9, plus the point, zero and delete keys below, routes to the same
    // handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onViewClicked'");
    target.btn4 = finder.castView(view, R.id.btn_4, "field 'btn4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onViewClicked'");
    target.btn5 = finder.castView(view, R.id.btn_5, "field 'btn5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onViewClicked'");
    target.btn6 = finder.castView(view, R.id.btn_6, "field 'btn6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onViewClicked'");
    target.btn7 = finder.castView(view, R.id.btn_7, "field 'btn7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onViewClicked'");
    target.btn8 = finder.castView(view, R.id.btn_8, "field 'btn8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onViewClicked'");
    target.btn9 = finder.castView(view, R.id.btn_9, "field 'btn9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_t, "field 'btnT' and method 'onViewClicked'");
    target.btnT = finder.castView(view, R.id.btn_t, "field 'btnT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onViewClicked'");
    target.btn0 = finder.castView(view, R.id.btn_0, "field 'btn0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_d, "field 'btnD' and method 'onViewClicked'");
    target.btnD = finder.castView(view, R.id.btn_d, "field 'btnD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm key is bound last and uses the same handler, which starts the payment flow.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgOut = null;
    target.llParent = null;
    target.tvRechargePackages = null;
    target.editProjectTimes = null;
    target.editGiftAmount = null;
    target.tvPayedAmount = null;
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
