/*
 * Fills one row of sales totals per account entry: the item id, barcode and item name, and the
 * quantity and amount sums formatted to two decimals by MathUtil.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;

import java.util.List;

public class SaleSumItemAdp extends SimpleRecyclerAdapter<SaleAccountBean> {
    Context mContext;
    /**
     * A second reference to the list handed to the superclass; bindData reads rows from it by
     * position.
     */
    List<SaleAccountBean> mList;

    public SaleSumItemAdp(Context mContext, List<SaleAccountBean> mList) {
        super(mContext, mList);
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, SaleAccountBean model) {
        // Reads the entry from mList at the given position, which matches the model only while
        // mList is the list the base adapter counts.
        SaleAccountBean saleLogs = mList.get(position);
        holder.getTextView(R.id.tv_sales_itemid).setText(saleLogs.getItemId());
        holder.getTextView(R.id.tv_sales_barcode).setText(saleLogs.getBarcode());
        holder.getTextView(R.id.tv_sales_name).setText(saleLogs.getItemName());
        holder.getTextView(R.id.tv_sales_num_sum).setText(MathUtil.formatTwoDecimal(saleLogs.getActualQtySum()));
        holder.getTextView(R.id.tv_sales_price_sum).setText(MathUtil.formatTwoDecimal(saleLogs.getSubAmtSum()));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_sales_account_sum;
    }
}
