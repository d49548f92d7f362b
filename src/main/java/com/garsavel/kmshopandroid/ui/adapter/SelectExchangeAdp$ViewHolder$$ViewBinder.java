/*
 * Looks up the seven row views of a SelectExchangeAdp.ViewHolder in an inflated row, stores them
 * in the holder's fields, and clears them again on unbind. bind has to run before any holder field
 * is read, and the ViewHolder constructor makes sure of that through ButterKnife.bind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SelectExchangeAdp$ViewHolder$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.adapter.SelectExchangeAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the row has no view with
    // this id. castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_barcode, "field 'tvProductBarcode'");
    target.tvProductBarcode = finder.castView(view, R.id.tv_product_barcode, "field 'tvProductBarcode'");
    view = finder.findRequiredView(source, R.id.tv_retail_price, "field 'tvRetailPrice'");
    target.tvRetailPrice = finder.castView(view, R.id.tv_retail_price, "field 'tvRetailPrice'");
    view = finder.findRequiredView(source, R.id.tv_member_price, "field 'tvMemberPrice'");
    target.tvMemberPrice = finder.castView(view, R.id.tv_member_price, "field 'tvMemberPrice'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
    view = finder.findRequiredView(source, R.id.img_view, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.img_view, "field 'imgView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row views so they are no longer
    // kept alive through it.
    target.tvCode = null;
    target.tvProductName = null;
    target.tvProductBarcode = null;
    target.tvRetailPrice = null;
    target.tvMemberPrice = null;
    target.lin = null;
    target.imgView = null;
  }
}
