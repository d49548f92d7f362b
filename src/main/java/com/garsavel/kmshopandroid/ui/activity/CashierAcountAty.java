/*
 * Sales-ledger screen showing one day's sale records. initView works out the date and ids, then
 * asks SaleLaundryPresenterImpl for the branch id and for sale details between 00:00:00 and
 * 23:59:59 of that date. It then attaches an adapter over mlist. The presenter calls back
 * getBranchId and getSaleslaundryList; the latter appends rows and refreshes the list.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.SalesLaundryView;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.presenter.impl.SaleLaundryPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.LedgerItemAdp;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class CashierAcountAty extends BaseAty implements SalesLaundryView {
    @Bind(R.id.rv_sale_leger)
    RecyclerView rvItem;

    private SaleLaundryPresenterImpl saleLaundryPresenter;

    /**
     * This list is never reassigned; results are added into this instance, which is the list
     * handed to LedgerItemAdp.
     */
    List<SaleAccountBean> mlist = new ArrayList<>();
    LedgerItemAdp ledgerItemAdp;
    String BrandId = "";
    String BranchId;
    String currentDate = "";
    String operId = "";
    String CashierId = "";
    private boolean isCloseReport = true;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_sales_ledger;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle(getString(R.string.sales_laundry_list));
        operId = MyApp.getInstance().getLoginUser().getId();
        CashierId = MyApp.getInstance().getLoginUser().getId();
        BrandId = new BranchItemHelper().getCurrentBranchId();
        // Date mode "1" takes the date from DateConfig; any other mode uses today as yyyy-MM-dd.
        currentDate = "1".equals(DateConfig.getDateMode()) ? DateConfig.getDate() : DateUtil.formatNow("yyyy-MM-dd");
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle must carry "type"; the day-report case clears CashierId and marks the
        // screen as not a close report.
        if (null != bundle) {
            if (bundle.getString("type").equals("DayReportAty")) {
                CashierId = null;
                isCloseReport = false;
            }
        }
        saleLaundryPresenter = new SaleLaundryPresenterImpl(this);
        saleLaundryPresenter.getBranchId();
        // Only for the muying brand, in day-report mode and with internet, is the operator
        // argument sent as an empty string instead of operId.
        if (BrandConfig.isBrand("muying") && !isCloseReport && NetworkUtils.isConnectedToInternet()) {
            saleLaundryPresenter.UpDataUI(ApiPaths.saleDetailApi, BrandId, currentDate + " 00:00:00", currentDate + " 23:59:59", "", CashierId);
        } else {
            saleLaundryPresenter.UpDataUI(ApiPaths.saleDetailApi, BrandId, currentDate + " 00:00:00", currentDate + " 23:59:59", operId, CashierId);
        }
        ledgerItemAdp = new LedgerItemAdp(this, mlist);
        rvItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvItem.setHasFixedSize(true);
        rvItem.setAdapter(ledgerItemAdp);
    }


    /**
     * 获取收银账目数据
     *
     * @param mlist POJO对象
     */
    @Override
    public void getSaleslaundryList(List<SaleAccountBean> mlist) {
        // A null or empty result leaves the list as it is; otherwise rows are appended, so a
        // second delivery adds to the first rather than replacing it.
        if (null != mlist && mlist.size() > 0) {
            this.mlist.addAll(mlist);
            ledgerItemAdp.notifyDataSetChanged();
            LogWriter.writeOperateLog("商品销售流水数据加载完成");
        }
    }

    /**
     * The branch id is only stored and logged; nothing else on this screen reads BranchId.
     */
    @Override
    public void getBranchId(String branchId) {
        BranchId = branchId;
        Log.i(CashierAcountAty.class.getSimpleName(), ">>>>BranchId>>>>>" + BranchId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
