/*
 * Connects the return-goods fragment's six view fields to views found by resource id, and clears
 * them again. bind looks up each required view in the given source, casts it to the field's type
 * and stores it in the target. unbind nulls the same six fields, so the fragment keeps no views
 * after its layout is gone.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class ReturnGoodsRightFragment$$ViewBinder<T extends ReturnGoodsRightFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and the text names the field for that error, so
    // a field is never left null after bind.
    view = finder.findRequiredView(source, R.id.rv_item, "field 'rvItem'");
    target.rvItem = finder.castView(view, R.id.rv_item, "field 'rvItem'");
    view = finder.findRequiredView(source, R.id.gv_item_cls, "field 'gvItemCls'");
    target.gvItemCls = finder.castView(view, R.id.gv_item_cls, "field 'gvItemCls'");
    view = finder.findRequiredView(source, R.id.rv_sub_item_cls, "field 'rvSubItemCls'");
    target.rvSubItemCls = finder.castView(view, R.id.rv_sub_item_cls, "field 'rvSubItemCls'");
    view = finder.findRequiredView(source, R.id.gv_item_brand, "field 'gvItemBrand'");
    target.gvItemBrand = finder.castView(view, R.id.gv_item_brand, "field 'gvItemBrand'");
    view = finder.findRequiredView(source, R.id.rv_sub_item_brand, "field 'rvSubItemBrand'");
    target.rvSubItemBrand = finder.castView(view, R.id.rv_sub_item_brand, "field 'rvSubItemBrand'");
    view = finder.findRequiredView(source, R.id.include_item_brands, "field 'includeItemBrands'");
    target.includeItemBrands = finder.castView(view, R.id.include_item_brands, "field 'includeItemBrands'");
  }

  @Override
  public void unbind(T target) {
    // These are exactly the fields set in bind, so adding a bound field means editing both
    // methods.
    target.rvItem = null;
    target.gvItemCls = null;
    target.rvSubItemCls = null;
    target.gvItemBrand = null;
    target.rvSubItemBrand = null;
    target.includeItemBrands = null;
  }
}
