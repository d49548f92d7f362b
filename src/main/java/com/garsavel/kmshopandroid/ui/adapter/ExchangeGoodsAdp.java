/*
 * Lists exchangeable gift items in a ListView: getDate swaps in the list and refreshes, and
 * getView shows each GiftItemBean's name, quantity and total integral. The two images in each row
 * share one click listener from the constructor and carry the row position as their tag for that
 * listener to read.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GiftItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 可兑换商品的适配器
 */

public class ExchangeGoodsAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    private View.OnClickListener onClicklistener;
    List<GiftItemBean> giftItemBeanList = new ArrayList<>();
    /**
     * The pattern gives at least one integer digit and exactly two decimals, so 3 prints as "3.00"
     * and 0.5 as "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    private GiftItemBean giftItemBean;
    //选择的商品集合
    List<GiftItemBean> selectGiftItems = new ArrayList<>();

    public ExchangeGoodsAdp(Context ct, View.OnClickListener listener) {
        this.context = ct;
        this.onClicklistener = listener;
        this.inflater = LayoutInflater.from(ct);

    }

    @Override
    public int getCount() {
        if (giftItemBeanList != null)
            return giftItemBeanList.size();
        else
            return 0;
    }

    /**
     * Null is ignored, keeping the current list; otherwise the caller's list is used directly.
     */
    public void getDate(List<GiftItemBean> giftlist) {
        if (giftlist != null) {
            this.giftItemBeanList = giftlist;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int i) {
        // Positions past the end yield null instead of throwing.
        if (giftItemBeanList != null && giftItemBeanList.size() > i)
            return giftItemBeanList.get(i);
        else return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_exchange_goods, null);
            viewHolder = new ViewHolder(convertView);
            // Listeners are attached once, at inflation; the position tags below are refreshed on
            // every bind because recycled rows move to other positions.
            viewHolder.imgIcon.setOnClickListener(onClicklistener);
            viewHolder.imgAdd.setOnClickListener(onClicklistener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.imgIcon.setTag(i);
        viewHolder.imgAdd.setTag(i);
        giftItemBean = giftItemBeanList.get(i);
        // A null bean leaves the row showing whatever a recycled row last held.
        if (giftItemBean != null) {
            double tempCount = giftItemBean.getItemQty(); //商品数量
            //赋值操作
            viewHolder.tvProductName.setText(giftItemBean.getItemName());
            // The quantity shown is the result of MathUtil.multiply2 on itemQtyTemp and itemQty,
            // formatted with two decimals.
            viewHolder.tvNumber.setText(df.format(MathUtil.multiply2(giftItemBean.getItemQtyTemp(), tempCount)));
            viewHolder.tvNeedIntegral.setText(df.format(giftItemBean.getTotalIntegral()));

        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.img_icon)
        ImageView imgIcon;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.img_add)
        ImageView imgAdd;
        @Bind(R.id.tv_need_integral)
        TextView tvNeedIntegral;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
