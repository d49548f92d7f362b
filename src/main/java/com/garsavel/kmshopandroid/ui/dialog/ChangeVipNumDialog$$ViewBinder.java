/*
 * Wires ChangeVipNumDialog's annotated views and click handler to its inflated layout. bind looks
 * up each id in source through the Finder and casts the view into the matching field of the
 * target. It also attaches a debouncing click listener to the close icon, the cancel text and the
 * confirm text, and all three route to the single onViewClicked(View). unbind later nulls the same
 * nine fields, so bind must run after the layout is set and before any of those fields is used.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

/**
 * Typed on ChangeVipNumDialog subtypes so it can assign the package-private fields of the target
 * directly.
 */
public class ChangeVipNumDialog$$ViewBinder<T extends ChangeVipNumDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is absent, and the quoted text names the field or
        // method that needed it; castView fails if the view does not match the field's type.
        view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
        target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
        view = finder.findRequiredView(source, R.id.et_poundage, "field 'etPoundage'");
        target.etPoundage = finder.castView(view, R.id.et_poundage, "field 'etPoundage'");
        view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_warning, "field 'tvWarning'");
        target.tvWarning = finder.castView(view, R.id.tv_warning, "field 'tvWarning'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
        target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
        view = finder.findRequiredView(source, R.id.rel_keyboard, "field 'relKeyboard'");
        target.relKeyboard = finder.castView(view, R.id.rel_keyboard, "field 'relKeyboard'");
        view = finder.findRequiredView(source, R.id.lin_keyboard, "field 'linKeyboard'");
        target.linKeyboard = finder.castView(view, R.id.lin_keyboard, "field 'linKeyboard'");
        // The close icon has no field, so only a listener is attached to it.
        view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears exactly the fields assigned in bind; the click listeners set on the views are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.etNo = null;
        target.etPoundage = null;
        target.tv_title = null;
        target.tvWarning = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.keyboardView = null;
        target.relKeyboard = null;
        target.linKeyboard = null;
    }
}
