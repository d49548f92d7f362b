/*
 * Binds each RetailEntryBean of the pre-sale list to an item_pre_sale row: index, name (with
 * colour and size looked up through the DAO session when enabled), salesman, discount or integral,
 * quantity, unit and total price, gift icon, pickup label and article number. The row at
 * selectedPos is drawn as selected, and setSelectedPos redraws both the old and the new selected
 * row. setApplyAll writes one operator onto every entry. setShowBarcode stores a type that,
 * together with BrandConfig.isMuying, decides whether the article-number row shows. salesmanFalg
 * and salesman are only stored and returned here.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.List;

public class PreSaleItemAdp extends SimpleRecyclerAdapter<RetailEntryBean> {
    /**
     * -1 means no row is selected; setSelectedPos skips the refresh of the old row when it holds
     * -1.
     */
    protected int selectedPos = -1;
    protected  Context  mContext;
    protected String salesmanFalg = "0";
    protected OperatorBean salesman;
    private String showBarcodeType = "0";
    public PreSaleItemAdp(final List<RetailEntryBean> list,Context context) {
        super(context,list);
        setmData(list);
        this.mContext = context;
    }


    @Override
    public void bindData(CommonViewHolder holder, int pos, RetailEntryBean itemData) {
        // Most fields are read from mData at pos, but the colour and size ids below come from the
        // itemData argument.
        final RetailEntryBean preSaleBean = mData.get(pos);
		// Pads to two digits, so position 0 shows "01" and position 11 shows "12".
		holder.getTextView(R.id.tv_no).setText(String.format("%02d", pos + 1));
		// An unset "showcolorsize_enable" preference counts as enabled, the same as "1"; the item
		// must also have CSItemFlag "1".
		if((TextUtils.isEmpty(SharedPrefUtil.getString(mContext, "showcolorsize_enable"))
				||"1".equals(SharedPrefUtil.getString(mContext, "showcolorsize_enable")))
				&&"1".equals(preSaleBean.getItemBean().getCSItemFlag())){
				// Ids are compared as strings, and only the first match of each query is used.
				List<ClothesColorBean> cList =   MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(itemData.getColorId()+"")).list();
	      		List<ClothesSizeBean> sList =    MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(itemData.getSizeId()+"")).list();
	      		// Both lookups need at least one row, otherwise only the plain name shows; the
	      		// colour and size names are joined with no separator, for example a name of
	      		// "Shirt" with colour "Red" and size "L" gives "Shirt(RedL)".
	      		if(cList!=null&&cList.size()>0&&sList!=null&&sList.size()>0)
	      		 holder.getTextView(R.id.tv_name).setText(preSaleBean.getItemBean().getName()+"("+cList.get(0).getName()+sList.get(0).getName()+")");
      		 else
				holder.getTextView(R.id.tv_name).setText(preSaleBean.getItemBean().getName());
		}else{
			holder.getTextView(R.id.tv_name).setText(preSaleBean.getItemBean().getName());
		}

        /**
         * 判断是否选择了导购
         */
        if (!TextUtils.isEmpty(preSaleBean.getAssistantId())&&preSaleBean.getSalesman()!=null&&!TextUtils.isEmpty(preSaleBean.getSalesman().getName())){
            holder.getTextView(R.id.tv_saleman).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_saleman).setText(preSaleBean.getSalesman().getName());

        }else {
            // Hiding and clearing the text keeps a recycled row from showing the previous entry's
            // salesman.
            holder.getTextView(R.id.tv_saleman).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_saleman).setText("");
        }


        // A discount above zero shows with two decimals and a "%" sign; zero or a negative value
        // hides the label.
        if(preSaleBean.getRetailDiscount()>0){
            holder.getTextView(R.id.tv_discount).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_discount).setText(MathUtil.formatTwoDecimal(preSaleBean.getRetailDiscount())
                    + "%");
        }else {
            holder.getTextView(R.id.tv_discount).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_discount).setText("");
        }

        // This check must stay after the discount one: an integral above zero hides tv_discount
        // even if it was just made visible. The points shown are the item integral times the
        // actual quantity, for example 5 × 2 = 10.
        if(preSaleBean.getItemIntegral()>0){
            holder.getTextView(R.id.tv_discount).setVisibility(View.GONE);
            holder.getLinearLayout(R.id.ll_integral).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_integral).setText(""+MathUtil.multiply2(preSaleBean.getItemIntegral(),preSaleBean.getActualQty()));
        }else {
            holder.getLinearLayout(R.id.ll_integral).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_integral).setText("");
        }


        // ValuationFlag "1" shows the quantity as a weight with three decimals (1.5 becomes
        // "1.500"); otherwise the quantity is cast to int, which truncates it, so 2.7 shows as
        // "2".
        if("1".equals(preSaleBean.getItemBean().getValuationFlag())){
            holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(preSaleBean.getActualQty()));
        }else {
            holder.getTextView(R.id.tv_weight).setText(""+(int)(preSaleBean.getActualQty()));
        }



        // The currency prefix comes from the rmb string resource, followed by the subtotal with
        // two decimals.
        holder.getTextView(R.id.tv_total_price).setText(mContext.getString(R.string.rmb)+ MathUtil.formatTwoDecimal(preSaleBean.getSubAmt()));

		if(preSaleBean.isRetailDonate()) {
			holder.getImageView(R.id.iv_giver).setVisibility(View.VISIBLE);
		}else {
			holder.getImageView(R.id.iv_giver).setVisibility(View.GONE);
		}

        holder.getTextView(R.id.tv_item_price).setText(mContext.getString(R.string.rmb) + MathUtil.formatTwoDecimal(preSaleBean.getActualPrice()));
        // Pickup types "1", "2" and "3" each map to a fixed label; any other value, including
        // null, hides the label.
        if("1".equals(preSaleBean.getPickUpType())){
            holder.getTextView(R.id.tv_pickup_type).setText("自提");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        }else if("2".equals(preSaleBean.getPickUpType())){
            holder.getTextView(R.id.tv_pickup_type).setText("仓配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        }else if("3".equals(preSaleBean.getPickUpType())){
            holder.getTextView(R.id.tv_pickup_type).setText("店配");
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.VISIBLE);
        }else {
            holder.getTextView(R.id.tv_pickup_type).setVisibility(View.GONE);
            holder.getTextView(R.id.tv_pickup_type).setText("");
        }
        // The article-number row shows only when BrandConfig.isMuying holds and the barcode type
        // set through setShowBarcode is "3"; the number is looked up in Cache by item id.
        if(BrandConfig.isMuying()&&TextUtils.equals(showBarcodeType, "3")){
            holder.getRelativeLayout(R.id.lin_top).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.tv_article_number).setText(Cache.getInstance().queryItemArticleNumber(preSaleBean.getItemId()));
        }else {
            holder.getRelativeLayout(R.id.lin_top).setVisibility(View.GONE);
        }
        //设置选中效果
        if (selectedPos == pos) {
            // The selected state is set in both branches so that a recycled row never keeps
            // another row's highlight.
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }
    public void setShowBarcode(String showBarcode) {
        showBarcodeType = showBarcode;
    }

    @Override
    public int getItemLayoutId(int paramInt) {
        return R.layout.item_pre_sale;
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    public String getSalesmanFalg() {
        return salesmanFalg;
    }

    public void setSalesmanFalg(String salesmanFalg) {
        this.salesmanFalg = salesmanFalg;
    }

    /**
     * The old row is notified so its highlight clears, then the new row is notified so it is
     * drawn. Passing the same position as the current one notifies that row twice. No range check
     * is made.
     */
    public void setSelectedPos(int selectedPos) {
        int oldSeletItem = this.selectedPos;
        this.selectedPos = selectedPos;

        if (oldSeletItem != -1) {
            notifyItemChanged(oldSeletItem);
        }
        notifyItemChanged(selectedPos);
    }

    /**
     * Replaces the backing list and redraws every row.
     */
    public void setDataList(List<RetailEntryBean> list) {
        setmData(list);
        notifyDataSetChanged();
    }


    /**
     * Does nothing when there is no list or no operator. Otherwise it stamps the operator's id and
     * the operator on every entry, then redraws all rows so each salesman label updates.
     */
    public void setApplyAll(OperatorBean operatorBean) {
        if(mData==null) return;
		if(operatorBean  == null) return;
        for (RetailEntryBean retailEntryBean : mData) {
            retailEntryBean.setAssistantId(operatorBean.getId());
            retailEntryBean.setSalesman(operatorBean);
        }
        notifyDataSetChanged();
    }
    public OperatorBean getSalesman() {
        return salesman;
    }

    public void setSalesman(OperatorBean salesman) {
        this.salesman = salesman;
    }

}
