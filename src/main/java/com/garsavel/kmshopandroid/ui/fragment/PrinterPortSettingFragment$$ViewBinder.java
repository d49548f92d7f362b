/*
 * Binds the views of PrinterPortSettingFragment from a layout source into the fragment's fields
 * and clears them again. bind looks up each id as a required view and casts it to the field's
 * type. For the back row it also installs a debounced click listener that calls the fragment's
 * onClick. unbind sets the same five fields back to null.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PrinterPortSettingFragment$$ViewBinder<T extends PrinterPortSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup pairs the id with a description naming the field, which Butter Knife puts in
        // the error it raises when a required view is absent from the layout.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
        // The debouncing listener ignores clicks that follow too closely on a previous one, so a
        // burst of taps on the back row does not run onClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rv_serial_port, "field 'rvSerialPort'");
        target.rvSerialPort = finder.castView(view, R.id.rv_serial_port, "field 'rvSerialPort'");
    }

    /**
     * Must null every field that bind assigned, so the fragment keeps no view references once its
     * view is gone.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.linBack = null;
        target.rvSerialPort = null;
    }
}
