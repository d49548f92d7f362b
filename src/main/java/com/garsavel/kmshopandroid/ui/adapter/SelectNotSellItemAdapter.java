/*
 * Feeds a list of ItemBean rows to an AdapterView, showing each item's name with one of two icons
 * picked from its isSell value. setDate installs the list and triggers a redraw, and getCount
 * reports zero until then. getView reuses rows through a ViewHolder kept in the view's tag, whose
 * views ButterKnife binds.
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
import com.garsavel.kmshopandroid.bean.ItemBean;

import java.util.List;

/**
 * 商品列表，按是否可售显示勾选图标
 */
public class SelectNotSellItemAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    /**
     * Stored by reference from setDate, not copied; it stays null until the first non-null list
     * arrives.
     */
    private List<ItemBean> itemList;

    public SelectNotSellItemAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        if (itemList != null) {
            return itemList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when there is none to reuse; the holder stays in the view's tag,
        // so later reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_select_not_display_class_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ItemBean cMyClassBean = itemList.get(position);
        // Only an isSell of "0" (after nullToEmpty) shows rb_pickup_en, and every other value
        // shows rb_pickup_un. Both branches set an image, so a reused row never keeps the previous
        // item's icon.
        if ("0".equals(StringUtil.nullToEmpty(cMyClassBean.getIsSell()))) {
            holder.imgFatClass.setImageResource(R.mipmap.rb_pickup_en);
        } else {
            holder.imgFatClass.setImageResource(R.mipmap.rb_pickup_un);
        }
        holder.tvClassName.setText(cMyClassBean.getName());
        return convertView;
    }

    /**
     * A null argument is ignored, and the current list and display stay as they are.
     */
    public void setDate(List<ItemBean> itemBeenList) {
        if (itemBeenList != null) {
            this.itemList = itemBeenList;
            notifyDataSetChanged();
        }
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
