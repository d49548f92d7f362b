/*
 * Binds the five TextViews and two RelativeLayouts of a return-goods row to the matching
 * ReturnGoodsItemAdp.ViewHolder fields by resource id, and clears them again on unbind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ReturnGoodsItemAdp$ViewHolder$$ViewBinder<T extends ReturnGoodsItemAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field name if the id is absent,
   * and castView casts the result to each field's declared type, TextView or RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.lin_middle, "field 'linMiddle'");
    target.linMiddle = finder.castView(view, R.id.lin_middle, "field 'linMiddle'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
    target.bgLayout = finder.castView(view, R.id.bg_layout, "field 'bgLayout'");
  }

  /**
   * Drops all seven references so the holder no longer keeps the row's views alive.
   */
  @Override public void unbind(T target) {
    target.tvNo = null;
    target.tvName = null;
    target.tvItemPrice = null;
    target.linMiddle = null;
    target.tvTotalPrice = null;
    target.tvWeight = null;
    target.bgLayout = null;
  }
}
