package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;

import java.util.List;

/**
 * Lines of the order being returned: name, price, the quantity that can still be returned and the
 * quantity chosen for this return, changed with the minus and plus buttons between 0 and the
 * returnable quantity.
 */
public class ReturnOrderAdp extends BaseAdapter {
    private Context mContext;
    private List<RetailEntryBean> list;
    /**
     * Returnable quantity of each line, by position.
     */
    private List<Double> subsQty;
    private OnQtyChangeListener onQtyChangeListener;

    public ReturnOrderAdp(Context mContext, List<Double> subsQty) {
        this.mContext = mContext;
        this.subsQty = subsQty;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_return_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final RetailEntryBean bean = list.get(position);
        ItemBean item = bean.getItemBean();
        boolean isWeigh = item != null && "1".equals(item.getValuationFlag());
        holder.itemReturnOrderName.setText(item == null ? bean.getItemId() : item.getName());
        holder.itemReturnOrderPrice.setText(MathUtil.formatTwoDecimal(bean.getActualPrice()));
        holder.itemReturnOrderMaxQty.setText(isWeigh ? MathUtil.formatThreeDecimal(subsQty.get(position))
                : MathUtil.formatNoDecimal(subsQty.get(position)));
        holder.itemReturnOrderQty.setText(isWeigh ? MathUtil.formatThreeDecimal(bean.getActualQty())
                : MathUtil.formatNoDecimal(bean.getActualQty()));
        holder.itemReturnOrderSubAmt.setText(MathUtil.formatTwoDecimal(bean.getSubAmt()));

        holder.itemReturnOrderSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQty(position, bean, Math.max(0, MathUtil.subtract2(bean.getActualQty(), 1)));
            }
        });
        holder.itemReturnOrderAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setQty(position, bean, Math.min(subsQty.get(position), MathUtil.add2(bean.getActualQty(), 1)));
            }
        });
        return convertView;
    }

    private void setQty(int position, RetailEntryBean bean, double qty) {
        bean.setActualQty(qty);
        bean.setSubAmt(MathUtil.multiply2(qty, bean.getActualPrice()));
        notifyDataSetChanged();
        if (onQtyChangeListener != null) {
            onQtyChangeListener.onQtyChanged(position);
        }
    }

    static class ViewHolder {
        TextView itemReturnOrderName;
        TextView itemReturnOrderPrice;
        TextView itemReturnOrderMaxQty;
        Button itemReturnOrderSubtract;
        TextView itemReturnOrderQty;
        Button itemReturnOrderAdd;
        TextView itemReturnOrderSubAmt;

        ViewHolder(View view) {
            itemReturnOrderName = (TextView) view.findViewById(R.id.item_return_order_name);
            itemReturnOrderPrice = (TextView) view.findViewById(R.id.item_return_order_price);
            itemReturnOrderMaxQty = (TextView) view.findViewById(R.id.item_return_order_max_qty);
            itemReturnOrderSubtract = (Button) view.findViewById(R.id.item_return_order_subtract);
            itemReturnOrderQty = (TextView) view.findViewById(R.id.item_return_order_qty);
            itemReturnOrderAdd = (Button) view.findViewById(R.id.item_return_order_add);
            itemReturnOrderSubAmt = (TextView) view.findViewById(R.id.item_return_order_sub_amt);
        }
    }

    public void setDataList(List<RetailEntryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnQtyChangeListener(OnQtyChangeListener onQtyChangeListener) {
        this.onQtyChangeListener = onQtyChangeListener;
    }

    public interface OnQtyChangeListener {
        void onQtyChanged(int position);
    }
}
