/*
 * Binds the scale type picker's header views and list to ScaleTypeSettingFragment. Each view is
 * looked up by id in source and cast into the target's field. The back row gets a debounced click
 * listener that calls the no-argument onClick. unbind nulls all five fields. The list has no click
 * binding here; row clicks are handled through the adapter the fragment sets up.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ScaleTypeSettingFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.ScaleTypeSettingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.onClick();
            }
        });
        // rvSerialPort takes the RecyclerView from the serial port settings layout that the
        // fragment reuses.
        view = finder.findRequiredView(source, R.id.rv_serial_port, "field 'rvSerialPort'");
        target.rvSerialPort = finder.castView(view, R.id.rv_serial_port, "field 'rvSerialPort'");
    }

    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.linBack = null;
        target.rvSerialPort = null;
    }
}
