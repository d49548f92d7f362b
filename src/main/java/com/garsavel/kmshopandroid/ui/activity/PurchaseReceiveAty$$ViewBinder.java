/*
 * Looks up lin_left in the source view, casts it into the activity's linLeft field and clears that
 * field on unbind; binding fails if the layout lacks the id.
 */
package com.garsavel.kmshopandroid.ui.activity;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class PurchaseReceiveAty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.PurchaseReceiveAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.linLeft = finder.castView(finder.findRequiredView(source, R.id.lin_left, "field 'linLeft'"), R.id.lin_left, "field 'linLeft'");
  }

  @Override
  public void unbind(T target) {
    target.linLeft = null;
  }
}
