/*
 * Fills a list widget with rows of member cash-flow records. A caller hands a list to getDate,
 * which swaps it in and asks the widget to redraw. getView then inflates or reuses a row layout
 * and fills its six TextViews from the record at that position. Amounts are printed with two
 * decimals, and the operation time is parsed and printed again in one pattern. The current-record
 * field is shared scratch state that every getView call overwrites.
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
import com.garsavel.kmshopandroid.bean.VipCashFlowEntityBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RechargeWaterAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;

    /**
     * Both formats use the same pattern, so parsing with the first and printing with the second
     * yields the stored time at minute precision.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * At least one integer digit and exactly two fraction digits, so 3.5 prints as 3.50 and 0
     * prints as 0.00.
     */
    DecimalFormat df = new DecimalFormat("######0.00");

    private VipCashFlowEntityBean vipCashFlowEntityBean = new VipCashFlowEntityBean();
    private List<VipCashFlowEntityBean> vipCashFlowEntityBeanList = new ArrayList<>();

    public RechargeWaterAdp(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return vipCashFlowEntityBeanList != null ? vipCashFlowEntityBeanList.size() : 0;
    }

    /**
     * A null list is ignored and the previous rows stay. Otherwise the caller's list itself is
     * kept rather than copied, so later changes to it show on the next redraw.
     */
    public void getDate(List<VipCashFlowEntityBean> vipCashFlowEntityBeanList) {
        if (vipCashFlowEntityBeanList != null) {
            this.vipCashFlowEntityBeanList = vipCashFlowEntityBeanList;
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
        ViewHolder holder = null;
        // A recycled row already carries its holder as its tag, so views are only looked up when a
        // row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adp_recharge_water, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Overwrites the shared field. A null entry skips the filling below, so a recycled row
        // keeps whatever it showed before.
        vipCashFlowEntityBean = vipCashFlowEntityBeanList.get(position);
        if (vipCashFlowEntityBean != null) {
            holder.tvAmountOfCharge.setText(df.format(vipCashFlowEntityBean.getAcqtualAmt()));//金额
            holder.tvReceiptsOfCharge.setText(df.format(vipCashFlowEntityBean.getPayAmt()));//实付
            holder.tvBalanceOfCharge.setText(df.format(vipCashFlowEntityBean.getBalanceAmt()));//余额
            holder.tvOperator.setText(vipCashFlowEntityBean.getOperId());
            // Falls back to the current time when the stored text can't be parsed, so the row
            // shows the time of drawing instead of staying blank.
            Date date = new Date();
            try {
                // parse(String) need not consume the whole text, so a value with trailing seconds
                // still parses, and the seconds are lost when it is printed again.
                date = format.parse(vipCashFlowEntityBean.getOperDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.tvOperationDate.setText(format2.format(date));
            holder.tvRemarks.setText(vipCashFlowEntityBean.getMemo());
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_amount_of_charge)
        TextView tvAmountOfCharge;
        @Bind(R.id.tv_receipts_of_charge)
        TextView tvReceiptsOfCharge;
        @Bind(R.id.tv_balance_of_charge)
        TextView tvBalanceOfCharge;
        @Bind(R.id.tv_operator)
        TextView tvOperator;
        @Bind(R.id.tv_operation_date)
        TextView tvOperationDate;
        @Bind(R.id.tv_remarks)
        TextView tvRemarks;

        /**
         * Fills the annotated fields from the given row view; the binder throws if any bound id is
         * missing from the layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
