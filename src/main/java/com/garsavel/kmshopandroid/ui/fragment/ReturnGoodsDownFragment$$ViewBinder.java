/*
 * Binds the order-goods button to btnOrderGoods, sends its debounced clicks to onClick, and clears
 * the field in unbind.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class ReturnGoodsDownFragment$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.fragment.ReturnGoodsDownFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks this view; the string names the field and method in the error.
    view = finder.findRequiredView(source, R.id.btn_order_goods, "field 'btnOrderGoods' and method 'onClick'");
    target.btnOrderGoods = finder.castView(view, R.id.btn_order_goods, "field 'btnOrderGoods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnOrderGoods = null;
  }
}
