/*
 * Reuses the fast stock-check right pane for price adjustment, keeping its setup but switching its
 * type, hiding the save and history button and letting every catalog item through the filter.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;

public class AdjustPriceRightFragment extends FastCheckStockRightFragment {
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The type is assigned only after the base setup has returned.
        type=TYPE_ADJUSTPRICE;
    }
    @Override
    public boolean showSaveAndHistoryBt() {
        return false;
    }

    @Override
    public ItemCatalogModel.ItemFilter getItemFilter() {
        return new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean itemBean) {
                return true;
            }
        };
    }
}
