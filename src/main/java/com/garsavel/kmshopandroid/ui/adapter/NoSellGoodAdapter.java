/*
 * Lists goods records with their id, barcode and name, reusing row views through a
 * ButterKnife-bound holder kept in each view's tag. Rows appear only after setDataList supplies a
 * non-null list, which replaces the current list and redraws the view.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.List;

public class NoSellGoodAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private List<ItemBean> itemBeans;

    /**
     * Callback that takes the position of a row to delete.
     */
    public interface ClickCallBack {
        void deleteItem(int position);
    }

    public NoSellGoodAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Without a list the adapter reports zero rows, and getItem returns null.
        return itemBeans == null ? 0 : itemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return itemBeans == null ? null : itemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, e.g. row 3 has id 3 whatever record it shows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent; storing the holder in the tag lets reused views skip the
            // id lookups.
            convertView = inflater.inflate(R.layout.item_no_sell_good, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The list is read without a null check, relying on getView being asked only for positions
        // below getCount, which is zero while the list is null.
        final ItemBean itemBean = itemBeans.get(position);
        holder.itemIdTextView.setText(itemBean.getId());
        holder.itemBarcodeTextView.setText(itemBean.getBarcode());
        holder.itemNameTextView.setText(itemBean.getName());
        return convertView;
    }

    public void setDataList(List<ItemBean> data) {
        // A null list is ignored. A non-null list is stored by reference, not copied, and every
        // row is redrawn.
        if (data != null) {
            itemBeans = data;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_id_textview)
        TextView itemIdTextView;
        @Bind(R.id.item_barcode_textview)
        TextView itemBarcodeTextView;
        @Bind(R.id.item_name_textview)
        TextView itemNameTextView;
        @Bind(R.id.img_dele)
        ImageView imgDele;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
