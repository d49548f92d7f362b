/*
 * Lists item categories with their id, name and level, using the same row layout and row holder
 * type as NotDisplayClassAdp. Rows appear once setDataList supplies a non-null list. Row views are
 * reused through the holder kept in each view's tag.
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
import com.garsavel.kmshopandroid.bean.ItemClsBean;

import java.util.List;

public class NotSellClassAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    private List<ItemClsBean> itemClsBeanList;

    public NotSellClassAdp(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Without a list the adapter reports zero rows, and getItem returns null.
        return itemClsBeanList == null ? 0 : itemClsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemClsBeanList == null ? null : itemClsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, e.g. row 4 has id 4.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Uses NotDisplayClassAdp's holder, which binds the same four view ids from the same
        // adp_not_display_class layout inflated below.
        NotDisplayClassAdp.ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_not_display_class, null);
            holder = new NotDisplayClassAdp.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotDisplayClassAdp.ViewHolder) convertView.getTag();
        }

        // The list is non-null here, because getCount stays zero until setDataList stores a list.
        final ItemClsBean itemBean = itemClsBeanList.get(position);
        holder.tvClassId.setText(itemBean.getId());
        holder.tvClassName.setText(itemBean.getName());
        holder.tvClassLv.setText(itemBean.getLevel());
        return convertView;
    }


    public void setDataList(List<ItemClsBean> data) {
        // A null list is ignored and the current rows stay. Otherwise the list is kept by
        // reference and every row is redrawn.
        if (data != null) {
            itemClsBeanList = data;
            notifyDataSetChanged();
        }
    }

    static class ViewHolder {
        @Bind(R.id.tv_class_id)
        TextView tvClassId;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_class_lv)
        TextView tvClassLv;
        @Bind(R.id.img_dele)
        ImageView imgDele;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
