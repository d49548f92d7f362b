/*
 * Fills the six view fields of a DepositReceiveRightVipAdp.ViewHolder from one inflated row, and
 * clears them again in unbind. bind resolves each id through the ButterKnife Finder and casts the
 * found view to the field's declared type. The quoted names label the error raised for a missing
 * or mistyped id.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class DepositReceiveRightVipAdp$ViewHolder$$ViewBinder<T extends DepositReceiveRightVipAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * This uses the same row ids as the DepositByIDBean adapter because both adapters inflate the
   * same item layout. Every lookup is required.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_deposit_barcode, "field 'itemDepositBarcode'");
    target.itemDepositBarcode = finder.castView(view, R.id.item_deposit_barcode, "field 'itemDepositBarcode'");
    view = finder.findRequiredView(source, R.id.item_deposit_name, "field 'itemDepositName'");
    target.itemDepositName = finder.castView(view, R.id.item_deposit_name, "field 'itemDepositName'");
    view = finder.findRequiredView(source, R.id.item_deposit_sale_num, "field 'itemDepositSaleNum'");
    target.itemDepositSaleNum = finder.castView(view, R.id.item_deposit_sale_num, "field 'itemDepositSaleNum'");
    view = finder.findRequiredView(source, R.id.item_deposit_actual_num_substract_bt, "field 'itemDepositActualNumSubstractBt'");
    target.itemDepositActualNumSubstractBt = finder.castView(view, R.id.item_deposit_actual_num_substract_bt, "field 'itemDepositActualNumSubstractBt'");
    view = finder.findRequiredView(source, R.id.item_deposit_actual_num, "field 'itemDepositActualNum'");
    target.itemDepositActualNum = finder.castView(view, R.id.item_deposit_actual_num, "field 'itemDepositActualNum'");
    view = finder.findRequiredView(source, R.id.item_deposit_actual_num_add_bt, "field 'itemDepositActualNumAddBt'");
    target.itemDepositActualNumAddBt = finder.castView(view, R.id.item_deposit_actual_num_add_bt, "field 'itemDepositActualNumAddBt'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.itemDepositBarcode = null;
    target.itemDepositName = null;
    target.itemDepositSaleNum = null;
    target.itemDepositActualNumSubstractBt = null;
    target.itemDepositActualNum = null;
    target.itemDepositActualNumAddBt = null;
  }
}
