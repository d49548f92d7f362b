/*
 * Attaches FastCheckStockAty's linLeft field to the R.id.lin_left view in bind, failing with the
 * field name if that view is absent, and nulls the field in unbind.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class FastCheckStockAty$$ViewBinder<T extends FastCheckStockAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_left, "field 'linLeft'");
    target.linLeft = finder.castView(view, R.id.lin_left, "field 'linLeft'");
  }

  @Override
  public void unbind(T target) {
    target.linLeft = null;
  }
}
