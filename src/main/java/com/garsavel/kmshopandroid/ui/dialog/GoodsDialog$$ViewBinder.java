/*
 * Wires GoodsDialog's views by id. bind looks up each required view in the given source and casts
 * it into the target's rv, title and dismiss fields. It also attaches debouncing click listeners
 * to the title icon and the confirm view, and both listeners call target.onClick. unbind clears
 * the three fields, while the listeners stay attached to the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class GoodsDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.GoodsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'title'");
        target.title = finder.castView(view, R.id.dialog_include_title_tv, "field 'title'");
        view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dismiss' and method 'onClick'");
        target.dismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dismiss'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
        // The confirm view is looked up only to attach a listener and no field keeps it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.dialog_confirm, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.title = null;
        target.dismiss = null;
    }
}
