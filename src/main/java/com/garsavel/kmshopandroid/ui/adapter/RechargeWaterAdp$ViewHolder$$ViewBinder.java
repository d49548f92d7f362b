/*
 * Binds the six TextViews of a recharge-history row to the matching RechargeWaterAdp.ViewHolder
 * fields by resource id, and clears them again on unbind; ButterKnife runs bind when the holder's
 * constructor calls ButterKnife.bind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class RechargeWaterAdp$ViewHolder$$ViewBinder<T extends RechargeWaterAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is first looked up with findRequiredView, which fails with the quoted field name in
   * its message if the id is absent from the row, and then castView casts it to the field's type;
   * the description strings only feed those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_amount_of_charge, "field 'tvAmountOfCharge'");
    target.tvAmountOfCharge = finder.castView(view, R.id.tv_amount_of_charge, "field 'tvAmountOfCharge'");
    view = finder.findRequiredView(source, R.id.tv_receipts_of_charge, "field 'tvReceiptsOfCharge'");
    target.tvReceiptsOfCharge = finder.castView(view, R.id.tv_receipts_of_charge, "field 'tvReceiptsOfCharge'");
    view = finder.findRequiredView(source, R.id.tv_balance_of_charge, "field 'tvBalanceOfCharge'");
    target.tvBalanceOfCharge = finder.castView(view, R.id.tv_balance_of_charge, "field 'tvBalanceOfCharge'");
    view = finder.findRequiredView(source, R.id.tv_operator, "field 'tvOperator'");
    target.tvOperator = finder.castView(view, R.id.tv_operator, "field 'tvOperator'");
    view = finder.findRequiredView(source, R.id.tv_operation_date, "field 'tvOperationDate'");
    target.tvOperationDate = finder.castView(view, R.id.tv_operation_date, "field 'tvOperationDate'");
    view = finder.findRequiredView(source, R.id.tv_remarks, "field 'tvRemarks'");
    target.tvRemarks = finder.castView(view, R.id.tv_remarks, "field 'tvRemarks'");
  }

  /**
   * Nulls every bound field so the holder stops holding references to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvAmountOfCharge = null;
    target.tvReceiptsOfCharge = null;
    target.tvBalanceOfCharge = null;
    target.tvOperator = null;
    target.tvOperationDate = null;
    target.tvRemarks = null;
  }
}
