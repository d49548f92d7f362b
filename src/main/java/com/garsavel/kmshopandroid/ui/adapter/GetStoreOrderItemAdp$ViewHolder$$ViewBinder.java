/*
 * Looks up the four TextViews of a GetStoreOrderItemAdp.ViewHolder in a row layout and assigns
 * them, then clears them in unbind; the holder's constructor reaches it through ButterKnife.bind.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;

public class GetStoreOrderItemAdp$ViewHolder$$ViewBinder<T extends GetStoreOrderItemAdp.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing, and castView
     * names the same field if the view has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_store_name, "field 'itemStoreName'");
        target.itemStoreName = (TextView) finder.castView(view, R.id.item_store_name, "field 'itemStoreName'");
        view = finder.findRequiredView(source, R.id.item_store_num, "field 'itemStoreNum'");
        target.itemStoreNum = (TextView) finder.castView(view, R.id.item_store_num, "field 'itemStoreNum'");
        view = finder.findRequiredView(source, R.id.item_store_price, "field 'itemStorePrice'");
        target.itemStorePrice = (TextView) finder.castView(view, R.id.item_store_price, "field 'itemStorePrice'");
        view = finder.findRequiredView(source, R.id.item_store_total_price, "field 'itemStoreTotalPrice'");
        target.itemStoreTotalPrice = (TextView) finder.castView(view, R.id.item_store_total_price, "field 'itemStoreTotalPrice'");
    }

    /**
     * Dropping these references leaves the holder with no hold on the row's views.
     */
    @Override public void unbind(T target) {
        target.itemStoreName = null;
        target.itemStoreNum = null;
        target.itemStorePrice = null;
        target.itemStoreTotalPrice = null;
    }
}
