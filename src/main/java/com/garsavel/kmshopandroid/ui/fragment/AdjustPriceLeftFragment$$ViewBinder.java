/*
 * Wires the left price-adjustment fragment to its layout. bind looks up the list view and back
 * label by id and stores them in the target's fields. It routes clicks on the back label, back
 * image and clean-up control to the target's one onClick method. unbind clears the two stored
 * views.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class AdjustPriceLeftFragment$$ViewBinder<T extends AdjustPriceLeftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mtv_back' and method 'onClick'");
    target.mtv_back = finder.castView(view, R.id.tv_back, "field 'mtv_back'");
    // The debouncing listener forwards to target.onClick, so that one handler must tell the three
    // controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.clean_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the click listeners stay attached to their views.
    target.rvList = null;
    target.mtv_back = null;
  }
}
