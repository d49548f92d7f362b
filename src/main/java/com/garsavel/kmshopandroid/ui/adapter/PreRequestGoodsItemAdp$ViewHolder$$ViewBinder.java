/*
 * Wires each view field of PreRequestGoodsItemAdp.ViewHolder to its view in an inflated row, and
 * clears those fields again. bind looks up each id in source and casts the view to the field's
 * declared type; the description string names the field in any error. unbind sets the same twelve
 * fields back to null, so the holder stops referencing the row's views.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class PreRequestGoodsItemAdp$ViewHolder$$ViewBinder<T extends PreRequestGoodsItemAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks one of these ids makes binding fail
    // instead of leaving the field null. The same view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_center_stock, "field 'tvCenterStock'");
    target.tvCenterStock = finder.castView(view, R.id.tv_center_stock, "field 'tvCenterStock'");
    view = finder.findRequiredView(source, R.id.tv_center_stock2, "field 'tvCenterStock2'");
    target.tvCenterStock2 = finder.castView(view, R.id.tv_center_stock2, "field 'tvCenterStock2'");
    view = finder.findRequiredView(source, R.id.tv_item_price, "field 'tvItemPrice'");
    target.tvItemPrice = finder.castView(view, R.id.tv_item_price, "field 'tvItemPrice'");
    view = finder.findRequiredView(source, R.id.lin_middle, "field 'linMiddle'");
    // linMiddle and lineBottom are cast to RelativeLayout and the rest to TextView, matching the
    // field types in the holder.
    target.linMiddle = finder.castView(view, R.id.lin_middle, "field 'linMiddle'");
    view = finder.findRequiredView(source, R.id.tv_shop_stock, "field 'tvShopStock'");
    target.tvShopStock = finder.castView(view, R.id.tv_shop_stock, "field 'tvShopStock'");
    view = finder.findRequiredView(source, R.id.tv_shop_stock2, "field 'tvShopStock2'");
    target.tvShopStock2 = finder.castView(view, R.id.tv_shop_stock2, "field 'tvShopStock2'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = finder.castView(view, R.id.line_bottom, "field 'lineBottom'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
  }

  /**
   * Must cover every field bound above; a field left out would keep its view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvNo = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvCenterStock = null;
    target.tvCenterStock2 = null;
    target.tvItemPrice = null;
    target.linMiddle = null;
    target.tvShopStock = null;
    target.tvShopStock2 = null;
    target.tvTotalPrice = null;
    target.lineBottom = null;
    target.tvWeight = null;
  }
}
