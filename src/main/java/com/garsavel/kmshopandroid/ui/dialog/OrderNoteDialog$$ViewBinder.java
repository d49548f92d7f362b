/*
 * Binds the order note dialog's views into its fields with ButterKnife. Clicks on the confirm text
 * and the title close icon go to the dialog's onClick, which branches on view id. The cancel text
 * is only bound as a field and gets no click handler here.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class OrderNoteDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.OrderNoteDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_note_et, "field 'orderNoteEt'");
    target.orderNoteEt = finder.castView(view, R.id.order_note_et, "field 'orderNoteEt'");
    view = finder.findRequiredView(source, R.id.order_note_confirm, "field 'orderNoteConfirm' and method 'onClick'");
    target.orderNoteConfirm = finder.castView(view, R.id.order_note_confirm, "field 'orderNoteConfirm'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // onClick adds its own rapid-tap filter on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_note_cancel_bt1, "field 'orderNoteCancelBt1'");
    target.orderNoteCancelBt1 = finder.castView(view, R.id.order_note_cancel_bt1, "field 'orderNoteCancelBt1'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss' and method 'onClick'");
    target.dialogIncludeDismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'");
    target.dialogIncludeTitle = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'");
  }

  /**
   * Clears only the field references; listeners already set keep a reference to target through
   * their closures.
   */
  @Override
  public void unbind(T target) {
    target.orderNoteEt = null;
    target.orderNoteConfirm = null;
    target.orderNoteCancelBt1 = null;
    target.dialogIncludeDismiss = null;
    target.dialogIncludeTitle = null;
  }
}
