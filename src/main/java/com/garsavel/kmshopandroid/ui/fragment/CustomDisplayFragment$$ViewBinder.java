/*
 * Binds a CustomDisplayFragment to its views. Each required view is found by id in source and cast
 * into the matching field on target. The back row gets a debounced click listener that calls
 * goBack. The customer display check box gets a checked-change listener that passes the button and
 * its new state to saveIsCustomDisplayOpen. unbind nulls the six fields that bind set.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class CustomDisplayFragment$$ViewBinder<T extends CustomDisplayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'goBack'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // The debouncing listener drops repeated taps that arrive before the pending click is handled,
    // so goBack does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.chk_customer_display, "field 'chkCustomerDisplay' and method 'saveIsCustomDisplayOpen'");
    target.chkCustomerDisplay = finder.castView(view, R.id.chk_customer_display, "field 'chkCustomerDisplay'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.saveIsCustomDisplayOpen(button,isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.lin_customer_display, "field 'linCustomerDisplay'");
    target.linCustomerDisplay = finder.castView(view, R.id.lin_customer_display, "field 'linCustomerDisplay'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is cleared here.
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.chkCustomerDisplay = null;
    target.linCustomerDisplay = null;
  }
}
