/*
 * Shows products in a RecyclerView, one row per ItemBean, with name, barcode, prices, unit and a
 * check image. Rows are drawn from itemList, which starts as the list given to the base class and
 * can be swapped by setAdapterData, and getItemCount also reads itemList. setSearchPosition picks
 * one row to highlight, and the highlight appears when rows are next bound.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class ScaleBarGoodAdp extends SimpleRecyclerAdapter<ItemBean> {
    /**
     * Starts as the same list passed to the base class; after setAdapterData it holds the new
     * list. bindData and getItemCount read only this field.
     */
    private List<ItemBean> itemList = new ArrayList<>();
    /**
     * Row to highlight, -1 for none; set through setSearchPosition.
     */
    private int search_position=-1;
    public ScaleBarGoodAdp(Context context, List<ItemBean> list) {super(context, list);
        itemList = list;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_barscaleupdata1;
    }

    @Override
    public void bindData(CommonViewHolder holder, final int position, ItemBean item) {
        // The name, barcodes, prices and unit all come from itemList.
        ItemBean bean = itemList.get(position);

        // While a search position is set, only the matching row is painted and other rows are
        // reset to transparent. With -1, every row is reset to transparent.
        if (search_position != -1){
            if (search_position == position){
                holder.getRelativeLayout(R.id.back).setBackgroundColor(Color.parseColor("#FFDEAD"));
            }else {
                holder.getRelativeLayout(R.id.back).setBackgroundColor(Color.parseColor("#00000000"));
            }
        }else {
            holder.getRelativeLayout(R.id.back).setBackgroundColor(Color.parseColor("#00000000"));
        }

        // A zero actual price falls back to the retail price: actual 0 with retail 12.5 shows
        // 12.5, while actual 9.9 shows 9.9.
        if (bean.getActualPrice() == 0) {
            holder.getTextView(R.id.tv_special_price).setText(String.valueOf(bean.getRetailPrice()));
        }else {
            holder.getTextView(R.id.tv_special_price).setText(String.valueOf(bean.getActualPrice()));
        }
        // The same barcode fills both tv_freshbarcode and tv_barcode.
        holder.getTextView(R.id.tv_freshbarcode).setText(bean.getBarcode());
        holder.getTextView(R.id.tv_name).setText(bean.getName());
        holder.getTextView(R.id.tv_barcode).setText(bean.getBarcode());
        holder.getTextView(R.id.tv_sell_price).setText(String.valueOf(bean.getRetailPrice()));
        holder.getTextView(R.id.tv_unit).setText(bean.getUnitName());
        holder.getTextView(R.id.tv_unit).setVisibility(View.VISIBLE);
        // The check image follows the bean's scale-select flag, so the selection lives in the data
        // rather than in the row view.
        if (bean.isScaleSelect()) {
            holder.getImageView(R.id.check_type).setBackgroundResource(R.drawable.bg_check_setting);
        } else {
            holder.getImageView(R.id.check_type).setBackgroundResource(R.drawable.bg_uncheck_setting);
        }
    }

    public void setAdapterData(List<ItemBean> list) {
        this.itemList = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the index without a refresh; row colors change only when rows are bound again.
     */
    public void setSearchPosition(int position) {
        this.search_position = position;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
