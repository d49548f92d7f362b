/*
 * Displays stock records as item_colorsize_inventory rows, each with the item name, a third-party
 * code, the branch name, the quantity, amounts, and colour and size names. The adapter starts with
 * no list and reports zero rows until setDataList hands it one. getView reuses rows through a
 * ViewHolder whose fields ButterKnife binds from the row view. It then fills the holder from the
 * record at that position, looking up colour and size names in the local greenDAO database.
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
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.http.resp.StockEntity;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.List;

/**
 * Description: 商品列表适配器
 */
public class ColorSizeInventoryAdp extends BaseAdapter {
    /**
     * This is null until setDataList runs, and getCount and getItem treat null as an empty list.
     */
    private List<StockEntity> list;
    private Context mContext;
    private boolean hideCostPrice = false;

    public ColorSizeInventoryAdp(Context context) {
        mContext = context;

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
        ViewHolder viewHolder;

        // A new row is inflated and bound once; a recycled row already carries its holder in the
        // tag.
        if(convertView==null){
            convertView = View.inflate(mContext, R.layout.item_colorsize_inventory, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //显示
        viewHolder.inItemPrice.setVisibility(View.GONE);
        viewHolder.inItemCostPrice.setVisibility(View.GONE);
        // Visibility is set on every bind, not only when a row is inflated, because a reused row
        // may carry either state from earlier. The code column is shown only when
        // BrandConfig.isMuying() is true, while price and cost are always hidden.
        if (BrandConfig.isMuying()){
            viewHolder.inItemNumber.setVisibility(View.VISIBLE);
        }else{
            viewHolder.inItemNumber.setVisibility(View.GONE);
        }

        // The size check skips positions past the end of the list. In that case the row's text is
        // left as it was.
        if (list != null && list.size() > position) {
            StockEntity inventory = list.get(position);
            viewHolder.inItemName.setText(inventory.getItemName());

            String supplerName = "";
            // Both a null and an empty third-party id are shown as an empty string.
            if (TextUtils.isEmpty(inventory.getThirdPartyId())){//没有编码
                supplerName = "";
            }else{
                supplerName = inventory.getThirdPartyId();
            }
            viewHolder.inItemNumber.setText(supplerName);
            viewHolder.inItemStore.setText(inventory.getBranchName());
            // Quantity, stock amount and cost pass through the shared MathUtil and StringUtil
            // formatters. Price and cost are filled even though they were hidden above.
            viewHolder.inItemNum.setText(MathUtil.formatTrimmed(inventory.getStockQty()));//库存数
            viewHolder.inItemPrice.setText(StringUtil.roundThree(inventory.getStockAmt()));

            viewHolder.inItemCostPrice.setText(StringUtil.roundThree(inventory.getCostPrice()));//成本

            // Each bind runs two database queries, one for the colour id and one for the size id.
            // The first matching record supplies each name.
            List<ClothesColorBean> clothesColorBeen = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(inventory.getCsColorId())).list();
            List<ClothesSizeBean> clothesSizeBeen = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(inventory.getCsSizeId())).list();
            // If no colour or size record matches, that text view is not updated for this row.
            if (clothesColorBeen != null && clothesColorBeen.size() > 0) {
                viewHolder.tvColorName.setText(clothesColorBeen.get(0).getName());
            }
            if (clothesSizeBeen != null && clothesSizeBeen.size() > 0) {
                viewHolder.tvSizeName.setText(clothesSizeBeen.get(0).getName());
            }
        }


        return convertView;
    }


    /**
     * The field annotations name the view ids that ButterKnife.bind fills in the constructor,
     * through the companion ViewBinder class in this package.
     */
    static class ViewHolder {
        @Bind(R.id.in_item_name)
        TextView inItemName;
        @Bind(R.id.in_item_number)
        TextView inItemNumber;
        @Bind(R.id.in_item_store)
        TextView inItemStore;
        @Bind(R.id.in_item_price)
        TextView inItemPrice;
        @Bind(R.id.in_item_cost_price)
        TextView inItemCostPrice;
        @Bind(R.id.in_item_num)
        TextView inItemNum;
        @Bind(R.id.tvColorName)
        TextView tvColorName;
        @Bind(R.id.tvSizeName)
        TextView tvSizeName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The given reference is kept rather than copied, so later changes to that list show after the
     * next redraw request.
     */
    public void setDataList(List<StockEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void sethideCostPricet(boolean flag){
        hideCostPrice = flag;
    }
}
