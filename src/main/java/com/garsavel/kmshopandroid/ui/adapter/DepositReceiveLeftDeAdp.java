/*
 * Shows one row per RetailBean with its id and the VIP customer's name and mobile number. getView
 * takes the VIP from getVipBean, falling back to getVipLocalBean, and leaves both texts blank if
 * neither exists. The caller sets rows through setDataList and the highlighted row through
 * setSelectedPos, and both trigger notifyDataSetChanged. Row views are recycled through a
 * ViewHolder kept in the view's tag, and only the selected row is enabled.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;

import java.util.List;

public class DepositReceiveLeftDeAdp extends BaseAdapter {
    private Context  mContext;
    private List<RetailBean> list;
    /**
     * -1 stands for no selection; every row stays disabled until a real position is set.
     */
    private int selectedPos = -1;

    public DepositReceiveLeftDeAdp(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list == null? 0 : list.size();
    }

    @Override
    public RetailBean getItem(int position) {
        // Null only while no list is set; otherwise an out-of-range position throws.
        return list == null? null : list.get(position);
    }

    public void setDataList(List<RetailBean> list) {
        // The list is kept by reference, so later edits to it show only after a new
        // notifyDataSetChanged.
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

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_deposit_retail_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions past the list leave a recycled row's texts and enabled state untouched.
        if (list != null && list.size() > position) {
            final RetailBean bean = list.get(position);
            holder.itemsDepositRetailId.setText(bean.getId());
            // getVipBean takes precedence. Only when it is null does the row use getVipLocalBean,
            // and when both are null the name and phone are empty.
            if(bean.getVipBean() == null) {
                holder.itemsDepositRetailMan.setText(bean.getVipLocalBean() == null ? "" : bean.getVipLocalBean().getName());
                holder.itemsDepositRetailTel.setText(bean.getVipLocalBean() == null ? "" : bean.getVipLocalBean().getMobile());
            } else {
                holder.itemsDepositRetailMan.setText(bean.getVipBean().getName());
                holder.itemsDepositRetailTel.setText(bean.getVipBean().getMobile());
            }
            // Only the row equal to selectedPos is enabled.
            convertView.setEnabled(selectedPos == position);
        }
        return convertView;
    }

    /**
     * Caches the row's three TextViews so recycled rows skip the id lookups.
     */
    static class ViewHolder {
        @Bind(R.id.items_deposit_retail_id)   TextView itemsDepositRetailId;
        @Bind(R.id.items_deposit_retail_man)  TextView itemsDepositRetailMan;
        @Bind(R.id.items_deposit_retail_tel) TextView itemsDepositRetailTel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
