/*
 * Receives payment flow results: the amount due, payment methods with a position, rounding, a
 * success or an error, member info, currencies with one of them chosen, and loading and dialog
 * cues.
 */
package com.garsavel.kmshopandroid.view;

import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;

import java.util.List;

public interface PaymentView {
    void handlerPayPrice(double receivable);
    void handlerPayMentDatas(List<PaymentBean> paymentBeans,int position);
    void handlerCheckOutRound(double round);
    void handlerPaySu(PaymentBean paymentBean,double amt);
    void handlerPayError(String msg);
    void handlerVipInfo(String vipNo,boolean isPrintFailedForSubs);
    void handlerCurrencyDatas(List<CurrencyBean> currencyBeanList,CurrencyBean currencyBean);
    void handlerToPay();
    void handlerFinish();
    void showLoadding();
    void dismissLoadding();
    void hideXddPayDialog();
}
