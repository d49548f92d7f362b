/*
 * Lists the product lines of one sale, one row per RetailEntryBean, with name, quantity, unit
 * price and line total. setDataList supplies the lines and redraws. getView fills each recycled
 * row, and when the shop setting allows it, adds color and size to the name from the local color
 * and size tables. The row at selectedPos is marked selected, but setSelectedPos only stores the
 * index, so the mark moves on the next redraw.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.List;

public class SalesOrderItemAdp extends BaseAdapter {
    private List<RetailEntryBean> list;
    private Context mContext;
    /**
     * Row to mark selected, -1 for none.
     */
    private int selectedPos = -1;

    public SalesOrderItemAdp(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_sales_order_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions past the end of the list, and any position while the list is null, get blank
        // text so a recycled row shows nothing from its previous line.
        if (list != null && list.size() > position) {
            RetailEntryBean bean = list.get(position);
            ItemBean item = bean.getItemBean();

            // Color and size are added only when the saved showcolorsize_enable value is null,
            // empty or "1" and the product's CS item flag is "1"; any other setting value, such as
            // "0", shows the plain name.
            if ((TextUtils.isEmpty(SharedPrefUtil.getString(mContext, "showcolorsize_enable")) ||
                    "1".equals(SharedPrefUtil.getString(mContext, "showcolorsize_enable")))
                    && "1".equals(bean.getItemBean().getCSItemFlag())) {
                // Looks up the color and size rows by the entry's ids turned into strings, which
                // costs two database queries each time the row is bound.
                List<ClothesColorBean> clothesColorBeanList = MyApp.getInstance().getDaoSession().getClothesColorBeanDao()
                        .queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(bean.getColorId() + "")).list();
                List<ClothesSizeBean> clothesSizeBeanList = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao()
                        .queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(bean.getSizeId() + "")).list();

                // Both lookups must find a row, or the plain name is shown. With name Shirt, color
                // Red and size L the row reads Shirt(RedL), with no separator between color and
                // size.
                if (clothesColorBeanList != null && clothesColorBeanList.size() > 0 &&
                        clothesSizeBeanList != null && clothesSizeBeanList.size() > 0) {

                    holder.itemSalesProductName.setText(bean.getItemBean().getName() + "("
                            + clothesColorBeanList.get(0).getName() + clothesSizeBeanList.get(0).getName() + ")");
                } else {
                    holder.itemSalesProductName.setText(bean.getItemBean().getName());
                }
            } else {
                holder.itemSalesProductName.setText(bean.getItemBean().getName());
            }

            // Items with valuation flag "1" format the quantity through formatThreeDecimal and all
            // others through formatNoDecimal; the flag is read from the product, not the entry.
            if ("1".equals(item.getValuationFlag())) {
                holder.itemSalesProductNum.setText(MathUtil.formatThreeDecimal(bean.getActualQty()));
            } else {
                holder.itemSalesProductNum.setText(MathUtil.formatNoDecimal(bean.getActualQty()));
            }

            holder.itemSalesProductPrice.setText(MathUtil.formatTwoDecimal(bean.getActualPrice
                    ()));
            holder.itemSalesProductTotalPrice.setText(MathUtil.formatTwoDecimal(bean.getSubAmt()));
        } else {
            holder.itemSalesProductName.setText("");
            holder.itemSalesProductNum.setText("");
            holder.itemSalesProductPrice.setText("");
            holder.itemSalesProductTotalPrice.setText("");
        }

        // Selection uses the view's selected state. It is reset on every call because a recycled
        // row may still carry the mark from another position.
        if (selectedPos == position) {
            convertView.setSelected(true);
        } else {
            convertView.setSelected(false);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.item_sales_product_name)
        TextView itemSalesProductName;
        @Bind(R.id.item_sales_product_num)
        TextView itemSalesProductNum;
        @Bind(R.id.item_sales_product_price)
        TextView itemSalesProductPrice;
        @Bind(R.id.item_sales_product_total_price)
        TextView itemSalesProductTotalPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setDataList(List<RetailEntryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    /**
     * Stores the index without redrawing; the mark moves when rows are next drawn, for example
     * after setDataList.
     */
    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
    }
}
