/*
 * Looks up the search screen's input fields, filter labels, result list and refresh layout, and
 * assigns them to the target activity's fields. Clicks on the query, brand and class labels are
 * forwarded to onViewClicked, and unbind nulls every field again.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsQueryAty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.GoodsQueryAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails the bind. The description string identifies the
   * field, or the field and method, in that failure.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_goods_query, "field 'etGoodsQuery'");
    target.etGoodsQuery = (ClearEditText) finder.castView(view, R.id.et_goods_query, "field 'etGoodsQuery'");
    view = finder.findRequiredView(source, R.id.et_goods_lowest_price, "field 'etGoodsLowestPrice'");
    target.etGoodsLowestPrice = (EditText) finder.castView(view, R.id.et_goods_lowest_price, "field 'etGoodsLowestPrice'");
    view = finder.findRequiredView(source, R.id.et_goods_highest_price, "field 'etGoodsHighestPrice'");
    target.etGoodsHighestPrice = (EditText) finder.castView(view, R.id.et_goods_highest_price, "field 'etGoodsHighestPrice'");
    view = finder.findRequiredView(source, R.id.tv_query, "field 'tvQuery' and method 'onViewClicked'");
    target.tvQuery = (TextView) finder.castView(view, R.id.tv_query, "field 'tvQuery'");
    // The three clickable labels each get their own debouncing listener, but all of them call the
    // same onViewClicked with the clicked view. That method then branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_brand, "field 'tvItemBrand' and method 'onViewClicked'");
    target.tvItemBrand = (TextView) finder.castView(view, R.id.tv_item_brand, "field 'tvItemBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_item_cls, "field 'tvItemCls' and method 'onViewClicked'");
    target.tvItemCls = (TextView) finder.castView(view, R.id.tv_item_cls, "field 'tvItemCls'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_item, "field 'recycleItem'");
    target.recycleItem = (RecyclerView) finder.castView(view, R.id.recycle_item, "field 'recycleItem'");
    view = finder.findRequiredView(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.smartRefreshLayout, "field 'smartRefreshLayout'");
  }

  /**
   * Clears all eight bound fields so the activity stops holding its views.
   */
  @Override
  public void unbind(T target) {
    target.etGoodsQuery = null;
    target.etGoodsLowestPrice = null;
    target.etGoodsHighestPrice = null;
    target.tvQuery = null;
    target.tvItemBrand = null;
    target.tvItemCls = null;
    target.recycleItem = null;
    target.smartRefreshLayout = null;
  }
}
