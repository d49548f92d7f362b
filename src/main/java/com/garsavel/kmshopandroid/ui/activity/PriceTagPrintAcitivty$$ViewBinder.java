/*
 * Binds the price-tag printing screen's views to the activity's fields and sends clicks to its
 * single click handler. bind looks up each id in the source view tree, casts it to the field's
 * type and, for clickable ids, attaches a listener that passes the clicked view to onClickView,
 * which then switches on the view id. unbind clears only the field references; the listeners stay
 * attached to the views.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PriceTagPrintAcitivty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.PriceTagPrintAcitivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error, so every id bound here must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.itemcls_chocie, "field 'itemclsChocie' and method 'onClickView'");
    target.itemclsChocie = finder.castView(view, R.id.itemcls_chocie, "field 'itemclsChocie'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_start_print, "field 'lineStartPrint' and method 'onClickView'");
    target.lineStartPrint = finder.castView(view, R.id.line_start_print, "field 'lineStartPrint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.itemclsTv = finder.castView(finder.findRequiredView(source, R.id.itemcls_tv, "field 'itemclsTv'"), R.id.itemcls_tv, "field 'itemclsTv'");
    target.barscaleTv = finder.castView(finder.findRequiredView(source, R.id.barscale_tv, "field 'barscaleTv'"), R.id.barscale_tv, "field 'barscaleTv'");
    target.templateTv = finder.castView(finder.findRequiredView(source, R.id.template_tv, "field 'templateTv'"), R.id.template_tv, "field 'templateTv'");
    target.exDetail = finder.castView(finder.findRequiredView(source, R.id.ex_detail, "field 'exDetail'"), R.id.ex_detail, "field 'exDetail'");
    target.lineCheckAll = finder.castView(finder.findRequiredView(source, R.id.line_check_all, "field 'lineCheckAll'"), R.id.line_check_all, "field 'lineCheckAll'");
    target.imageview = finder.castView(finder.findRequiredView(source, R.id.imageview, "field 'imageview'"), R.id.imageview, "field 'imageview'");
    // These four ids are only clickable: no field is stored for them, and onClickView must have a
    // case for each one or the click does nothing.
    view = finder.findRequiredView(source, R.id.rel_back, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_clean, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.barscale_choice, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.template, "method 'onClickView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; any use of these fields
    // after unbind sees null.
    target.itemclsChocie = null;
    target.lineStartPrint = null;
    target.itemclsTv = null;
    target.barscaleTv = null;
    target.templateTv = null;
    target.exDetail = null;
    target.lineCheckAll = null;
    target.imageview = null;
  }
}
