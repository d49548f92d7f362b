/*
 * ButterKnife binder for ItemModifyPresenterImpl. bind looks up four views under source and casts
 * them into the target's fields, and it gives the two buttons debounced listeners that forward to
 * target.onClick. unbind nulls those fields.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ItemModifyPresenterImpl$$ViewBinder<T extends ItemModifyPresenterImpl> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent, and the quoted description is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.sales_man_rv, "field 'salesManRv'");
    target.salesManRv = finder.castView(view, R.id.sales_man_rv, "field 'salesManRv'");
    view = finder.findRequiredView(source, R.id.sales_man_apply_all, "field 'salesManApplyAll' and method 'onClick'");
    target.salesManApplyAll = finder.castView(view, R.id.sales_man_apply_all, "field 'salesManApplyAll'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers onClick only
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sales_man_confirm, "field 'salesManConfirm' and method 'onClick'");
    target.salesManConfirm = finder.castView(view, R.id.sales_man_confirm, "field 'salesManConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.modify_ll_salesman, "field 'modifyLlSalesman'");
    target.modifyLlSalesman = finder.castView(view, R.id.modify_ll_salesman, "field 'modifyLlSalesman'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.salesManRv = null;
    target.salesManApplyAll = null;
    target.salesManConfirm = null;
    target.modifyLlSalesman = null;
  }
}
