/*
 * Looks up the code input and the title text by id for CouponInputDialog and casts them into its
 * fields. A debounced click on the title icon calls the dialog's no-argument onClick, which closes
 * it. unbind nulls the two fields and leaves the icon's listener in place.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class CouponInputDialog$$ViewBinder<T extends CouponInputDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_no, "field 'etNo'");
    target.etNo = finder.castView(view, R.id.et_no, "field 'etNo'");
    view = finder.findRequiredView(source, R.id.dialog_include_title_tv, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.dialog_include_title_tv, "field 'tv_title'");
    // The icon has no field of its own, only the click handler.
    view = finder.findRequiredView(source, R.id.dialog_include_title_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etNo = null;
    target.tv_title = null;
  }
}
