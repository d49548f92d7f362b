/*
 * A ListView adapter that shows recharge packages from adp_recharge_packages: name, VIP class,
 * recharge amount with two decimals, gift type and gift amount text. getDate replaces the list and
 * redraws it, and ViewHolder gets its views through ButterKnife. getItem returns null and
 * getItemId returns 0 for every row, so callers read package data from the list they passed in.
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
import com.garsavel.kmshopandroid.bean.RechargePackagesBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值套餐界面里的adapter
 */
public class RechargePackagesAdp extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * Starts empty, so getCount returns 0 until getDate is called.
     */
    List<RechargePackagesBean> rechargePackagesBeanList = new ArrayList<>();
    /**
     * Set on every getView call to the bean of the row being drawn.
     */
    private RechargePackagesBean rechargePackagesBean;
    /**
     * Always shows two decimals and at least one integer digit: 0.5 becomes "0.50" and 12.3
     * becomes "12.30".
     */
    DecimalFormat df = new DecimalFormat("######0.00");
    public RechargePackagesAdp(Context context){
        this.context=context;
        inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        if (rechargePackagesBeanList!=null){
            return  rechargePackagesBeanList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if (convertView==null){
            // Inflated without a parent; the holder is built once and stored as the view's tag for
            // reuse.
            convertView=inflater.inflate(R.layout.adp_recharge_packages,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        rechargePackagesBean=rechargePackagesBeanList.get(i);
        if (rechargePackagesBean!=null){
            viewHolder.tvPackageName.setText(rechargePackagesBean.getName());
            viewHolder.tvVipClass.setText(rechargePackagesBean.getVipCls());
            viewHolder.tvAmountOfCharge.setText(df.format(rechargePackagesBean.getRechargeAmt()));
            viewHolder.tvGiftTypes.setText(rechargePackagesBean.getPresentTypeName());
            viewHolder.tvGiftCharges.setText(rechargePackagesBean.getPresentAmtTxt());

        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_package_name)
        TextView tvPackageName;
        @Bind(R.id.tv_vip_class)
        TextView tvVipClass;
        @Bind(R.id.tv_amount_of_charge)
        TextView tvAmountOfCharge;
        @Bind(R.id.tv_gift_types)
        TextView tvGiftTypes;
        @Bind(R.id.tv_gift_charges)
        TextView tvGiftCharges;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * A null list is ignored and the current rows stay. Otherwise the list is stored by reference
     * and every row is redrawn.
     */
    public void getDate( List<RechargePackagesBean> list){
        if (list!=null){
            rechargePackagesBeanList=list;
            notifyDataSetChanged();
        }
    }
}
