/*
 * Wires SaleOrReturnDialog's note field, confirm button, second cancel button, close icon and
 * title text to its fields by id, and nulls all five in unbind. The confirm button and the close
 * icon get debouncing listeners that pass the clicked view to target.onClick, which tells them
 * apart by id. orderNoteCancelBt1 is bound here without a listener.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SaleOrReturnDialog$$ViewBinder<T extends SaleOrReturnDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the inflated
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.order_note_et, "field 'orderNoteEt'");
    target.orderNoteEt = finder.castView(view, R.id.order_note_et, "field 'orderNoteEt'");
    view = finder.findRequiredView(source, R.id.order_note_confirm, "field 'orderNoteConfirm' and method 'onClick'");
    target.orderNoteConfirm = finder.castView(view, R.id.order_note_confirm, "field 'orderNoteConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_note_cancel_bt1, "field 'orderNoteCancelBt1'");
    target.orderNoteCancelBt1 = finder.castView(view, R.id.order_note_cancel_bt1, "field 'orderNoteCancelBt1'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss' and method 'onClick'");
    target.dialogIncludeDismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'");
    target.dialogIncludeTitle = finder.castView(view, R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'");
  }

  /**
   * After unbind the dialog holds no view references, so its handlers must not run until it is
   * bound again.
   */
  @Override public void unbind(T target) {
    target.orderNoteEt = null;
    target.orderNoteConfirm = null;
    target.orderNoteCancelBt1 = null;
    target.dialogIncludeDismiss = null;
    target.dialogIncludeTitle = null;
  }
}
