/*
 * Shows brand entries in a recycler list with the shared sub-class row layout, marking the row
 * whose position equals selectedPos as selected.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;

import java.util.List;

public class SaleSubItemBrandAdp extends SimpleRecyclerAdapter<ItemBrandBean> {
    /**
     * -1 matches no position, so nothing is selected; a change shows only after the adapter is
     * notified.
     */
    private int selectedPos = -1;

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public SaleSubItemBrandAdp(Context mContext, List<ItemBrandBean> mList) {
        super(mContext, mList);
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, ItemBrandBean model) {
        // A null entry shows an empty name instead of failing.
        if (null != model) {
            holder.getTextView(R.id.tv_itemcls_name).setText(model.getName());
        } else {
            holder.getTextView(R.id.tv_itemcls_name).setText("");
        }
        // Both branches set the state because bound views are reused for other positions.
        if (selectedPos == position) {
            holder.getTextView(R.id.tv_itemcls_name).setSelected(true);
        } else {
            holder.getTextView(R.id.tv_itemcls_name).setSelected(false);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sale_sub_cls;
    }
}
