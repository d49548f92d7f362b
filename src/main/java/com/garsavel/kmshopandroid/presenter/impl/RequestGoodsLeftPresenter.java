/*
 * Passes a franchise-credit pay amount lookup and a delivery branch search between
 * AlliedShopPayAmount and CreditPaymentView. CheckLeagueCreditLine sets this presenter as the
 * model's listener before loading. The amount then arrives through getPayAmount, and any message
 * through getMessage, which forwards it as CreditLimit.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;

import com.garsavel.kmshopandroid.view.CreditPaymentView;
import com.garsavel.kmshopandroid.bean.http.req.SheetDetailBean;
import com.garsavel.kmshopandroid.model.AlliedShopPayAmount;

import java.util.List;

public class RequestGoodsLeftPresenter implements AlliedShopPayAmount.PayAmountCallback {

    private CreditPaymentView saleMainLeftView;
    AlliedShopPayAmount requestGoodsLeftModel = new AlliedShopPayAmount();

    public RequestGoodsLeftPresenter(CreditPaymentView view) {
        this.saleMainLeftView = view;
    }

    public void CheckLeagueCreditLine(Context c, String branchId, List<SheetDetailBean> list) {
        // The listener is set on every call so that the load callbacks reach this presenter.
        requestGoodsLeftModel.setListener(this);
        requestGoodsLeftModel.loadPayAmount(c, branchId, list);
    }

    public void SearchDCBranch(String keyWard) {
        // The branch search result is passed to the view within this call.
        saleMainLeftView.SearchDCBranch(requestGoodsLeftModel.findDeliveryBranch(keyWard));
    }

    @Override
    public void getPayAmount(double payAmount) {
        saleMainLeftView.getPayAmount(payAmount);
    }

    @Override
    public void getMessage(String message) {
        saleMainLeftView.CreditLimit(message);
    }

}
