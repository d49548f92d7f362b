/*
 * Binds the card-number dialog's views. bind looks up the title text and the card-number field by
 * id and stores them on the target. It also sends clicks on the title icon through a debouncing
 * listener to target.onClick. unbind clears both stored fields.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

/**
 * Binder of {@link TimesServiceNumberDialog}
 */

public class TimesServiceNumberDialog$$ViewBinder<T extends TimesServiceNumberDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
    // The description string only feeds ButterKnife's error message if this id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the two fields are cleared; the click listener stays on the title icon view.
    target.tv_title = null;
    target.etNo = null;
  }
}
