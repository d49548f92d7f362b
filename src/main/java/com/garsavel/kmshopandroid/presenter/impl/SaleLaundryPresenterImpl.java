/*
 * Feeds the sales list screen. UpDataUI registers this presenter as the callback, then fetches
 * sale details from the server when online, or loads them locally when offline. Only
 * getSaleAccountDataations adds item names: it fills each row's name from the item cache on a
 * background scheduler and delivers the full list to the view on the main thread. The other
 * callbacks are empty, so their results are ignored, and getBranchId hands the model's branch id
 * to the view.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.model.SaleReportQuery;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.view.SalesLaundryView;

import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Des: 销售列表Presenter
 */
public class SaleLaundryPresenterImpl implements SaleReportQuery.SaleReportCallback {
    SaleReportQuery saleAccountModel;
    SalesLaundryView salesLaundryListView;

    public SaleLaundryPresenterImpl(SalesLaundryView view) {
        salesLaundryListView = view;
        saleAccountModel = new SaleReportQuery();
    }

    public void UpDataUI(String beginDate, String endDate, String branchId, String pageIndex, String pageSize, String itemId) {
        // Registering the callback first lets both the network path and the local path report back
        // to this presenter.
        saleAccountModel.setCallback(SaleLaundryPresenterImpl.this);
        if (NetworkUtils.isConnectedToInternet()) {
            saleAccountModel.fetchSaleAccountData(beginDate, endDate, branchId, pageIndex, pageSize, itemId);
        } else {
            // When offline, the begin date and item id are not passed on, so the local list is
            // filtered only by end date, branch and paging.
            saleAccountModel.loadSaleDetails(endDate, branchId, pageIndex, pageSize);
        }

    }

    public void getBranchId() {
        salesLaundryListView.getBranchId(saleAccountModel.getBranchId());
    }

    @Override
    public void getSaleAccount(Double Object) {

    }

    @Override
    public void getSaleAccountData(List<SaleAccountBean> respList) {

        Observable.from(respList)
        .map(new Func1<SaleAccountBean, SaleAccountBean>() {
            @Override
            public SaleAccountBean call(SaleAccountBean saleAccountBean) {
                //获取商品信息，根据itemId
                ItemBean itemBean = Cache.getInstance().queryItem(saleAccountBean.getItemId(),
                        saleAccountBean.getBarcode());
                if (itemBean != null) {
                    saleAccountBean.setItemName(itemBean.getName());
                }
                return saleAccountBean;
            }
        }        )
        .subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Action1<List<SaleAccountBean>>() {
                    @Override
                    public void call(List<SaleAccountBean> respList) {
                        salesLaundryListView.getSaleslaundryList(respList);
                    }
                });


    }

    @Override
    public void getSaleAccountSumData(List<SaleAccountBean> respList) {

    }

    @Override
    public void getRefundSum(Double respList) {

    }

    @Override
    public void getVIPRefundSum(Double respList) {

    }
}
