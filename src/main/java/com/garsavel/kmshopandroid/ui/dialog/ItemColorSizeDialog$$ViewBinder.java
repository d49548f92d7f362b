/*
 * Wires ItemColorSizeDialog's fields to views in its layout by resource id. Each required view is
 * looked up, cast to the field's declared type and stored on the target. btnOk and btnBack also
 * get click listeners that forward to target.onClick, so both buttons share one handler. unbind
 * clears all eleven references that bind sets, leaving the dialog with null view fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

/**
 * The type parameter lets this binder serve ItemColorSizeDialog and its subclasses;
 * ButterKnife.bind(this) in the dialog's onCreate is what reaches it.
 */
public class ItemColorSizeDialog$$ViewBinder<T extends ItemColorSizeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the inflated layout, so every id used here must exist in dialog_item_colorsize.
    view = finder.findRequiredView(source, R.id.rvItemColor, "field 'rvItemColor'");
    target.rvItemColor = finder.castView(view, R.id.rvItemColor, "field 'rvItemColor'");
    view = finder.findRequiredView(source, R.id.rvItemSize, "field 'rvItemSize'");
    target.rvItemSize = finder.castView(view, R.id.rvItemSize, "field 'rvItemSize'");
    view = finder.findRequiredView(source, R.id.rvItemColorSize, "field 'rvItemColorSize'");
    target.rvItemColorSize = finder.castView(view, R.id.rvItemColorSize, "field 'rvItemColorSize'");
    view = finder.findRequiredView(source, R.id.tvItemCode, "field 'tvItemCode'");
    target.tvItemCode = finder.castView(view, R.id.tvItemCode, "field 'tvItemCode'");
    view = finder.findRequiredView(source, R.id.tvItemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tvItemName, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.tvItemColorSize, "field 'tvItemColorSize'");
    target.tvItemColorSize = finder.castView(view, R.id.tvItemColorSize, "field 'tvItemColorSize'");
    // The same view is both stored in btnOk and given a listener; DebouncingOnClickListener drops
    // clicks that come too close together, on top of the dialog's own ClickFilter check.
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onClick'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.llColorSizeType1, "field 'llColorSizeType1'");
    target.llColorSizeType1 = finder.castView(view, R.id.llColorSizeType1, "field 'llColorSizeType1'");
    view = finder.findRequiredView(source, R.id.llColorSizeType2, "field 'llColorSizeType2'");
    target.llColorSizeType2 = finder.castView(view, R.id.llColorSizeType2, "field 'llColorSizeType2'");
    view = finder.findRequiredView(source, R.id.llItem, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.llItem, "field 'llItem'");
  }

  /**
   * Clears only the field references; the click listeners installed in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.rvItemColor = null;
    target.rvItemSize = null;
    target.rvItemColorSize = null;
    target.tvItemCode = null;
    target.tvItemName = null;
    target.tvItemColorSize = null;
    target.btnOk = null;
    target.btnBack = null;
    target.llColorSizeType1 = null;
    target.llColorSizeType2 = null;
    target.llItem = null;
  }
}
