/*
 * Wires the three buttons of the pay-exception dialog's layout to its single onViewClicked
 * handler, which then branches on the view id. Each lookup is required, so binding fails if any of
 * these ids is missing from the inflated layout. Each listener is debounced, so rapid repeated
 * taps reach the handler once.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class XddPayExceptionDialog$$ViewBinder<T extends XddPayExceptionDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_pay_error, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_repay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ibtn_dialog_dismiss, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nothing to clear: only click listeners are set, and no fields of the target are assigned.
     */
    @Override
    public void unbind(T target) {

    }
}
