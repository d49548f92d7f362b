/*
 * Supplies the order list rows, and each WscOrder shows its id, a status label and its creation
 * time. getStatusName turns the status code into a label, and falls back on whether the order has
 * an old sheet number. setDataList and setSelectedPos change the data or the highlighted position
 * and call notifyDataSetChanged. getView then redraws the rows and enables only the view at the
 * selected position.
 */
package com.garsavel.kmshopwsc.ui.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopwsc.bean.WscOrder;

import java.util.ArrayList;
import java.util.List;

public class WscOrderLeftAdp extends BaseAdapter {

    private Context mContext;
    /**
     * -1 matches no position, so no row starts enabled.
     */
    private int selectedPos = -1;// 选中的位置

    private List<WscOrder> mList = new ArrayList<>();

    public WscOrderLeftAdp(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public WscOrder getItem(int position) {
        // Returns WscOrder rather than Object so callers need no cast. position must be within the
        // list.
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
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_wsc_order_left, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null && mList.size() > position) {
            WscOrder data = mList.get(position);
            holder.itemsWscOrderId.setText(data.getId());
            holder.itemsWscOrderStatus.setText(getStatusName(data));
            // A null creation date shows as blank text.
            holder.itemsWscOrderTime.setText(data.getCreateDate() == null ? "" : data.getCreateDate());
            //当前位置背景设置
            convertView.setEnabled(selectedPos == position);
        }
        return convertView;
    }

    /**
     * 值转状态名称
     */
    private String getStatusName(WscOrder data) {
        String statusName = "";
        // A null status is switched on as "" so the string switch doesn't throw. Codes 1, 3, 5 and
        // 8 get fixed labels, and any other code leaves the label empty.
        switch (data.getStatus() == null ? "" : data.getStatus()) {
            case "1":
                statusName = "已接单";
                break;
            case "3":
                statusName = "已拒单";
                break;
            case "5":
                statusName = "已拒退";
                break;
            case "8":
                statusName = "已退款";
                break;
            default:
                statusName = "";
                break;
        }
        // An empty label, from an unknown, empty or null status, is replaced by one of two
        // defaults chosen by the old sheet number. Status "2" with no old sheet number gives 未接单,
        // and with one it gives 未退单. Status "3" keeps 已拒单.
        if (TextUtils.isEmpty(statusName) || TextUtils.isEmpty(data.getStatus())) {
            if (TextUtils.isEmpty(data.getOldSheetNo())) {
                statusName = "未接单";
            } else {
                statusName = "未退单";
            }
        }
        return statusName;
    }

    static class ViewHolder {
        @Bind(R.id.items_wsc_order_id)
        TextView itemsWscOrderId;
        @Bind(R.id.items_wsc_order_status)
        TextView itemsWscOrderStatus;
        @Bind(R.id.items_wsc_order_time)
        TextView itemsWscOrderTime;
        @Bind(R.id.wsc_order_left_ll)
        LinearLayout mWscOrderLeftLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setDataList(List<WscOrder> dataList) {
        // Copies the entries into the adapter's own list. A null argument throws in addAll.
        mList.clear();
        mList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }
}
