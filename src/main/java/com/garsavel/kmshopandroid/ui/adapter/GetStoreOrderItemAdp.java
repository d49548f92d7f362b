/*
 * Shows the goods lines of one store order in a ListView: setDataList supplies RetailEntryBean
 * rows, and each row shows name, quantity, unit price and subtotal. storeName decides whether
 * quantity and price are filled, and selectedPos marks one highlighted row.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.info.SettingKeys;

import java.util.List;

/**
 * 提取门店右侧商品列表适配器
 */

public class GetStoreOrderItemAdp extends BaseAdapter {

    private Context mContext;
    /**
     * Stays null until setDataList is called; getCount and getItem treat null as an empty list.
     */
    private List<RetailEntryBean> list;
    private String storeName;
    private int selectedPos = -1; //表示默认不选中


    public GetStoreOrderItemAdp(Context context, String name) {
        this.mContext = context;
        this.storeName = name;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_get_store_order_right, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Guards against a position beyond the current list; in that case the row is returned
        // without new content.
        if (list != null && list.size() > position) {
            RetailEntryBean bean = list.get(position);
            ItemBean itemBean = bean.getItemBean();
            //商品名称
            holder.itemStoreName.setText(itemBean.getName());

            // Quantity and price are filled only for sales orders; for other storeName values
            // those views keep their layout or recycled text, while the subtotal is always set.
            if (SettingKeys.salesOrderKey.equals(storeName)) {
                //数量
                holder.itemStoreNum.setText(MathUtil.formatTwoDecimal(bean.getActualQty()) + "");
                //零售价
                holder.itemStorePrice.setText(MathUtil.formatTwoDecimal(bean.getActualPrice()) + "");
            }
            //金额
            holder.itemStoreTotalPrice.setText(MathUtil.formatTwoDecimal(bean.getSubAmt()));
            // The row is marked selected only when its position equals selectedPos, and -1 matches
            // none.
            convertView.setSelected(selectedPos == position);
        }
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_store_name)
        TextView itemStoreName;

        @Bind(R.id.item_store_num)
        TextView itemStoreNum;

        @Bind(R.id.item_store_price)
        TextView itemStorePrice;

        @Bind(R.id.item_store_total_price)
        TextView itemStoreTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes the list by reference, null included, and refreshes at once.
     */
    public void setDataList(List<RetailEntryBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * No refresh here; the caller must notify the adapter for the highlight to change.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
