/*
 * Supplies rows of WscOrderEntry data to an adapter view, each showing barcode, item name,
 * quantity, unit price and amount. setDataList replaces the entries and setSelectedPos records one
 * highlighted position. Both trigger notifyDataSetChanged so getView runs again, and getView
 * enables only the view at the selected position. Row views are reused through a ViewHolder stored
 * in each view's tag.
 */
package com.garsavel.kmshopwsc.ui.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopwsc.bean.WscOrderEntry;

import java.util.ArrayList;
import java.util.List;

public class WscEntryRightAdp extends BaseAdapter {

    private Context mContext;
    private List<WscOrderEntry> mList = new ArrayList<>();
    /**
     * -1 matches no position, so no row is enabled until setSelectedPos is called.
     */
    private int selectedPos = -1;// 选中的位置

    public WscEntryRightAdp(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // position must lie in 0..getCount()-1, or the list's get throws
        // IndexOutOfBoundsException.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated and its holder is attached as the tag only once. Recycled views
        // reuse that holder and skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_delivery_order_right, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null && mList.size() > position) {
            WscOrderEntry data = mList.get(position);
            holder.itemDeliveryBarcode.setText(data.getBarcode());
            holder.itemDeliveryName.setText(data.getItemName());
            // Null or empty text shows 0. Otherwise the value goes through MathUtil's parse and is
            // reformatted, the quantity with formatTrimmed and both prices with formatSmart.
            holder.itemDeliveryNum.setText(TextUtils.isEmpty(data.getSaleQty()) ? "0" :
                    MathUtil.formatTrimmed(MathUtil.parseDoubleOrZero(data.getSaleQty())));
            holder.itemDeliveryPrice.setText(TextUtils.isEmpty(data.getSalePrice()) ? "0" :
                    MathUtil.formatSmart(MathUtil.parseDoubleOrZero(data.getSalePrice())));
            holder.itemDeliveryTotalPrice.setText(TextUtils.isEmpty(data.getSaleAmt()) ? "0" :
                    MathUtil.formatSmart(MathUtil.parseDoubleOrZero(data.getSaleAmt())));
            //当前位置背景设置
            convertView.setEnabled(selectedPos == position);
        } else {
            // Without this, a recycled view would keep showing the previous row's text.
            holder.itemDeliveryBarcode.setText("");
            holder.itemDeliveryName.setText("");
            holder.itemDeliveryNum.setText("");
            holder.itemDeliveryPrice.setText("");
            holder.itemDeliveryTotalPrice.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_delivery_barcode)
        TextView itemDeliveryBarcode;
        @Bind(R.id.item_delivery_name)
        TextView itemDeliveryName;
        @Bind(R.id.item_delivery_num)
        TextView itemDeliveryNum;
        @Bind(R.id.item_delivery_price)
        TextView itemDeliveryPrice;
        @Bind(R.id.item_delivery_total_price)
        TextView itemDeliveryTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setDataList(List<WscOrderEntry> dataList) {
        // Entries are copied into the adapter's own list, so later changes to dataList don't show
        // until this is called again. A null argument throws in addAll.
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
