/*
 * Connects the seven view fields of SalesOrderAdp.ViewHolder to the views with matching ids inside
 * one inflated sales order row, and clears them again. The ViewHolder constructor calls
 * ButterKnife.bind, which reaches bind here, and unbind nulls the same fields.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SalesOrderAdp$ViewHolder$$ViewBinder<T extends SalesOrderAdp.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.itemsSalesOrderTypeImg =
                (ImageView)finder.castView(
                        finder.findRequiredView(source, R.id.items_sales_order_type_img, "field 'itemsSalesOrderTypeImg'"), R.id.items_sales_order_type_img, "field 'itemsSalesOrderTypeImg'");
        target.itemsSalesOrderId =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.items_sales_order_id, "field 'itemsSalesOrderId'"), R.id.items_sales_order_id, "field 'itemsSalesOrderId'");
        target.itemsSalesOrderTime =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.items_sales_order_time, "field 'itemsSalesOrderTime'"), R.id.items_sales_order_time, "field 'itemsSalesOrderTime'");
        target.itemsSalesOrderVipId =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.items_sales_order_vip_id, "field 'itemsSalesOrderVipId'"), R.id.items_sales_order_vip_id, "field 'itemsSalesOrderVipId'");
        target.itemsSalesOrderTitle =
                (LinearLayout)finder.castView(
                        finder.findRequiredView(source, R.id.items_sales_order_title, "field 'itemsSalesOrderTitle'"), R.id.items_sales_order_title, "field 'itemsSalesOrderTitle'");
        target.itemsSalesOrderTotalPrice =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.items_sales_order_total_price, "field 'itemsSalesOrderTotalPrice'"), R.id.items_sales_order_total_price, "field 'itemsSalesOrderTotalPrice'");
        target.itemsSalesOrderLl =
                (LinearLayout)finder.castView(
                        finder.findRequiredView(source, R.id.items_sales_order_ll, "field 'itemsSalesOrderLl'"), R.id.items_sales_order_ll, "field 'itemsSalesOrderLl'");
    }

    @Override
    public void unbind(T target) {
        target.itemsSalesOrderTypeImg = null;
        target.itemsSalesOrderId = null;
        target.itemsSalesOrderTime = null;
        target.itemsSalesOrderVipId = null;
        target.itemsSalesOrderTitle = null;
        target.itemsSalesOrderTotalPrice = null;
        target.itemsSalesOrderLl = null;
    }
}
