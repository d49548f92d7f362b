/*
 * A ListView adapter that shows VoucherTableBean rows from items_receipt_order. The quantity,
 * plus, minus and delete views of every row use this adapter as their click listener and carry the
 * row position as their tag. onClick sends each click, by view id, to the ClickCallBack given at
 * construction, and the callback reads the tag to find the row. showDeliveryPrice decides between
 * the actual and the retail price. updateItem rewrites only the quantity text of one visible row,
 * without rebinding the list. Until setDataList is called the count is zero.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherTableBean;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.List;

public class ReceiptOrderRightAdp extends BaseAdapter implements View.OnClickListener {
    private List<VoucherTableBean> list;
    /**
     * true shows each entry's actual price; false shows its retail price.
     */
    private boolean showDeliveryPrice;
    private Context mContext;
    private int selectedPos = -1;//当前选中的位置，默认不选中
    private ClickCallBack callBack;


    public ReceiptOrderRightAdp(Context mContext, boolean showDeliveryPrice, ClickCallBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
        this.showDeliveryPrice = showDeliveryPrice;
    }

    @Override
    public int getCount() {
        // A list that has not been set gives zero rows, so the adapter can be attached before any
        // data arrives.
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
        ViewHolder viewHolder = null;
        // The layout is inflated only for a new view; its holder is stored as the tag and read
        // back when the view is reused.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.items_receipt_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A position past the end of the list, or a null entry, leaves the reused view's old text
        // unchanged, while the selection state below is still applied.
        if (list != null && list.size() > position) {
            VoucherTableBean bBean = list.get(position);
            if (bBean != null) {
                // Item id and barcode are shown on two lines in one text view.
                viewHolder.itemReceiptId.setText(bBean.getItemId()+"\n"+bBean.getBarcode());
                // A non-empty CS name is added after the item name in parentheses.
                if (!TextUtils.isEmpty(bBean.getCsName())) {
                    viewHolder.itemReceiptName.setText(bBean.getItemName()+"(" + bBean.getCsName()+")");
                }else{
                    viewHolder.itemReceiptName.setText(bBean.getItemName());
                }

                viewHolder.itemReceiptNumber.setText(bBean.getThirdPartyID());
                viewHolder.itemReceiptSize.setText("" + bBean.getDeliveryUnitFactor());

                viewHolder.itemReceiptPrice.setText(MathUtil.formatTwoDecimal(showDeliveryPrice ? bBean.getActualPrice() : bBean.getRetailPrice()));
                viewHolder.itemReceiptActualNum.setText(MathUtil.formatTrimmed(bBean.getDeliveryQty()));

                viewHolder.itemReceiptActualNum.setOnClickListener(this);
                viewHolder.itemReceiptNumAddBt.setOnClickListener(this);
                viewHolder.itemReceiptNumSubstractBt.setOnClickListener(this);
                viewHolder.itemReceiptDelete.setOnClickListener(this);

                // The tags are rewritten on every bind, so a reused view always reports the row it
                // currently shows.
                viewHolder.itemReceiptActualNum.setTag(position);
                viewHolder.itemReceiptNumAddBt.setTag(position);
                viewHolder.itemReceiptNumSubstractBt.setTag(position);
                viewHolder.itemReceiptDelete.setTag(position);

            }
        }
        //设置选中效果
        if (selectedPos == position) {
            // Selection is shown through the enabled state: only the row equal to selectedPos is
            // enabled, and -1 leaves every row disabled.
            convertView.setEnabled(true);
        } else {
            convertView.setEnabled(false);
        }
        return convertView;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Caches the row's views; the number field's visibility is fixed once, when the holder is
     * built, from BrandConfig.isMuying.
     */
    static class ViewHolder {

        TextView itemReceiptId;
        TextView itemReceiptName;
        TextView itemReceiptNumber;
        TextView itemReceiptSize;
        TextView itemReceiptPrice;
        TextView itemReceiptNumSubstractBt;
        TextView itemReceiptActualNum;
        TextView itemReceiptNumAddBt;
        ImageView itemReceiptDelete;

        ViewHolder(View rootView) {
            itemReceiptId = (TextView) rootView.findViewById(R.id.item_receipt_item_id);
            itemReceiptName = (TextView) rootView.findViewById(R.id.item_receipt_item_name);
            itemReceiptNumber = (TextView) rootView.findViewById(R.id.item_receipt_item_number);
            itemReceiptSize = (TextView) rootView.findViewById(R.id.item_receipt_item_size);
            itemReceiptPrice = (TextView) rootView.findViewById(R.id.item_receipt_item_price);
            itemReceiptNumSubstractBt = (TextView) rootView.findViewById(R.id.item_receipt_num_substract_bt);
            itemReceiptActualNum = (TextView) rootView.findViewById(R.id.item_receipt_num);
            itemReceiptNumAddBt = (TextView) rootView.findViewById(R.id.item_receipt_num_add_bt);
            itemReceiptDelete = (ImageView) rootView.findViewById(R.id.item_receipt_item_delete);
            itemReceiptNumber.setVisibility(BrandConfig.isMuying()?View.VISIBLE:View.GONE);
        }
    }





    /**
     * Redraws the whole list so that the enabled state moves to the new row.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // Clicks from views with any other id are ignored. callBack is called with no null check.
        switch (view.getId()) {
            case R.id.item_receipt_num://点击出现可输入的dialog
                callBack.DialogNumClick(view);
                break;
            case R.id.item_receipt_num_add_bt://增加数量+
                callBack.addNumClick(view);
                break;
            case R.id.item_receipt_num_substract_bt://减少数量-
                callBack.SubstractNumClick(view);
                break;
            case R.id.item_receipt_item_delete:
                callBack.deleteItem(view);
                break;
        }
    }

    public interface ClickCallBack {
        void addNumClick(View view);

        void SubstractNumClick(View view);

        void DialogNumClick(View view);

        void deleteItem(View view);

    }

    public void setDataList(List<VoucherTableBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * 刷新指定Item
     */
    public void updateItem(int position, ListView listView) {
        //得到第一个可显示控件的位置，
        int visiblePosition = listView.getFirstVisiblePosition();
        //只有当要更新的位置在可见位置才更新
        int visiblLastPosition = listView.getLastVisiblePosition();
        // Only rows on screen are refreshed; an off-screen row gets the new quantity from getView
        // when it scrolls in.
        if ((position >= visiblePosition) && (position <= visiblLastPosition)) {
            //得到要更新的item的view
            View view = listView.getChildAt(position - visiblePosition);

            // The holder is read from the tag that getView stored, and only the quantity text is
            // rewritten.
            ViewHolder tag = (ViewHolder) view.getTag();
            VoucherTableBean bBean = list.get(position);
            tag.itemReceiptActualNum.setText(MathUtil.formatTrimmed(bBean.getDeliveryQty()));
        }
    }

}
