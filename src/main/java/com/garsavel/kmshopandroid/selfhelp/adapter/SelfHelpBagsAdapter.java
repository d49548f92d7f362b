/*
 * Lists shopping bags in a RecyclerView. The base SimpleRecyclerAdapter takes the row layout from
 * getItemLayoutId and calls bindData for each position, which shows the bag name and its retail
 * price after a yuan sign.
 */
package com.garsavel.kmshopandroid.selfhelp.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.List;

/**
 * @desc : 购物袋适配器
 * @file :SelfHelpBagsAdapter
 */
public class SelfHelpBagsAdapter extends SimpleRecyclerAdapter<ItemBean> {
    public SelfHelpBagsAdapter(Context context, List<ItemBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adp_item_bags;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, ItemBean itemBean) {
        // Null entries are skipped, so a recycled holder keeps whatever name and price it showed
        // for its previous row.
        if (itemBean != null) {
            holder.getTextView(R.id.tv_bag_name).setText(itemBean.getName());
            holder.getTextView(R.id.tv_bag_money).setText("¥ " + itemBean.getRetailPrice());
        }
    }
}
