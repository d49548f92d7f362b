/*
 * Shows DepositByIDBean rows, each with an item id, a name, a balance quantity, an actual
 * quantity, and add and subtract buttons. The owner supplies data through setDataList and marks a
 * row through setSelectedPos; each call triggers a full redraw, and getView enables only the row
 * whose position equals selectedPos. This adapter is the single click listener for both buttons on
 * every row and forwards clicks to the ClickCallBack by view id. The row position travels in each
 * button's tag. After the callback changes a bean's actual quantity, updateItem rewrites just that
 * row's actual-quantity text without redrawing the list.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;

import java.util.List;

public class DepositReceiveRightDeAdp extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<DepositByIDBean> list;
    /**
     * -1 stands for "no selection" because no row position is negative. Until setSelectedPos
     * passes a real index, every row is drawn disabled.
     */
    private int selectedPos = -1;
    private ClickCallBack callBack;
    public DepositReceiveRightDeAdp(Context mContext, ClickCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // A null list, as before the first setDataList call, counts as empty, so the ListView
        // draws no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids follow list order and do not identify a
        // bean once the data changes.
        return position;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored as the row's tag on first inflation, so recycled rows skip the
        // ButterKnife lookups. updateItem also reads this tag to reach a visible row's fields.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_deposit_retail_entry_right, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A row is filled only when the list holds this position and the bean there is non-null.
        if (list != null && list.size() > position) {
            DepositByIDBean depositByIDBean = list.get(position);
            if (depositByIDBean != null) {
                holder.itemDepositBarcode.setText(depositByIDBean.getItemId());
                holder.itemDepositName.setText(depositByIDBean.getItemName());
                holder.itemDepositSaleOriginalNum.setText(MathUtil.formatTrimmed(depositByIDBean.getBalanceQty()));
                holder.itemDepositActualNum.setText(MathUtil.formatTrimmed(depositByIDBean.getDActualQty()));

                // Listeners and position tags are reset on every bind. A recycled button therefore
                // reports the row it shows now, not the row it was first inflated for.
                holder.itemDepositActualNumAddBt.setOnClickListener(DepositReceiveRightDeAdp.this);
                holder.itemDepositActualNumSubstractBt.setOnClickListener(DepositReceiveRightDeAdp.this);
                holder.itemDepositActualNumAddBt.setTag(position);
                holder.itemDepositActualNumSubstractBt.setTag(position);
            }
        }


        // The enabled state marks the selection. For example, selectedPos 2 enables only row 2,
        // and -1 leaves every row disabled.
        if (selectedPos == position) {
            convertView.setEnabled(true);
        } else {
            convertView.setEnabled(false);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons of every row, so the view id decides which callback
        // runs. The clicked view, still carrying its position tag, is passed through unchanged.
        // Clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.item_deposit_actual_num_add_bt:
                callBack.addNumClick(v);

                break;

            case R.id.item_deposit_actual_num_substract_bt:
                callBack.SubstractNumClick(v);

                break;
        }
    }

    static class ViewHolder {
        @Bind(R.id.item_deposit_barcode)
        TextView itemDepositBarcode;
        @Bind(R.id.item_deposit_name)
        TextView itemDepositName;
        @Bind(R.id.item_deposit_sale_num)
        TextView itemDepositSaleOriginalNum;
        @Bind(R.id.item_deposit_actual_num_substract_bt)
        TextView itemDepositActualNumSubstractBt;
        @Bind(R.id.item_deposit_actual_num)
        TextView itemDepositActualNum;
        @Bind(R.id.item_deposit_actual_num_add_bt)
        TextView itemDepositActualNumAddBt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * notifyDataSetChanged makes the ListView call getView again for its visible rows, so the new
     * list and its count show at once.
     */
    public void setDataList(List<DepositByIDBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Redraws every visible row so the previously selected row becomes disabled and the new one
     * becomes enabled.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the owner. Each method receives the clicked button, whose tag holds the row
     * position as an Integer.
     */
    public  interface ClickCallBack{

        void addNumClick(View v);
        void SubstractNumClick(View v);
    }


    /**
     * Refreshes one row's actual-quantity text in place. The absolute index is turned into a child
     * index of the ListView; for example, with first visible position 10, index 12 maps to child
     * 2. Rows outside the visible range are skipped because they are redrawn by getView when
     * scrolled in. The list must be non-null and contain index, since list.get runs without a
     * check.
     */
    public void updateItem(int index, ListView listView) {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (index < first || index > last) {
            return;// item is not visible, nothing to refresh
        }
        int wantPosition = index - first;
        ViewHolder holder = (ViewHolder) listView.getChildAt(wantPosition)
                .getTag();
        DepositByIDBean depositByIDBean = list.get(index);
        holder.itemDepositActualNum.setText(MathUtil.formatTrimmed(depositByIDBean.getDActualQty()));
    }
}
