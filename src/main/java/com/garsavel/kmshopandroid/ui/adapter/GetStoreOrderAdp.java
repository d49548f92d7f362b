/*
 * Shows store orders in a RecyclerView, one row per GetStoreOrderBean with order number, time,
 * member card and amount. storeName picks how the amount is shown, and selectedPos picks the
 * single highlighted row.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GetStoreOrderBean;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.info.SettingKeys;

import java.util.List;

/**
 * 提取门店订单适配器
 */

public class GetStoreOrderAdp extends SimpleRecyclerAdapter<GetStoreOrderBean> {

    private Context mContext;
    /**
     * The list passed to the constructor, kept here so getItemCount can count it; a null list
     * counts as zero rows.
     */
    private List<GetStoreOrderBean> list;
    private String storeName;
    /**
     * A position of -1 matches no row, so nothing is highlighted until setSelectedPos is called.
     */
    private int selectedPos = -1; //表示默认不选中

    public GetStoreOrderAdp(Context context, List<GetStoreOrderBean> list, String name) {
        super(context, list);
        this.list = list;
        this.mContext = context;
        this.storeName = name;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_get_store_order_left;
    }

    @Override
    public void bindData(CommonViewHolder holder, final int position, GetStoreOrderBean data) {
        RetailBean retailBean = data.retailBean;
        VipMEntityBean vipMEntityBean = data.vipMEntityBean;

        holder.getTextView(R.id.item_get_store_order_number).setText(String.valueOf(data.orderId)); //单号
        holder.getTextView(R.id.item_get_store_order_time).setText(data.orderTime); //时间

        //会员卡号
        if (vipMEntityBean != null && !TextUtils.isEmpty(vipMEntityBean.getId())) {
            holder.getTextView(R.id.item_get_store_order_card_vip).setText(vipMEntityBean.getId());
        } else {
            // The explicit empty text clears a card number left behind by a recycled row.
            holder.getTextView(R.id.item_get_store_order_card_vip).setText("");
        }

        // For "return_order" the amount gets a leading minus, and for SettingKeys.salesOrderKey it
        // is shown unsigned; any other storeName leaves the amount view untouched.
        if ("return_order".equals(storeName)) {
            //金额
            holder.getTextView(R.id.item_get_store_order_total_price).setText("-" + MathUtil.formatTwoDecimal(retailBean.getAmount()));
        } else if (SettingKeys.salesOrderKey.equals(storeName)) {
            //金额
            holder.getTextView(R.id.item_get_store_order_total_price).setText("" + MathUtil.formatTwoDecimal(retailBean.getAmount()));
        }
        //选中效果
        holder.itemView.setSelected(selectedPos == position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Only stores the position; the caller has to refresh the list for the highlight to move.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
