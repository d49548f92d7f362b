/*
 * Reuses the fast-check-stock right pane to pick preset items. It hides the save and history
 * buttons, marks the pane with TYPE_PREINSTALL, offers every item, and labels the approve button
 * "save".
 */
package com.garsavel.kmshopandroid.ui.fragment;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;

/**
 * Description: 预设商品Right Fragment  继承快速盘点Right Fragment
 */
public class PreinstallItemRightFragment extends FastCheckStockRightFragment {

    @Override
    public boolean showSaveAndHistoryBt() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Assigned after super.initViewsAndEvents() returns, so any use of type during the
        // parent's setup does not see TYPE_PREINSTALL.
        type = TYPE_PREINSTALL;
    }

    @Override
    public ItemCatalogModel.ItemFilter getItemFilter() {
        // Returns true for every item, so no catalog entry is filtered out.
        return new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean item) {
                return true;
            }
        };
    }

    @Override
    protected void setBtnText() {
        mBtnApprove.setText(R.string.text_save);
    }
}
