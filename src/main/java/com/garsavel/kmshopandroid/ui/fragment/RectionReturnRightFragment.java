/*
 * Reuses FastCheckStockRightFragment for this return flow, changing only its item filter, its type
 * and the save and history button flag.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;

/**
 * 直配退货右侧
 */
public class RectionReturnRightFragment extends FastCheckStockRightFragment {
    @Override
    public ItemCatalogModel.ItemFilter getItemFilter() {
        ItemCatalogModel.ItemFilter itemFilter = new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean item) {
                // Items with GradeItemFlag "1" pass only when they have a non-empty parent id; all
                // other items pass.
                if ("1".equals(item.getGradeItemFlag())){
                    return StringUtils.isNotEmpty(item.getParentId());
                } else {
                    return true;
                }
            }
        };
        return itemFilter;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Set after the parent's setup, so it replaces any value the parent assigned there.
        type = TYPE_RECTIONRETURN;

    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return false;
    }

}
