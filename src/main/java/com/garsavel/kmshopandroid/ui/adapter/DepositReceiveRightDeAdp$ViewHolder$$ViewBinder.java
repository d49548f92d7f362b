/*
 * Fills the six view fields of a DepositReceiveRightDeAdp.ViewHolder from one inflated row, and
 * clears them again in unbind. bind looks up each id in the source through the ButterKnife Finder
 * and casts the found view to the field's declared type. The quoted field names serve only as
 * labels in the error the Finder raises when an id is missing or has the wrong type.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class DepositReceiveRightDeAdp$ViewHolder$$ViewBinder<T extends DepositReceiveRightDeAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail instead of
   * leaving a field null. Because of this, the adapter's getView can use every field without null
   * checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_deposit_barcode, "field 'itemDepositBarcode'");
    target.itemDepositBarcode = finder.castView(view, R.id.item_deposit_barcode, "field 'itemDepositBarcode'");
    view = finder.findRequiredView(source, R.id.item_deposit_name, "field 'itemDepositName'");
    target.itemDepositName = finder.castView(view, R.id.item_deposit_name, "field 'itemDepositName'");
    // The field is named for the original sale quantity but is bound to the sale_num id.
    // DepositReceiveRightDeAdp writes the balance quantity into it.
    view = finder.findRequiredView(source, R.id.item_deposit_sale_num, "field 'itemDepositSaleOriginalNum'");
    target.itemDepositSaleOriginalNum = finder.castView(view, R.id.item_deposit_sale_num, "field 'itemDepositSaleOriginalNum'");
    view = finder.findRequiredView(source, R.id.item_deposit_actual_num_substract_bt, "field 'itemDepositActualNumSubstractBt'");
    target.itemDepositActualNumSubstractBt = finder.castView(view, R.id.item_deposit_actual_num_substract_bt, "field 'itemDepositActualNumSubstractBt'");
    view = finder.findRequiredView(source, R.id.item_deposit_actual_num, "field 'itemDepositActualNum'");
    target.itemDepositActualNum = finder.castView(view, R.id.item_deposit_actual_num, "field 'itemDepositActualNum'");
    view = finder.findRequiredView(source, R.id.item_deposit_actual_num_add_bt, "field 'itemDepositActualNumAddBt'");
    target.itemDepositActualNumAddBt = finder.castView(view, R.id.item_deposit_actual_num_add_bt, "field 'itemDepositActualNumAddBt'");
  }

  /**
   * This must clear the same six fields that bind sets, so the holder keeps no reference to the
   * row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.itemDepositBarcode = null;
    target.itemDepositName = null;
    target.itemDepositSaleOriginalNum = null;
    target.itemDepositActualNumSubstractBt = null;
    target.itemDepositActualNum = null;
    target.itemDepositActualNumAddBt = null;
  }
}
