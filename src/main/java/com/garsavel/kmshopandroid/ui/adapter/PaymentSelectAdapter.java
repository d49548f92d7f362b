/*
 * Binds payment methods to drag-reorderable rows, picking each row's icon from its name or id and
 * switching between a position number and an edit handle. setEditList sets the mode flag and the
 * data together, so every rebound row reflects the new mode. onItemMove and onItemDismiss change
 * mData in place and notify only the affected positions.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.view.ItemMoveListener;

import java.util.Collections;
import java.util.List;

public class PaymentSelectAdapter extends SimpleRecyclerAdapter<PaymentBean> implements ItemMoveListener {

    /**
     * When true, rows hide their number and show the edit icon; when false, the reverse.
     */
    private boolean mEditable;


    public PaymentSelectAdapter(Context context, List<PaymentBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.drage_payment_item;
    }

    public void setEditList(boolean isEdit, List<PaymentBean> data) {
        mEditable = isEdit;
        setData(data);
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, PaymentBean item) {
        // Name and id are both trimmed, so neither may be null. A row whose name matches the
        // literal gets its own icon whatever its id. Otherwise the trimmed id picks the icon: " C
        // " becomes "C" and gets the bank-card icon, while S, T, V, L and any unlisted id keep the
        // on-account icon.
        int resId = R.drawable.ic_payment_on_account;
        if ("享钱支付".equals(item.getName().trim())) {
            resId = R.drawable.ic_payment_xdd;
        } else {
            switch (item.getId().trim()) {
                case "A":
                    resId = R.drawable.ic_payment_cash;
                    break;
                case "C":
                    resId = R.drawable.ic_payment_bank_card;
                    break;
                case "E":
                    resId = R.drawable.ic_payment_vip_card;
                    break;
                case "G":
                    resId = R.drawable.ic_payment_multicurrency;
                    break;
                case "S":
                    break;
                case "T":
                    break;
                case "XF":
                    resId = R.drawable.ic_payment_alipay_face;
                    break;
                case "V":
                    break;
                case "L":
                    break;
                case "N":
                    resId = R.drawable.ic_payment_coupon;
                    break;
                default:
                    resId = R.drawable.ic_payment_on_account;
                    break;
            }
        }
        holder.getTextView(R.id.tv_payment_no).setVisibility(mEditable ? View.GONE : View.VISIBLE);
        // Numbers are one-based, so position 0 shows "1".
        holder.getTextView(R.id.tv_payment_no).setText(String.valueOf(position + 1));
        holder.getImageView(R.id.iv_payment_icon).setImageDrawable(mContext.getResources().getDrawable(resId));
        holder.getTextView(R.id.tv_payment_name).setText(item.getName());
        holder.getImageView(R.id.iv_payment_edit).setVisibility(mEditable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the two entries are exchanged. The new order lives in mData, which later binds
        // read.
        Collections.swap(mData, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position, int direction) {
        // The row is removed from the backing list before notifying, so the count the view asks
        // for next already excludes it.
        mData.remove(position);
        notifyItemRemoved(position);
    }
}
