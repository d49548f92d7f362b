/*
 * Binds TransferOutAty's single required lin_left view to its linLeft field and fails at bind time
 * if the layout lacks that id; unbind sets the field back to null.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class TransferOutAty$$ViewBinder<T extends TransferOutAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lin_left, "field 'linLeft'");
        target.linLeft = finder.castView(view, R.id.lin_left, "field 'linLeft'");
    }

    @Override
    public void unbind(T target) {
        target.linLeft = null;
    }
}
