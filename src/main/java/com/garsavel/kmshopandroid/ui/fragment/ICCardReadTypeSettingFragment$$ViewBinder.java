/*
 * Butter Knife binder for ICCardReadTypeSettingFragment: bind looks up each required view in
 * source, casts it into the matching target field and wires the back row to the fragment's
 * onClick, while unbind clears those same fields so the fragment stops holding views once its
 * layout is gone.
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

public class ICCardReadTypeSettingFragment$$ViewBinder<T extends ICCardReadTypeSettingFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup here is required, so a layout missing one of these IDs fails at bind time
     * instead of leaving a null field.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.imgBack = finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
        target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
        // The debouncing listener ignores taps that follow too quickly, so a double tap replaces
        // the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.rvSerialPort = finder.castView(finder.findRequiredView(source, R.id.rv_serial_port, "field 'rvSerialPort'"), R.id.rv_serial_port, "field 'rvSerialPort'");
    }


    public void unbind(T target) {
        target.imgBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.linBack = null;
        target.rvSerialPort = null;
    }
}
