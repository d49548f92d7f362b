/*
 * Connects the refund dialog's fields and click handlers to the views in its inflated layout. bind
 * looks up each view by id and stores it in the matching field on the dialog. Every keypad button,
 * the confirm button and the title close icon get a debouncing listener, and all of them call the
 * dialog's single onClick(View). unbind clears the fields again. bind must run after the dialog's
 * content view is set, because it searches that view hierarchy.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class BackSmallChangeDialog$$ViewBinder<T extends BackSmallChangeDialog> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method if the id is missing
   * from source, so a layout change that drops any of these ids breaks bind at once rather than
   * leaving a null field. castView then casts to the field's declared type, so the layout widget
   * type must match the field type, for example ImageButton for btnD.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.edit_small_change, "field 'editSmallChange'");
    target.editSmallChange = finder.castView(view, R.id.edit_small_change, "field 'editSmallChange'");
    // Each keypad button is both stored in a field and wired to onClick. The same listener shape
    // repeats for btn2 through btnSure, so onClick has to tell the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onClick'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    // DebouncingOnClickListener is Butter Knife's listener that drops a click arriving while an
    // earlier click is still being handled, which keeps a double tap from entering a digit twice
    // or sending two refund requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onClick'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onClick'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onClick'");
    target.btn4 = finder.castView(view, R.id.btn_4, "field 'btn4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onClick'");
    target.btn5 = finder.castView(view, R.id.btn_5, "field 'btn5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onClick'");
    target.btn6 = finder.castView(view, R.id.btn_6, "field 'btn6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onClick'");
    target.btn7 = finder.castView(view, R.id.btn_7, "field 'btn7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onClick'");
    target.btn8 = finder.castView(view, R.id.btn_8, "field 'btn8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onClick'");
    target.btn9 = finder.castView(view, R.id.btn_9, "field 'btn9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_t, "field 'btnT' and method 'onClick'");
    target.btnT = finder.castView(view, R.id.btn_t, "field 'btnT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onClick'");
    target.btn0 = finder.castView(view, R.id.btn_0, "field 'btn0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_d, "field 'btnD' and method 'onClick'");
    target.btnD = finder.castView(view, R.id.btn_d, "field 'btnD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount label gets a field but no listener; the dialog only writes text into it.
    view = finder.findRequiredView(source, R.id.tv_retreat_all_money, "field 'tvRetreatAllMoney'");
    target.tvRetreatAllMoney = finder.castView(view, R.id.tv_retreat_all_money, "field 'tvRetreatAllMoney'");
    // The close icon is looked up only to attach the click handler and has no field, which is why
    // unbind below does not clear it.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set to null; the listeners stay attached to the views, so clicks
   * after unbind still reach target.onClick.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.editSmallChange = null;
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
    target.tvRetreatAllMoney = null;
  }
}
