/*
 * Binds a PrintTitleDialog to its layout. bind finds each required view by id in source and casts
 * it into the target's field. It gives the back and OK buttons a debouncing click listener that
 * forwards to target.onClick, while the title and the print-title input are fields only. unbind
 * sets the four fields to null.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PrintTitleDialog$$ViewBinder<T extends PrintTitleDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.tv_print_title, "field 'tvPrintTitle'");
        target.tvPrintTitle = finder.castView(view, R.id.tv_print_title, "field 'tvPrintTitle'");

        // The listener below goes on the view just fetched, so it must come before the next
        // findRequiredView reuses the variable.
        view = finder.findRequiredView(source, R.id.btnBack, "field 'quxiao' and method 'onClick'");
        target.quxiao = finder.castView(view, R.id.btnBack, "field 'quxiao'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btnOk, "field 'ok' and method 'onClick'");
        target.ok = finder.castView(view, R.id.btnOk, "field 'ok'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvPrintTitle = null;
        target.quxiao = null;
        target.ok = null;
    }
}
