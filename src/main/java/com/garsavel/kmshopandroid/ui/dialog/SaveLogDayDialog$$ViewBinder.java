/*
 * Wires SaveLogDayDialog's four view fields to the views in its inflated layout and routes clicks
 * on the close image and the OK button to the dialog's onClick. unbind clears the same four
 * fields. bind must run after the content view is set, because every lookup is required and fails
 * when its id is absent.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SaveLogDayDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.SaveLogDayDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The close image and the OK button each get a DebouncingOnClickListener that forwards to
        // target.onClick, which then switches on the view id. Rapid repeat taps are dropped before
        // they reach onClick.
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rg_day, "field 'rgDay'");
        target.rgDay = finder.castView(view, R.id.rg_day, "field 'rgDay'");
    }

    /**
     * Only the field references are nulled here. The click listeners set in bind stay attached to
     * the views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.imgClose = null;
        target.btnOk = null;
        target.rgDay = null;
    }
}
