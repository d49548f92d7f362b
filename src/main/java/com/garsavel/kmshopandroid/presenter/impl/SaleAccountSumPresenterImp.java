/*
 * Feeds the business summary screen. getData registers this presenter as the model's callback,
 * then fetches the summary from the server when online, or builds it from local data when offline.
 * Of the callbacks, only getSaleAccountSumData does any work. It fills each row's item name from
 * the item cache on a background scheduler and hands the whole list to the view on the main
 * thread. Results arriving through the other callbacks are ignored, and getBranchId passes the
 * model's branch id to the view.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.model.SaleReportQuery;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.view.SalesAccountView;

import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Des: 营业汇总Presenter
 */
public class SaleAccountSumPresenterImp implements SaleReportQuery.SaleReportCallback {
    SalesAccountView salesAccountSumView;
    SaleReportQuery saleAccountModel;

    public SaleAccountSumPresenterImp(SalesAccountView view) {
        salesAccountSumView = view;
        saleAccountModel = new SaleReportQuery();
    }
    //获取网点ID
    public void getBranchId() {
        salesAccountSumView.getBranchId(saleAccountModel.getBranchId());
    }
    public void getData(String beginDate, String endDate, String branchId, String pageIndex, String pageSize, String itemCategoryId) {
        // The callback is set before either request so that whichever path runs reports back here.
        saleAccountModel.setCallback(SaleAccountSumPresenterImp.this);
        if (NetworkUtils.isConnectedToInternet()) {
            saleAccountModel.fetchSaleAccountSum(beginDate, endDate, branchId, pageIndex, pageSize, itemCategoryId);
        } else {
            //本地执行
            saleAccountModel.loadItemSummary(endDate, branchId, pageIndex, pageSize);
        }

    }

    @Override
    public void getSaleAccount(Double respList) {

    }

    @Override
    public void getSaleAccountData(List<SaleAccountBean> respList) {

    }

    @Override
    public void getSaleAccountSumData(List<SaleAccountBean> respList) {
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
        }       )
        .subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(new Action1<List<SaleAccountBean>>() {
                    @Override
                    public void call(List<SaleAccountBean> respList) {
                        salesAccountSumView.getSalesAccountSum(respList);
                    }
                });


    }

    @Override
    public void getRefundSum(Double respList) {

    }

    @Override
    public void getVIPRefundSum(Double respList) {

    }
}
