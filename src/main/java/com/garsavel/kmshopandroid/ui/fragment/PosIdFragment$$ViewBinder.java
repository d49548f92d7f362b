/*
 * Fills the view fields of a PosIdFragment from its inflated layout by resource id, casting each
 * to its declared type. It attaches a debounced click listener on lin_back that calls the
 * fragment's onClick. unbind sets every bound field back to null, so the fragment keeps no
 * references to a destroyed view.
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

public class PosIdFragment$$ViewBinder<T extends PosIdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.imgBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.img_back, "field 'imgBack'"), R.id.img_back, "field 'imgBack'");
        target.tvBack = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The lin_back view is looked up once and used both for the field and as the source of the
        // click listener.
        View view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
        target.linBack = (RelativeLayout) finder.castView(view, R.id.lin_back, "field 'linBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        // Although the field is named like a TextView, it is cast to EditText because the fragment
        // edits its text.
        target.tvPosId = (EditText) finder.castView(finder.findRequiredView(source, R.id.tv_pos_id, "field 'tvPosId'"), R.id.tv_pos_id, "field 'tvPosId'");
    }

    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.linBack = null;
        // These are the five fields that bind sets, and they are cleared in the same order.
        target.tvPosId = null;
    }
}
