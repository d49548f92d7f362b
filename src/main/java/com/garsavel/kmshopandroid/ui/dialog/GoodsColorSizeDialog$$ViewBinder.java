/*
 * Binds the dialog's layout views to its fields and sends clicks from four of them to the dialog's
 * single onClick handler. unbind clears the same fields afterwards. bind looks views up in the
 * source it is given, so it must run after the dialog's content view is set.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class GoodsColorSizeDialog$$ViewBinder<T extends GoodsColorSizeDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, which throws when the id is absent from the layout; the
    // description string names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.rvItemColorSize, "field 'rvItemColorSize'");
    target.rvItemColorSize = finder.castView(view, R.id.rvItemColorSize, "field 'rvItemColorSize'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled; btnOk, btnBack, tvNum and tvBatchChange all forward to the same onClick, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum' and method 'onClick'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBatchChange, "field 'tvBatchChange' and method 'onClick'");
    target.tvBatchChange = finder.castView(view, R.id.tvBatchChange, "field 'tvBatchChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned so the dialog stops referencing its views; the click
    // listeners set in bind are not removed here.
    target.rvItemColorSize = null;
    target.btnOk = null;
    target.btnBack = null;
    target.tvNum = null;
    target.tvBatchChange = null;
  }
}
