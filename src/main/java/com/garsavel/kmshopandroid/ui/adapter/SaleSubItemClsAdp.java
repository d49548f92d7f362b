/*
 * Shows single item classes in a recycler list with the shared sub-class row layout, highlighting
 * the row whose position equals selectedPos.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.List;

public class SaleSubItemClsAdp extends SimpleRecyclerAdapter<ItemClsBean> {
    /**
     * No row has position -1, so the initial value selects nothing; the new value applies on the
     * next bind.
     */
    private int selectedPos = -1;

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public SaleSubItemClsAdp(Context mContext, List<ItemClsBean> mList) {
        super(mContext, mList);
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, ItemClsBean model) {
        // A null class is shown with an empty name.
        if (null != model) {
            holder.getTextView(R.id.tv_itemcls_name).setText(model.getName());
        } else {
            holder.getTextView(R.id.tv_itemcls_name).setText("");
        }
        // The state is reset on every bind so reused rows do not keep an earlier selection.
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
