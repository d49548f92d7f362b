/*
 * Connects UploadFileActivity's three bound views to their layout ids, sends their clicks to the
 * activity's onClick, and releases the references on unbind. bind looks up each view in source by
 * id, casts it into the matching field and attaches a DebouncingOnClickListener. unbind only nulls
 * the fields and leaves the listeners on the views.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class UploadFileActivity$$ViewBinder<T extends UploadFileActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and its message includes the
        // quoted description, so every one of these ids must exist.
        view = finder.findRequiredView(source, R.id.start_date_textview, "field 'startDateTextView' and method 'onClick'");
        target.startDateTextView = finder.castView(view, R.id.start_date_textview, "field 'startDateTextView'");
        // All three listeners pass the clicked view along, so the activity's single onClick can
        // tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.end_date_textview, "field 'endDateTextView' and method 'onClick'");
        target.endDateTextView = finder.castView(view, R.id.end_date_textview, "field 'endDateTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.upload_button, "field 'uploadButton' and method 'onClick'");
        target.uploadButton = finder.castView(view, R.id.upload_button, "field 'uploadButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


    }

    @Override
    public void unbind(T target) {
        target.startDateTextView = null;
        target.endDateTextView = null;
        target.uploadButton = null;
    }
}
