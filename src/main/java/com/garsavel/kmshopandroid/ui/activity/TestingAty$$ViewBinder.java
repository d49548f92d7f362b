/*
 * Binds the view R.id.tv_num from source into target.tvNum and fails if it is missing; unbind
 * clears that field so the target no longer holds the view.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class TestingAty$$ViewBinder<T extends TestingAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  @Override public void unbind(T target) {
    target.tvNum = null;
  }
}
