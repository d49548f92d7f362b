/*
 * Works out and checks the cash to collect for the retail sheet held by the PayImpl presenter.
 * settleRemainder refuses if the pay list already contains pay-way code "P", "Z" or "1". Otherwise
 * it computes the amount still to collect and passes it to handlerPayPrice. submitPayment checks
 * an entered price against the same total and then calls paySuccess. Both methods sum getSubAmt
 * over entries whose pick-up type is not "0", and both read the amount already collected from
 * paymentBean.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;

import java.util.List;

public class PayCashChecker {
    private PayImpl payPresenter;
    private Context context;

    public PayCashChecker(PayImpl payPresenter, Context context) {
        this.context = context;
        this.payPresenter = payPresenter;
    }

    public void settleRemainder() {
        boolean hasAlipay = false;
        boolean hasWx = false;
        boolean hasXDD = false;
        List<RetailPayBean> payList = payPresenter.retail.getPayList();
        // A null or empty pay list and null entries are skipped, so no flag is set for them.
        if (payList != null && payPresenter.retail.getPayList().size() > 0) {
            for (RetailPayBean bean : payPresenter.retail.getPayList()) {
                if (bean == null) continue;
                if ("P".equals(bean.getPayWay())) {
                    hasAlipay = true;
                } else if ("1".equals(bean.getPayWay())) {
                    hasXDD = true;
                } else if ("Z".equals(bean.getPayWay())) {
                    hasWx = true;
                }
            }
        }
        // The checks run after the full scan, so the reported error follows this fixed order ("P",
        // then "Z", then "1") whatever the order of the list.
        if (hasAlipay) {
            payPresenter.payError(R.string.cash_on_delivery_has_alipay);
            return;
        }
        if (hasWx) {
            payPresenter.payError(R.string.cash_on_delivery_has_wx);
            return;
        }
        if (hasXDD) {
            payPresenter.payError(R.string.cash_on_delivery_has_xdd);
            return;
        }
        double totalAmount = 0;
        // Entries with pick-up type "0" and null entries are left out of the total.
        if (payPresenter.retail.getRetailEntryBeanList() != null && payPresenter.retail.getRetailEntryBeanList().size() > 0) {
            for (RetailEntryBean bean : payPresenter.retail.getRetailEntryBeanList()) {
                if (bean == null) continue;
                if (!"0".equals(bean.getPickUpType())) {
//                   商品实收总计=每个实收总计相加
                    totalAmount += bean.getSubAmt();

                }
            }
        }
//      实际收款=商品实收总计-已收款
        double discountAmt = totalAmount - payPresenter.paymentBean.getPrice();

        //超过未付金额时按未付金额收款
        if (discountAmt > payPresenter.unpaidPrice) {
            // The remainder is capped at unpaidPrice. Example: total 80 and collected 20 give 60;
            // with unpaidPrice 50, 50 is passed on.
            payPresenter.handlerPayPrice(payPresenter.unpaidPrice);
        } else {
            // This remainder can be zero or negative when the amount collected already reaches the
            // total.
            payPresenter.handlerPayPrice(discountAmt);
        }

    }

    /**
     * 收付款
     */
    public void submitPayment(double price) {
        // Builds the same total as settleRemainder: entries with pick-up type "0" are excluded.
        double totalAmount = 0;
        if (payPresenter.retail.getRetailEntryBeanList() != null && payPresenter.retail.getRetailEntryBeanList().size() > 0) {
            for (RetailEntryBean bean : payPresenter.retail.getRetailEntryBeanList()) {
                if (bean == null) continue;
                if (!"0".equals(bean.getPickUpType())) {
//                   商品实收总计=每个实收总计相加
                    totalAmount += bean.getSubAmt();
                }
            }
        }

        //零售待收
        if (payPresenter.paymentBean.getPrice() + price > totalAmount) {
            // Only a strict excess is refused. Example: total 100, collected 60 and price 50 give
            // 110, which is refused; a price of 40 reaches exactly 100 and passes.
            payPresenter.payError("待收金额最多为(" + MathUtil.roundTwoDigits(totalAmount) + ")...");
            return;
        }

        payPresenter.paySuccess(price, null);
    }
}
