/*
 * Looks up the success dialog's twelve views in the given source, casts each to its field's
 * declared type and assigns it to the dialog. Clicks on the finish button are routed to
 * onViewClicked through a debounced listener. Every lookup is required, so a layout missing any id
 * fails binding. unbind nulls the same fields again, dropping the dialog's view references;
 * XddPaySuccessDialog triggers it through ButterKnife.unbind just before dismissing.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garsavel.kmshopandroid.R;

public class XddPaySuccessDialog$$ViewBinder<T extends XddPaySuccessDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_pay_price, "field 'tvPayPrice'");
        target.tvPayPrice = finder.castView(view, R.id.tv_pay_price, "field 'tvPayPrice'");
        // One lookup serves both uses here: the finish button fills a field and also gets the
        // click listener.
        view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'");
        target.tvPayName = finder.castView(view, R.id.tv_pay_name, "field 'tvPayName'");
        view = finder.findRequiredView(source, R.id.tv_pay_account, "field 'tvPayAccount'");
        target.tvPayAccount = finder.castView(view, R.id.tv_pay_account, "field 'tvPayAccount'");
        view = finder.findRequiredView(source, R.id.tv_goods_count, "field 'tvGoodsCount'");
        target.tvGoodsCount = finder.castView(view, R.id.tv_goods_count, "field 'tvGoodsCount'");
        view = finder.findRequiredView(source, R.id.tv_order_amt, "field 'tvOrderAmt'");
        target.tvOrderAmt = finder.castView(view, R.id.tv_order_amt, "field 'tvOrderAmt'");
        view = finder.findRequiredView(source, R.id.tv_merchant_sale_amt, "field 'tvMerchantSaleAmt'");
        target.tvMerchantSaleAmt = finder.castView(view, R.id.tv_merchant_sale_amt, "field 'tvMerchantSaleAmt'");
        // This row is the one hidden whenever a pay result with data is shown.
        view = finder.findRequiredView(source, R.id.ll_merchant_sale_amt, "field 'llMerchantSaleAmt'");
        target.llMerchantSaleAmt = finder.castView(view, R.id.ll_merchant_sale_amt, "field 'llMerchantSaleAmt'");
        view = finder.findRequiredView(source, R.id.rv_favourable, "field 'rvFavourable'");
        target.rvFavourable = finder.castView(view, R.id.rv_favourable, "field 'rvFavourable'");
        view = finder.findRequiredView(source, R.id.ll_checking, "field 'llChecking'");
        target.llChecking = finder.castView(view, R.id.ll_checking, "field 'llChecking'");
        view = finder.findRequiredView(source, R.id.ll_check_finish, "field 'llCheckFinish'");
        target.llCheckFinish = finder.castView(view, R.id.ll_check_finish, "field 'llCheckFinish'");
        view = finder.findRequiredView(source, R.id.tv_reminder, "field 'tvReminder'");
        target.tvReminder = finder.castView(view, R.id.tv_reminder, "field 'tvReminder'");
    }

    /**
     * The handler in XddPaySuccessDialog cancels the countdown before unbinding, so onTick stops
     * writing to btnFinish before it is nulled here.
     */
    @Override
    public void unbind(T target) {
        target.tvPayPrice = null;
        target.btnFinish = null;
        target.tvPayName = null;
        target.tvPayAccount = null;
        target.tvGoodsCount = null;
        target.tvOrderAmt = null;
        target.tvMerchantSaleAmt = null;
        target.llMerchantSaleAmt = null;
        target.rvFavourable = null;
        target.llChecking = null;
        target.llCheckFinish = null;
        target.tvReminder = null;
    }
}
