/*
 * Looks up the three views of the stored-order screen by id, casts them and assigns them to the
 * target activity's fields. It also routes clicks on the confirm button to the activity's onClick,
 * and unbind clears the fields again.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class GetStoreOrderAty$$ViewBinder<T extends com.garsavel.kmshopandroid.ui.activity.GetStoreOrderAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is missing from the source. The description string
   * names the field in that failure, and castView uses it again when the view has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.get_store_order_rv_left, "field 'getStoreOrderRvLeft'");
    target.getStoreOrderRvLeft = (RecyclerView) finder.castView(view, R.id.get_store_order_rv_left, "field 'getStoreOrderRvLeft'");
    view = finder.findRequiredView(source, R.id.get_store_order_confirm, "field 'getStoreOrderConfirm' and method 'onClick'");
    target.getStoreOrderConfirm = (Button) finder.castView(view, R.id.get_store_order_confirm, "field 'getStoreOrderConfirm'");
    // The debouncing listener drops rapid repeat clicks before forwarding to target.onClick(),
    // which applies its own tap filter on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.aty_store_order_lv, "field 'atyStoreOrderLv'");
    target.atyStoreOrderLv = (ListView) finder.castView(view, R.id.aty_store_order_lv, "field 'atyStoreOrderLv'");
  }

  /**
   * Nulling the three fields drops the activity's references to its views once it no longer needs
   * them.
   */
  @Override
  public void unbind(T target) {
    target.getStoreOrderRvLeft = null;
    target.getStoreOrderConfirm = null;
    target.atyStoreOrderLv = null;
  }
}
