/*
 * Right pane of the purchase receiving screen, built on FastCheckStockRightFragment. After the
 * parent's setup it registers with EventBus and sets type to 5, supplies its own catalogue item
 * filter and shows the save and history buttons by brand.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.text.TextUtils;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;

import org.simple.eventbus.EventBus;

/**
 * 采购收货单 是 快速盘点 加了点东西
 */

public class PurchaseReceiveRightFragment extends FastCheckStockRightFragment {
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        EventBus.getDefault().register(this);
        type = 5;

    }

    @Override
    public ItemCatalogModel.ItemFilter getItemFilter() {
        return new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean item) {
                // An item passes when it is not flagged "1" as graded, or when it has no parent
                // id. However, any item whose stock flag is "0" is rejected first, whatever its
                // grade.
                boolean flag = !"1".equals(item.getGradeItemFlag()) ||   // 分级商品
                        StringUtils.isEmpty(item.getParentId());
                if (TextUtils.equals(item.getStockFlag(),"0")){//1,做库存商品 0,不做
                    return false;
                }
                return flag;
            }
        };
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuying();
    }


}
