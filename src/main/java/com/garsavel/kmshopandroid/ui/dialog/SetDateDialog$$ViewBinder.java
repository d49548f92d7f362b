/*
 * Binds the views of a SetDateDialog from its content and routes both button clicks to the
 * dialog's onClick, then drops those view references on unbind. Each id is looked up with
 * findRequiredView and then cast to the field's declared type, so a missing view or a view of the
 * wrong type fails during bind.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SetDateDialog$$ViewBinder<T extends SetDateDialog> implements ButterKnife.ViewBinder<T> {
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
    // The Back button's view is kept in 'view' after the field is assigned so that the click
    // listener can be attached to the same object.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'quxiao' and method 'onClick'");
    target.quxiao = finder.castView(view, R.id.btnBack, "field 'quxiao'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap on OK posts one event rather than two.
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
   * Clears every field that bind assigned so the dialog stops pointing at its views; the click
   * listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.textView2 = null;
    target.wheelYear = null;
    target.wheelMonth = null;
    target.wheelDay = null;
    target.quxiao = null;
    target.ok = null;
  }
}
