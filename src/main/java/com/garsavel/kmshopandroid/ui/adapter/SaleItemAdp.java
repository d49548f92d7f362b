package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ImageLoader;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.config.Cache;

import java.util.List;

/**
 * 商品网格Adp：第一格为搜索格（tv_search/et_search），其后依次为商品，商品下标 = position - 1
 */
public class SaleItemAdp extends SimpleRecyclerAdapter<ItemBean> {
    private static final int TYPE_SEARCH = 0;
    private static final int TYPE_ITEM = 1;

    private boolean showPicture;
    private boolean showStock;
    private String showBarcodeType = "0";

    public SaleItemAdp(Context context, List<ItemBean> data) {
        this(context, data, false);
    }

    public SaleItemAdp(Context context, List<ItemBean> data, boolean showPicture) {
        super(context, data);
        this.showPicture = showPicture;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_SEARCH : TYPE_ITEM;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == TYPE_SEARCH ? R.layout.item_sale_search : R.layout.item_sale_goods;
    }

    @Override
    public int getItemCount() {
        return (mData == null ? 0 : mData.size()) + 1;
    }

    @Override
    public ItemBean getItem(int position) {
        return position == 0 ? null : mData.get(position - 1);
    }

    @Override
    public void bindData(CommonViewHolder holder, int position, ItemBean item) {
        if (item == null) {
            return;
        }
        holder.getTextView(R.id.tv_name).setText(item.getName());
        holder.getTextView(R.id.tv_price).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(item.getRetailPrice()));
        holder.getTextView(R.id.tv_unit).setText(item.getUnitName());

        String barcode = null;
        if ("1".equals(showBarcodeType)) {
            barcode = item.getId();
        } else if ("2".equals(showBarcodeType)) {
            barcode = item.getBarcode();
        } else if ("3".equals(showBarcodeType)) {
            barcode = Cache.getInstance().queryItemArticleNumber(item.getId());
        }
        holder.getTextView(R.id.tv_barcode).setVisibility(TextUtils.isEmpty(barcode) ? View.GONE : View.VISIBLE);
        holder.getTextView(R.id.tv_barcode).setText(barcode);

        if (showStock) {
            holder.getTextView(R.id.tv_shop_stock).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_shop_stock).setText(MathUtil.formatTwoDecimal(item.getStockNum()));
        } else {
            holder.getTextView(R.id.tv_shop_stock).setVisibility(View.GONE);
        }

        if (showPicture && !TextUtils.isEmpty(item.getItemPicture())) {
            holder.getImageView(R.id.img_photo).setVisibility(View.VISIBLE);
            ImageLoader.display(mContext, holder.getImageView(R.id.img_photo), item.getItemPicture());
        } else {
            holder.getImageView(R.id.img_photo).setVisibility(View.GONE);
        }
    }

    /**
     * @param showStock 为true时商品格显示库存
     */
    public void setmData(List<ItemBean> data, boolean showStock) {
        setmData(data);
        this.showStock = showStock;
    }

    public void setShowBarcode(String showBarcode) {
        showBarcodeType = showBarcode;
    }

    public void setShowPicture(boolean showPicture) {
        this.showPicture = showPicture;
    }
}
