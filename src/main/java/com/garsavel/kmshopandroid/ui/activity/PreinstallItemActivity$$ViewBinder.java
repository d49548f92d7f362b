/*
 * Binds PreinstallItemActivity's linLeft field to the required lin_left view, failing during bind
 * if that view is missing or has the wrong type, and clears the field on unbind.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class PreinstallItemActivity$$ViewBinder<T extends PreinstallItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_left, "field 'linLeft'");
    target.linLeft = finder.castView(view, R.id.lin_left, "field 'linLeft'");
  }

  @Override public void unbind(T target) {
    target.linLeft = null;
  }
}
