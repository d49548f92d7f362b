/*
 * Connects a PhotoPickDialog to its inflated layout. bind looks up each required view by id in
 * source and casts it into the matching field on the target. It also hangs a debouncing click
 * listener on the three buttons that forwards each click to target.onClick, while the title only
 * gets its field. unbind sets the same four fields back to null so the dialog stops holding the
 * views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PhotoPickDialog$$ViewBinder<T extends PhotoPickDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, so each listener must be attached to the view just
        // found, before the next lookup overwrites the variable.
        View view;
        view = finder.findRequiredView(source, R.id.bt_photo_pick_again, "field 'btPhotoPickAgain' and method 'onClick'");
        target.btPhotoPickAgain = finder.castView(view, R.id.bt_photo_pick_again, "field 'btPhotoPickAgain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.bt_photo_delete, "field 'btPhotoDelete' and method 'onClick'");
        target.btPhotoDelete = finder.castView(view, R.id.bt_photo_delete, "field 'btPhotoDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onClick'");
        target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The title is bound as a field only; no click is routed from it.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

    }

    @Override
    public void unbind(T target) {
        target.btPhotoPickAgain = null;
        target.btPhotoDelete = null;
        target.btCancel = null;
        target.tvTitle = null;
    }
}
