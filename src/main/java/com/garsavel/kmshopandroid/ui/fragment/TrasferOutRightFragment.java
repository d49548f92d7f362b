/*
 * Right-side item picker for transfer-out. It reuses the fast stock-check picker, narrows which
 * catalog items are offered, and sets the picker type to TYPE_TRANSFEROUT after base setup.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;

public class TrasferOutRightFragment extends FastCheckStockRightFragment {
    @Override
    public ItemCatalogModel.ItemFilter getItemFilter() {
        return new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean item) {
                // An item is kept only if it is not a graded child (GradeItemFlag "1" with a
                // parent id), has ServesItemFlag "0" and has StockFlag "1". A stocked non-service
                // item with no parent passes.
                boolean isFilter = "1".equals(item.getGradeItemFlag()) && !StringUtils.isEmpty(item.getParentId());
                return !isFilter && "0".equals(item.getServesItemFlag()) && "1".equals(item.getStockFlag());
            }
        };
    }
    @Override
    protected void initViewsAndEvents() {
        // The base setup runs first, and then type is overwritten.
        super.initViewsAndEvents();
        // Picked goods go out as TransferOutEvent, which the transfer-out and transfer-in
        // presenters listen for.
        type = TYPE_TRANSFEROUT;
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuyingBrand();
    }
}
