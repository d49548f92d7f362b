/*
 * Fills the five text fields of RechargePackagesAdp.ViewHolder with the views that have the
 * matching ids, and sets them back to null on unbind. ButterKnife.bind(this, view) in the holder's
 * constructor finds this binder by its class name.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class RechargePackagesAdp$ViewHolder$$ViewBinder<T extends RechargePackagesAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted field name appears
    // in that error message.
    view = finder.findRequiredView(source, R.id.tv_package_name, "field 'tvPackageName'");
    target.tvPackageName = finder.castView(view, R.id.tv_package_name, "field 'tvPackageName'");
    view = finder.findRequiredView(source, R.id.tv_vip_class, "field 'tvVipClass'");
    target.tvVipClass = finder.castView(view, R.id.tv_vip_class, "field 'tvVipClass'");
    view = finder.findRequiredView(source, R.id.tv_amount_of_charge, "field 'tvAmountOfCharge'");
    target.tvAmountOfCharge = finder.castView(view, R.id.tv_amount_of_charge, "field 'tvAmountOfCharge'");
    view = finder.findRequiredView(source, R.id.tv_gift_types, "field 'tvGiftTypes'");
    target.tvGiftTypes = finder.castView(view, R.id.tv_gift_types, "field 'tvGiftTypes'");
    view = finder.findRequiredView(source, R.id.tv_gift_charges, "field 'tvGiftCharges'");
    target.tvGiftCharges = finder.castView(view, R.id.tv_gift_charges, "field 'tvGiftCharges'");
  }

  /**
   * Clearing the fields lets the holder drop its references to the views.
   */
  @Override public void unbind(T target) {
    target.tvPackageName = null;
    target.tvVipClass = null;
    target.tvAmountOfCharge = null;
    target.tvGiftTypes = null;
    target.tvGiftCharges = null;
  }
}
