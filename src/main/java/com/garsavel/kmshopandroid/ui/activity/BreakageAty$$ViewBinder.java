/*
 * ButterKnife binder for BreakageAty that requires lin_left in the layout, stores it in linLeft,
 * and nulls that field on unbind.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class BreakageAty$$ViewBinder<T extends BreakageAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lin_left, "field 'linLeft'");
        target.linLeft = finder.castView(view, R.id.lin_left, "field 'linLeft'");
    }

    @Override
    public void unbind(T target) {
        // Only the field is reset; the view itself is left untouched.
        target.linLeft = null;
    }
}
