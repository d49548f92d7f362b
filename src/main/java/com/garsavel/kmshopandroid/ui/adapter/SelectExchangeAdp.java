/*
 * Feeds a list of gift items to an Android list view, drawing each one as a row with its id, name,
 * barcode and two prices. Rows whose item appears in a separately supplied selection are
 * highlighted. getDate replaces the shown list and setSelectGiftItem replaces the selection, and
 * each of them triggers a redraw. getView then checks every row against the selection through
 * isSelectGiftItem and recycles rows through a ViewHolder stored in the row view's tag.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.GiftItemBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择积分兑换
 */
public class SelectExchangeAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<GiftItemBean> giftItemBeanList = new ArrayList<GiftItemBean>();
    /**
     * Scratch reference reused by each getView call for the row being drawn; it carries no meaning
     * between calls.
     */
    private GiftItemBean giftItemBean;
    /**
     * Prices are shown with at least one integer digit and exactly two decimals, e.g. 12.5 becomes
     * "12.50" and 3 becomes "3.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    List<GiftItemBean> selectGiftItems = new ArrayList<GiftItemBean>();

    public SelectExchangeAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return giftItemBeanList != null ? giftItemBeanList.size() : 0;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the caller's list itself is
     * kept, not a copy.
     */
    public void getDate(List<GiftItemBean> giftItemBean) {
        if (giftItemBean != null) {
            this.giftItemBeanList = giftItemBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions past the last index return null. For example, with 3 items, position 3 makes
        // the check 2 < 3 true and returns null.
        if (giftItemBeanList == null || giftItemBeanList.size() - 1 < position) {
            return null;
        }
        return giftItemBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder bound only when no recycled view is passed in.
        // Otherwise the holder saved in the tag is reused, so the tag must always hold a
        // ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_select_exchange, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        giftItemBean = giftItemBeanList.get(position);
        if (giftItemBean != null) {
            holder.tvCode.setText(giftItemBean.getId());
            holder.tvProductName.setText(giftItemBean.getItemName());
            holder.tvProductBarcode.setText(giftItemBean.getBarcode());
            holder.tvRetailPrice.setText("" + df.format(giftItemBean.getRetailPrice()));
            holder.tvMemberPrice.setText("" + df.format(giftItemBean.getVipPrice()));
            // Both branches set the image state and the background, because a recycled row may
            // still show the previous item's highlight.
            if (isSelectGiftItem(giftItemBean)) {
                holder.imgView.setSelected(true);
                holder.lin.setBackgroundResource(R.drawable.presale_item_bg_selected);//添加背景
            } else {
                holder.imgView.setSelected(false);
                holder.lin.setBackgroundResource(R.color.dialog_bg);//去除背景
            }
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.lin)
        LinearLayout lin;
        @Bind(R.id.tv_code)
        TextView tvCode;
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_product_barcode)
        TextView tvProductBarcode;
        @Bind(R.id.tv_retail_price)
        TextView tvRetailPrice;
        @Bind(R.id.tv_member_price)
        TextView tvMemberPrice;
        @Bind(R.id.img_view)
        ImageView imgView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The given list replaces the selection without being copied. It must not be null, since
     * isSelectGiftItem iterates it on the next redraw.
     */
    public void setSelectGiftItem(List<GiftItemBean> selectGiftItems) {
        this.selectGiftItems = new ArrayList<GiftItemBean>();
        this.selectGiftItems = selectGiftItems;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that returns true at the first selected item whose normalized id equals this row
     * item's id; the row item's getId must not be null.
     */
    private boolean isSelectGiftItem(GiftItemBean giftItemBean) {
        for (int i = 0; i < selectGiftItems.size(); i++) {
            String id = StringUtil.normalize(selectGiftItems.get(i).getId());
            if (giftItemBean.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
