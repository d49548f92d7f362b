/*
 * Supports returning goods against an existing retail order held through setData. It fills line
 * quantities from a connected scale and totals the lines with a positive actual quantity into two
 * TextViews and the view. It also builds the return RetailBean from a copy stored in preferences.
 * getVipBean asks RetailOrderModel for the member, and the answer arrives in getPrintVipNet; the
 * other RetailCallback methods do nothing. setData must come before getItemWeight, updateUI or
 * getSaveRetailBean, since they read retailBean.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.ItemDataView;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.resp.ReturnSubsInfo;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.model.RetailOrderModel;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.ui.adapter.ReturnOrderAdp;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ReturnByOrderPresenter extends AbstractPresenter implements
        RetailOrderModel.RetailCallback {
    private Context context;
    private ItemDataView returnByOrderView;
    private RetailOrderModel salesOrderModel;
    private VipMEntityBean vipBean;
    private TextView totalNum, totalMoney;
    private RetailBean retailBean;
    /**
     * num and money are running totals for updateUI only. They are reset to 0 at its end so that
     * each call counts from scratch.
     */
    private int num = 0;
    private double money = 0;
    private ReturnOrderAdp orderAdp;
    private boolean isConnect = false;

    public ReturnByOrderPresenter(Context context, ItemDataView returnByOrderView, TextView totalNum, TextView totalMoney, ReturnOrderAdp orderAdp) {
        super();
        this.returnByOrderView = returnByOrderView;
        this.totalNum = totalNum;
        this.totalMoney = totalMoney;
        this.context = context;
        this.orderAdp = orderAdp;
        salesOrderModel = new RetailOrderModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getBeanDataList(List<RetailBean> beanList) {
    }

    @Override
    public void getBeanDataFinish() {
    }

    @Override
    public void getMoreOrder(List<RetailBean> beanList) {
    }

    @Override
    public void getSelectEntryBeanList(List<RetailEntryBean> selectedList) {
    }

    @Override
    public void getPrintVipNet(VipMEntityBean vipMEntityBean) {
        vipBean = vipMEntityBean;
    }

    @Override
    public void getOnLineSubsPriceInfo(List<ReturnSubsInfo> data) {
    }

    public void setData(RetailBean retailBean) {
        this.retailBean = retailBean;
    }

    /**
     * subsQty.get(position) caps the weight for that line. For example, with a cap of 1.5, a scale
     * reading of 1.8 shows no_ge_weight. A reading of 1.2 sets actualQty to 1.2 and subAmt to 1.2
     * times the actual price.
     */
    public void getItemWeight(List<Double> subsQty, List<RetailEntryBean> list, int position) {
        RetailEntryBean requestGoodsEntryBean = list.get(position);
        // 从秤获取重量
        SaleHelper instance = SaleHelper.getInstance();
        if (instance.isChengConnect()) {
            // Only scale state "0" uses the reading. Any other state shows no_stable_weight.
            if ("0".equals(instance.getChengState())) {
                double chengWeight = instance.getChengWeight();
                if (chengWeight > subsQty.get(position)) {
                    ToastManager.getInstance().showToast(context, context.getString(R.string.no_ge_weight));
                } else {
                    requestGoodsEntryBean.setActualQty(chengWeight);
                    requestGoodsEntryBean.setSubAmt(MathUtil.multiply2(requestGoodsEntryBean.getActualQty(),
                            requestGoodsEntryBean.getActualPrice()));
                    list.set(position, requestGoodsEntryBean);
                    retailBean.setRetailEntryBeanList(list);
                    updateUI(0);
                }
            } else {
                ToastManager.getInstance().showToast(context, context.getString(R.string.no_stable_weight));
            }
        } else {
            ToastManager.getInstance().showToast(context, context.getString(R.string.fail_get_weight));
        }
        // The adapter gets the list in every branch, including when no weight was taken.
        orderAdp.setDataList(list);
    }

    /**
     * 根据选择的数据刷新界面
     */

    public void updateUI(int selectState) {
        // Counts the lines with actualQty above 0 and sums their subAmt. For example, lines of
        // 3.00 and 4.50 plus a zero line give num 2 and money 7.50.
        List<RetailEntryBean> dataList = retailBean.getRetailEntryBeanList();
        for (int i = 0; i < dataList.size(); i++) {
            RetailEntryBean entryBean = dataList.get(i);
            if (entryBean.getActualQty()>0) {
                num++;
                money += entryBean.getSubAmt();
            }
        }

        totalNum.setText(num+"");
        // A zero total is shown as a bare formatted number. Any other total is prefixed with the
        // rmb and substract strings.
        if (money==0) {
            totalMoney.setText(MathUtil.formatTwoDecimal(money));
        }else {
            totalMoney.setText(context.getString(R.string.rmb)+context.getString(R.string.substract)+MathUtil.formatTwoDecimal(money));
        }
        returnByOrderView.getData(num, money);
        num = 0;
        money = 0;
    }

    /**
     * 获取保存的retailBean
     */
    public RetailBean getSaveRetailBean() {
        // Builds from the stored copy, not from retailBean, and takes only the voucher id from the
        // current order. Sell way is set to "B" and the member to the last looked-up vipBean.
        RetailBean bean = (RetailBean) PrefsHelper.getInstance(context).getObject(
                "RETURN_ORDER_RETAILBEAN");
        bean.setSellWay("B");
        bean.setVoucherId(retailBean.getVoucherId());
        bean.setVipBean(vipBean);
        double amt = 0;
        List<RetailEntryBean> beanList = bean.getRetailEntryBeanList();
        List<RetailEntryBean> selectedList = new ArrayList<>();
        RetailEntryBean entryBean;
        for (int i = 0; i < beanList.size(); i++) {
            entryBean = beanList.get(i);
            if (entryBean.getActualQty()>0) {
                // Returned lines are made negative. For example, qty 2 at price 5 becomes -2 with
                // subAmt -10, and the amount is the sum of these negatives. Lines with qty 0 or
                // below are dropped.
                entryBean.setActualQty(MathUtil.multiply2(-1, entryBean.getActualQty()));
                entryBean.setSubAmt(MathUtil.multiply2(entryBean.getActualPrice(),entryBean.getActualQty()));
                amt += entryBean.getSubAmt();
                selectedList.add(entryBean);
            }
        }
        bean.setAmount(amt);
        bean.setRetailEntryBeanList(selectedList);
        return bean;
    }

    public void getVipBean(RetailBean retailBean) {
        // With no member id, vipBean is set to null, so a member from an earlier order is not
        // carried into the return.
        if (!TextUtils.isEmpty(retailBean.getVipId())) {
            salesOrderModel.setListener(this);
            salesOrderModel.queryVip(retailBean.getVipId());
        } else {
            vipBean = null;
        }
    }

}
