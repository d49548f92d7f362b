/*
 * Wires the dialog's layout views to its fields and click handling. bind looks up each required
 * view in source by id, casts it into the matching field on target, and attaches a listener that
 * passes clicks to target.onViewClicked, which then tells them apart by view id. The keypad
 * buttons get only a listener, while llParent, editExpenseNum and editRemarks get only a field.
 * bind must run after the dialog's layout has been set, and unbind clears the same six fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class TimesServiceExpenseProjectDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.TimesServiceExpenseProjectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // missing from the layout, so every id listed here must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.img_out, "field 'imgOut' and method 'onViewClicked'");
    target.imgOut = finder.castView(view, R.id.img_out, "field 'imgOut'");
    // Every click goes to the one shared onViewClicked. The debouncing listener drops taps that
    // arrive before the previous click has been handled, so a quick double tap on a key or on the
    // confirm button is not processed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llParent is bound without a listener. The dialog compares it with the focused view to decide
    // which edit field receives keypad input.
    target.llParent = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_expense_packages, "field 'tvExpensePackages' and method 'onViewClicked'");
    target.tvExpensePackages = finder.castView(view, R.id.tv_expense_packages, "field 'tvExpensePackages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_technician, "field 'tvTechnician' and method 'onViewClicked'");
    target.tvTechnician = finder.castView(view, R.id.tv_technician, "field 'tvTechnician'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editExpenseNum = finder.castView(finder.findRequiredView(source, R.id.edit_expense_num, "field 'editExpenseNum'"), R.id.edit_expense_num, "field 'editExpenseNum'");
    target.editRemarks = finder.castView(finder.findRequiredView(source, R.id.edit_remarks, "field 'editRemarks'"), R.id.edit_remarks, "field 'editRemarks'");
    // btn_1 to btn_9, btn_t, btn_0, btn_d and btn_sure have no field on target. They are looked up
    // only so the click forwarder can be attached, and onViewClicked maps each id to a digit, a
    // decimal point, delete or confirm.
    view = finder.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_3, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_4, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_5, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_6, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_7, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_8, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_9, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_t, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_0, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_d, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_sure is the last binding. Its click leads to checkExpenseInfo and from there to the
    // server requests.
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the six bound fields are nulled here. The click listeners stay attached to their views,
   * and each one still holds target through the captured final parameter.
   */
  @Override public void unbind(T target) {
    target.imgOut = null;
    target.llParent = null;
    target.tvExpensePackages = null;
    target.tvTechnician = null;
    target.editExpenseNum = null;
    target.editRemarks = null;
  }
}
