/*
 * Lists sales orders in a BaseAdapter, one row per RetailBean, showing order number, time,
 * optional VIP id, total amount and an icon for the sell way. Callers hand in the list through
 * setDataList and mark one row through setSelectedPos, and both trigger a redraw. getView then
 * fills recycled rows from the list and enables only the selected row. Until a list is set, the
 * adapter reports zero rows.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;

import java.util.List;

public class SalesOrderAdp extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference from setDataList and null until then; getCount, getItem and getView all
     * treat null as an empty list.
     */
    private List<RetailBean> list;
    /**
     * Index of the marked row, -1 for none; getView enables the row at this position and disables
     * all others.
     */
    private int selectedPos = -1;

    public SalesOrderAdp(Context mContext) {
        this.mContext = mContext;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused: a row is inflated only when no convertView comes in, and its holder is
        // stored as the view's tag so later calls fetch it instead of finding the views again.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sales_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list != null && list.size() > position) {
            RetailBean retailBean = list.get(position);
            // Shows the O2O order number when it is present and falls back to the bean's id when
            // it is null or empty.
            holder.itemsSalesOrderId.setText(TextUtils.isEmpty(retailBean.getO2oOrderno()) ? retailBean.getId() :
                    retailBean.getO2oOrderno());
            holder.itemsSalesOrderTime.setText(retailBean.getOperDate());
            // The VIP block shows only for orders with a VIP id; GONE also removes its space from
            // the row.
            if (!TextUtils.isEmpty(retailBean.getVipId())) {
                holder.itemsSalesOrderTitle.setVisibility(View.VISIBLE);
                holder.itemsSalesOrderVipId.setText(retailBean.getVipId());
            } else {
                holder.itemsSalesOrderTitle.setVisibility(View.GONE);
            }
            holder.itemsSalesOrderTotalPrice.setText(MathUtil.formatTwoDecimal(retailBean.getAmount()));

            if (retailBean != null) {
                // Picks the row icon from sell way codes A to F. Any other code matches no case
                // and leaves the image as it was, so a recycled row keeps the icon of the item it
                // showed before.
                switch (retailBean.getSellWay()) {
                    case "A":
                        setImageType(holder, mContext.getResources().getDrawable(R.mipmap
                                .sales_order));
                        break;
                    case "B":
                        setImageType(holder, mContext.getResources().getDrawable(R.mipmap
                                .return_order));
                        break;
                    case "C":
                        setImageType(holder, mContext.getResources().getDrawable(R.mipmap
                                .donate_order));
                        break;
                    case "D":
                        setImageType(holder, mContext.getResources().getDrawable(R.mipmap
                                .return_zero_order));
                        break;
                    case "E":
                        setImageType(holder, mContext.getResources().getDrawable(R.mipmap
                                .receive_order));
                        break;
                    case "F":
                        setImageType(holder, mContext.getResources().getDrawable(R.mipmap
                                .return_front_order));
                        break;
                }
            }
        }

        // Enabled state marks the selection: with selectedPos 2, row 2 is enabled and every other
        // row is disabled, and with -1 all rows are disabled. It is set on every call because rows
        // are recycled.
        if (selectedPos == position) {
            convertView.setEnabled(true);
        } else {
            convertView.setEnabled(false);
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.items_sales_order_type_img)
        ImageView itemsSalesOrderTypeImg;
        @Bind(R.id.items_sales_order_id)
        TextView itemsSalesOrderId;
        @Bind(R.id.items_sales_order_time)
        TextView itemsSalesOrderTime;
        @Bind(R.id.items_sales_order_vip_id)
        TextView itemsSalesOrderVipId;
        @Bind(R.id.items_sales_order_title)
        LinearLayout itemsSalesOrderTitle;
        @Bind(R.id.items_sales_order_total_price)
        TextView itemsSalesOrderTotalPrice;
        @Bind(R.id.items_sales_order_ll)
        LinearLayout itemsSalesOrderLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void setImageType(ViewHolder holder, Drawable drawable) {
        holder.itemsSalesOrderTypeImg.setImageDrawable(drawable);
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws, so later changes to that
     * list show up on the next redraw.
     */
    public void setDataList(List<RetailBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
