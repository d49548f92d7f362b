/*
 * Binds a VipConsumeAdp row holder to its views. bind looks up each required view by resource id
 * in source through the ButterKnife Finder, casts it, and stores it in the matching holder field.
 * unbind clears those same five fields. The holder's constructor calls ButterKnife.bind, so its
 * fields are ready once construction returns.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class VipConsumeAdp$ViewHolder$$ViewBinder<T extends VipConsumeAdp.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the text ButterKnife reports if this id is missing from the row
        // or has the wrong view type.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        target.tvEndtime = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'"),
                R.id.tv_endtime, "field 'tvEndtime'");
        target.lin = (LinearLayout) finder.castView(
                finder.findRequiredView(source, R.id.lin, "field 'lin'"),
                R.id.lin, "field 'lin'");
        target.tvRetailPrice = (TextView) finder.castView(
                finder.findRequiredView(source, R.id.tv_retail_price, "field 'tvRetailPrice'"),
                R.id.tv_retail_price, "field 'tvRetailPrice'");
    }

    @Override
    public void unbind(T holder) {
        // Nulling each field drops the holder's references to the row's views.
        holder.tvName = null;
        holder.tvNumber = null;
        holder.tvEndtime = null;
        holder.lin = null;
        holder.tvRetailPrice = null;


    }
}
