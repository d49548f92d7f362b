/*
 * Connects ColorSizeQtyDialog's annotated fields and its onClick handler to views found in the
 * dialog's layout. bind looks up each required view, stores the four field views on the target,
 * and routes clicks from btnOk, btnBack and the title icon to target.onClick through debouncing
 * listeners. unbind clears the four fields again.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class ColorSizeQtyDialog$$ViewBinder<T extends ColorSizeQtyDialog> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that names the field when the id is absent from source,
    // so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession; the
    // dialog's own rapid-tap check in onClick applies on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title icon has no field, only a click route, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.etNo = null;
    target.tv_title = null;
    target.btnOk = null;
    target.btnBack = null;
  }
}
