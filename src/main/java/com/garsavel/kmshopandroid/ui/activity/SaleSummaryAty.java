package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.presenter.impl.SaleAccountSumPresenterImp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSumItemAdp;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.view.SalesAccountView;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.PrinterUtills;

/**
 * 商品销售汇总: the day's sales summed per item and barcode, opened from CloseReportAty (the
 * cashier's own sales) and DayReportAty (extra type=DayReportAty: all cashiers); the title bar's
 * print button prints the list.
 */
public class SaleSummaryAty extends BaseAty implements SalesAccountView {
    RecyclerView rvItem;

    private SaleAccountSumPresenterImp saleAccountSumPresenter;

    List<SaleAccountBean> mlist = new ArrayList<>();
    SaleSumItemAdp saleSumItemAdp;
    String BrandId = "";
    String BrandName = "";
    String BranchId;
    String currentDate = "";
    String operId = "";
    String CashierId = "";
    private boolean isCloseReport = true;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_sale_summary;
    }

    @Override
    protected void initView() {
        super.initView();
        rvItem = (RecyclerView) findViewById(R.id.rv_sale_summary);
        setTitle(getString(R.string.sale_summary));
        setTitle2(getString(R.string.print));
        findViewById(R.id.tv_title2).setOnClickListener(this);
        operId = MyApp.getInstance().getLoginUser().getId();
        CashierId = MyApp.getInstance().getLoginUser().getId();
        BrandId = new BranchItemHelper().getCurrentBranchId();
        BranchBean branch = new BranchItemHelper().getCurrentBranch();
        if (branch != null) {
            BrandName = branch.getName();
        }
        currentDate = "1".equals(DateConfig.getDateMode()) ? DateConfig.getDate() : DateUtil.formatNow("yyyy-MM-dd");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && "DayReportAty".equals(bundle.getString("type"))) {
            CashierId = null;
            isCloseReport = false;
        }
        saleAccountSumPresenter = new SaleAccountSumPresenterImp(this);
        saleAccountSumPresenter.getBranchId();
        if (BrandConfig.isBrand("muying") && !isCloseReport && NetworkUtils.isConnectedToInternet()) {
            saleAccountSumPresenter.getData(ApiPaths.saleDetailApi, BrandId, currentDate + " 00:00:00", currentDate + " 23:59:59", "", CashierId);
        } else {
            saleAccountSumPresenter.getData(ApiPaths.saleDetailApi, BrandId, currentDate + " 00:00:00", currentDate + " 23:59:59", operId, CashierId);
        }
        saleSumItemAdp = new SaleSumItemAdp(this, mlist);
        rvItem.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvItem.setHasFixedSize(true);
        rvItem.setAdapter(saleSumItemAdp);
    }

    @Override
    public void onClick(View v) {
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        if (v.getId() == R.id.tv_title2) {
            PrinterUtills.getInstance().SaleSummaryPrint(mlist, currentDate, currentDate, BrandName);
        }
    }

    @Override
    public void getSalesAccountSum(List<SaleAccountBean> saleNetList) {
        if (null != saleNetList && saleNetList.size() > 0) {
            this.mlist.addAll(saleNetList);
            saleSumItemAdp.notifyDataSetChanged();
            LogWriter.writeOperateLog("商品销售汇总数据加载完成");
        }
    }

    @Override
    public void getBranchId(String branchId) {
        BranchId = branchId;
        Log.i(SaleSummaryAty.class.getSimpleName(), ">>>>BranchId>>>>>" + BranchId);
    }
}
