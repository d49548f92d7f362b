/*
 * Item picker pane for batch stock counting: it reuses FastCheckStockRightFragment, narrows which
 * items it lists, and switches its type to batch mode after the base setup.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;

public class BatchCheckStockRightFragment extends FastCheckStockRightFragment {

    @Override
    public ItemCatalogModel.ItemFilter getItemFilter() {
        return new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean itemBean) {
                // An item passes only if it is not a bulk item; when GradeItemFlag is "1", its
                // parent id must also be empty.
                boolean filt = "1".equals(itemBean.getGradeItemFlag()) ? (StringUtils.isEmpty(itemBean.getParentId()) && !TextUtils.equals("1", itemBean.getBulkItemFlag())) : !TextUtils.equals("1", itemBean.getBulkItemFlag());
                // It must also have ServesItemFlag "0" and StockFlag "1", so service items and
                // items without stock tracking are excluded.
                return filt && "0".equals(itemBean.getServesItemFlag()) && "1".equals(itemBean.getStockFlag());
            }
        };
    }
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Set after super.initViewsAndEvents, so the base setup runs with the inherited type value
        // before batch mode applies.
        type = TYPE_BATCHCHECKGOODS;
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuyingBrand();
    }

}
