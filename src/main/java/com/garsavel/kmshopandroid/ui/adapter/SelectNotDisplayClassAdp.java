/*
 * Lists item classes in an Android list view, each row showing the class name and an icon chosen
 * by the class's display flag. getDate swaps the list and redraws, and getView reuses rows through
 * a ViewHolder kept in the row's tag.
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

import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.List;

public class SelectNotDisplayClassAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private List<ItemClsBean> itemList;

    public SelectNotDisplayClassAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    /**
     * A null list is ignored so the previous rows stay; otherwise the caller's list is kept as is.
     */
    public void getDate(List<ItemClsBean> list) {
        if (list != null) {
            this.itemList = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes the list directly, so getDate must have supplied a list and the position must be
        // in range.
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_select_not_display_class_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ItemClsBean itemClsBean = itemList.get(position);

        // A normalized display flag of exactly "0" selects the rb_pickup_en icon, and any other
        // value, e.g. "1", selects rb_pickup_un. Both branches set the icon because a recycled row
        // keeps the previous one.
        if ("0".equals(StringUtil.normalize(itemClsBean.getIsdisplay()))) {
            holder.imgFatClass.setImageResource(R.mipmap.rb_pickup_en);
        } else {
            holder.imgFatClass.setImageResource(R.mipmap.rb_pickup_un);
        }

        holder.tvClassName.setText(itemClsBean.getName());
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.img_fat_class)
        ImageView imgFatClass;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
