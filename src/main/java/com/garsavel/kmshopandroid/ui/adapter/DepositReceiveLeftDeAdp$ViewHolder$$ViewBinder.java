/*
 * Finds the id, name and phone TextViews of a DepositReceiveLeftDeAdp row and stores them in the
 * holder's fields. Because the ViewHolder constructor calls ButterKnife.bind, bind runs once per
 * inflated row. unbind clears all three fields.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class DepositReceiveLeftDeAdp$ViewHolder$$ViewBinder<T extends DepositReceiveLeftDeAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing, so
    // item_deposit_retail_left must contain all three ids.
    view = finder.findRequiredView(source, R.id.items_deposit_retail_id, "field 'itemsDepositRetailId'");
    target.itemsDepositRetailId = finder.castView(view, R.id.items_deposit_retail_id, "field 'itemsDepositRetailId'");
    view = finder.findRequiredView(source, R.id.items_deposit_retail_man, "field 'itemsDepositRetailMan'");
    target.itemsDepositRetailMan = finder.castView(view, R.id.items_deposit_retail_man, "field 'itemsDepositRetailMan'");
    view = finder.findRequiredView(source, R.id.items_deposit_retail_tel, "field 'itemsDepositRetailTel'");
    target.itemsDepositRetailTel = finder.castView(view, R.id.items_deposit_retail_tel, "field 'itemsDepositRetailTel'");
  }

  /**
   * After unbind the holder's fields are null and must not be used for setText.
   */
  @Override public void unbind(T target) {
    target.itemsDepositRetailId = null;
    target.itemsDepositRetailMan = null;
    target.itemsDepositRetailTel = null;
  }
}
