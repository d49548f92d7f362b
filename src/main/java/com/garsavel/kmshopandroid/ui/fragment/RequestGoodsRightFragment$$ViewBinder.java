/*
 * Binds the fragment's six annotated view fields to views in the inflated layout and clears them
 * again. Each lookup in bind fails when the id is missing, and castView converts the view to the
 * field's type. The quoted field names are used only in the error text for a missing or mistyped
 * view.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

/**
 * Used through ButterKnife.bind and ButterKnife.unbind, which the fragment calls from onCreateView
 * and onDestroyView.
 */
public class RequestGoodsRightFragment$$ViewBinder<T extends RequestGoodsRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.rvItem = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_item, "field 'rvItem'"), R.id.rv_item, "field 'rvItem'");
    target.gvItemCls = (GridView) finder.castView(finder.findRequiredView(source, R.id.gv_item_cls, "field 'gvItemCls'"), R.id.gv_item_cls, "field 'gvItemCls'");
    target.rvSubItemCls = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_sub_item_cls, "field 'rvSubItemCls'"), R.id.rv_sub_item_cls, "field 'rvSubItemCls'");
    target.gvItemBrand = (GridView) finder.castView(finder.findRequiredView(source, R.id.gv_item_brand, "field 'gvItemBrand'"), R.id.gv_item_brand, "field 'gvItemBrand'");
    target.rvSubItemBrand = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_sub_item_brand, "field 'rvSubItemBrand'"), R.id.rv_sub_item_brand, "field 'rvSubItemBrand'");
    target.includeItemBrands = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.include_item_brands, "field 'includeItemBrands'"), R.id.include_item_brands, "field 'includeItemBrands'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the fragment holds no destroyed views after unbind.
    target.rvItem = null;
    target.gvItemCls = null;
    target.rvSubItemCls = null;
    target.gvItemBrand = null;
    target.rvSubItemBrand = null;
    target.includeItemBrands = null;
  }
}
