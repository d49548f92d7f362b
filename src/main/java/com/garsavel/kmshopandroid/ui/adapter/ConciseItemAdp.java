/*
 * Binds each retail entry of a sale into a compact list row, reusing the mData list, mContext,
 * selectedPos and salesman fields it inherits from PreSaleItemAdp. For each row, bindData fills in
 * the barcode, the name with optional color and size, the salesperson, discount, quantity, amount,
 * gift marker, unit price and pickup label, and then wires up plus and minus buttons. Those
 * buttons change the entry's quantity in place, recompute its subtotal, redraw that row and post a
 * RefreshRetailEntryEvent on the default EventBus so other code can react. Selection is tracked by
 * position and shown through the row view's selected state.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.RefreshRetailEntryEvent;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import org.simple.eventbus.EventBus;

import java.util.List;

public class ConciseItemAdp extends PreSaleItemAdp {


    public ConciseItemAdp(List<RetailEntryBean> dataList, Context context) {
        // The parent constructor receives the list and context, and both are also stored in the
        // fields that bindData reads.
        super(dataList,context);
        this.setmData(dataList);
        mContext=context;

    }


    @Override
    public void bindData(CommonViewHolder holder, int position, final RetailEntryBean retailEntryBean) {

        // The row reads its entry from mData by position, while the color and size lookups below
        // use the retailEntryBean argument.
        final RetailEntryBean retailEntryBean1 = mData.get(position);
        // Row numbers are 1-based, so position 0 shows "1".
        holder.getTextView(R.id.tv_no).setText(position + 1 + "");
        holder.getTextView(R.id.tv_barcode).setText(retailEntryBean1.getItemBean().getBarcode());

        // Color and size are shown when the showcolorsize_enable setting is unset or "1"; any
        // other value shows only the plain item name.
        if(TextUtils.isEmpty(SharedPrefUtil.getString(mContext, "showcolorsize_enable"))||"1".equals(SharedPrefUtil.getString(mContext, "showcolorsize_enable"))){
            // Only items whose CSItemFlag is "1" get a lookup, and the color and size ids are
            // turned into strings to match the Id property.
            if("1".equals(retailEntryBean1.getItemBean().getCSItemFlag())){
                List<ClothesColorBean> colorlist = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(retailEntryBean.getColorId()+"")).list();
                List<ClothesSizeBean> sizelist = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(retailEntryBean.getSizeId()+"")).list();
                // The suffix is added only when both lookups return rows, and it uses the first
                // match of each with no separator, giving name(ColorSize).
                if (colorlist != null && colorlist.size() > 0 && sizelist != null && sizelist.size() > 0) {
                    holder.getTextView(R.id.tv_name).setText(retailEntryBean1.getItemBean().getName() + "(" + colorlist.get(0).getName() + sizelist.get(0).getName() + ")");
                } else {
                    holder.getTextView(R.id.tv_name).setText(retailEntryBean1.getItemBean().getName());
                }
            }else {
                holder.getTextView(R.id.tv_name).setText(retailEntryBean1.getItemBean().getName());
            }

        }else {
            holder.getTextView(R.id.tv_name).setText(retailEntryBean1.getItemBean().getName());
        }

        // When there is no salesman name the view is hidden and its text is cleared, so a recycled
        // row does not keep the previous entry's name.
        if (retailEntryBean1.getSalesman() != null && !TextUtils.isEmpty(retailEntryBean1.getSalesman().getName())) {
            holder.getTextView(R.id.tv_saleman).setVisibility(View.VISIBLE);

            holder.getTextView(R.id.tv_saleman).setText(retailEntryBean1.getSalesman().getName());
        } else {
            holder.getTextView(R.id.tv_saleman).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_saleman).setText("");
        }

        // A discount is shown only when it is above zero, with a percent sign added after the
        // two-decimal value.
        if (retailEntryBean1.getRetailDiscount() > 0.0) {
            holder.getTextView(R.id.tv_discount).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_discount).setText(MathUtil.formatTwoDecimal(retailEntryBean1.getRetailDiscount()) + "%");
        } else {
            holder.getTextView(R.id.tv_discount).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_discount).setText("");
        }
        // Items with valuation flag "1" show a three-decimal quantity; for other items the int
        // cast drops any fraction, so 2.0 shows as "2".
        if("1".equals(retailEntryBean1.getItemBean().getValuationFlag())){
            holder.getTextView(R.id.tv_num).setText(MathUtil.formatThreeDecimal(retailEntryBean1.getActualQty()));
        }else{
            holder.getTextView(R.id.tv_num).setText((int)retailEntryBean1.getActualQty() + "");
        }
        holder.getTextView(R.id.tv_amt).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(retailEntryBean1.getSubAmt()));

        if (retailEntryBean1.isRetailDonate()) {
            holder.getImageView(R.id.iv_giver).setVisibility(View.VISIBLE);
        } else {
            holder.getImageView(R.id.iv_giver).setVisibility(View.GONE);
        }

        holder.getTextView(R.id.tv_item_price).setText(MathUtil.formatTwoDecimal(retailEntryBean1.getActualPrice()) + "/" + retailEntryBean1.getItemBean().getUnitName());


        // Pickup type codes "1", "2" and "3" each map to a fixed label; any other value, including
        // null, hides the label and clears it.
        if ("1".equals(retailEntryBean1.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("自提");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else if ("2".equals(retailEntryBean1.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("仓配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else if ("3".equals(retailEntryBean1.getPickUpType())) {
            holder.getTextView(R.id.tv_pickup_type).setText("店配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_pickup_type).setText("");
        }
        // A new listener is attached on every bind and captures this row's entry and position.
        holder.getTextView(R.id.item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"1".equals(retailEntryBean1.getItemBean().getValuationFlag())) {
                    // In sales_mode "A" the plus button raises both the entry quantity and the
                    // item quantity by one. In any other mode it lowers them by one, so the
                    // quantity goes further below zero, for example from -2 to -3.
                    if("A".equals(PrefsHelper.getInstance(mContext).getString("sales_mode"))){
                        retailEntryBean1.setActualQty(retailEntryBean1.getActualQty() + 1);
                        retailEntryBean1.getItemBean().setItemQty(retailEntryBean1.getItemBean().getItemQty()+1);
                    }else{
                        retailEntryBean1.setActualQty(retailEntryBean1.getActualQty() - 1);
                        retailEntryBean1.getItemBean().setItemQty(retailEntryBean1.getItemBean().getItemQty()-1);
                    }
                    // The subtotal is recomputed from quantity times price, for example 3 × 4.5 =
                    // 13.5, before the row is redrawn and the event is posted.
                    retailEntryBean1.setSubAmt(retailEntryBean1.getActualQty() * retailEntryBean1.getActualPrice());
                    notifyItemChanged(position);
                    RefreshRetailEntryEvent retailEntryEvent = new RefreshRetailEntryEvent();
                    retailEntryEvent.retailEntryBean = retailEntryBean1;
                    EventBus.getDefault().post(retailEntryEvent);
                } else {
                    // Weighed items (valuation flag "1") cannot be stepped with the buttons, so a
                    // toast is shown instead.
                    ToastManager.getInstance().showToast(mContext, R.string.use_weight);
                }
            }
        });

        holder.getTextView(R.id.item_substract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"1".equals(retailEntryBean1.getItemBean().getValuationFlag())) {
                    // In mode "A" the minus button only lowers the quantity while the result stays
                    // above zero: 2 becomes 1, and 1 stays 1.
                    if ("A".equals(PrefsHelper.getInstance(mContext).getString("sales_mode"))) {
                        if (retailEntryBean1.getActualQty() - 1 > 0) {
                            retailEntryBean1.setActualQty(retailEntryBean1.getActualQty() - 1);
                            retailEntryBean1.getItemBean().setItemQty(retailEntryBean1.getItemBean().getItemQty() - 1);
                        }
                    }else{
                        // In other modes it moves the quantity toward zero only while the result
                        // stays below zero: -2 becomes -1, and -1 stays -1.
                        if (retailEntryBean1.getActualQty() + 1 < 0) {
                            retailEntryBean1.setActualQty(retailEntryBean1.getActualQty() + 1);
                            retailEntryBean1.getItemBean().setItemQty(retailEntryBean1.getItemBean().getItemQty() + 1);
                        }
                    }

                    // The subtotal is recomputed and the event is posted even when the quantity
                    // did not change.
                    retailEntryBean1.setSubAmt(retailEntryBean1.getActualQty() * retailEntryBean1.getActualPrice());
                    notifyItemChanged(position);
                    RefreshRetailEntryEvent retailEntryEvent = new RefreshRetailEntryEvent();
                    retailEntryEvent.retailEntryBean = retailEntryBean1;
                    EventBus.getDefault().post(retailEntryEvent);
                } else {
                    ToastManager.getInstance().showToast(mContext, R.string.use_weight);
                }
            }
        });

        // Both branches set the selected state, because a recycled row view may still carry the
        // state from another position.
        if (selectedPos == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_concise_sale;
    }


    @Override
    public void setDataList(List<RetailEntryBean> retailEntryBeans) {
        // Replaces the whole list and rebinds every row.
        this.setmData(retailEntryBeans);
        this.notifyDataSetChanged();
    }

    @Override
    public void setSelectedPos(int selectedPos) {
        // The previously selected row is redrawn first so it loses its highlight; -1 means nothing
        // was selected before.
        if (this.selectedPos != -1) notifyItemChanged(this.selectedPos);
        this.selectedPos = selectedPos;
        notifyItemChanged(this.selectedPos);
    }

    @Override
    public OperatorBean getSalesman() {
        return this.salesman;
    }

    @Override
    public int getSelectedPos() {
        return this.selectedPos;
    }

    @Override
    public void setSalesman(OperatorBean salesman) {
        this.salesman = salesman;
    }
}
