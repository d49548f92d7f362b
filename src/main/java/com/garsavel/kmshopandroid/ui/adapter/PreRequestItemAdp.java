/*
 * Binds retail entries to RecyclerView rows and highlights one selected row. Each row shows a
 * number, name, optional salesman and discount, quantity, prices, a donate icon and the pickup
 * type. The adapter keeps its own mList, which getItemCount, bindData and setDataList use instead
 * of the base class's data. setSelectedPos refreshes the old and new selected rows, and
 * setApplyAll writes one salesman onto every entry. The stored salesman and flag are only held for
 * callers.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;

import java.util.List;

public class PreRequestItemAdp extends SimpleRecyclerAdapter<RetailEntryBean> {

    private Context mContext;
    private List<RetailEntryBean> mList;
    /**
     * -1 means no row is selected.
     */
    private int selectedPos = -1;
    private OperatorBean salesman;
    /**
     * Starts as "0"; this adapter only stores it and returns it.
     */
    private String salesmanFalg = "0";

    public PreRequestItemAdp(List<RetailEntryBean> list, Context context) {
        super(context, list);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_pre_request;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, RetailEntryBean item) {
        // Reads from mList by position, not from the item argument, so rows follow the list given
        // to setDataList.
        RetailEntryBean data = mList.get(position);
        holder.getTextView(R.id.tv_no).setText("" + (position + 1));
        holder.getTextView(R.id.tv_name).setText(data.getItemBean().getSubName());
        // Each optional view that is hidden also has its text cleared, so a recycled row never
        // shows a previous entry's value.
        if (data.getSalesman() != null && !TextUtils.isEmpty(data.getSalesman().getName())) {
            holder.getTextView(R.id.tv_saleman).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_saleman).setText(data.getSalesman().getName());
        } else {
            holder.getTextView(R.id.tv_saleman).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_saleman).setText("");
        }
        // Shown only for a positive discount; a zero or negative discount hides the view.
        if (data.getRetailDiscount() > 0) {
            holder.getTextView(R.id.tv_discount).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_discount).setText(
                    MathUtil.formatTwoDecimal(data.getRetailDiscount()) + "%");
        } else {
            holder.getTextView(R.id.tv_discount).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_discount).setText("");
        }
        // Flag "1" gives three decimals. Other quantities are cast to int, so 3.7 shows as "3".
        if (data.getItemBean().getValuationFlag().equals("1")) {
            holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(data.getActualQty()));
        } else {
            holder.getTextView(R.id.tv_weight).setText("" + (int) data.getActualQty());
        }
        holder.getTextView(R.id.tv_total_price).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(data.getSubAmt()));
        if (data.isRetailDonate()) {
            holder.getImageView(R.id.iv_giver).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.iv_giver).setVisibility(View.GONE);
        }
        holder.getTextView(R.id.tv_item_price).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(data.getActualPrice()));

        // Pickup codes "1", "2" and "3" each show their own label; any other value, including
        // null, hides the view.
        if ("1".equals(data.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("自提");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("仓配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else if ("3".equals(data.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("店配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_pickup_type).setText("");
        }
        // Selection is reapplied on every bind, so a recycled row does not keep another position's
        // highlight.
        if (selectedPos == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public OperatorBean getSalesman() {
        return salesman;
    }

    public String getSalesmanFalg() {
        return salesmanFalg;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Sets both the assistant id and the salesman object on each entry. With a null list or a null
     * salesman, nothing changes.
     */
    public void setApplyAll(OperatorBean salesman) {
        if (mList != null && salesman != null) {
            for (RetailEntryBean bean : mList) {
                bean.setAssistantId(salesman.getId());
                bean.setSalesman(salesman);
            }
            notifyDataSetChanged();
        }
    }

    public void setDataList(List<RetailEntryBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void setSalesman(OperatorBean salesman) {
        this.salesman = salesman;
    }

    public void setSalesmanFalg(String salesmanFalg) {
        this.salesmanFalg = salesmanFalg;
    }

    /**
     * Refreshes the previous row, if one was selected, and then the new one. Moving from 2 to 5
     * rebinds rows 2 and 5, so only row 5 is highlighted.
     */
    public void setSelectedPos(int selectedPos) {
        if (this.selectedPos != -1) {
            notifyItemChanged(this.selectedPos);
        }
        this.selectedPos = selectedPos;
        notifyItemChanged(this.selectedPos);
    }
}
