/*
 * Lists item categories with their id, name and level in rows inflated from adp_not_display_class,
 * reusing row views through a holder stored in each view's tag. The owner supplies a delete
 * callback at construction. setDataList replaces the list shown when the new list is not null.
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

public class NotDisplayClassAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private List<ItemClsBean> itemClsBeanList;
    private NotDisplayClassAdp.ClickCallBack callBack;

    public NotDisplayClassAdp(Context context, ClickCallBack callBack) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // With no list yet the adapter shows zero rows, and getItem returns null.
        return itemClsBeanList == null ? 0 : itemClsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemClsBeanList == null ? null : itemClsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, e.g. row 2 has id 2.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotDisplayClassAdp.ViewHolder holder = null;
        if (convertView == null) {
            // A row is inflated only when no view is offered for reuse; the tag keeps the holder
            // so later reuse skips the lookups.
            convertView = inflater.inflate(R.layout.adp_not_display_class, null);
            holder = new NotDisplayClassAdp.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotDisplayClassAdp.ViewHolder) convertView.getTag();
        }

        // No null check is needed here, because getCount is zero until a list is set, so getView
        // is not called before then.
        final ItemClsBean itemBean = itemClsBeanList.get(position);
        holder.tvClassId.setText(itemBean.getId());
        holder.tvClassName.setText(itemBean.getName());
        holder.tvClassLv.setText(itemBean.getLevel());
        return convertView;
    }


    public void setDataList(List<ItemClsBean> data) {
        // A null list is ignored. Otherwise the given list is kept by reference and all rows are
        // redrawn.
        if (data != null) {
            itemClsBeanList = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the position of the row to delete.
     */
    public interface ClickCallBack {
        void deleteItem(int position);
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
