/*
 * Fills each sales-ledger row with a sale record's item id, name, actual quantity and amount.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;

import java.util.List;

public class LedgerItemAdp extends SimpleRecyclerAdapter<SaleAccountBean> {
    Context mContext;
    List<SaleAccountBean> mList;

    public LedgerItemAdp(Context context, List<SaleAccountBean> datas) {
        super(context, datas);
        mContext = context;
        mList = datas;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, SaleAccountBean item) {
        // Takes the record by position from the list given to the constructor, not from the item
        // argument.
        SaleAccountBean bean = mList.get(position);
        holder.getTextView(R.id.tv_sales_barcode).setText(bean.getItemId());
        holder.getTextView(R.id.tv_sales_name).setText(bean.getItemName());
        // Double.toString always shows a decimal part, e.g. a quantity of 2 appears as "2.0" and
        // 12.5 as "12.5"; the amount below is formatted the same way.
        holder.getTextView(R.id.tv_sales_num).setText(Double.toString(bean.getActualQty()));
        holder.getTextView(R.id.tv_sales_price).setText(Double.toString(bean.getSubAmt()));

    }

    @Override
    public int getItemLayoutId(int pos) {
        return R.layout.item_sales_ledger;
    }
}
