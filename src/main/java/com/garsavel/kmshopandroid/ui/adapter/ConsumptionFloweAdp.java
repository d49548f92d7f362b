/*
 * Shows a consumption history as a plain ListView adapter over RetailEntityS records, with one row
 * per record giving the item name, quantity, unit price, subtotal and sale time. getDate swaps in
 * a new list and refreshes the list, and getView reuses row views through a tagged ViewHolder that
 * is bound by ButterKnife.
 */
package com.garsavel.kmshopandroid.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailEntityS;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsumptionFloweAdp extends BaseAdapter {
    /**
     * Starts as an empty list so getCount returns 0 before getDate is called.
     */
    List<RetailEntityS> retailEntitySList = new ArrayList<>();
    Context context;
    DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Pattern used to parse the stored operation date once its 'T' has been replaced by a space.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Display pattern that drops the seconds.
     */
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    LayoutInflater inflater;
    /**
     * Holds the record most recently bound in getView.
     */
    private RetailEntityS retailEntityS;

    public ConsumptionFloweAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (retailEntitySList != null) {
            return retailEntitySList.size();
        } else {
            return 0;
        }
    }

    public void getDate(List<RetailEntityS> retailEntitySList) {
        // A null list is ignored, so the adapter keeps showing its previous records.
        if (retailEntitySList != null) {
            this.retailEntitySList = retailEntitySList;
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when there is no view to recycle; otherwise the holder is
        // taken from the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_consumption_flowe, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        retailEntityS = retailEntitySList.get(position);
        if (retailEntityS != null) {
            viewHolder.tvProductName.setText(retailEntityS.getItemName());
            viewHolder.tvItemNum.setText(retailEntityS.getActualQty());
            // The last two characters of the price string are cut off, so "12.5000" is shown as
            // "12.50".
            viewHolder.tvUnitPrice.setText(retailEntityS.getActualPrice().substring(0, retailEntityS.getActualPrice().length() - 2));
            viewHolder.tvTotalPrice.setText(retailEntityS.getSubAmt());
            // If parsing fails, the date stays at the current time, so the row shows now instead
            // of the sale time.
            Date date = new Date();
            try {
                date = format.parse(retailEntityS.getOperDate().replace('T', ' '));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            viewHolder.tvSalesDate.setText(format2.format(date));
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_product_name)
        TextView tvProductName;
        @Bind(R.id.tv_item_num)
        TextView tvItemNum;
        @Bind(R.id.tv_unit_price)
        TextView tvUnitPrice;
        @Bind(R.id.tv_total_price)
        TextView tvTotalPrice;
        @Bind(R.id.tv_sales_date)
        TextView tvSalesDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
