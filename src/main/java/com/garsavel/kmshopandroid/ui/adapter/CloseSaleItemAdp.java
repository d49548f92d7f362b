/*
 * Shows one item_close_sale row per SalePaymentCheckBean: the payment name followed by a colon,
 * then its amount. The list given to the constructor is kept, and bindData reads it by position.
 * For that reason setData refills this same list object in place rather than swapping references,
 * then asks the view to redraw.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;

import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 客户支付方式展示
 */

public class CloseSaleItemAdp extends SimpleRecyclerAdapter<SalePaymentCheckBean> {

    Context mContext;
    List<SalePaymentCheckBean> list;

    public CloseSaleItemAdp(Context context, List<SalePaymentCheckBean> data) {
        super(context, data);
        mContext = context;
        list = data;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_close_sale;
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, SalePaymentCheckBean data) {
        holder.getTextView(R.id.tv_payment_name).setText(list.get(position).getPayName() + ":");
        holder.getTextView(R.id.tv_payment_money).setText(list.get(position).getPayMoney());
    }

    @Override
    public void setData(List<SalePaymentCheckBean> data) {
        LogUtil.d("------------" + (list == data));
        // When no list was given at construction, only the redraw request runs.
        if (list != null) {
            list.clear();
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
}
