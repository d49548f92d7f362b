/*
 * Wires the scale settings screen's views to ScaleSettingFragment. bind looks up each required
 * view in source by resource id and casts it into the matching target field. It also attaches
 * click listeners that call the target's onClick methods. The back row calls the no-argument
 * onClick, and every other row calls onClick(View) with the clicked view so the target can switch
 * on its id. unbind sets the same fields back to null once the views are gone, so bind must run
 * only after the layout exists in source.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ScaleSettingFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.ScaleSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws an exception naming the
        // quoted field when an id is missing from source, so a layout lacking any of these ids
        // cannot be bound.
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The description names both the field and the click method because this one view feeds
        // both.
        view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
        // The debounced listener drops a click that arrives right after another, so a quick double
        // tap on the back row runs the fragment replacement only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scale_port, "field 'tvScalePort'");
        target.tvScalePort = finder.castView(view, R.id.tv_scale_port, "field 'tvScalePort'");
        view = finder.findRequiredView(source, R.id.lin_scale_port, "field 'linScalePort' and method 'onClick'");
        target.linScalePort = finder.castView(view, R.id.lin_scale_port, "field 'linScalePort'");
        // Passes the clicked view so ScaleSettingFragment.onClick(View) can route by its id to the
        // port picker.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_scale_type, "field 'tvScaleType'");
        target.tvScaleType = finder.castView(view, R.id.tv_scale_type, "field 'tvScaleType'");
        view = finder.findRequiredView(source, R.id.lin_scale_type, "field 'linScaleType' and method 'onClick'");
        target.linScaleType = finder.castView(view, R.id.lin_scale_type, "field 'linScaleType'");
        // Same routing as the port row; the lin_scale_type id sends the fragment to the scale type
        // picker.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_baudrate, "field 'tvBaudrate'");
        target.tvBaudrate = finder.castView(view, R.id.tv_baudrate, "field 'tvBaudrate'");
        view = finder.findRequiredView(source, R.id.lin_scale_baudrate, "field 'linScaleBaudrate' and method 'onClick'");
        target.linScaleBaudrate = finder.castView(view, R.id.lin_scale_baudrate, "field 'linScaleBaudrate'");
        // The lin_scale_baudrate id routes to the baud rate picker.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pos_id, "field 'tvPosId'");
        target.tvPosId = finder.castView(view, R.id.tv_pos_id, "field 'tvPosId'");
        view = finder.findRequiredView(source, R.id.lin_data_byte, "field 'linDataByte' and method 'onClick'");
        target.linDataByte = finder.castView(view, R.id.lin_data_byte, "field 'linDataByte'");
        // Clicks here reach onClick(View), whose lin_data_byte case takes no action.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_display_cls, "field 'tvDisplayCls'");
        target.tvDisplayCls = finder.castView(view, R.id.tv_display_cls, "field 'tvDisplayCls'");
        view = finder.findRequiredView(source, R.id.lin_stop_byte, "field 'linStopByte' and method 'onClick'");
        target.linStopByte = finder.castView(view, R.id.lin_stop_byte, "field 'linStopByte'");
        // The lin_stop_byte case in onClick(View) also takes no action, but the row is still bound
        // and listened to.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field releases the detached views. Any later use of these fields
        // hits null, which is why the fragment also unregisters from the event bus when it
        // unbinds.
        target.imgBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.linBack = null;
        target.tvScalePort = null;
        target.linScalePort = null;
        target.tvScaleType = null;
        target.linScaleType = null;
        target.tvBaudrate = null;
        target.linScaleBaudrate = null;
        target.tvPosId = null;
        target.linDataByte = null;
        target.tvDisplayCls = null;
        target.linStopByte = null;
    }
}
