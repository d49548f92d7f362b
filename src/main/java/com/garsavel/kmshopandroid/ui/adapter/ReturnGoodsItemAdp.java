/*
 * Shows the lines of a return-goods list in a list widget. getDate installs the list. getView
 * numbers each row from one, looks up colour and size names for the row's ids through the app's
 * DAO session, and prints the name, quantity, unit price and subtotal. The valuation flag decides
 * whether the quantity keeps its fraction. A separate gift selection list can be set and checked
 * by id.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.GiftItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReturnGoodsItemAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    List<RetailEntryBean> itemBeanList = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("######0.000");
    double index = 0;
    protected int selectedPos = -1;
    List<GiftItemBean> selectGiftItems = new ArrayList<>();

    public ReturnGoodsItemAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    //商品是否已选
    private boolean isSelectGiftItem(GiftItemBean giftItemBean) {
        // Linear scan that compares the candidate's id with each selected item's id after
        // StringUtil.toText; the candidate's id must be non-null, or equals throws.
        for (int i = 0; i < selectGiftItems.size(); i++) {
            if (giftItemBean.getId().equals(StringUtil.toText(selectGiftItems.get(i).getId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return itemBeanList != null ? itemBeanList.size() : 0;
    }

    /**
     * A null list is ignored. Otherwise the caller's list is kept by reference and a redraw is
     * requested.
     */
    public void getDate(List<RetailEntryBean> itemBeanList) {
        if (itemBeanList != null) {
            this.itemBeanList = itemBeanList;
            notifyDataSetChanged();
        }
    }


    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end instead of throwing: with 3 entries, positions 0
        // to 2 return an entry and position 3 returns null.
        if (itemBeanList != null && (itemBeanList.size() - 1) >= position) {
            return itemBeanList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public void setSelectedPos(int pos) {
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_return_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike getItem, this indexes directly and relies on the widget asking only for positions
        // below getCount.
        RetailEntryBean bean = itemBeanList.get(position);

        if (bean != null) {
            // Row numbers are one-based, so position 0 shows 1.
            holder.tvNo.setText((position + 1) + "");
            //获取颜色数据库数据
            List<ClothesColorBean> colorBeanList = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(bean.getColorId() + "")).list();
            //获取尺码数据库数据
            List<ClothesSizeBean> sizeBeanList = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(bean.getSizeId() + "")).list();
            // Both queries run each time a row is drawn, matching the ids turned into strings. The
            // colour and size names are appended in parentheses, joined with no separator, only
            // when both lookups found a match. Otherwise only the item name is shown.
            if (colorBeanList != null && colorBeanList.size() > 0 && sizeBeanList != null && sizeBeanList.size() > 0) {
                holder.tvName.setText(bean.getItemBean().getName() + "(" + colorBeanList.get(0).getName() + sizeBeanList.get(0).getName() + ")");
            } else {
                holder.tvName.setText(bean.getItemBean().getName());
            }
            // Flag "1" passes the quantity to MathUtil.formatThreeDecimal. Any other flag is
            // compared without a null check on the flag itself.
            if (bean.getItemBean().getValuationFlag().equals("1")) {
                holder.tvWeight.setText(MathUtil.formatThreeDecimal(bean.getActualQty()));
            } else {
                // The int cast drops the fraction toward zero, so 2.9 shows as 2.
                holder.tvWeight.setText((int) bean.getActualQty() + "");
            }

            // Both price fields are prefixed with the rmb string resource and formatted through
            // MathUtil.formatTwoDecimal.
            holder.tvItemPrice.setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(bean.getOriginalPrice()));
            holder.tvTotalPrice.setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(bean.getSubAmt()));
        }


        return convertView;
    }


    /**
     * The caller's list replaces the empty one just created, so the adapter shares it instead of
     * copying it, and a redraw follows.
     */
    public void setSelectGiftItem(List<GiftItemBean> selectGiftItems) {
        this.selectGiftItems = new ArrayList<>();
        this.selectGiftItems = selectGiftItems;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.tv_no)
        TextView tvNo;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_item_price)
        TextView tvItemPrice;
        @Bind(R.id.lin_middle)
        RelativeLayout linMiddle;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Bind(R.id.tv_weight)
        TextView tvWeight;
        @Bind(R.id.bg_layout)
        RelativeLayout bgLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
