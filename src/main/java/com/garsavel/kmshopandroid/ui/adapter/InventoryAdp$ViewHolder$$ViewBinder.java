/*
 * Connects the six TextView fields of InventoryAdp.ViewHolder to the views of an inflated row, and
 * clears them again. bind looks up each field's view by id in source through the ButterKnife
 * Finder and casts it into the field. The quoted field description is used in the error
 * ButterKnife raises when a required view is missing. unbind sets all six fields to null so the
 * holder no longer refers to the row's views.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class InventoryAdp$ViewHolder$$ViewBinder<T extends InventoryAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.in_item_name, "field 'inItemName'");
        target.inItemName = finder.castView(view, R.id.in_item_name, "field 'inItemName'");
        view = finder.findRequiredView(source, R.id.in_item_number, "field 'inItemNumber'");
        target.inItemNumber = finder.castView(view, R.id.in_item_number, "field 'inItemNumber'");
        view = finder.findRequiredView(source, R.id.in_item_store, "field 'inItemStore'");
        target.inItemStore = finder.castView(view, R.id.in_item_store, "field 'inItemStore'");
        view = finder.findRequiredView(source, R.id.in_item_price, "field 'inItemPrice'");
        target.inItemPrice = finder.castView(view, R.id.in_item_price, "field 'inItemPrice'");
        view = finder.findRequiredView(source, R.id.in_item_cost_price, "field 'inItemCostPrice'");
        target.inItemCostPrice = finder.castView(view, R.id.in_item_cost_price, "field 'inItemCostPrice'");
        view = finder.findRequiredView(source, R.id.in_item_stock_num, "field 'inItemStockNum'");
        target.inItemStockNum = finder.castView(view, R.id.in_item_stock_num, "field 'inItemStockNum'");
    }

    @Override public void unbind(T target) {
        target.inItemName = null;
        target.inItemNumber = null;
        target.inItemStore = null;
        target.inItemPrice = null;
        target.inItemCostPrice = null;
        target.inItemStockNum = null;
    }
}
