/*
 * Binds the views of a SetDateTimeDialog, which has hour and minute wheels as well as year, month
 * and day. Both buttons are routed to the dialog's onClick, and every reference is cleared on
 * unbind. Each id is found with findRequiredView and then cast to its field's type, so a layout
 * without any of these views fails at bind time instead of later.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SetDateTimeDialog$$ViewBinder<T extends SetDateTimeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.wheel_year, "field 'wheelYear'");
    target.wheelYear = finder.castView(view, R.id.wheel_year, "field 'wheelYear'");
    view = finder.findRequiredView(source, R.id.wheel_month, "field 'wheelMonth'");
    target.wheelMonth = finder.castView(view, R.id.wheel_month, "field 'wheelMonth'");
    view = finder.findRequiredView(source, R.id.wheel_day, "field 'wheelDay'");
    target.wheelDay = finder.castView(view, R.id.wheel_day, "field 'wheelDay'");
    // The hour and minute wheels are cast to the generic WheelPicker type of their fields; the
    // date wheels are cast to their specific picker subclasses.
    view = finder.findRequiredView(source, R.id.wheel_hour, "field 'wheelHour'");
    target.wheelHour = finder.castView(view, R.id.wheel_hour, "field 'wheelHour'");
    view = finder.findRequiredView(source, R.id.wheel_minute, "field 'wheelMinute'");
    target.wheelMinute = finder.castView(view, R.id.wheel_minute, "field 'wheelMinute'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'quxiao' and method 'onClick'");
    target.quxiao = finder.castView(view, R.id.btnBack, "field 'quxiao'");
    // Both buttons share one debounced handler type, so repeated fast taps reach onClick once
    // until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOk, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.btnOk, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all eight fields that bind assigned; the click listeners set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.textView2 = null;
    target.wheelYear = null;
    target.wheelMonth = null;
    target.wheelDay = null;
    target.wheelHour = null;
    target.wheelMinute = null;
    target.quxiao = null;
    target.ok = null;
  }
}
