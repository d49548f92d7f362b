/*
 * ButterKnife binder for DeliveryLeftDeAdp.ViewHolder: bind finds the status icon and the three
 * text views by id, casts them and assigns them to the holder fields, and unbind clears all four
 * fields to null. findRequiredView fails with a message naming the field when a view is missing
 * from the inflated row.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class DeliveryLeftDeAdp$ViewHolder$$ViewBinder<T extends DeliveryLeftDeAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items_delivery_order_type_img, "field 'itemsDeliveryOrderTypeImg'");
    target.itemsDeliveryOrderTypeImg = (ImageView) finder.castView(view, R.id.items_delivery_order_type_img, "field 'itemsDeliveryOrderTypeImg'");
    view = finder.findRequiredView(source, R.id.items_delivery_order_id, "field 'itemsDeliveryOrderId'");
    target.itemsDeliveryOrderId = (TextView) finder.castView(view, R.id.items_delivery_order_id, "field 'itemsDeliveryOrderId'");
    view = finder.findRequiredView(source, R.id.items_delivery_order_man, "field 'itemsDeliveryOrderMan'");
    target.itemsDeliveryOrderMan = (TextView) finder.castView(view, R.id.items_delivery_order_man, "field 'itemsDeliveryOrderMan'");
    view = finder.findRequiredView(source, R.id.items_delivery_order_time, "field 'itemsDeliveryOrderTime'");
    target.itemsDeliveryOrderTime = (TextView) finder.castView(view, R.id.items_delivery_order_time, "field 'itemsDeliveryOrderTime'");
  }

  @Override public void unbind(T target) {
    target.itemsDeliveryOrderTypeImg = null;
    target.itemsDeliveryOrderId = null;
    target.itemsDeliveryOrderMan = null;
    target.itemsDeliveryOrderTime = null;
  }
}
