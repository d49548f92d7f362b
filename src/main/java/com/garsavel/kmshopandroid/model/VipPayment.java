/*
 * Validates a member card and settles one payment line of the current sale or return against it,
 * picking a stored-balance, points-to-cash, credit or small-change flow from the id of the
 * presenter's current payment bean. payByVipCard and refundByVipCard are the entry points. Both
 * check card status, expiry, class sync, branch grant and item-class grant, then dispatch on that
 * id. Results go back only through the PayImpl presenter: payError rejects, handlerPayPrice caps
 * the amount, handlerVipInfo shows card text, and paySuccess follows once amounts are written into
 * presenter.paymentBean. Several flows post a request or open a password dialog first, so they
 * finish asynchronously in a callback.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBean;
import com.garsavel.kmshopandroid.bean.VipClsBranchGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsItemClsGrantBean;
import com.garsavel.kmshopandroid.bean.VipClsItemClsGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipCreditBranchGrantBean;
import com.garsavel.kmshopandroid.bean.VipCreditBranchGrantBeanDao;
import com.garsavel.kmshopandroid.bean.VipGradientIntegralBean;
import com.garsavel.kmshopandroid.bean.VipGradientIntegralBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetMaxPresentAmtReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GetVipByInputStrBean;
import com.garsavel.kmshopandroid.bean.http.resp.CardIdRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.GetMaxPresentAmtRespBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.ui.dialog.ValidateSnPwdDialog;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会员卡支付方式
 */

public class VipPayment {
    /**
     * Holds all shared state: the flows read presenter.retail and presenter.unpaidPrice and write
     * their split of the payment into presenter.paymentBean before calling paySuccess, so
     * paymentBean must be set before a settling flow runs.
     */
    private PayImpl presenter;
    private Context context;
    /**
     * Read once in the constructor, so later changes to the sales_mode preference are not seen by
     * this instance. The flows compare it against "A", "B" and "F" to choose which checks apply.
     */
    private String salesMode;
    /**
     * Gate for both credit flows. It starts true and no code in this class changes it.
     */
    private boolean chargeEnabled = true;
    /**
     * Running sum of amounts settled by setCardPayment and by the non-positive-amount branch of
     * payWithSavingCard. calcGrantedSubtotal subtracts it, so a later card payment on the same
     * sale only sees what is left of the granted items: granted items worth 100 after 60 was paid
     * leave 40.
     */
    private double paidTotal;

    public VipPayment(PayImpl presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        // Every later branch on salesMode depends on this single read. An empty or missing value
        // matches none of "A", "B" or "F", so none of the mode-specific checks apply.
        salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
    }

    /**
     * 使用会员卡余额付款
     */
    private void setCardPayment(double money, double eCardBalance, double eCardPresentBalance, VipMEntityBean itemSelect, GetMaxPresentAmtRespBean presentAmtRespBean) {
        // Splits money between the card's real balance eCardBalance and the allotted gift amount
        // eCardPresentBalance, and records the pay amounts and balances after payment in
        // paymentBean. The response decides the split order. A null response, used when no gift
        // rule was fetched, charges the whole amount as CardPay.
        if (presentAmtRespBean != null) {
            // An empty type or "0" spends the real balance first and lets gift money cover any
            // shortfall. Example with money 100, real 80 and gift balance 50: the else branch
            // gives CardPay 80, CardPresentPay 20, gift left 30 and CardBalance 30, since the real
            // part is used up.
            if (TextUtils.isEmpty(presentAmtRespBean.GiftAmountUse_Type) || TextUtils.equals(presentAmtRespBean.GiftAmountUse_Type, "0")) {
                // Real balance covers everything here, and the gift balance left is reduced by the
                // whole allotted gift amount. Example with money 50, real 80, gift balance 30 and
                // allotment 0: CardPresentBalance 30 and CardBalance 30 + 30 = 60.
                if (eCardBalance >= money) {
                    presenter.paymentBean.CardPay = money;
                    presenter.paymentBean.CardPresentBalance = MathUtil.subtract2(itemSelect.getPresentBalance(), eCardPresentBalance); //付款后赠余额
                    presenter.paymentBean.CardBalance = MathUtil.add2(presenter.paymentBean.CardPresentBalance, MathUtil.subtract2(eCardBalance, money));//付款后余额
                } else {
                    presenter.paymentBean.CardPay = eCardBalance;
                    presenter.paymentBean.CardPresentPay = MathUtil.subtract2(money, eCardBalance);
                    presenter.paymentBean.CardPresentBalance = MathUtil.subtract2(itemSelect.getPresentBalance(), MathUtil.subtract2(money, eCardBalance)); //付款后赠余额
                    presenter.paymentBean.CardBalance = presenter.paymentBean.CardPresentBalance;
                }
            } else {
                // Types "1" and "2" take the allotted gift amount first and charge the rest to the
                // real balance. Example with money 100, allotment 20, gift balance 50 and real
                // 200: CardPresentPay 20, gift left 30, CardPay 80, CardBalance 30 + 120 = 150.
                // Any other type leaves the pay amounts untouched but still reports success below.
                if (TextUtils.equals(presentAmtRespBean.GiftAmountUse_Type, "1") || TextUtils.equals(presentAmtRespBean.GiftAmountUse_Type, "2")) {
                    presenter.paymentBean.CardPresentPay = eCardPresentBalance;
                    presenter.paymentBean.CardPresentBalance = MathUtil.subtract2(itemSelect.getPresentBalance(), eCardPresentBalance);
                    presenter.paymentBean.CardPay = MathUtil.subtract2(money, eCardPresentBalance);
                    presenter.paymentBean.CardBalance = MathUtil.add2(presenter.paymentBean.CardPresentBalance, MathUtil.subtract2(eCardBalance, MathUtil.subtract2(money, eCardPresentBalance)));//付款后余额
                }
            }
        } else {
            // Without gift rules, a positive retail amount charges money in full and the new
            // balance is real plus gift minus money. Real 80, gift 20 and money 30 give 70.
            // Otherwise money is added back onto the combined balance.
            if (presenter.retail.getAmount() > 0) {
                presenter.paymentBean.CardPay = money;
                presenter.paymentBean.CardBalance = MathUtil.subtract2(MathUtil.add2(eCardBalance, eCardPresentBalance), money);
            } else {
                presenter.paymentBean.CardBalance = MathUtil.add2(money, MathUtil.add2(eCardBalance, eCardPresentBalance));
            }
        }
        // CardId is set before paySuccess so the presenter records which card paid. paidTotal
        // grows only after success is reported, and calcGrantedSubtotal reads it on the next card
        // payment.
        presenter.paymentBean.CardId = itemSelect.getId();
        paySuccess(money);
        paidTotal = MathUtil.add2(paidTotal, money);
    }

    /**
     * 显示付款出错信息
     */
    private void showPayError(int resId) {
        // Resolves the string resource through the application instance and does nothing when
        // there is no presenter.
        if (presenter != null) {
            presenter.payError(MyApp.getInstance().getString(resId));
        }
    }

    /**
     * 计算最多可以使用的赠送金
     */
    private void payWithSavingPresent(final VipMEntityBean itemSelect, final double retailAmt, final boolean isCloseSales) {
        // For this brand the gift cap is computed locally from the card with no network call. All
        // others ask the server for it. Either way the result goes to payWithSavingCard when
        // isCloseSales is true and to payWithSaving when it is false.
        if (BrandConfig.isBrand("muying")) {
            GetMaxPresentAmtRespBean mMAXPresentAMTResp = new GetMaxPresentAmtRespBean();
            // Type "0" makes the downstream allotment use the real-balance-first rule against the
            // MaxPresentAmt set below.
            mMAXPresentAMTResp.GiftAmountUse_Type = "0";
            // Balance is treated as the total including gift. First clamp to the retail amount,
            // then keep only the part that exceeds the real balance. Example with Balance 100 and
            // PresentBalance 30, so real 70: retailAmt 80 gives 80 - 70 = 10, retailAmt 150 gives
            // 100 - 70 = 30, and retailAmt 50 gives 0 because 50 ≤ 70.
            double canUsePresent = itemSelect.Balance;
            if (canUsePresent <= retailAmt) {
                canUsePresent = itemSelect.Balance;
            } else {
                canUsePresent = retailAmt;
            }
            double cardBalance = MathUtil.subtract2(itemSelect.Balance, itemSelect.PresentBalance);
            if (canUsePresent > cardBalance) {
                canUsePresent = MathUtil.subtract2(canUsePresent, cardBalance);
            } else {
                canUsePresent = 0;
            }
            mMAXPresentAMTResp.MaxPresentAmt = canUsePresent;
            // The refund entry point passes true, so the card is actually charged. The payment
            // entry point passes false, so the amount is only checked and capped.
            if (isCloseSales) {
                payWithSavingCard(itemSelect, retailAmt, mMAXPresentAMTResp);
            } else {
                payWithSaving(itemSelect, retailAmt, mMAXPresentAMTResp);
            }

        } else {
            GetMaxPresentAmtReqBean reqBean = new GetMaxPresentAmtReqBean();
            reqBean.Func = "GetMaxPresentAmt";
            // The request carries the whole retail amount from presenter.retail, not the retailAmt
            // passed in, along with the member id.
            reqBean.Amount = presenter.retail.getAmount();
            reqBean.VipId = itemSelect.getVipId();
            // The listener's onResult is a plain helper. The subscriber calls onNext, which casts
            // to the response type declared by the TypeToken and forwards it, so the follow-on
            // call happens asynchronously after the response arrives.
            ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener() {
                public void onResult(GetMaxPresentAmtRespBean respBean) {
                    if (isCloseSales) {
                        payWithSavingCard(itemSelect, retailAmt, respBean);
                    } else {
                        payWithSaving(itemSelect, retailAmt, respBean);
                    }
                }

                @Override
                public void onNext(Object o) {
                    onResult((GetMaxPresentAmtRespBean) o);
                }
            }, context, new TypeToken<GetMaxPresentAmtRespBean>() {
            }.getType(), true), reqBean);


        }
    }

    /**
     * Sums the sub-amounts of retail entries whose item class falls under one of the card class's
     * item-class grants, then subtracts paidTotal. With no grants at all, the result is 0 minus
     * paidTotal and can be negative.
     */
    public double calcGrantedSubtotal(VipMEntityBean itemSelect) {
        List<RetailEntryBean> grantedList = new ArrayList<>();
        double retailGrantedTotal = 0;
        for (RetailEntryBean r : presenter.retail.getRetailEntryBeanList()) {
            String itemClsId = r.getItemBean().getItemClsId();
            // The same grant list is queried again for every retail entry, because the filter
            // depends only on the card's class.
            List<VipClsItemClsGrantBean> grantBeanList = MyApp.getInstance().getDaoSession().getVipClsItemClsGrantBeanDao().queryBuilder().where(VipClsItemClsGrantBeanDao.Properties.VipClsId.eq(itemSelect.VipClsId)).list();
            for (VipClsItemClsGrantBean cls : grantBeanList) {
                // A grant matches by prefix: the item's class id is cut to the grant id's length
                // before the equality test. Grant "01" matches item class "0103", because the cut
                // gives "01". A shorter item class such as "0" is not cut and does not match.
                int clength = cls.getItemClsId().length();
                String itemClsId2 = itemClsId;
                if (itemClsId2.length() > clength) {
                    itemClsId2 = itemClsId2.substring(0, clength);
                }
                if (itemClsId2.equals(cls.getItemClsId())) {
                    retailGrantedTotal = MathUtil.add2(retailGrantedTotal, r.getSubAmt());
                    grantedList.add(r);
                    // Stops at the first matching grant so an entry is never counted twice when
                    // several grants cover it.
                    break;
                }
            }
        }

        // Example: granted entries worth 120 with 50 already settled by card give 70.
        return MathUtil.subtract2(retailGrantedTotal, paidTotal);
    }



    /**
     * Reports the settled amount to the presenter with a null second argument.
     */
    public void paySuccess(double max) {
        presenter.paySuccess(max, null);
    }

    /**
     * Payment-side points check for id "L". It needs paymentBean, a card class already cached by
     * payByVipCard with IntegralFlag "1", and a network connection. It reloads the member to get
     * current points, works out the cash rate and the minimum points, and reports errors or caps
     * the price through handlerPayPrice. It does not write paymentBean.
     */
    public void payWithIntegral(final VipMEntityBean vipMEntityBean, final double max) {
        if (presenter.paymentBean != null) {
            VipClsBean clsBean = vipMEntityBean.getMode();
            if (clsBean != null) {
                if (TextUtils.equals("1", clsBean.getIntegralFlag())) {
                    if (NetworkUtils.isConnectedToInternet()) {
                        GetVipByInputStrBean inputStrBean = new GetVipByInputStrBean();
                        inputStrBean.Func = ApiPaths.vipByInputStrApi;
                        // Looks the member up again by card id so the points come from the server
                        // response rather than from the cached card bean.
                        inputStrBean.inputStr = vipMEntityBean.getId();
                        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener() {
                            public void onResult(CardIdRespBean respBean) {
                                if (respBean != null && respBean.status == 0) {
                                    if (respBean.table != null && respBean.table.row != null) {
                                        if (respBean.table.row.size() > 0) {
                                            VipMEntityBean vipMEntityBean1 = respBean.table.row.get(0);
                                            if (vipMEntityBean1 != null) {
                                                // Any value other than "0", including an empty one,
                                                // selects the gradient table. "0" selects the flat
                                                // rate and limit from configuration.
                                                String flag = ConfigUtils.getConfig("Retail_IntegralChangeCash_Flag");

                                                double rate = 0;
                                                double integralLimit = vipMEntityBean1.Integral;
                                                double ruleIntegral = 0;
                                                if (!TextUtils.equals("0", flag)) {
                                                    List<VipGradientIntegralBean> vipGradientIntegralBeanList = null;
                                                    if (BrandConfig.isMuying()) {
                                                        // Tiers are sorted by PointLimit from highest to
                                                        // lowest. This brand filters them by the card's
                                                        // class, and all others use every tier row.
                                                        vipGradientIntegralBeanList = MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().queryBuilder().where(VipGradientIntegralBeanDao.Properties.VipClsId.eq(vipMEntityBean.getVipClsId())).orderDesc(VipGradientIntegralBeanDao.Properties.PointLimit).list();
                                                    } else {
                                                        vipGradientIntegralBeanList = MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().queryBuilder().orderDesc(VipGradientIntegralBeanDao.Properties.PointLimit).list();
                                                    }
                                                    if (vipGradientIntegralBeanList != null && vipGradientIntegralBeanList.size() != 0) {

                                                        // In mode B with mode_of_return_type "0", the
                                                        // gradient rule is refused before any rate is
                                                        // chosen.
                                                        if (TextUtils.equals("B", salesMode) && TextUtils.equals(PrefsHelper.getInstance(context).getString("mode_of_return_type"), "0")) {
                                                            presenter.payError("梯度积分规则时,不按原单退货不能使用积分折现。");
                                                            return;
                                                        }
                                                        // The last row in descending order has the smallest
                                                        // PointLimit, which becomes the minimum points
                                                        // needed. The loop takes the first, highest tier the
                                                        // member reaches. Example with tiers 1000→"50",
                                                        // 500→"100" and 100→"200": 700 points give rate 100,
                                                        // and 50 points leave the rate at 0.
                                                        ruleIntegral = vipGradientIntegralBeanList.get(vipGradientIntegralBeanList.size() - 1).getPointLimit();
                                                        for (int i = 0; i < vipGradientIntegralBeanList.size(); i++) {
                                                            if (vipMEntityBean1.Integral >= vipGradientIntegralBeanList.get(i).getPointLimit()) {
                                                                rate = MathUtil.parseDoubleOrZero(vipGradientIntegralBeanList.get(i).getPoint());
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        presenter.payError("请设置积分折现梯度兑换比例...");
                                                        return;
                                                    }
                                                } else {
                                                    // Flat rule: an empty modulus is rejected. The
                                                    // minimum-points limit defaults to "0", so a missing
                                                    // limit lets any points balance through.
                                                    String defaultValue = ConfigUtils.getConfig("Retail_IntegralChangeCash_Modulus");
                                                    if (StringUtils.isEmpty(defaultValue)) {
                                                        presenter.payError("积分折现率设置不正确，请在零售设置中定义...");
                                                        return;
                                                    }
                                                    rate = MathUtil.parseDoubleOrZero(defaultValue);
                                                    ruleIntegral = MathUtil.parseDoubleOrZero(ConfigUtils.getConfig("Retail_IntegralChangeCash_Limit",
                                                            "0"));
                                                }
                                                // Only mode A enforces the rate and threshold. The
                                                // rate==0 check also keeps the division below from
                                                // dividing by zero.
                                                if (TextUtils.equals("A", salesMode)) {
                                                    if (rate == 0) {
                                                        presenter.payError("未找到满足条件的积分规则");
                                                        return;
                                                    }
                                                    if (integralLimit < ruleIntegral) {
                                                        //还未到积分折现标准
                                                        presenter.payError("积分不足，需" + ruleIntegral + "积分起才可以使用...");
                                                        return;
                                                    }
                                                    // Cash available is points divided by rate,
                                                    // truncated to a whole amount by the int cast.
                                                    // Example: 750 points at rate 100 give 7. An amount
                                                    // above that is capped to 7.00, and an amount of 7
                                                    // or less is left as it is.
                                                    double tmpCash = (int) (integralLimit / rate);
                                                    if (max > tmpCash) {
                                                        presenter.handlerPayPrice(MathUtil.roundTwoDigits(tmpCash));
                                                    }
                                                }
                                                // Only mode B goes on to check the stored pay lines
                                                // of the original order.
                                                if (!TextUtils.equals("B", salesMode)) {
                                                    return;
                                                }
                                                // Mode B accepts points only when the stored
                                                // original order has a pay line with way "L".
                                                // Without one it reports an error, and with one
                                                // nothing more happens here.
                                                List<RetailPayBean> returnOrderPayBeanList = (List<RetailPayBean>) PrefsHelper.getInstance(context).getList(SettingKeys.returnOrderPayBeanKey);
                                                boolean hasCash = false;
                                                for (RetailPayBean retailPayBean : returnOrderPayBeanList) {
                                                    if (TextUtils.equals(retailPayBean.getPayWay().trim(), "L")) {
                                                        hasCash = true;
                                                        break;
                                                    }
                                                }
                                                if (!hasCash) {
                                                    presenter.payError("非积分折现付款的订单，退货不能使用积分折现。");
                                                }
                                            } else {
                                                payError("没有查到此会员,请同步信息。");
                                            }
                                        } else {
                                            payError("没有查到此会员,请同步信息。");
                                        }
                                    } else {
                                        payError("没有查到此会员,请同步信息。");
                                    }
                                } else {
                                    payError("无法连到服务器。");
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                onResult((CardIdRespBean) o);
                            }
                        }, context, new TypeToken<CardIdRespBean>() {
                        }.getType(), true), inputStrBean);
                    } else {
                        presenter.payError(R.string.integral_card_error1);
                    }
                } else {
                    showPayError(R.string.integral_card_error2);
                }
            }
        }
    }

    /**
     * Payment-side stored-value check for id "E". It works out the real and gift amounts usable,
     * shows the card text, rejects a zero balance in mode A, and caps the amount through
     * handlerPayPrice when the card cannot cover it. It does not write paymentBean or call
     * paySuccess.
     */
    public void payWithSaving(final VipMEntityBean retailItemBean, double max, GetMaxPresentAmtRespBean resp) {
        VipClsBean clsBean = retailItemBean.getMode();
        if (clsBean != null) {
            if (TextUtils.equals("1", clsBean.getSavingFlag())) {
                if (NetworkUtils.isConnectedToInternet()) {
                    double eCardBalance = 0;
                    double eCardpresentAmt = 0;
                    if (!StringUtils.isEmpty(retailItemBean.getEncryptBalance())) {
                        // The encrypted total is decrypted and the gift balance subtracted,
                        // leaving the real part. An empty encrypted balance leaves the real part
                        // at 0.
                        eCardBalance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(retailItemBean.getEncryptBalance()));
                        eCardBalance = MathUtil.subtract2(eCardBalance, retailItemBean.getPresentBalance());
                    }
                    if (resp != null) {
                        // Type "0" allots gift only for the shortfall beyond the real part.
                        // Example with gift balance 50: max 100 and real 80 allot 20, real 120
                        // allots 0, and real 30 allots 50 because the shortfall of 70 is limited
                        // by the gift balance.
                        if (TextUtils.equals("0", resp.GiftAmountUse_Type)) {
                            if (eCardBalance > max) {
                                eCardpresentAmt = 0;
                            } else {
                                if (MathUtil.subtract2(max, eCardBalance) > retailItemBean.getPresentBalance()) {
                                    eCardpresentAmt = retailItemBean.getPresentBalance();
                                } else {
                                    eCardpresentAmt = MathUtil.subtract2(max, eCardBalance);
                                }
                            }
                        } else {
                            // Other types allot the smaller of the gift balance and the server's
                            // MaxPresentAmt.
                            if (retailItemBean.getPresentBalance() < resp.MaxPresentAmt) {
                                eCardpresentAmt = retailItemBean.getPresentBalance();
                            } else {
                                eCardpresentAmt = resp.MaxPresentAmt;
                            }
                        }
                    }

                    // 获取赠送金额：除指定品牌外，都取全部赠金
                    if (BrandConfig.isBrand("waxiao") || BrandConfig.isBrand("muying")) {

                    } else {
                        // For brands other than the two named, the whole gift balance is usable,
                        // which replaces whatever was allotted above.
                        eCardpresentAmt = retailItemBean.getPresentBalance();
                    }
                    // For sell way B the amount is negated, and the cap at the end is skipped for
                    // that sell way.
                    if ("B".equals(presenter.retail.getSellWay())) {
                        max = -max;
                    }
                    // The text shows the decrypted total, gift included, and the gift part. The
                    // second argument comes from isVipPayType for this non-null card.
                    presenter.handlerVipInfo("卡号：" + retailItemBean.getId() + "   余额：" + MathUtil.parseDoubleOrZero(DesUtils.decryptDes(retailItemBean.getEncryptBalance())) + "   其中赠送：" + retailItemBean.getPresentBalance(), isVipPayType(retailItemBean));
                    if (TextUtils.equals("A", salesMode)) {
                        double cardBalance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(retailItemBean.getEncryptBalance()));
                        if (cardBalance == 0) {
                            showPayError(R.string.saving_card_error3);
                            return;
                        }
                    }
                    if (!"B".equals(presenter.retail.getSellWay())) {
                        // Caps the price to what the card can cover. Example: real 80 plus gift 20
                        // is less than 150, so the price is set to 100.
                        if (MathUtil.add2(eCardBalance, eCardpresentAmt) < max) {
                            presenter.handlerPayPrice(MathUtil.add2(eCardBalance, eCardpresentAmt));
                        }
                    }
                } else {
                    presenter.payError(MyApp.getInstance().getString(R.string.saving_card_error2));
                }
            } else {
                payError(MyApp.getInstance().getString(R.string.saving_card_error1));
            }

        }
    }

    /**
     * True when a branch-grant row exists for the card's class and the login operator's POS
     * branch.
     */
    private boolean isClassGrantedForBranch(final VipMEntityBean itemSelect) {
        List<VipClsBranchGrantBean> branchGrantBeans = MyApp.getInstance().getDaoSession().getVipClsBranchGrantBeanDao().queryBuilder()
                .where(VipClsBranchGrantBeanDao.Properties.VipClsId.eq(itemSelect.VipClsId),
                        VipClsBranchGrantBeanDao.Properties.BranchId.eq(MyApp.getInstance().getLoginOperator().posBranchId))
                .list();
        return branchGrantBeans != null && branchGrantBeans.size() > 0;
    }

    /**
     * Same as the class check but keyed by member id against the credit grant table, for the
     * credit flows.
     */
    private boolean isCreditGrantedForBranch(final VipMEntityBean itemSelect) {
        List<VipCreditBranchGrantBean> branchGrantBeans = MyApp.getInstance().getDaoSession().getVipCreditBranchGrantBeanDao().queryBuilder()
                .where(VipCreditBranchGrantBeanDao.Properties.VipId.eq(itemSelect.VipId),
                        VipCreditBranchGrantBeanDao.Properties.BranchId.eq(MyApp.getInstance().getLoginOperator().posBranchId))
                .list();
        return branchGrantBeans != null && branchGrantBeans.size() > 0;
    }

    /**
     * Settles a credit payment, asking for the card password first when all of these hold: online,
     * the class is found with VipClsCardFlag "0", the card has a non-blank password, and the
     * pay-password setting is empty or "0". Otherwise, including when offline, it settles at once.
     * Cancelling the dialog does nothing, so no success is reported.
     */
    private void payWithPassword(final VipMEntityBean itemSelect, final double max) {
        String vipPayPassWordKey = ConfigUtils.getConfig(VipSettingKeys.vipPayPassWordKey);
        VipClsBean bean = VipClsBean.getVipCls(itemSelect.VipClsId);
        if (NetworkUtils.isConnectedToInternet() && bean != null && TextUtils.equals("0", bean.getVipClsCardFlag()) && !StringUtils.isEmpty(itemSelect.getPassword()) &&
                itemSelect.getPassword().trim().length() > 0
                && (StringUtils.isEmpty(vipPayPassWordKey) || "0".equals(vipPayPassWordKey))) {
            new ValidateSnPwdDialog(context, itemSelect).setCallBack(new ValidateSnPwdDialog.CallBack() {
                @Override
                public void btnOk() {
                    // The card id is recorded only after the password is accepted, right before
                    // success is reported.
                    presenter.paymentBean.CardId = itemSelect.getId();
                    paySuccess(max);
                }

                @Override
                public void btnCancel() {

                }
            }).show();
        } else {
            presenter.paymentBean.CardId = itemSelect.getId();
            paySuccess(max);
        }
    }

    /**
     * Reports a literal message and does nothing when there is no presenter.
     */
    private void payError(String error) {
        if (presenter != null) {
            presenter.payError(error);
        }
    }

    /**
     * Settling counterpart of payWithVoucher for id "V". No network check and no password.
     * Example: small change 30 and max 50 give an error and a cap to 30.00, while max 20 records
     * the card and reports 20. An exception logs and returns with neither error nor success.
     */
    private void payWithSmallChange(VipMEntityBean itemSelect, double max) {
        double smallChanage = 0;
        try {
            if (!StringUtils.isEmpty(itemSelect.SmallChange)) {
                smallChanage = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(itemSelect.SmallChange));
            }
            if (max > smallChanage) {
                payError("电子零钱不足...");
                presenter.handlerPayPrice(MathUtil.roundTwoDigits(smallChanage));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        presenter.paymentBean.CardId = itemSelect.getId();
        presenter.paySuccess(max, null);
    }

    /**
     * Payment-side small-change check for id "V". It needs a network and a member card, shows the
     * decrypted small change, and sets the price to the smaller of max and that amount without
     * reporting success.
     */
    private void payWithVoucher(VipMEntityBean itemSelect, double max) {
        if (!NetworkUtils.isConnectedToInternet()) {
            payError("断网状态下不能使用电子零钱付款...");
        } else {
            if (itemSelect != null) {
                try {
                    double smallChanage = 0;
                    if (!StringUtils.isEmpty(itemSelect.SmallChange)) {
                        try {
                            // A decryption failure is logged and the balance stays 0, so the cap
                            // below becomes 0.
                            smallChanage = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(itemSelect.SmallChange));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    presenter.handlerVipInfo("卡号：" + itemSelect.getId() + "   余额：" + smallChanage, true);
                    double realCharge = max;
                    // When max is less than the small change, max is kept. Otherwise, equal
                    // amounts included, the small change is used. Example: max 50 with 30
                    // available gives 30, and max 20 gives 20.
                    if (!(max < smallChanage)) {
                        realCharge = smallChanage;
                    }
                    presenter.handlerPayPrice(realCharge);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                return;
            } else {
                payError("非会员消费不能使用电子零钱...");
            }
        }
    }

    /**
     * Payment entry point. Runs the card checks in order: status, expiry, class sync, branch
     * grant, item-class grant. Then it dispatches on the trimmed payment id to the checking flows.
     * Ids other than E, L, T and V do nothing.
     */
    public void payByVipCard(final VipMEntityBean itemSelect, final double max) {
        if (itemSelect != null && !(StringUtils.isEmpty(itemSelect.getId()))) {
            if (itemSelect == null || StringUtils.isEmpty(itemSelect.Id)) {
                payError("此会员卡不存在。");
            } else {
                // Status "0" or "1" falls to the error at the end of this branch, "3", "4" and "5"
                // get their own messages, any value other than "2" is invalid, and only "2"
                // continues.
                if (!"1".equals(itemSelect.Status) && !"0".equals(itemSelect.Status)) {
                    if ("3".equals(itemSelect.Status)) {
                        payError("此会员卡已补卡/换卡，不能使用。");
                    } else if ("4".equals(itemSelect.Status)) {
                        payError("此会员卡已挂失，不能使用。");
                    } else if ("5".equals(itemSelect.Status)) {
                        payError("此会员卡已回收，不能使用。");
                    } else if (!"2".equals(itemSelect.Status)) {
                        payError("此会员卡无效，不能使用。");
                    } else {
                        // The "T" separator is replaced so the value parses with dateFormat. An
                        // end date equal to 1900-1-1 00:00:00 skips the check. The current time is
                        // formatted and reparsed with the same pattern, so both sides compare at
                        // that pattern's resolution.
                        if (!StringUtils.isEmpty(itemSelect.EndDate)) {
                            Date d2 = DateUtil.parseDateOrNow(itemSelect.EndDate.replace("T", " "), DateUtil.dateFormat);
                            Date d3 = DateUtil.parseDateOrNow("1900-1-1 00:00:00", DateUtil.dateFormat);
                            Date d1 = DateUtil.parseDateOrNow(DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat);
                            if (d2.getTime() != d3.getTime()) {
                                if (d2.getTime() < d1.getTime()) {
                                    payError("此会员卡已过期，不能使用。");
                                    return;
                                }
                            }
                        }
                        // The class is always reloaded here and cached on the card with setMode,
                        // because payWithSaving, payWithIntegral and the gift logic later read
                        // getMode.
                        VipClsBean bean = VipClsBean.getVipCls(itemSelect.getVipClsId());
                        if (bean == null || bean.getVipClsCardFlag() == null) {
                            presenter.payError("该卡会员类别没有同步下来，请同步数据。");
                            return;
                        }
                        itemSelect.setMode(bean);

                        // With SuperBranchGrantFlag "1", the card's class must be granted to the
                        // current branch.
                        if (TextUtils.equals("1", bean.getSuperBranchGrantFlag())) {
                            if (!isClassGrantedForBranch(itemSelect)) {
                                payError("此会员卡[" + itemSelect.getId() + "]不能在当前机构使用，请重新输入。");
                                return;
                            }
                        }
                        // The granted subtotal is always computed but enforced only when
                        // SuperItemClsGrantFlag is "1". Example: granted items 60 against max 100
                        // give an error and a cap to 60.
                        double retailGrantedTotal = calcGrantedSubtotal(itemSelect);
                        if (TextUtils.equals("1", bean.getSuperItemClsGrantFlag())) {
                            if (retailGrantedTotal < max) {
                                payError("部分商品无法使用会员卡付款");
                                presenter.handlerPayPrice(retailGrantedTotal);
                                return;
                            }
                        }
                        if (presenter.paymentBean != null && !StringUtils.isEmpty(presenter.paymentBean.getId())) {
                            switch (presenter.paymentBean.getId().trim()) {
                                case "E"://会员卡
                                    // These two brands get a gift cap, computed locally or fetched
                                    // from the server, before payWithSaving. Other brands pass a
                                    // null response.
                                    if (BrandConfig.isBrand("waxiao") || BrandConfig.isBrand("muying")) {
                                        payWithSavingPresent(itemSelect, max, false);
                                    } else {
                                        payWithSaving(itemSelect, max, null);
                                    }

                                    break;
                                case "L"://积分
                                    payWithIntegral(itemSelect, max);
                                    break;

                                case "T": // 刷卡挂账
                                    payWithCredit(itemSelect, max);
                                    break;
                                case "V"://电子零钱
                                    payWithVoucher(itemSelect, max);
                                    break;
                            }
                        }
                    }
                } else {
                    payError("此会员卡未发卡，不能使用。");
                }
            }
        } else {
            Logger.logDebug("支付方式有误");
        }
    }

    /**
     * Settling entry point. It runs the same card checks as payByVipCard, then dispatches to the
     * flows that write paymentBean and report success: payWithSavingCard, redeemIntegral,
     * payWithStoredValue and payWithSmallChange.
     */
    public void refundByVipCard(final VipMEntityBean itemSelect, final double max) {
        if (itemSelect != null && !(StringUtils.isEmpty(itemSelect.getId()))) {
            if (itemSelect == null || StringUtils.isEmpty(itemSelect.Id)) {
                payError("此会员卡不存在。");
            } else {
                if (!"1".equals(itemSelect.Status) && !"0".equals(itemSelect.Status)) {
                    if ("3".equals(itemSelect.Status)) {
                        payError("此会员卡已补卡/换卡，不能使用。");
                    } else if ("4".equals(itemSelect.Status)) {
                        payError("此会员卡已挂失，不能使用。");
                    } else if ("5".equals(itemSelect.Status)) {
                        payError("此会员卡已回收，不能使用。");
                    } else if (!"2".equals(itemSelect.Status)) {
                        payError("此会员卡无效，不能使用。");
                    } else {
                        if (!StringUtils.isEmpty(itemSelect.EndDate)) {
                            Date d2 = DateUtil.parseDateOrNow(itemSelect.EndDate.replace("T", " "), DateUtil.dateFormat);
                            Date d3 = DateUtil.parseDateOrNow("1900-1-1 00:00:00", DateUtil.dateFormat);
                            Date d1 = DateUtil.parseDateOrNow(DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat);
                            if (d2.getTime() != d3.getTime()) {
                                if (d2.getTime() < d1.getTime()) {
                                    payError("此会员卡已过期，不能使用。");
                                    return;
                                }
                            }
                        }
                        VipClsBean bean;
                        // A class already cached on the card is reused, so the lookup runs only
                        // when getMode is null.
                        if (itemSelect.getMode() != null) {
                            bean = itemSelect.getMode();
                        } else {
                            bean = VipClsBean.getVipCls(itemSelect.getVipClsId());
                        }
                        if (bean == null || bean.getVipClsCardFlag() == null) {
                            presenter.payError("该卡会员类别没有同步下来，请同步数据。");
                            return;
                        }
                        itemSelect.setMode(bean);

                        if (TextUtils.equals("1", bean.getSuperBranchGrantFlag())) {
                            if (!isClassGrantedForBranch(itemSelect)) {
                                payError("此会员卡[" + itemSelect.getId() + "]不能在当前机构使用，请重新输入。");
                                return;
                            }
                        }
                        double retailGrantedTotal = calcGrantedSubtotal(itemSelect);
                        if (TextUtils.equals("1", bean.getSuperItemClsGrantFlag())) {
                            // Unlike the payment side, an amount above the granted subtotal is
                            // only rejected and the price is not capped.
                            if (max > retailGrantedTotal) {
                                payError("部分商品不能使用会员卡付款");
                                return;
                            }
                        }
                        if (presenter.paymentBean != null && !StringUtils.isEmpty(presenter.paymentBean.getId())) {
                            switch (presenter.paymentBean.getId().trim()) {
                                case "E"://会员卡

                                    if (BrandConfig.isBrand("waxiao") || BrandConfig.isBrand("muying")) {
                                        payWithSavingPresent(itemSelect, max, true);
                                    } else {
                                        payWithSavingCard(itemSelect, max, null);
                                    }

                                    break;
                                case "L"://积分
                                    redeemIntegral(itemSelect, max);
                                    break;

                                case "T": // 刷卡挂账
                                    // A "T" payment bean that already has a positive price is
                                    // refused before another credit charge is made.
                                    if (presenter.paymentBean.getPrice() > 0) {
                                        presenter.payError("不能使用多次挂在付款...");
                                        return;
                                    }
                                    payWithStoredValue(itemSelect, max);
                                    break;
                                case "V"://电子零钱
                                    payWithSmallChange(itemSelect, max);
                                    break;
                            }
                        }
                    }
                } else {
                    payError("此会员卡未发卡，不能使用。");
                }
            }
        } else {
            Logger.logDebug("支付方式有误");
        }
    }

    /**
     * Settling credit flow for id "T". It needs a branch grant (flag "0" or a grant row), a
     * network connection and chargeEnabled. Outside mode B it rejects a credit of 0 or less and an
     * amount above the valid credit, and mode F returns silently in between. Mode B skips all
     * amount checks. Success then goes through payWithPassword.
     */
    public void payWithStoredValue(final VipMEntityBean vipMEntityBean, double max) {
        if (vipMEntityBean != null) {
            if ("0".equals(vipMEntityBean.VipCreditBranchGrantFlag) || isCreditGrantedForBranch(vipMEntityBean)) {
                if (NetworkUtils.isConnectedToInternet()) {
                    if (chargeEnabled) {
                        if (!"B".equals(salesMode)) {
                            if (vipMEntityBean.ValidCreditAmt <= 0) {
                                payError("储值卡额度为0,请换卡...");
                                return;
                            }
                            if ("F".equals(salesMode)) {
                                return;
                            }
                            if (vipMEntityBean.ValidCreditAmt < max) {
                                presenter.payError("付款金额不能大于可用额度...");
                                return;
                            }
                        }
                        payWithPassword(vipMEntityBean, max);
                    }
                } else {
                    presenter.payError("断网情况下不能挂账付款...");
                }
            } else {
                payError("此卡[" + vipMEntityBean.Id + "]不能在当前机构挂账。");
            }
        }
    }

    /**
     * Payment-side credit flow. Outside modes B and F, zero credit is rejected and a credit below
     * max only caps the price. Otherwise the price is set from the absolute unpaid amount: outside
     * mode B it is the smaller of that and the credit, and mode B takes the full unpaid amount.
     */
    public void payWithCredit(final VipMEntityBean vipMEntityBean, double max) {
        if (vipMEntityBean != null) {
            if ("0".equals(vipMEntityBean.VipCreditBranchGrantFlag) || isCreditGrantedForBranch(vipMEntityBean)) {
                if (NetworkUtils.isConnectedToInternet()) {
                    if (chargeEnabled) {
                        presenter.handlerVipInfo("卡号：" + vipMEntityBean.getId() + "   额度：" + vipMEntityBean.ValidCreditAmt, true);
                        if (!"B".equals(salesMode) && !"F".equals(salesMode)) {
                            if (vipMEntityBean.ValidCreditAmt == 0) {
                                payError("挂账额度为0,请换卡...");
                                return;
                            }
                            if (vipMEntityBean.ValidCreditAmt < max) {
                                presenter.handlerPayPrice(vipMEntityBean.ValidCreditAmt);
                                return;
                            }
                        }
                        // unpaidPrice may be negative, so its magnitude is used. Example: unpaid
                        // -80 with credit 50 gives 50.00, and with credit 200 gives 80.00.
                        double total = Math.abs(presenter.unpaidPrice);
                        double validCredit = vipMEntityBean.ValidCreditAmt;
                        double realCharge = 0;
                        if (!"B".equals(salesMode)) {
                            if (validCredit > 0) {
                                if (validCredit > total) {
                                    realCharge = MathUtil.roundTwoDigits(total);
                                } else {
                                    realCharge = MathUtil.roundTwoDigits(validCredit);
                                }
                            } else {
                                // Reached in mode F when the credit is 0 or less. The card text is
                                // also cleared from the presenter.
                                payError("挂账额度为0,请换卡...");
                                presenter.cleanVipInfo();
                                return;
                            }
                        } else {
                            realCharge = MathUtil.roundTwoDigits(total);
                        }
                        presenter.handlerPayPrice(realCharge);
                    }
                } else {
                    presenter.payError("断网情况下不能挂账付款...");
                }
            } else {
                payError("此卡[" + vipMEntityBean.Id + "]不能在当前机构挂账。");
                return;
            }
            "B".equals(salesMode);
        }
    }

    /**
     * Settling points flow for id "L". The lookup and rate selection match payWithIntegral. In
     * mode A it checks the threshold, lowers the cached member's points and reports success. Mode
     * B reuses the rate from the original order's "L" line. Other modes report success without the
     * rate and threshold checks.
     */
    public void redeemIntegral(final VipMEntityBean vipMEntityBean, final double max) {
        if (presenter.paymentBean != null) {
            VipClsBean clsBean = vipMEntityBean.getMode();
            if (clsBean != null) {
                if (TextUtils.equals("1", clsBean.getIntegralFlag())) {
                    if (NetworkUtils.isConnectedToInternet()) {
                        GetVipByInputStrBean inputStrBean = new GetVipByInputStrBean();
                        inputStrBean.Func = ApiPaths.vipByInputStrApi;
                        inputStrBean.inputStr = vipMEntityBean.getId();
                        ApiClient.getInstance().postRequest(new ProgressSubscriber(new SubscriberOnNextListener() {
                            public void onResult(CardIdRespBean respBean) {
                                if (respBean != null && respBean.status == 0) {
                                    if (respBean.table != null && respBean.table.row != null) {
                                        if (respBean.table.row.size() > 0) {
                                            VipMEntityBean vipMEntityBean1 = respBean.table.row.get(0);
                                            if (vipMEntityBean1 != null) {
                                                String flag = ConfigUtils.getConfig("Retail_IntegralChangeCash_Flag");

                                                double rate = 0;
                                                double integralLimit = vipMEntityBean1.Integral;
                                                double ruleIntegral = 0;
                                                if (!TextUtils.equals("0", flag)) {
                                                    List<VipGradientIntegralBean> vipGradientIntegralBeanList = null;
                                                    if (BrandConfig.isMuying()) {
                                                        vipGradientIntegralBeanList = MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().queryBuilder().where(VipGradientIntegralBeanDao.Properties.VipClsId.eq(vipMEntityBean.getVipClsId())).orderDesc(VipGradientIntegralBeanDao.Properties.PointLimit).list();
                                                    } else {
                                                        vipGradientIntegralBeanList = MyApp.getInstance().getDaoSession().getVipGradientIntegralBeanDao().queryBuilder().orderDesc(VipGradientIntegralBeanDao.Properties.PointLimit).list();
                                                    }
                                                    if (vipGradientIntegralBeanList != null && vipGradientIntegralBeanList.size() != 0) {

                                                        if (TextUtils.equals("B", salesMode) && TextUtils.equals(PrefsHelper.getInstance(context).getString("mode_of_return_type"), "0")) {
                                                            presenter.payError("梯度积分规则时,不按原单退货不能使用积分折现。");
                                                            return;
                                                        }
                                                        ruleIntegral = vipGradientIntegralBeanList.get(vipGradientIntegralBeanList.size() - 1).getPointLimit();
                                                        for (int i = 0; i < vipGradientIntegralBeanList.size(); i++) {
                                                            if (vipMEntityBean1.Integral >= vipGradientIntegralBeanList.get(i).getPointLimit()) {
                                                                rate = MathUtil.parseDoubleOrZero(vipGradientIntegralBeanList.get(i).getPoint());
                                                                break;
                                                            }
                                                        }
                                                    } else {
                                                        presenter.payError("请设置积分折现梯度兑换比例...");
                                                        return;
                                                    }
                                                } else {
                                                    String defaultValue = ConfigUtils.getConfig("Retail_IntegralChangeCash_Modulus");
                                                    if (StringUtils.isEmpty(defaultValue)) {
                                                        presenter.payError("积分折现率设置不正确，请在零售设置中定义...");
                                                        return;
                                                    }
                                                    rate = MathUtil.parseDoubleOrZero(defaultValue);
                                                    ruleIntegral = MathUtil.parseDoubleOrZero(ConfigUtils.getConfig("Retail_IntegralChangeCash_Limit",
                                                            "0"));
                                                }
                                                if (TextUtils.equals("A", salesMode)) {
                                                    if (rate == 0) {
                                                        presenter.payError("未找到满足条件的积分规则");
                                                        return;
                                                    }
                                                    if (integralLimit < ruleIntegral) {
                                                        //还未到积分折现标准
                                                        presenter.payError("积分不足，需" + ruleIntegral + "积分起才可以使用...");
                                                        return;
                                                    }
                                                    // In mode A an amount above the points' cash value
                                                    // is rejected rather than capped. Example: 700
                                                    // points at rate 100 allow 7, so max 10 fails.
                                                    int tmpCash = (int) (integralLimit / rate);
                                                    if (max > tmpCash) {
                                                        presenter.payError("当前会员积分最多只能支付" + tmpCash + "元...");
                                                        return;
                                                    }
                                                    // Only the member already attached to the retail is
                                                    // updated, matched by trimmed id. Example: 700
                                                    // points, rate 100 and max 5 leave 700 - 500 = 200.
                                                    if (presenter.retail.getVipBean() != null && presenter.retail.getVipBean().getId().trim().equals(vipMEntityBean1.getId().trim())) {
                                                        presenter.retail.getVipBean().setIntegral(integralLimit - max * rate);
                                                    }
                                                    presenter.paymentBean.CardId = vipMEntityBean.getId();
                                                    // The rate is stored on the presenter so the settled
                                                    // cash can be converted to points later. Mode B
                                                    // replaces it with the original order's rate.
                                                    presenter.setIntegralCashM(rate);
                                                }
                                                if (!TextUtils.equals("B", salesMode)) {
                                                    presenter.paySuccess(MathUtil.roundTwoDigits(max), null);
                                                    return;
                                                }
                                                List<RetailPayBean> returnOrderPayBeanList = (List<RetailPayBean>) PrefsHelper.getInstance(context).getList(SettingKeys.returnOrderPayBeanKey);
                                                boolean hasCash = false;
                                                double returnIntegralRate = 0;
                                                // Takes the rate from the first stored pay line of
                                                // the original order with way "L". Without such a
                                                // line the return is refused.
                                                for (RetailPayBean retailPayBean : returnOrderPayBeanList) {
                                                    if (TextUtils.equals(retailPayBean.getPayWay().trim(), "L")) {
                                                        hasCash = true;
                                                        returnIntegralRate = retailPayBean.getIntegralRate();
                                                        break;
                                                    }
                                                }
                                                if (hasCash) {
                                                    presenter.setIntegralCashM(returnIntegralRate);
                                                    presenter.paySuccess(MathUtil.roundTwoDigits(max), null);
                                                } else {
                                                    presenter.payError("非积分折现付款的订单，退货不能使用积分折现。");
                                                }
                                            } else {
                                                payError("没有查到此会员,请同步信息。");
                                            }
                                        } else {
                                            payError("没有查到此会员,请同步信息。");
                                        }
                                    } else {
                                        payError("没有查到此会员,请同步信息。");
                                    }
                                } else {
                                    presenter.payError("无法连到服务器。");
                                }
                            }

                            @Override
                            public void onNext(Object o) {
                                onResult((CardIdRespBean) o);
                            }
                        }, context, new TypeToken<CardIdRespBean>() {
                        }.getType(), true), inputStrBean);
                    } else {
                        presenter.payError(R.string.integral_card_error1);
                    }
                } else {
                    presenter.payError(R.string.integral_card_error2);
                }
            }
        }
    }

    /**
     * Settling stored-value flow for id "E". It needs the card class cached by refundByVipCard,
     * allots real and gift amounts the same way payWithSaving does, and optionally asks for the
     * password. A positive retail amount then goes through setCardPayment. Otherwise the balances
     * are rebuilt from the original order's "E" pay line.
     */
    public void payWithSavingCard(final VipMEntityBean vipCardBean, final double retailAmt, final GetMaxPresentAmtRespBean respBean) {
        if (vipCardBean != null) {
            VipClsBean clsBean = vipCardBean.getMode();
            if (!"1".equals(clsBean.getSavingFlag())) {
                payError(MyApp.getInstance().getString(R.string.saving_card_error1));
                return;
            }


            double eCardBalance = 0;
            double eCardpresentAmt = 0;


            if (!StringUtils.isEmpty(vipCardBean.getEncryptBalance())) {
                try {
                    // A decryption failure is logged and the real part stays 0.
                    eCardBalance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(vipCardBean.getEncryptBalance()));
                    eCardBalance = MathUtil.subtract2(eCardBalance, vipCardBean.getPresentBalance());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (respBean != null) {
                if (TextUtils.equals("0", respBean.GiftAmountUse_Type)) {

                    if (eCardBalance > retailAmt) {
                        eCardpresentAmt = 0;
                    } else {
                        if (MathUtil.subtract2(retailAmt, eCardBalance) > vipCardBean.getPresentBalance()) {
                            eCardpresentAmt = vipCardBean.getPresentBalance();
                        } else {
                            eCardpresentAmt = MathUtil.subtract2(retailAmt, eCardBalance);
                        }
                    }
                } else {
                    if (vipCardBean.getPresentBalance() < respBean.MaxPresentAmt) {
                        eCardpresentAmt = vipCardBean.getPresentBalance();
                    } else {
                        eCardpresentAmt = respBean.MaxPresentAmt;
                    }
                }
            }
            // 获取赠送金额：除指定品牌外，都取全部赠金
            if (BrandConfig.isBrand("waxiao") || BrandConfig.isBrand("muying")) {
            } else {
                eCardpresentAmt = vipCardBean.getPresentBalance();
            }
            // 销售模式为 B 时取全部赠金
            if (TextUtils.equals("B", salesMode)) {
                // Mode B always uses the whole gift balance, whatever the brand or response
                // allotted.
                eCardpresentAmt = vipCardBean.getPresentBalance();
            }
            // In mode A the card must have a positive total and must cover the full amount. Unlike
            // payWithSaving, a shortfall is rejected rather than capped.
            if (TextUtils.equals("A", salesMode)) {
                double cardBalance = MathUtil.parseDoubleOrZero(DesUtils.decryptDes(vipCardBean.getEncryptBalance()));
                if (cardBalance <= 0) {
                    showPayError(R.string.saving_card_error3);
                    return;
                }
                if (MathUtil.add2(eCardBalance, eCardpresentAmt) < retailAmt) {
                    presenter.payError(R.string.saving_card_error6);
                    return;
                }
            }
            // Same password conditions as payWithPassword, but the class comes from the cached
            // mode instead of a fresh lookup.
            String vipPayPassWordKey = ConfigUtils.getConfig(VipSettingKeys.vipPayPassWordKey);
            if (NetworkUtils.isConnectedToInternet() && vipCardBean.getMode() != null && TextUtils.equals("0", vipCardBean.getMode().getVipClsCardFlag())

                    && !StringUtils.isEmpty(vipCardBean.getPassword()) && vipCardBean.getPassword().trim().length() > 0
                    && (StringUtils.isEmpty(vipPayPassWordKey) || "0".equals(vipPayPassWordKey))) {
                // Copies into final locals so the dialog callback can read the allotment worked
                // out above.
                final double eCardBalance1 = eCardBalance;
                final double eCardpresentAmt2 = eCardpresentAmt;
                new ValidateSnPwdDialog(context, vipCardBean).setCallBack(new ValidateSnPwdDialog.CallBack() {
                    @Override
                    public void btnOk() {
                        // The sale amount, not retailAmt, decides between the payment split and
                        // the rebuild from the original order.
                        if (presenter.retail.getAmount() > 0) {
                            setCardPayment(retailAmt, eCardBalance1, eCardpresentAmt2, vipCardBean, respBean);
                        } else {
                            List<RetailPayBean> returnOrderPayBeanList = (List<RetailPayBean>) PrefsHelper.getInstance(context).getList(SettingKeys.returnOrderPayBeanKey);
                            RetailPayBean eCardRetailPayBean = null;
                            if (returnOrderPayBeanList != null) {
                                for (RetailPayBean retailPayBean : returnOrderPayBeanList) {
                                    if (TextUtils.equals(retailPayBean.getPayWay().trim(), "E")) {
                                        eCardRetailPayBean = retailPayBean;
                                        break;
                                    }
                                }
                            }
                            // The new balance is retailAmt added to real plus gift. Example:
                            // retailAmt -30 with real 100 and gift 20 gives 90.
                            presenter.paymentBean.CardBalance = MathUtil.add2(retailAmt, MathUtil.add2(eCardBalance1, eCardpresentAmt2));
                            presenter.paymentBean.CardPresentPay = 0;
                            if (eCardRetailPayBean != null) {
                                double voucherTotal = eCardRetailPayBean.getPresentAmt();
                                // With a voucher id on the retail and a positive gift amount on
                                // the original "E" line, the gift part is the smaller of that
                                // amount and the line's absolute pay amount. Example: pay -50 and
                                // gift 20 give 20, and pay 10 and gift 20 give 10.
                                if (!TextUtils.isEmpty(presenter.retail.getVoucherId()) && voucherTotal > 0) {
                                    double seftDefinedTicketAmount = 0;
                                    if (Math.abs(eCardRetailPayBean.getPayAmt()) < voucherTotal) {
                                        seftDefinedTicketAmount = Math.abs(eCardRetailPayBean.getPayAmt());
                                    } else {
                                        seftDefinedTicketAmount = voucherTotal;
                                    }
                                    presenter.paymentBean.CardPresentBalance = MathUtil.add2(eCardpresentAmt2, seftDefinedTicketAmount);
                                    presenter.paymentBean.CardPresentPay = seftDefinedTicketAmount;
                                }
                            }
                            // The real part is whatever the gift part does not cover. Example:
                            // retailAmt 50 with a gift part of 20 gives CardPay 30, and with no
                            // voucher the gift part stays 0.
                            presenter.paymentBean.CardPay = MathUtil.subtract2(retailAmt, presenter.paymentBean.CardPresentPay);
                            presenter.paymentBean.CardId = vipCardBean.getId();
                            paySuccess(retailAmt);
                            paidTotal = MathUtil.add2(paidTotal, retailAmt);
                        }
                    }

                    @Override
                    public void btnCancel() {

                    }
                }).show();
            } else {
                // No dialog is needed, so the same two branches run inline. Both copies must be
                // kept in step.
                if (presenter.retail.getAmount() > 0) {

                    setCardPayment(retailAmt, eCardBalance, eCardpresentAmt, vipCardBean, respBean);
                } else {
                    List<RetailPayBean> returnOrderPayBeanList = (List<RetailPayBean>) PrefsHelper.getInstance(context).getList(SettingKeys.returnOrderPayBeanKey);
                    RetailPayBean eCardRetailPayBean = null;
                    if (returnOrderPayBeanList != null) {
                        for (RetailPayBean retailPayBean : returnOrderPayBeanList) {
                            if (TextUtils.equals(retailPayBean.getPayWay().trim(), "E")) {
                                eCardRetailPayBean = retailPayBean;
                                break;
                            }
                        }
                    }
                    presenter.paymentBean.CardBalance = MathUtil.add2(retailAmt, MathUtil.add2(eCardBalance, eCardpresentAmt));
                    presenter.paymentBean.CardPresentPay = 0;
                    if (eCardRetailPayBean != null) {
                        double voucherTotal = eCardRetailPayBean.getPresentAmt();
                        if (!TextUtils.isEmpty(presenter.retail.getVoucherId()) && voucherTotal > 0) {
                            double seftDefinedTicketAmount = 0;
                            if (Math.abs(eCardRetailPayBean.getPayAmt()) < voucherTotal) {
                                seftDefinedTicketAmount = Math.abs(eCardRetailPayBean.getPayAmt());
                            } else {
                                seftDefinedTicketAmount = voucherTotal;
                            }
                            presenter.paymentBean.CardPresentBalance = MathUtil.add2(eCardpresentAmt, seftDefinedTicketAmount);
                            presenter.paymentBean.CardPresentPay = seftDefinedTicketAmount;
                        }
                    }
                    presenter.paymentBean.CardPay = MathUtil.subtract2(retailAmt, presenter.paymentBean.CardPresentPay);
                    presenter.paymentBean.CardId = vipCardBean.getId();

                    paySuccess(retailAmt);
                    paidTotal = MathUtil.add2(paidTotal, retailAmt);
                }
            }

        }
    }

    /**
     * Chooses the flag passed to handlerVipInfo. For "L", "T", "V" and "W" it is true only without
     * a card. For "E" it is true without a card or when BrandConfig.isWaxiaoOnly() holds. Any
     * other id, or a null paymentBean, gives false.
     */
    public boolean isVipPayType(final VipMEntityBean offlineVipBean) {

        if (presenter.paymentBean != null) {
            switch (presenter.paymentBean.getId()) {
                case "L":
                case "T":
                case "V":
                case "W":
                    if (offlineVipBean == null) {
                        return true;
                    } else {
                        return false;
                    }
                case "E":
                    if (offlineVipBean == null) {
                        return true;
                    } else {
                        if (BrandConfig.isWaxiaoOnly()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
            }
        }
        return false;
    }

}
