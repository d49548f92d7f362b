/*
 * Binds the start and end time views and the search and exit buttons of the sale-account fragment.
 * Both time views send their debounced clicks to setdate. unbind clears all four fields.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SaleAccountFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.SaleAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Start and end share setdate, which tells them apart by view id, so both ids must stay
    // distinct in the layout.
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStartTime' and method 'setdate'");
    target.tvStartTime = finder.castView(view, R.id.tv_starttime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setdate(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndTime' and method 'setdate'");
    target.tvEndTime = finder.castView(view, R.id.tv_endtime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setdate(clickedView);
      }
    });
    // Search and exit are bound as fields only; no click listener is attached here, so their taps
    // reach no method of the fragment.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
    target.btnSearch = finder.castView(view, R.id.btn_search, "field 'btnSearch'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
  }

  @Override public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnSearch = null;
    target.btnExit = null;
  }
}
