/*
 * Binds the sale function strip's layout to its fragment. Five required views are looked up in the
 * source, and the takeaway label is stored in tvWaimai. Each of the five gets a debouncing
 * listener that forwards to the fragment's single onClick, which then switches on the view id.
 * unbind clears only tvWaimai, the one view kept as a field.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class SaleLeftFuctionFrament$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.SaleLeftFuctionFrament> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the inflated layout, so all five ids
    // must be present; the quoted text is used only in that error message.
    view = finder.findRequiredView(source, R.id.tv_waimai, "field 'tvWaimai' and method 'onClick'");
    target.tvWaimai = finder.castView(view, R.id.tv_waimai, "field 'tvWaimai'");
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the main
    // thread loop runs again, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hold_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_goods_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reprint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvWaimai = null;
  }
}
