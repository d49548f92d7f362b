/*
 * Connects the four text fields of SalesOrderItemAdp.ViewHolder to the views with matching ids in
 * one product row, and clears them in unbind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class SalesOrderItemAdp$ViewHolder$$ViewBinder<T extends SalesOrderItemAdp.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.itemSalesProductName =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.item_sales_product_name, "field 'itemSalesProductName'"), R.id.item_sales_product_name, "field 'itemSalesProductName'");
        target.itemSalesProductNum =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.item_sales_product_num, "field 'itemSalesProductNum'"), R.id.item_sales_product_num, "field 'itemSalesProductNum'");
        target.itemSalesProductPrice =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.item_sales_product_price, "field 'itemSalesProductPrice'"), R.id.item_sales_product_price, "field 'itemSalesProductPrice'");
        target.itemSalesProductTotalPrice =
                (TextView)finder.castView(
                        finder.findRequiredView(source, R.id.item_sales_product_total_price, "field 'itemSalesProductTotalPrice'"), R.id.item_sales_product_total_price, "field 'itemSalesProductTotalPrice'");
    }

    @Override
    public void unbind(T target) {
        target.itemSalesProductName = null;
        target.itemSalesProductNum = null;
        target.itemSalesProductPrice = null;
        target.itemSalesProductTotalPrice = null;
    }
}
