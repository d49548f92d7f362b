/*
 * ButterKnife binder mapping the required rv_cash_log RecyclerView to CashLogAty.rvCashLog; unbind
 * nulls that reference.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class CashLogAty$$ViewBinder<T extends CashLogAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label in the third argument only appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.rv_cash_log, "field 'rvCashLog'");
    target.rvCashLog = finder.castView(view, R.id.rv_cash_log, "field 'rvCashLog'");
  }

  @Override
  public void unbind(T target) {
    target.rvCashLog = null;
  }
}
