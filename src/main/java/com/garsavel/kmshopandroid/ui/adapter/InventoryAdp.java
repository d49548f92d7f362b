/*
 * Feeds a ListView with stock entries, showing for each the item name, an optional third-party id,
 * the branch and the stock quantity. The list is null until setDataList supplies one and refreshes
 * the view, and until then getCount returns 0. getView inflates a row only when no recycled view
 * is passed in. It caches the row's ViewHolder in the view's tag so later calls skip the view
 * lookups.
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
import com.garsavel.kmshopandroid.bean.http.resp.StockEntity;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.List;

/**
 * 存货信息适配器
 */
public class InventoryAdp extends BaseAdapter {
    private Context mContext;
    private List<StockEntity> list;
    /**
     * Set through sethideCostPricet, which stores the value without refreshing the list.
     */
    private boolean hideCostPrice = false;
    public InventoryAdp(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(mContext, R.layout.item_inventory, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Amount and cost price are hidden on every row, although their text is still filled
        // below.
        holder.inItemPrice.setVisibility(View.GONE);
        holder.inItemCostPrice.setVisibility(View.GONE);
        // The third-party id column is shown only when BrandConfig.isMuying() is true.
        if (BrandConfig.isMuying()) {
            holder.inItemNumber.setVisibility(View.VISIBLE);
        } else {
            holder.inItemNumber.setVisibility(View.GONE);
        }
        // Guards against a list shorter than the position asked for; in that case the row keeps
        // the recycled view's text.
        if (list != null && list.size() > i) {
            StockEntity entity = list.get(i);
            holder.inItemName.setText(entity.getItemName());
            String thirName;
            // A null or empty third-party id is shown as an empty string.
            if(TextUtils.isEmpty(entity.getThirdPartyId())){
                thirName = "";
            }else {
                thirName = entity.getThirdPartyId();
            }
            holder.inItemNumber.setText(thirName);
            holder.inItemStore.setText(entity.getBranchName());
            holder.inItemStockNum.setText(MathUtil.formatTrimmed(entity.getStockQty()));
            holder.inItemPrice.setText(StringUtil.formatAmount(entity.getStockAmt()));
            holder.inItemCostPrice.setText(StringUtil.formatAmount(entity.getCostPrice()));
        }
        return view;
    }

    public void setDataList(List<StockEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

      public void sethideCostPricet(boolean hideCostPrice) {
          this.hideCostPrice = hideCostPrice;
      }


    /**
     * Holds the row's views, filled by ButterKnife.bind in the constructor.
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
        @Bind(R.id.in_item_stock_num)
        TextView inItemStockNum;
        ViewHolder(View _view) {
            ButterKnife.bind(this, _view);
        }
    }
}
