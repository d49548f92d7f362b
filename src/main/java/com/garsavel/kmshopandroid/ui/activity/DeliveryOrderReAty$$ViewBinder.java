/*
 * Wires the delivery-order activity's twelve view fields to their layout views and connects the
 * start button to the activity's onClick, then clears those fields again in unbind. bind looks up
 * each view by id with findRequiredView, which fails with the quoted field name in its message if
 * the layout lacks that id. castView then converts the view to the field's declared type. bind
 * must run before the activity reads any field, since its listeners and callbacks use them
 * directly; unbind nulls the same twelve fields so the activity no longer holds its views.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;

public class DeliveryOrderReAty$$ViewBinder<T extends DeliveryOrderReAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.delivery_order_re_manage_man, "field 'deliveryOrderReManageMan'");
    target.deliveryOrderReManageMan = finder.castView(view, R.id.delivery_order_re_manage_man, "field 'deliveryOrderReManageMan'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_tel, "field 'deliveryOrderReTel'");
    target.deliveryOrderReTel = finder.castView(view, R.id.delivery_order_re_tel, "field 'deliveryOrderReTel'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_time, "field 'deliveryOrderReTime'");
    target.deliveryOrderReTime = finder.castView(view, R.id.delivery_order_re_time, "field 'deliveryOrderReTime'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_note, "field 'deliveryOrderReNote'");
    target.deliveryOrderReNote = finder.castView(view, R.id.delivery_order_re_note, "field 'deliveryOrderReNote'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_will_price, "field 'deliveryOrderReWillPrice'");
    target.deliveryOrderReWillPrice = finder.castView(view, R.id.delivery_order_re_will_price, "field 'deliveryOrderReWillPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_has_price, "field 'deliveryOrderReHasPrice'");
    target.deliveryOrderReHasPrice = finder.castView(view, R.id.delivery_order_re_has_price, "field 'deliveryOrderReHasPrice'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_item_key, "field 'deliveryOrderReItemKey'");
    target.deliveryOrderReItemKey = finder.castView(view, R.id.delivery_order_re_item_key, "field 'deliveryOrderReItemKey'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_lv_left, "field 'deliveryOrderReLvLeft'");
    target.deliveryOrderReLvLeft = finder.castView(view, R.id.delivery_order_re_lv_left, "field 'deliveryOrderReLvLeft'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_lv_right, "field 'deliveryOrderReLvRight'");
    target.deliveryOrderReLvRight = finder.castView(view, R.id.delivery_order_re_lv_right, "field 'deliveryOrderReLvRight'");
    // The description names both the field and onClick because this one view backs both, so a
    // missing button reports both uses together.
    view = finder.findRequiredView(source, R.id.delivery_order_re_start_bt, "field 'deliveryOrderReStartBt' and method 'onClick'");
    target.deliveryOrderReStartBt = finder.castView(view, R.id.delivery_order_re_start_bt, "field 'deliveryOrderReStartBt'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // dispatching the current one, so a quick double tap reaches target.onClick once; the activity
    // still applies its own ClickFilter check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_order_re_total_num, "field 'deliveryOrderReTotalNum'");
    target.deliveryOrderReTotalNum = finder.castView(view, R.id.delivery_order_re_total_num, "field 'deliveryOrderReTotalNum'");
    view = finder.findRequiredView(source, R.id.delivery_order_re_total_money, "field 'deliveryOrderReTotalMoney'");
    target.deliveryOrderReTotalMoney = finder.castView(view, R.id.delivery_order_re_total_money, "field 'deliveryOrderReTotalMoney'");
  }

  /**
   * Only the field references are dropped; the click listener set in bind stays on the button view
   * itself and goes away with the layout.
   */
  @Override
  public void unbind(T target) {
    target.deliveryOrderReManageMan = null;
    target.deliveryOrderReTel = null;
    target.deliveryOrderReTime = null;
    target.deliveryOrderReNote = null;
    target.deliveryOrderReWillPrice = null;
    target.deliveryOrderReHasPrice = null;
    target.deliveryOrderReItemKey = null;
    target.deliveryOrderReLvLeft = null;
    target.deliveryOrderReLvRight = null;
    target.deliveryOrderReStartBt = null;
    target.deliveryOrderReTotalNum = null;
    target.deliveryOrderReTotalMoney = null;
  }
}
