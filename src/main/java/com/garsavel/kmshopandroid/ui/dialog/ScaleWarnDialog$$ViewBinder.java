/*
 * Binds ScaleWarnDialog's five view fields and routes clicks on the dismiss image and the confirm
 * text to the dialog's onClick through debouncing listeners. The cancel text, the title and the
 * note text are bound as fields only and get no listener. unbind nulls all five fields but leaves
 * the listeners on the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ScaleWarnDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.ScaleWarnDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the inflated dialog_scale_warn layout must contain all five
        // ids or bind throws with the quoted description.
        view = finder.findRequiredView(source, R.id.order_note_cancel_bt1, "field 'orderNoteCancelBt1'");
        target.orderNoteCancelBt1 = finder.castView(view, R.id.order_note_cancel_bt1, "field 'orderNoteCancelBt1'");
        view = finder.findRequiredView(source, R.id.dialog_include_dismiss, "field 'dialogIncludeDismiss' and method 'onClick'");
        target.dialogIncludeDismiss = finder.castView(view, R.id.dialog_include_dismiss, "field 'dialogIncludeDismiss'");
        // Debouncing drops a quick second tap, so onClick and its dismiss() run once per burst of
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only so that dialog code can read or set the title. No click handling is attached.
        view = finder.findRequiredView(source, R.id.dialog_include_title, "field 'dialogIncludeTitle'");
        target.dialogIncludeTitle = finder.castView(view, R.id.dialog_include_title, "field 'dialogIncludeTitle'");
        view = finder.findRequiredView(source, R.id.order_note_tv, "field 'orderNoteTv'");
        target.orderNoteTv = finder.castView(view, R.id.order_note_tv, "field 'orderNoteTv'");
        view = finder.findRequiredView(source, R.id.order_note_confirm, "field 'orderNoteConfirm' and method 'onClick'");
        target.orderNoteConfirm = finder.castView(view, R.id.order_note_confirm, "field 'orderNoteConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the same order as bind. After this, any dialog code touching these
        // views would get null.
        target.orderNoteCancelBt1 = null;
        target.dialogIncludeDismiss = null;
        target.dialogIncludeTitle = null;
        target.orderNoteTv = null;
        target.orderNoteConfirm = null;
    }
}
