/*
 * Lists the entries of a delivery note (OnLineDeliveryNoteEntry) with barcode, display name,
 * quantity, unit price and subtotal. For each row it asks ItemQueryDao for the barcode unit in the
 * branch BranchItemHelper reports as current, and uses that unit's name if it has one. setDataList
 * and setSelectedPos store state and redraw. getView enables only the selected row and blanks all
 * texts for positions past the list.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBarcodeUnit;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNoteEntry;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;

import java.util.List;

public class DeliveryRightDeAdp extends BaseAdapter {
    private Context                        mContext;
    private List<OnLineDeliveryNoteEntry> list;
    /**
     * -1 means no selection, so no row is enabled until setSelectedPos is called with a real
     * position.
     */
    private int                            selectedPos = -1;
    /**
     * Both helpers are created once per adapter and used on every getView call that has data.
     */
    private ItemQueryDao  itemBeanMDao;
    private BranchItemHelper commonModel;
    public DeliveryRightDeAdp(Context context) {
        this.mContext = context;
        itemBeanMDao=new ItemQueryDao();
        commonModel=new BranchItemHelper();
    }

    @Override
    public int getCount() {
        return list == null? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns Object; callers must cast to OnLineDeliveryNoteEntry.
        return list == null? null : list.get(position);
    }

    public void setDataList(List<OnLineDeliveryNoteEntry> list) {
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
            // Same row layout as DeliveryRightReAdp, so both adapters rely on the same five view
            // ids.
            convertView = View.inflate(mContext, R.layout.item_delivery_order_right, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (list != null && list.size() > position) {
            final OnLineDeliveryNoteEntry bean = list.get(position);
            // The lookup runs on every bind, including each time scrolling reuses a row. The next
            // lines read the result without a null check, so findBarcodeUnit must return a unit
            // for every barcode in the list.
            ItemBarcodeUnit  itemBarcodeUnit = itemBeanMDao.findBarcodeUnit(commonModel.getCurrentBranchId(), bean.getBarcode());
            holder.itemDeliveryBarcode.setText(bean.getBarcode());
            // The unit's barcode name wins; if it is null or empty the entry's item name is shown.
            holder.itemDeliveryName.setText(TextUtils.isEmpty(itemBarcodeUnit.getBarcodeName()) ? bean.getItemName() : itemBarcodeUnit.getBarcodeName());
            // Quantity uses formatTrimmed while price and subtotal use formatTwoDecimal; the
            // subtotal is shown as getSubAmt() gives it, not computed from quantity times price.
            holder.itemDeliveryNum.setText(MathUtil.formatTrimmed(bean.getActualQty()));//数量
            holder.itemDeliveryPrice.setText(MathUtil.formatTwoDecimal(bean.getActualPrice()));//单价
            holder.itemDeliveryTotalPrice.setText(MathUtil.formatTwoDecimal(bean.getSubAmt()));//合计金额
            // Only the row at selectedPos is enabled.
            convertView.setEnabled(selectedPos == position);
        }else{
            // A recycled row beyond the list end gets all texts cleared so no stale entry shows,
            // but its enabled state is left unchanged.
            holder.itemDeliveryBarcode.setText("");
            holder.itemDeliveryName.setText("");
            holder.itemDeliveryNum.setText("");//数量
            holder.itemDeliveryPrice.setText("");//单价
            holder.itemDeliveryTotalPrice.setText("");
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_delivery_barcode) TextView itemDeliveryBarcode;
        @Bind(R.id.item_delivery_name)    TextView itemDeliveryName;
        @Bind(R.id.item_delivery_num)  TextView itemDeliveryNum;
        @Bind(R.id.item_delivery_price)      TextView itemDeliveryPrice;
        @Bind(R.id.item_delivery_total_price)        TextView itemDeliveryTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
