/*
 * Connects a CashBoxCommandDialog's title, command input and Back and OK buttons to its fields,
 * and sends clicks on both buttons to target.onClick. bind expects every one of these ids to be
 * present in source. unbind nulls the four fields; the dialog calls it through ButterKnife.unbind
 * from its dismiss.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class CashBoxCommandDialog$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.dialog.CashBoxCommandDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This id is the editable field that the command value is shown in and read back from.
    view = finder.findRequiredView(source, R.id.tv_shop_website, "field 'tvShopWebsite'");
    target.tvShopWebsite = finder.castView(view, R.id.tv_shop_website, "field 'tvShopWebsite'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // OK and Back share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvShopWebsite = null;
    target.btnBack = null;
    target.btnOk = null;
  }
}
