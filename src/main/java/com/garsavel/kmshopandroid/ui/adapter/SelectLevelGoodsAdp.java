/*
 * Shows goods items in an Android list, one row per item with its id, barcode, name and retail
 * price, and marks a single chosen row. setDataList and setSelectedPos each replace their state
 * and redraw. getView reads both, and for items flagged "1" it shows a halved price per 斤 when the
 * "shijin_enable" preference is on.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.List;

public class SelectLevelGoodsAdp extends BaseAdapter {
    private Context mContext;
    private List<ItemBean> list;

    public SelectLevelGoodsAdp(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // A non-null list is indexed directly, so an out-of-range position throws instead of
        // returning null.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Index of the chosen row, where -1 means none; it changes through setSelectedPos, which also
     * redraws.
     */
    private int selectedPos = -1;

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_select_level_goods, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Guards against a missing list or a position past its end. In that case the recycled
        // row's old texts stay in place.
        if (list != null && list.size() > position) {
            ItemBean itemBean = list.get(position);
            viewHolder.itemNumber.setText(itemBean.getId()); //料位码
            viewHolder.itemNo.setText(itemBean.getBarcode()); //条形码
            viewHolder.itemName.setText(itemBean.getName());//名字
            // For a flagged item with the preference on, the price is halved and suffixed, e.g. a
            // retail price of 10 shows as the rmb string plus "5.0/斤". Otherwise the raw value is
            // shown without a currency prefix.
            if ("1".equals(itemBean.getValuationFlag()) && SharedPrefUtil.getBoolean(mContext,
                    "shijin_enable")) {
                viewHolder.itemPrice.setText(mContext.getString(R.string.rmb) + itemBean.getRetailPrice() / 2.0 + "/斤");//零售价 斤为单位
            } else {
                viewHolder.itemPrice.setText(itemBean.getRetailPrice() + "");//零售价
            }
        }
        //判断是否选中
        boolean isSelected = selectedPos == position;
        // Only the row at selectedPos is enabled, so the enabled state carries the selection; with
        // -1 every row is disabled. This runs even when the guard above skipped the texts.
        convertView.setEnabled(isSelected);
        return convertView;
    }

    public void setDataList(List<ItemBean> itemBeans) {
        this.list = itemBeans;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * 计重为1
     */
    private static final String JIZHONG = "1";

    static class ViewHolder {
        @Bind(R.id.items_number)
        TextView itemNumber;
        @Bind(R.id.items_no)
        TextView itemNo;
        @Bind(R.id.items_name)
        TextView itemName;
        @Bind(R.id.items_price)
        TextView itemPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
