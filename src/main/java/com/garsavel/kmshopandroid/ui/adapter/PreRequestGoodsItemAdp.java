/*
 * Renders requested goods as ListView rows and reuses each row's ViewHolder through the view tag.
 * getDate supplies the list and refreshes the view. getView then looks up the item's colour and
 * size names in the local database on every bind and formats quantity, prices and shop stock.
 * Centre stock is shown only when setVisiCenter has stored "1". The gift list set by
 * setSelectGiftItem is read only by isSelectGiftItem.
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
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PreRequestGoodsItemAdp extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    List<ItemBean> itemBeanList = new ArrayList<ItemBean>();

    /**
     * Holds the item of the row most recently bound in getView; each call overwrites it.
     */
    private ItemBean itemBean;
    /**
     * Centre-stock visibility flag. Only "1" shows the centre-stock views; any other value,
     * including the initial null, hides them.
     */
    private String visi;

    /**
     * Always two decimals with at least one integer digit, so 12.5 becomes "12.50" and 0.5 becomes
     * "0.50".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    double index = 0;
    List<GiftItemBean> selectGiftItems = new ArrayList<GiftItemBean>();

    public PreRequestGoodsItemAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    static class ViewHolder {

        @Bind(R.id.tv_no)
        TextView tvNo;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_size)
        TextView tvSize;
        @Bind(R.id.tv_center_stock)
        TextView tvCenterStock;
        @Bind(R.id.tv_center_stock2)
        TextView tvCenterStock2;
        @Bind(R.id.tv_item_price)
        TextView tvItemPrice;
        @Bind(R.id.lin_middle)
        RelativeLayout linMiddle;
        @Bind(R.id.tv_shop_stock)
        TextView tvShopStock;
        @Bind(R.id.tv_shop_stock2)
        TextView tvShopStock2;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Bind(R.id.line_bottom)
        RelativeLayout lineBottom;
        @Bind(R.id.tv_weight)
        TextView tvWeight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Linear search by id. A null stored id compares as the empty string, and the argument's own
     * id must not be null.
     */
    private boolean isSelectGiftItem(GiftItemBean giftItemBean) {
        for (int i = 0; i < selectGiftItems.size(); i++) {
            if (giftItemBean.getId().equals(StringUtil.nullToEmpty(selectGiftItems.get(i).getId()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        if (itemBeanList != null) {
            return itemBeanList.size();
        } else {
            return 0;
        }
    }


    /**
     * A null argument is ignored and the current list stays shown. Otherwise the list is kept by
     * reference and the view refreshes.
     */
    public void getDate(List<ItemBean> stock) {
        if (stock != null) {

            itemBeanList = stock;

            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (itemBeanList != null && itemBeanList.size() - 1 >= position) {
            return itemBeanList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a new holder; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_request_goods, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        itemBean = itemBeanList.get(position);
        if (itemBean != null) {
            holder.tvNo.setText("" + (position + 1));
            // Both ids are turned into strings for the queries. The name gets a "(colour size)"
            // suffix only when both lookups return a row, using the first match of each; otherwise
            // it shows the item name alone.
            List<ClothesColorBean> clothesColorBeenList = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(itemBean.colorId + "")).list();
            List<ClothesSizeBean> clothesSizeBeanList = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(itemBean.sizeId + "")).list();
            if (clothesColorBeenList != null && clothesColorBeenList.size()>0 && clothesSizeBeanList!=null && clothesSizeBeanList.size()>0) {
                holder.tvName.setText(itemBean.getName()+"("+clothesColorBeenList.get(0).getName()+clothesSizeBeanList.get(0).getName()+")");
            } else {
                holder.tvName.setText(itemBean.getName());
            }
            holder.tvSize.setText(itemBean.getDeliveryUnitFactor() + itemBean.getDeliveryUnitName());
            // Flag "1" marks weighed items, shown with three decimals. Other quantities are cast
            // to int, so 2.9 shows as "2". The flag must not be null.
            if (itemBean.getValuationFlag().equals("1")) {
                holder.tvWeight.setText(MathUtil.formatThreeDecimal(itemBean.getItemQty()));
            } else {
                holder.tvWeight.setText("" + (int) itemBean.getItemQty());
            }
            holder.tvItemPrice.setText("￥" + df.format(itemBean.getRetailPrice()));
            holder.tvTotalPrice.setText("￥" + df.format(itemBean.getSubAmt()));
            holder.tvShopStock2.setText(Double.toString(itemBean.getStockNum()));
            // Both centre-stock views are set on either branch, since a recycled row may still
            // carry the other state.
            if ("1".equals(visi)) {
                holder.tvCenterStock2.setVisibility(View.VISIBLE);
                holder.tvCenterStock.setVisibility(View.VISIBLE);
                holder.tvCenterStock2.setText(Double.toString(itemBean.getCenterNum()));
            } else {
                holder.tvCenterStock2.setVisibility(View.GONE);
                holder.tvCenterStock.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void setSelectGiftItem(List<GiftItemBean> giftItemBeens) {
        this.selectGiftItems = new ArrayList<>();
        this.selectGiftItems = giftItemBeens;
        notifyDataSetChanged();
    }

    public void setVisiCenter(String visiCenter) {
        // Null or empty input is ignored, so the previous flag stays in force.
        String s=StringUtil.nullToEmpty(visiCenter);
        if(!"".equals(s)){
            this.visi = visiCenter;
        }

    }


}
