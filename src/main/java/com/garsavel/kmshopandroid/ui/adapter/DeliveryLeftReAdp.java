/*
 * Supplies a list widget with one row per OnLineRetailIndent, showing the order number or id, the
 * consignee and the send date. The caller passes data through setDataList and marks a row through
 * setSelectedPos, and both redraw the list. getView recycles rows through a ViewHolder kept in the
 * view's tag. It enables only the row at the selected position.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;

import java.util.List;

public class DeliveryLeftReAdp extends BaseAdapter {
    private Context  mContext;
    private List<OnLineRetailIndent> list;
    /**
     * -1 means no selection; no position matches it, so every row starts out disabled.
     */
    private int selectedPos = -1;

    public DeliveryLeftReAdp(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list == null? 0 : list.size();
    }

    @Override
    public OnLineRetailIndent getItem(int position) {
        // Returns null only while no list has been set; with a list, an out-of-range position
        // throws.
        return list == null? null : list.get(position);
    }

    public void setDataList(List<OnLineRetailIndent> list) {
        // The caller's list is held by reference, so changes made to it later show only after
        // another notifyDataSetChanged.
        this.list = list;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int position) {
        this.selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A fresh view gets a new holder stored in its tag; a recycled view returns the holder it
        // was given on creation.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_delivery_order_re_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list != null && list.size() > position) {
            final OnLineRetailIndent indent = list.get(position);
            // An empty or null order number falls back to the id; e.g. an indent without orderNo
            // shows getId().
            if(!TextUtils.isEmpty(indent.getOrderNo())){
                holder.itemsDeliveryOrderReId.setText(indent.getOrderNo());
            } else {
                holder.itemsDeliveryOrderReId.setText(indent.getId());
            }
            // Null consignee or send date shows as empty text, which also overwrites the previous
            // item's text in a recycled row.
            holder.itemsDeliveryOrderReMan.setText(indent.getConsignee() == null ? "" : indent.getConsignee());
            holder.itemsDeliveryOrderReTime.setText(indent.getSendDate() == null ? "" : indent.getSendDate());
            // Only the row equal to selectedPos is enabled; with selectedPos -1 every row is
            // disabled.
            convertView.setEnabled(selectedPos == position);
        }
        return convertView;
    }

    /**
     * Holds the row's TextViews so that getView reuses them on recycled rows.
     */
    static class ViewHolder {
        @Bind(R.id.items_delivery_order_re_id)   TextView itemsDeliveryOrderReId;
        @Bind(R.id.items_delivery_order_re_time) TextView itemsDeliveryOrderReTime;
        @Bind(R.id.items_delivery_order_re_man)  TextView itemsDeliveryOrderReMan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
