/*
 * Drives payments and refunds through the Xdd payment service for a retail checkout, and reports
 * results to a PayImpl presenter. toXddPay builds an order number from the current time, stores it
 * and the amount in Cache, and starts one of three flows: a pre-order, fast pay with a scanned
 * code, or the SDK's own pay screen. The first two flows then hand control to payImpl.toSearchXdd.
 * searchXddOrderToPay reads the cached order number and polls the order status, retrying every two
 * seconds on certain codes. On success the order is recorded, and the cached order number is reset
 * to 0 so it is not queried again. On failure the model registers itself on EventBus and shows an
 * exception dialog; a posted XddPayBean then completes the sale by manual entry.
 */
package com.garsavel.kmshopandroid.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.DateUtils;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.OnlineRetailBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.XddOrderInfoBean;
import com.garsavel.kmshopandroid.bean.XddParamsBean;
import com.garsavel.kmshopandroid.bean.XddPayBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.CancelSettleAccountEvent;
import com.garsavel.kmshopandroid.events.JumpToXiangQianEvent;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.ui.dialog.LoadingDialog;
import com.garsavel.kmshopandroid.ui.dialog.XddPayExceptionDialog;
import com.garsavel.kmshopandroid.utils.MoneyMath;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PresenterRouter;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.jalsafen.net.HttpCallback;
import com.jalsafen.pay.xddPay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class PayToXddModel {
    /**
     * Order-query failure codes that mean keep polling, rather than give up.
     */
    private static final String PAY_CODE_10000 = "10000";
    private static final String PAY_CODE_1013 = "1013";
    private static final String PAY_CODE_1012 = "1012";
    public PayImpl payImpl;
    /**
     * Current time in milliseconds when the pay started, or the cached number re-read when
     * polling. It is mirrored in Cache, where 0 means no pending order.
     */
    private long orderNum;
    /**
     * Maximum number of retries after the first query. The first query plus 10 retries gives at
     * most 11 status checks, about 20 seconds apart in total.
     */
    private static final int COUNT = 10;
    /**
     * Reset to 0 in searchXddOrderToPay and increased before each delayed retry.
     */
    private volatile int checkOrderCount;
    /**
     * Receives the result of the branch used when Cache.isUseHQXdd is set. It can be set by
     * toXddPay or by setXddYHPaySuccBack.
     */
    private PaySuccessCallback mYHPaySuccCallback;
    public Context context;
    /**
     * The payment row being settled, set by searchXddOrderToPay. The success and failure handlers
     * fill in or read this object.
     */
    private PaymentBean paymentBean;
    private LoadingDialog mLoadingDialog;

    public interface PaySuccessCallback {
        void paySuccess(OnlineRetailBean onlineRetailBean, List<RetailPayBean> payList);
    }

    public PayToXddModel(PayImpl payImpl, Context context) {
        this.payImpl = payImpl;
        this.context = context;

    }

    private boolean isPort() {
        // Always false; startPay receives this as its orientation flag.
        return false;
    }

    public void showError(int text) {
        // Errors are dropped when no presenter is attached.
        if (payImpl != null) {
            payImpl.payError(MyApp.getInstance().getString(text));
        }
    }

    public void showError(String text) {
        if (payImpl != null) {
            payImpl.payError(text);
        }
    }


    /**
     * 发起享钱支付
     *
     * @param useFaceLogin 支付宝人脸支付标识
     * @param useMetaInfo  二维码预下单
     */
    public void toXddPay(double money, XddParamsBean xddParamsBean, boolean useMetaInfo, boolean useFaceLogin, boolean useFastPay, PaySuccessCallback callback) {
        mYHPaySuccCallback = callback;
        // 生成订单号
        orderNum = System.currentTimeMillis();
        // The order number is generated before the network check, so a failed check still leaves a
        // new orderNum in the field but not in Cache.
        if (!DateUtils.isConnected(context)) {
            showError(R.string.no_network);
            return;
        }
        // With the HQ flag set, the customer and branch ids come from the Account_Xdd_* config
        // keys; otherwise they come from the main-branch and branch keys.
        String customerId = ConfigUtils.getConfig(Cache.getInstance().isUseHQXdd?"Account_Xdd_CustId": "main_branch_no");
        String branchId = ConfigUtils.getConfig(Cache.getInstance().isUseHQXdd?"Account_Xdd_BranchId":"branch_no");
        String branchName = MyApp.getInstance().getPosUser().posBranchName;
        Logger.logDebug("商户ID:" + customerId + ",门店编码：" + branchId + ",门店名称：" + branchName);
        // If any of the three values is empty, the pay is cancelled before anything is cached, and
        // MyApp.isXddPaying stays unchanged.
        if (StringUtils.isEmpty(customerId) ||
                StringUtils.isEmpty(branchId) ||
                StringUtils.isEmpty(branchName)) {
            showError("享钱信息配置有误，请修正！");
            payImpl.hideXddPayDialog();
            EventBus.getDefault().post(new CancelSettleAccountEvent());
            return;
        }

        // 保存订单号和金额
        if (Cache.getInstance() != null) {
            Cache.getInstance().setXddOrderNum(orderNum);
            Cache.getInstance().setXddOrderPrice(money);
        }
        MyApp.isXddPaying = true;
        if (useMetaInfo) {
            XddPayTool.getInstance().payWithMetaInfo(money, Long.toString(orderNum), xddParamsBean, useFaceLogin, new HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object o) {
                    String s = (String) o;
                    // An empty response does nothing. A response with a code, or one that cannot
                    // be parsed, moves on to the order query; the code value itself is not
                    // checked.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("code")) {
                                jsonObject.getString("code");
                                payImpl.toSearchXdd(payImpl.paymentBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            payImpl.toSearchXdd(payImpl.paymentBean);
                        }
                    }
                }

                @Override
                public void onFailure(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        String code = jsonObject.optString("code");
                        // Only code Z1071 shows the raw response as a toast. Every failure still
                        // moves on to the order query.
                        if (TextUtils.equals("Z1071", code)) {
                            ToastManager.getInstance().showToast(context, o.toString());
                        }
                        payImpl.toSearchXdd(payImpl.paymentBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        payImpl.toSearchXdd(payImpl.paymentBean);
                    }
                }
            });
        } else if (useFastPay) {
            String authCode = SaleHelper.getInstance().getXddFastPayScanCode();
            if (StringUtils.isEmpty(authCode)) {
                showError("享钱快速支付付款码为空！");
                // An empty scanned code aborts before any request and clears the paying flag set
                // just above.
                MyApp.isXddPaying = false;
                payImpl.hideXddPayDialog();
                return;
            }
            String body = new Gson().toJson(xddParamsBean);
            String scene = Integer.toString(2022043003);
            // The amount is sent as whole hundredths. For example, 12.34 becomes 1234.0 after
            // rounding and "1234" after the int cast.
            String totalAmount = Integer.toString((int) MathUtil.roundTwoDigits(100 * money));
            String orderDesc = "享钱快速付款";
            String outTradeNo = Long.toString(orderNum);
            String orderType = "0";
            String operatorId = "";
            XddPayTool.getInstance().addOrderBasic(totalAmount, "", scene, orderType, orderDesc, outTradeNo, authCode, body, operatorId, new HttpCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object o) {
                    String s = (String) o;
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("code")) {
                                jsonObject.getString("code");
                                payImpl.toSearchXdd(payImpl.paymentBean);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            payImpl.toSearchXdd(payImpl.paymentBean);
                        }
                    }


                }

                @Override
                public void onFailure(Object o) {
                    payImpl.toSearchXdd(payImpl.paymentBean);
                }
            });
        } else {
            // No callback is passed in this branch, so the SDK pay screen reports back by its own
            // means.
            XddPayTool.getInstance().startPay((Activity) context, money, Long.toString(orderNum), getXddPayType(), isPort(), useFaceLogin, xddParamsBean);
        }
    }

    private String getXddPayType() {
        // Self-help touch mode "1" selects the prompt_wx screen; any other value selects gridview.
        return "1".equals(PresenterRouter.getInstance().selfHelpTouchMode)?"prompt_wx":"gridview";
    }

    /**
     * 享钱支付退款
     */
    public void toXddReturn(double refundMoney) {
        if (!NetworkUtils.isConnectedToInternet()) {
            payImpl.payError(R.string.xdd_return_error3);
            return;
        }
        // The refund needs the online record saved at pay time. It is found by the retail voucher
        // id and must carry the third-party trade number.
        OnlineRetailBean onlineRetailBean = ConfigUtils.findOnlineRetail(payImpl.retail.getVoucherId());
        if (onlineRetailBean == null) {
            payImpl.payError(R.string.xdd_return_error1);
            return;
        }
        String thirdTradeNo = onlineRetailBean.OnlineTradeNo;
        if (StringUtils.isEmpty(thirdTradeNo)) {
            payImpl.payError(R.string.xdd_return_error1);
            return;
        }
        // A refund equal to the paid amount is allowed; only larger amounts are rejected.
        if (refundMoney > onlineRetailBean.PayAmt) {
            payImpl.payError("退款金额最多为" + onlineRetailBean.PayAmt);
            return;
        }
        if (!StringUtils.isEmpty(onlineRetailBean.PayName)) {
            // The original pay method name is copied to the payment memo before the refund
            // request.
            payImpl.paymentBean.setMemo(onlineRetailBean.PayName);
        }
        XddPayTool.getInstance().refund(context, thirdTradeNo, refundMoney, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                MyApp.isXddPaying = false;
                Logger.logDebug("享钱支付退款成功：" + o);
                // The refunded amount is reported as the pay result, with no order data attached.
                payImpl.paySuccess(refundMoney, null);

            }

            @Override
            public void onFailure(Object e) {
                MyApp.isXddPaying = false;
                Logger.logDebug("享钱支付退款失败：" + e);
                try {
                    // A "msg" field from the failure JSON is shown when present. Otherwise, or
                    // when the JSON cannot be parsed, the generic refund-failure string is shown.
                    JSONObject object = new JSONObject((String) e);
                    String errorMsg = object.optString("msg");
                    if (!StringUtils.isEmpty(errorMsg)) {
                        payImpl.payError(errorMsg);
                    } else {
                        payImpl.payError(R.string.refund_failure);
                    }
                } catch (JSONException ex) {
                    payImpl.payError(R.string.refund_failure);
                }
            }
        });
    }

    /**
     * 搜索未完成的享钱支付订单
     */
    public void searchXddOrderToPay(PaymentBean paymentBean) {
        // 判断是否有网络
        if (!NetworkUtils.isConnectedToInternet()) {
            showError(R.string.no_network);
            return;
        }
        if (xddPay.getInstance() == null) {
            return;
        }
        if (Cache.getInstance() == null) {
            return;
        }
        orderNum = Cache.getInstance().getXddOrderNum();
        Logger.logDebug("searchXddOrderToPay_orderNum ----------- " + orderNum);
        // Zero in Cache means no order is waiting for confirmation, so nothing is queried and no
        // loading dialog appears.
        if (orderNum == 0L) {
            return;
        }
        this.paymentBean = paymentBean;
        // Resetting the counter gives each search its own full set of retries.
        checkOrderCount = 0;
        // 加载支付中的loading框
        showCheckLoading();
        searchThirdOrder(Long.toString(orderNum));
    }

    /**
     * 自循环 验证订单信息
     */
    private void searchThirdOrder(String orderNo) {
        XddPayTool.getInstance().checkThirdOrder(orderNo, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o) {
                xddOrderPaySuccess((XddOrderInfoBean) o);
            }

            @Override
            public void onFailure(Object e) {
                String json = e.toString();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");

                    // Only these three codes lead to another query, and only while retries remain.
                    // Any other code, a missing code or a parse error fails at once.
                    if (PAY_CODE_10000.equals(code) || PAY_CODE_1013.equals(code) || PAY_CODE_1012.equals(code)) {
                        if (checkOrderCount < COUNT) {
                            checkOrderCount++;
                            // The no-argument Handler binds to the looper of the thread running
                            // this callback, and re-queries the same order after 2 seconds.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchThirdOrder(orderNo);
                                }
                            }, 2 * 1000);
                            return;
                        }
                    }
                    xddOrderPayFail(paymentBean);
                } catch (Exception ex) {
                    xddOrderPayFail(paymentBean);
                }
            }
        });

    }

    public void setXddYHPaySuccBack(PaySuccessCallback callBack) {
        mYHPaySuccCallback = callBack;
    }

    /**
     * 优惠类的享钱
     */
    private void xddYHPaySuccess(String orderNo, double orderAmount, String thirdTradeNo, String paySource, String payTime) {
        paymentBean.CardId = thirdTradeNo;
        paymentBean.setMemo(paySource);
        OnlineRetailBean onlineRetailBean = new OnlineRetailBean();
        onlineRetailBean.PayAmt = orderAmount;
        onlineRetailBean.OnlineTradeNo = thirdTradeNo;  //订单号
        onlineRetailBean.OfflineTradeNo = orderNo;
        onlineRetailBean.FundBills = paySource;  //线上支付方式
        // Separators are stripped, so "yyyy-MM-dd HH:mm:ss" becomes "yyyyMMddHHmmss".
        payTime = payTime.replace("-", "").replace(":", "");
        payTime = payTime.replace(" ", "").trim();
        onlineRetailBean.PayTime = payTime;
        onlineRetailBean.PayType = "3";//线上支付类型
        onlineRetailBean.PayCompletedType = "1";

        List<RetailPayBean> payList = new ArrayList<>();
        RetailPayBean retailPayBean = new RetailPayBean();
        retailPayBean.setSellWay("A");
        retailPayBean.setPayAmt(orderAmount);
        // The pay way is parsed from the memo set just above. If that parse gives an empty result,
        // the payment's own id is used.
        retailPayBean.setPayWay((StringUtils.isEmpty(ConfigUtils.parsePayWay(paymentBean.getMemo())) ? paymentBean.getId() : ConfigUtils.parsePayWay(paymentBean.getMemo())));
        retailPayBean.setCardId("null");
        retailPayBean.setCashBoxFlag(paymentBean.getCashBoxFlag().trim());
        retailPayBean.setCoinId(paymentBean.CoinId);
        retailPayBean.setCardBalance(MathUtil.roundTwoDigits(paymentBean.CardBalance));
        retailPayBean.setExchangeRate(paymentBean.ExchangeRate);
        payList.add(retailPayBean);

        if (mYHPaySuccCallback != null) {
            mYHPaySuccCallback.paySuccess(onlineRetailBean, payList);
        }
        // Clearing the order number and the HQ flag ends this pay session. Auto-init is then
        // restored from the alipay_face_enable preference.
        Cache.getInstance().setXddOrderNum(0L);
        Cache.getInstance().isUseHQXdd = false;
        XddPayTool.getInstance().setAutoInit(SharedPrefUtil.getBoolean(context,"alipay_face_enable"));
    }

    /**
     * 享钱支付完成
     */
    private void xddOrderPaySuccess(XddOrderInfoBean infoBean) {
        // 隐藏loading框
        hideCheckLoading();
        // The amount reported by the order query is used, not the amount cached at pay start.
        double payMoney = MathUtil.roundTwoDigits((infoBean.getData().getAmount()));

        String thirdTradeNo = infoBean.getData().getSn();
        String paySource = infoBean.getData().getPayment_method_name();
        // The HQ flag chooses the callback-based branch; otherwise the result goes to the
        // presenter through xddPaySuccess.
        if (Cache.getInstance().isUseHQXdd) {
            xddYHPaySuccess(infoBean.getData().getTrade_no(), payMoney, thirdTradeNo, paySource, infoBean.getData().getPayment_time());
        } else {
            xddPaySuccess(payMoney, thirdTradeNo, paySource, infoBean.getData());
        }
    }

    /**
     * 享钱支付异常补录
     */
    @Subcriber
    private void xddPayExceptionEvent(XddPayBean xddPayBean) {
        // Unregistering first means each registration in xddOrderPayFail handles only one
        // manual-entry event.
        EventBus.getDefault().unregister(this);
        if (xddPayBean != null) {
            // Manual entry uses the amount cached at pay start and the payer name from the event.
            // In the HQ branch the current time, in compact form, is used for the time fields.
            if (Cache.getInstance().isUseHQXdd) {
                // 格式 yyyyMMddHHmmss
                String payTime = DateUtil.formatCurrentDate("yyyy-MM-dd HH:mm:ss").replace("-", "")
                        .replace(":", "")
                        .replace(" ", "").trim();
                xddYHPaySuccess(xddPayBean.orderNum, Cache.getInstance().getXddOrderPrice(), payTime, xddPayBean.payName, payTime);
            } else {
                // A null data bean leaves the payment's CardBalance unchanged.
                xddPaySuccess(Cache.getInstance().getXddOrderPrice(), xddPayBean.orderNum, xddPayBean.payName, null);
            }

        }
    }

    private void saveOnlineOrder(double payMoney, String thirdTradeNo, String paySource) {
        //保存线上交易数据
        OnlineRetailBean onlineRetailBean = new OnlineRetailBean();
        onlineRetailBean.PayAmt = payMoney;
        onlineRetailBean.OnlineTradeNo = thirdTradeNo;
        // The record is linked to the retail sheet id. toXddReturn later looks up this trade
        // number and amount for refunds.
        onlineRetailBean.SheetId = payImpl.retail.getId();
        onlineRetailBean.PayName = paySource;
        MyApp.getInstance().getDaoSession().getOnlineRetailBeanDao().insert(onlineRetailBean);
    }

    private void xddPaySuccess(double payMoney, String thirdTradeNo, String paySource, XddOrderInfoBean.DataBean dataBean) {
        paymentBean.CardId = thirdTradeNo;
        if (dataBean != null) {
            // CardBalance is set to the sum of the platform coupon amount and the shop coupon
            // amount.
            paymentBean.CardBalance = MoneyMath.add4(dataBean.getCoupon_amount(), dataBean.getShop_coupon_amount());
        }

        paymentBean.setMemo(paySource);
        payImpl.setPayMent(paymentBean);
        payImpl.retail.setMemo("");
        // The merchant order line is appended below any temporary memo, or becomes the whole memo
        // when there is none.
        if (StringUtils.isEmpty(payImpl.retail.tempMemo)) {
            payImpl.retail.setMemo("商户单号：" + thirdTradeNo);
        } else {
            payImpl.retail.setMemo(payImpl.retail.tempMemo + "\n商户单号：" + thirdTradeNo);
        }
        // The online record is saved before the presenter is told of success.
        saveOnlineOrder(payMoney,thirdTradeNo,paySource);
        payImpl.paySuccess(payMoney, dataBean);
        if (Cache.getInstance() != null) {
            // Resetting to 0 stops a later searchXddOrderToPay from querying this order again.
            Cache.getInstance().setXddOrderNum(0L);
        }
    }

    /**
     * 享钱支付异常
     */
    private void xddOrderPayFail(PaymentBean paymentBean) {
        // 隐藏掉loading框
        hideCheckLoading();
        // 通知享钱页面不再跳转
        if ((ConfigUtils.getConfig("default_pay_type", "0").equals("1")) || TextUtils.equals("XF", paymentBean.getId())) {
            JumpToXiangQianEvent jumpEvent = new JumpToXiangQianEvent();
            jumpEvent.isJump = false;
            EventBus.getDefault().post(jumpEvent);
        }
        // 订阅异常补录事件
        EventBus.getDefault().register(this);
        if (Cache.getInstance() != null) {
            Cache.getInstance().setXddOrderNum(0L);
        }

        XddPayExceptionDialog exceptionDialog = new XddPayExceptionDialog(context);
        exceptionDialog.show();
    }

    /**
     * 展示loading框
     */
    private void showCheckLoading() {
        // A new dialog is created on each search. hideCheckLoading dismisses it and clears the
        // reference, so a repeated hide does nothing.
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.show();
    }

    /**
     * 隐藏loading框
     */
    private void hideCheckLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }


    public void checkOutRound(double theTotleSum) {
        //应收金额近似处理
        double cashMoney = 0;
        //应收四舍五入
        String receAmountValueRound = ConfigUtils.getConfig("Retail_ReceivableAmt_ValueRound");
        // Rounding modes. "1" cuts to one decimal (12.37 gives 12.3), "2" cuts to a whole number
        // (12), "3" uses MathUtil.roundOne, and "4" rounds half up to a whole number (12.5 gives
        // 13). Any other value keeps the total unchanged.
        switch (receAmountValueRound) {
            case "1":
                cashMoney = ((int) (theTotleSum * 10)) / 10D;
                break;
            case "2":
                cashMoney = (int) theTotleSum;
                break;
            case "3":
                cashMoney = MathUtil.roundOne(theTotleSum);
                break;
            case "4":
                cashMoney = Math.round(theTotleSum);
                break;
            default:
                cashMoney = theTotleSum;
                break;
        }
        String receAmountJiaoRound = ConfigUtils.getConfig("Retail_ReceivableAmt_JiaoRound");
        if (!StringUtils.isEmpty(receAmountJiaoRound)) {
            // If the fractional part is at most the jiao setting divided by 10, it is dropped. For
            // example, setting "3" gives a limit of 0.3, so 12.3 becomes 12.
            if (MathUtil.roundTwoDigits(Math.abs(cashMoney - (int) cashMoney)) <= (MathUtil.roundTwoDigits(MathUtil.parseDouble(receAmountJiaoRound) / 10D))) {
                cashMoney = (int) cashMoney;
            }
        }
        // The balance passed on is the amount removed by rounding. For example, 12.37 rounded down
        // to 12 gives 0.37.
        double balance = MathUtil.roundTwoDigits(theTotleSum - cashMoney);
        payImpl.checkOutRoundFinish(balance);
    }
}
