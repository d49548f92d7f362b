/*
 * Shows VipRetailIndent rows in the same row layout as the deposit-by-id list: item id, name,
 * original quantity, actual quantity, and add and subtract buttons. Whether the trimmed original
 * quantity has a decimal point decides both the number format and whether the buttons respond.
 * Button clicks go through this adapter to the ClickCallBack with the row position in the button's
 * tag. setDataList and setSelectedPos redraw the list, and only the selected row is enabled.
 * updateItem repeats getView's rule for the actual-quantity text to refresh one visible row.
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
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;

import java.util.List;

public class DepositReceiveRightVipAdp extends BaseAdapter implements View.OnClickListener {
    private Context mContext;
    private List<VipRetailIndent> list;
    /**
     * -1 means no row is selected; every row is drawn disabled until a real position is set.
     */
    private int selectedPos = -1;
    private ClickCallBack callBack;

    public DepositReceiveRightVipAdp(Context mContext, ClickCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        // A null list counts as empty until setDataList supplies one.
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

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is kept in the row's tag so recycled views skip the lookups. updateItem reads
        // this same tag.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_deposit_retail_entry_right, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (list != null && list.size() > position) {
            VipRetailIndent retailIndent = list.get(position);
            if (retailIndent != null) {
                holder.itemDepositBarcode.setText(retailIndent.getItemId());
                holder.itemDepositName.setText(retailIndent.getItemName());
                // Filled by exactly one of the two branches below and then written to the
                // actual-quantity column.
                String actualNums = "";
                // fractional quantities are shown as-is and get no +/- buttons
                if (MathUtil.formatTrimmed(retailIndent.getOriginalQty()).contains(".")) {
                    // In the fractional case, both columns show the original quantity through
                    // formatThreeDecimal, so depositQty is not displayed for such rows.
                    holder.itemDepositSaleNum.setText(MathUtil.formatThreeDecimal(retailIndent.getOriginalQty()));
                    actualNums = MathUtil.formatThreeDecimal(retailIndent.getOriginalQty());
                    holder.itemDepositActualNumAddBt.setOnClickListener(null);
                    holder.itemDepositActualNumSubstractBt.setOnClickListener(null);
                }else{
                    // Casting depositQty to int drops any fractional part; for example, 2.7
                    // becomes "2".
                    holder.itemDepositSaleNum.setText(MathUtil.formatNoDecimal(retailIndent.getOriginalQty()));
                    actualNums = (int) retailIndent.getDepositQty()+"";
                    // Listeners are attached only in the whole-number branch; the fractional branch
                    // clears any listener a recycled view kept from another row.
                    holder.itemDepositActualNumAddBt.setOnClickListener(DepositReceiveRightVipAdp.this);
                    holder.itemDepositActualNumSubstractBt.setOnClickListener(DepositReceiveRightVipAdp.this);
                }
                holder.itemDepositActualNum.setText(actualNums);
                // Tags are set in both branches, so a button carries the current position even
                // when it has no listener.
                holder.itemDepositActualNumAddBt.setTag(position);
                holder.itemDepositActualNumSubstractBt.setTag(position);
            }
        }
        // Marks the selection through the enabled state. Only the row at selectedPos is enabled,
        // and -1 enables none.
        if (selectedPos == position) {
            convertView.setEnabled(true);
        } else {
            convertView.setEnabled(false);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_deposit_barcode)
        TextView itemDepositBarcode;
        @Bind(R.id.item_deposit_name)
        TextView itemDepositName;
        @Bind(R.id.item_deposit_sale_num)
        TextView itemDepositSaleNum;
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

    public void setDataList(List<VipRetailIndent> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    /**
     * One listener serves both buttons, so the view id picks the callback. The clicked view,
     * carrying its position tag, is forwarded unchanged. Clicks from other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_deposit_actual_num_add_bt:
                callBack.addReNumClick(v);
                break;
            case R.id.item_deposit_actual_num_substract_bt:
                callBack.SubstractReNumClick(v);

                break;
        }
    }

    /**
     * Implemented by the owner. The methods are called only for rows with whole-number original
     * quantities, since fractional rows have no listener.
     */
    public interface ClickCallBack {

        void addReNumClick(View v);

        void SubstractReNumClick(View v);
    }


    /**
     * Refreshes one visible row's actual-quantity text. The ListView child index is index minus
     * the first visible position; for example, with 5 first visible, index 7 maps to child 2. Rows
     * off screen return early because getView will draw them when scrolled in.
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
        // The list must be set and contain index, because list.get runs without a bounds or null
        // check.
        VipRetailIndent retailIndent = list.get(index);
        String actualNums = "";
        // Repeats getView's branch rule so that a refreshed row shows the same text a full redraw
        // would produce.
        if (MathUtil.formatTrimmed(retailIndent.getOriginalQty()).contains(".")) {
            actualNums = MathUtil.formatThreeDecimal(retailIndent.getOriginalQty());
        }else{
            actualNums = (int) retailIndent.getDepositQty()+"";
        }

        holder.itemDepositActualNum.setText(actualNums);

    }
}
