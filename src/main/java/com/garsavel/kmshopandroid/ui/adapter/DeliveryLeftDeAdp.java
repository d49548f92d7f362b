/*
 * Lists online delivery notes in a ListView, with one row per note showing a status icon, an order
 * number, the consignee and the send date. setDataList replaces the notes, and setSelectedPos
 * records one chosen position and redraws all rows. Only the row at that position is left enabled,
 * and rows are reused through a tagged ViewHolder that is bound by ButterKnife.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DeliveryLeftDeAdp extends BaseAdapter {

    private Context mContext;

    private List<OnLineDeliveryNote> list;

    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;
    /**
     * Status codes compared against OnLineDeliveryNote.getStatus().
     */
    private String NODEORDER="0";//未交付
    private String STARTDEORDER="1";//开始交付
    private String CANCELDEORDER="2";//撤消交付


    public DeliveryLeftDeAdp(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public OnLineDeliveryNote getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_delivery_order_de_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // The size check skips binding for positions past the end of the list, for example after
        // the list has shrunk.
        if (list != null && list.size() > position) {
            final OnLineDeliveryNote deliveryNote = list.get(position);
            // Status "0" or "2" shows the waiting icon and "1" shows the delivering icon; any
            // other status sets no image, so a recycled row keeps its earlier icon.
            if (NODEORDER.equals(deliveryNote.getStatus())||CANCELDEORDER.equals(deliveryNote.getStatus())) {//待配送
                holder.itemsDeliveryOrderTypeImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.wait_delivery));
            } else if (STARTDEORDER.equals(deliveryNote.getStatus())) {//开始配送
                holder.itemsDeliveryOrderTypeImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.delivering));
            }
            String text="";

            // The O2O order number is preferred and the note id is used when it is empty.
            if (!TextUtils.isEmpty(deliveryNote.getO2oOrderno())) {
                text=deliveryNote.getO2oOrderno();
            }else{
                text=deliveryNote.getId();
            }
            holder.itemsDeliveryOrderId.setText(text);

            // A null consignee is shown as an empty string.
            holder.itemsDeliveryOrderMan.setText(deliveryNote.getConsignee()==null?"":deliveryNote.getConsignee());
            String str="";
            if(StringUtils.isNotEmpty(deliveryNote.getSendDate())){
                str= deliveryNote.getSendDate();
            }else{
                str="";
            }
            holder.itemsDeliveryOrderTime.setText(str);

            // Only the selected row is enabled and every other row is disabled.
            convertView.setEnabled(selectedPos == position);
        }
        return convertView;
    }

    public void setDataList(List<OnLineDeliveryNote> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public void setSelectedPos(int position) {
        // Redraws every row so that the enabled state moves to the new position.
        selectedPos = position;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    static class ViewHolder {
        @Bind(R.id.items_delivery_order_type_img)
        ImageView itemsDeliveryOrderTypeImg;
        @Bind(R.id.items_delivery_order_id)
        TextView itemsDeliveryOrderId;
        @Bind(R.id.items_delivery_order_man)
        TextView itemsDeliveryOrderMan;
        @Bind(R.id.items_delivery_order_time)
        TextView itemsDeliveryOrderTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
