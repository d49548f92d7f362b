/*
 * Connects NotSellItemFragment's view fields to the views inside its layout and routes taps on the
 * back bar and the add button to the fragment's onClick. bind looks up each view by id in source,
 * casts it to the field's type and stores it on target. unbind nulls the same five fields so the
 * fragment no longer holds the views.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class NotSellItemFragment$$ViewBinder<T extends NotSellItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description string names both the field and the handler, so an error about a missing or
    // mistyped lin_back view says which binding failed.
    view = finder.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onClick'");
    target.linBack = finder.castView(view, R.id.lin_back, "field 'linBack'");
    // DebouncingOnClickListener from ButterKnife filters rapid repeat taps before calling
    // target.onClick, which then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_listview, "field 'goodsListView'");
    target.goodsListView = finder.castView(view, R.id.goods_listview, "field 'goodsListView'");
    // btn_add_item has no field; only its click listener is installed, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_add_item, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Click listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.linBack = null;
    target.goodsListView = null;
  }
}
