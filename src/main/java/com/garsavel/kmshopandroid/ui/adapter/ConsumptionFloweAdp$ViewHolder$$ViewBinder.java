/*
 * ButterKnife binder for ConsumptionFloweAdp.ViewHolder: bind looks up each required view in the
 * source by id, casts it and stores it in the matching holder field, and unbind sets those fields
 * back to null. findRequiredView fails when a view is missing, and the field description string is
 * used to name it in that error.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ConsumptionFloweAdp$ViewHolder$$ViewBinder<T extends ConsumptionFloweAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_item_num, "field 'tvItemNum'");
    target.tvItemNum = (TextView) finder.castView(view, R.id.tv_item_num, "field 'tvItemNum'");
    view = finder.findRequiredView(source, R.id.tv_unit_price, "field 'tvUnitPrice'");
    target.tvUnitPrice = (TextView) finder.castView(view, R.id.tv_unit_price, "field 'tvUnitPrice'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_sales_date, "field 'tvSalesDate'");
    target.tvSalesDate = (TextView) finder.castView(view, R.id.tv_sales_date, "field 'tvSalesDate'");
  }

  @Override public void unbind(T target) {
    target.tvProductName = null;
    target.tvItemNum = null;
    target.tvUnitPrice = null;
    target.tvTotalPrice = null;
    target.tvSalesDate = null;
  }
}
