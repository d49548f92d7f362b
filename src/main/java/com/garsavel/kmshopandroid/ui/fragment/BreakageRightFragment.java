/*
 * Variant of the fast stock-check right pane that supplies its own item filter, sets type to
 * TYPE_BREAK after the parent's view setup, and hides the save and history buttons.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;

public class BreakageRightFragment extends FastCheckStockRightFragment {

    @Override
    public ItemCatalogModel.ItemFilter getItemFilter() {
        return new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean itemBean) {
                // Keeps items whose stock flag is "1" and serves flag is "0", but drops any whose
                // grade flag is "1" and whose parent id is non-empty.
                return !("1".equals(itemBean.getGradeItemFlag()) && !StringUtils.isEmpty(itemBean.getParentId()))
                        && "0".equals(itemBean.getServesItemFlag()) && "1".equals(itemBean.getStockFlag());
            }
        };
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        type = TYPE_BREAK;
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return false;
    }
}
