/*
 * Binds SalePaymentCheckBean entries into item_close_sale rows, the same layout the other payment
 * list uses. Each row shows the payment name with a trailing colon and the amount, read by
 * position from the list kept since construction.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;

import java.util.List;

/**
 * 结账界面，Vip支付列表的适配器
 */

public class CloseVipSaleItemAdp extends SimpleRecyclerAdapter<SalePaymentCheckBean> {

    Context mContext;
    List<SalePaymentCheckBean> VipPaymentCheckBeanList;

    public CloseVipSaleItemAdp(Context context, List<SalePaymentCheckBean> data) {
        super(context, data);
        mContext = context;
        VipPaymentCheckBeanList = data;
    }

    @Override
    public void bindData(CommonViewHolder commonViewHolder, int position, SalePaymentCheckBean data) {
        // The bean is taken from the held list at this position, not from the data argument passed
        // in.
        SalePaymentCheckBean salePaymentCheckBean = VipPaymentCheckBeanList.get(position);
        commonViewHolder.getTextView(R.id.tv_payment_name).setText(salePaymentCheckBean.getPayName() + ":");
        commonViewHolder.getTextView(R.id.tv_payment_money).setText(salePaymentCheckBean.getPayMoney());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_close_sale;
    }
}
