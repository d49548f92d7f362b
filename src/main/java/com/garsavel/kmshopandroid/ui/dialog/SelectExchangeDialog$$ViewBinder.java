/*
 * Connects SelectExchangeDialog's seven view fields to its layout. Each required view is found by
 * resource id in source and cast into the target field. The title image, search button and OK
 * button all route clicks to the single onClick(View), which tells them apart by id. The view
 * variable is reused for each clickable view, so the listener is attached to the same instance
 * stored in the field. unbind clears every field to null so the dialog no longer holds the views.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class SelectExchangeDialog$$ViewBinder<T extends SelectExchangeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string names the field and the method, and it appears in the error if this id is
    // absent from the layout.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss' and method 'onClick'");
    target.dialogIncludeDismiss = finder.castView(view, R.id.dialog_include_title_iv, "field 'dialogIncludeDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dialogIncludeTitle = finder.castView(finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'"), R.id.dialog_include_title_tv, "field 'dialogIncludeTitle'");
    target.editSeachGoods = finder.castView(finder.findRequiredView(source, R.id.edit_seach_goods, "field 'editSeachGoods'"), R.id.edit_seach_goods, "field 'editSeachGoods'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    // Debounced like the others. The clicked view is passed through so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvItemCls = finder.castView(finder.findRequiredView(source, R.id.rv_item_cls, "field 'rvItemCls'"), R.id.rv_item_cls, "field 'rvItemCls'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFocusable = finder.castView(finder.findRequiredView(source, R.id.tv_focusable, "field 'tvFocusable'"), R.id.tv_focusable, "field 'tvFocusable'");
  }

  @Override public void unbind(T target) {
    target.dialogIncludeDismiss = null;
    target.dialogIncludeTitle = null;
    target.editSeachGoods = null;
    target.btnSearch = null;
    target.rvItemCls = null;
    target.btnOk = null;
    target.tvFocusable = null;
  }
}
