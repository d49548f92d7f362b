/*
 * Cashier log screen listing user log entries for a single day. initView reads the logged-in
 * user's id, asks CloseReportPresenterImp for the log and installs an adapter over mList as it
 * stands. The presenter answers through the CloseInfoView callbacks. Of these, only getCashLogData
 * acts here, swapping in an adapter over the received list. onDestroy unbinds the views.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.CloseInfoView;
import com.garsavel.kmshopandroid.bean.RetailAndReturnCountBean;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.bean.http.resp.UserClassBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.presenter.impl.CloseReportPresenterImp;
import com.garsavel.kmshopandroid.ui.adapter.CashLogItemAdp;

import java.util.List;
import java.util.Map;

public class CashLogAty extends BaseAty implements CloseInfoView {
    @Bind(R.id.rv_cash_log)
    RecyclerView rvCashLog;
    /**
     * This stays null until getCashLogData delivers a list, so the first adapter may be built over
     * null.
     */
    List<UserLogBean> mList;
    CloseReportPresenterImp closeReportPresenterImp;
    CashLogItemAdp cashLogItemAdp;

    String currentDate = "";
    String operId = "";

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_cash_log;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle(getString(R.string.cashier_log));
        operId = MyApp.getInstance().getLoginUser().getId();
        currentDate = DateUtil.formatNow("yyyy-MM-dd");
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle must carry a "type" string, because getString returning null would
        // make equals throw.
        if (null != bundle) {
            if (bundle.getString("type").equals("DayReportAty")) {
                // When the screen is opened from the day report, the query is sent with a null
                // operator id rather than the logged-in user's id.
                operId = null;
            }
        }
        closeReportPresenterImp = new CloseReportPresenterImp(this);
        // Start and end are the same yyyy-MM-dd string, so the query covers one calendar day.
        closeReportPresenterImp.getCashLogData(currentDate, currentDate, operId);
        cashLogItemAdp = new CashLogItemAdp(this, mList);
        rvCashLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCashLog.setHasFixedSize(true);
        rvCashLog.setAdapter(cashLogItemAdp);
    }

    /**
     * The remaining CloseInfoView callbacks are left empty, so this screen ignores any report
     * totals the presenter delivers.
     */
    @Override
    public void getCloseInfos(UserClassBean mList) {

    }

    @Override
    public void getSaleAccount(double cashAccount) {

    }

    @Override
    public void getOpenBoxCount(int openboxcount) {

    }

    @Override
    public void getRemovePiWeight(double removePiWeight) {

    }

    @Override
    public void getRemovePiCount(int removePiCount) {

    }

    @Override
    public void getDonateSum(double donateSum) {

    }

    @Override
    public void getDeleteSum(double deleteSum) {

    }

    @Override
    public void getDeleteCount(int deleteCount) {

    }

    @Override
    public void getItemHoldSum(double holdSum) {

    }

    @Override
    public void getItemHoldCount(int holdCount) {

    }

    @Override
    public void getRetailCancelSum(double retailCancelSum) {

    }

    @Override
    public void getRetailCancelCount(int retailCancelCount) {

    }

    @Override
    public void getRefundSum(double refundsum) {

    }

    @Override
    public void getRetailCountAndReturnCount(RetailAndReturnCountBean retailAndReturnCountBean) {

    }

    @Override
    public void getPaymentIndex(List<String> paymentIndex) {

    }

    @Override
    public void getPaymentMoney(List<Map<String, Object>> paymentMoneyList) {

    }

    @Override
    public void getPaymentData(List<SalePaymentBean> mlist) {

    }

    @Override
    public void getCashLogData(List<UserLogBean> mList) {
        // A new adapter and layout manager are built on each call rather than notifying the old
        // adapter, so the list shows exactly the latest delivery and replaces what was there.
        this.mList = mList;
        cashLogItemAdp = new CashLogItemAdp(this, this.mList);
        rvCashLog.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCashLog.setHasFixedSize(true);
        rvCashLog.setAdapter(cashLogItemAdp);
    }

    @Override
    public void getVIPRechargeSum(double vipRechargeSum) {

    }

    @Override
    public void getVIPPaymentSum(List<Double> vipPaymentSum) {

    }

    @Override
    public void getVIPDonateSum(double vipDonateSum) {

    }

    @Override
    public void getVIPRefundSum(double vipRefundSum) {

    }

    @Override
    public void getWaimai(List<SalePaymentCheckBean> mlist) {

    }

    @Override
    public void getFifterVIPBean(List<SalePaymentBean> mlist) {

    }

    /**
     * Unbinding after super.onDestroy releases rvCashLog, so this field no longer holds the view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
