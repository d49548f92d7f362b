/*
 * Fills the view fields of a PaymentValueFragment from its inflated layout. bind looks up each
 * required view by resource id, casts it to the field's type and stores it on the target. It also
 * hangs a debounced click listener on lin_back that forwards to the fragment's onClick. unbind
 * clears the same six fields, so the fragment keeps no view references once its view is gone.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PaymentValueFragment$$ViewBinder<T extends PaymentValueFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
        target.tvBack = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // A single lookup serves both the field and the click listener, so the description string
        // names both the field and the method in any lookup error.
        View view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = (RelativeLayout) finder.castView(view, R.id.lin_back, "field 'linBack'");
        // ButterKnife's debouncing listener suppresses rapid repeat clicks, so one burst of taps
        // runs onClick once instead of saving and replacing the pane several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.editValue = (EditText) finder.castView(finder.findRequiredView(source, R.id.edit_value, "field 'editValue'"), R.id.edit_value, "field 'editValue'");
        target.editValue2 = (EditText) finder.castView(finder.findRequiredView(source, R.id.edit_value2, "field 'editValue2'"), R.id.edit_value2, "field 'editValue2'");
    }

    @Override
    public void unbind(T target) {
        // These are exactly the fields bind sets, so a field added to bind also needs clearing
        // here.
        target.imgBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.linBack = null;
        target.editValue = null;
        target.editValue2 = null;
    }
}
