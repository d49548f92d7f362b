/*
 * Recycler-view adapter for return-goods lines, built on SimpleRecyclerAdapter. bindData fills a
 * row's number, name, quantity, unit price and subtotal, and marks the row selected when its
 * position equals selectedPos. setSelectedPos refreshes only the old and new rows. setApplyAll
 * stamps one operator onto every line, and setDataList swaps the list. The list passed in is kept
 * both by the base class and as mList, and bindData and getItemCount read mList.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;

import java.util.List;

public class ReturnGoodsItemAdpTwo extends SimpleRecyclerAdapter<RetailEntryBean> {

    protected OperatorBean salesman;
    protected int selectedPos = -1;
    protected String salesmanFalg = "0";//是否是营业员模式

    protected Context mContext;
    protected List<RetailEntryBean> mList;

    public ReturnGoodsItemAdpTwo(List<RetailEntryBean> mList, Context context) {
        super(context, mList);
        this.mList = mList;
        this.mContext = context;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, RetailEntryBean item) {
        // Reads from mList rather than the item argument, so after setDataList the rows follow the
        // new list.
        final RetailEntryBean itemBean = mList.get(position);
        holder.getTextView(R.id.tv_no).setText((position + 1) + "");
        holder.getTextView(R.id.tv_name).setText(itemBean.getItemBean().getName());
        if (itemBean.getItemBean().getValuationFlag().equals("1")) {
            holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(itemBean.getActualQty()));
        } else {
            holder.getTextView(R.id.tv_weight).setText((int) itemBean.getActualQty() + "");
        }

        holder.getTextView(R.id.tv_item_price).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(itemBean.getOriginalPrice()));
        holder.getTextView(R.id.tv_total_price).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(itemBean.getSubAmt()));

        // Set on every bind, so a recycled view never keeps a stale selected state.
        holder.itemView.setSelected(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_request_goods;
    }

    public OperatorBean getSalesman() {
        return salesman;
    }

    public void setSalesman(OperatorBean salesman) {
        this.salesman = salesman;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Redraws the previously selected row so it loses its selected state, then redraws the new
     * one. For example, moving from 2 to 5 refreshes only rows 2 and 5. On the first call the old
     * refresh is skipped, because -1 means nothing was selected yet.
     */
    public void setSelectedPos(int selectedPos) {
        if (this.selectedPos != -1) {
            notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = selectedPos;
        notifyItemChanged(this.selectedPos);
    }

    public String getSalesmanFalg() {
        return salesmanFalg;
    }

    public void setSalesmanFalg(String salesmanFalg) {
        this.salesmanFalg = salesmanFalg;
    }

    /**
     * A null list or operator does nothing. Otherwise each line gets the operator and the
     * operator's id as its assistant id, and the whole list redraws.
     */
    public void setApplyAll(OperatorBean salesman) {
        if (mList != null && salesman != null) {
            for (RetailEntryBean entry : mList) {
                entry.setAssistantId(salesman.getId());
                entry.setSalesman(salesman);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces only this class's reference, without copying. The list given to the base
     * constructor is not touched here.
     */
    public void setDataList(List<RetailEntryBean> retailEntryBeenList) {
        mList = retailEntryBeenList;
        notifyDataSetChanged();
    }
}
