/*
 * Fills an ExchangeGoodsAdp.ViewHolder's five view fields from a row layout and clears them again
 * on unbind; ButterKnife.bind(this, view) in that holder's constructor reaches bind here.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ExchangeGoodsAdp$ViewHolder$$ViewBinder<T extends ExchangeGoodsAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView looks the id up in source and fails with the
     * quoted field description if it is absent, then castView casts it to the field's type, naming
     * the field again if the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = (ImageView) finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd'");
        target.imgAdd = (ImageView) finder.castView(view, R.id.img_add, "field 'imgAdd'");
        view = finder.findRequiredView(source, R.id.tv_need_integral, "field 'tvNeedIntegral'");
        target.tvNeedIntegral = (TextView) finder.castView(view, R.id.tv_need_integral, "field 'tvNeedIntegral'");
    }

    /**
     * Nulling the fields lets the holder drop its references to the row's views.
     */
    @Override public void unbind(T target) {
        target.tvProductName = null;
        target.imgIcon = null;
        target.tvNumber = null;
        target.imgAdd = null;
        target.tvNeedIntegral = null;
    }
}
