/*
 * Connects PaymentNameValueFragment's header and edit-field references to views found by id,
 * casting each to its field type. A tap on the back bar reaches the fragment's no-argument onClick
 * through a debouncing listener. unbind nulls the five fields.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class PaymentNameValueFragment$$ViewBinder<T extends PaymentNameValueFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // The target method takes no view argument, so clickedView is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // edit_value is bound last; a missing or mistyped view fails here with the 'editValue'
    // description.
    view = finder.findRequiredView(source, R.id.edit_value, "field 'editValue'");
    target.editValue = finder.castView(view, R.id.edit_value, "field 'editValue'");
  }

  /**
   * Only the fields are cleared; the back bar's listener is left in place.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.editValue = null;
  }
}
