/*
 * Wires a PosIdDialog to its layout. bind finds each required view by id in source and casts it
 * into the target field. For the close image and the back and OK buttons it adds a debouncing
 * click listener that forwards to target.onClick, while the title and the POS id input are bound
 * as fields only. unbind clears all five fields to null.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PosIdDialog$$ViewBinder<T extends PosIdDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_pos_id, "field 'tvPosId'");
        target.tvPosId = finder.castView(view, R.id.tv_pos_id, "field 'tvPosId'");

        // The back button's id is btnBack but its field is quxiao; the description string uses the
        // field name, so a missing view is reported under that name.
        view = finder.findRequiredView(source, R.id.btnBack, "field 'quxiao' and method 'onClick'");
        target.quxiao = finder.castView(view, R.id.btnBack, "field 'quxiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Same pattern for btnOk into field ok; all three listeners call the one onClick, which
        // tells them apart by view id.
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
        target.imgClose = null;
        target.tvPosId = null;
        target.quxiao = null;
        target.ok = null;

    }
}
