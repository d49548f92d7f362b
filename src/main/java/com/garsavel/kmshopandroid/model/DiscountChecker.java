/*
 * Checks a whole-sheet discount against the limits on MyApp's current user, then passes the amount
 * to the PayImpl presenter. checkDiscount runs three checks in order: the permission flag, an
 * absolute amount cap, and a ratio cap based on the sheet amount. The first failure is reported
 * through payError and ends the call; paySuccess is reached only when all three pass. Both caps
 * measure the discount already held in the presenter's paymentBean plus the new payAmount.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;

public class DiscountChecker {
    public PayImpl payPresenter;
    public Context context;

    public DiscountChecker(PayImpl payPresenter, Context context) {
        this.payPresenter = payPresenter;
        this.context = context;
    }

    /**
     * 校验当前收银员的整单让价权限、让价金额上限和让价比例，通过后提交让价金额。
     */
    public void checkDiscount(RetailBean retail, double payAmount) {
        // A flag of "0" refuses any discount before either cap is looked at.
        if ("0".equals(MyApp.getInstance().getCurrentUser().getDiscountAmtFlag())) {
            payPresenter.payError("当前收银员不能整单让价...");
            return;
        }

        // A cap of zero or less turns this check off. Example: cap 50, already discounted 30, new
        // 25 gives |55| > 50, so the discount is refused.
        if (MyApp.getInstance().getCurrentUser().getDiscountAmt() > 0
                && Math.abs(payPresenter.paymentBean.getPrice() + payAmount) > MyApp.getInstance().getCurrentUser().getDiscountAmt()) {
            String rtnStr = "";
            // The "already discounted" suffix is added only when an earlier discount exists.
            if (Math.abs(payPresenter.paymentBean.getPrice()) > 0) {
                rtnStr = ",已折让" + payPresenter.paymentBean.getPrice() + "元";
            }
            payPresenter.payError("当前收银员最多只能折让" + MyApp.getInstance().getCurrentUser().getDiscountAmt() + "元" + rtnStr);
            return;
        }
        if (MyApp.getInstance().getCurrentUser().getSheetDiscountAmtRate() > 0) {
            // Allowed discount = amount × rate, rounded to two places. Example: amount 200 and
            // rate 0.1 give 200 − 180 = 20.
            double minTotalAmount = retail.getAmount() - MyApp.getInstance().getCurrentUser().getSheetDiscountAmtRate() * retail.getAmount();
            minTotalAmount = MathUtil.roundTwoDigits(minTotalAmount);
            if (Math.abs(payPresenter.paymentBean.getPrice() + payAmount) > minTotalAmount) {
                String rtnStr = "";
                if (Math.abs(payPresenter.paymentBean.getPrice()) > 0) {
                    rtnStr = ",已折让" + payPresenter.paymentBean.getPrice() + "元";
                }
                payPresenter.payError("当前收银员最多折让比例为" + (MyApp.getInstance().getCurrentUser().getSheetDiscountAmtRate()) * 100 + "折" + rtnStr);
                return;
            }
        }

        payPresenter.paySuccess(payAmount, null);
    }
}
