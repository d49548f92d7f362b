/*
 * Runs the checkout payment flow for one retail sale. It holds the sale, the amount still owed and
 * the list of recorded payment lines. Each chosen payment method is routed to a helper model
 * (member card, Xdd scan pay, coupon, WeChat cash ticket, cash on delivery, discount check) or
 * settled directly. A settled amount goes through paySuccess, which lowers unpaidPrice, and then
 * countFinish, which appends a RetailPayBean and either finishes the order or posts a
 * mode-specific event once nothing is owed; finishOrder handles change and small change, and
 * saveOrder submits through RetailSheetUploader, whose callback leads to payFinish or payError.
 * The constructor registers on the EventBus, so unregister must be called when the screen ends,
 * and setRetail must run before any pay call because those calls read the sale.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.XddOrderInfoBean;
import com.garsavel.kmshopandroid.bean.XddParamsBean;
import com.garsavel.kmshopandroid.bean.http.UsableTicketInfoReqBean;
import com.garsavel.kmshopandroid.bean.http.req.GiftUseByIdReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.bean.http.resp.TicketInfoResBean;
import com.garsavel.kmshopandroid.callback.OrderUploadCallback;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ChangeAmtEvent;
import com.garsavel.kmshopandroid.events.CouponsPackagePayEvent;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.events.JumpToXiangQianEvent;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.events.TimesServiceRechargeEvent;
import com.garsavel.kmshopandroid.events.VipPayEvent;
import com.garsavel.kmshopandroid.events.VipRechargeEvent;
import com.garsavel.kmshopandroid.events.XddPayReceiverEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.model.PayToXddModel;
import com.garsavel.kmshopandroid.model.VipPayment;
import com.garsavel.kmshopandroid.model.PaymentReportQuery;
import com.garsavel.kmshopandroid.model.VipLookup;
import com.garsavel.kmshopandroid.model.GiftTicketChecker;
import com.garsavel.kmshopandroid.model.CouponDiscountCalculator;
import com.garsavel.kmshopandroid.model.PayCashChecker;
import com.garsavel.kmshopandroid.model.PaymentListHelper;
import com.garsavel.kmshopandroid.model.DiscountChecker;
import com.garsavel.kmshopandroid.model.RetailSheetUploader;
import com.garsavel.kmshopandroid.presenter.AbstractPresenter;
import com.garsavel.kmshopandroid.ui.dialog.CouponDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.MemberDialog;
import com.garsavel.kmshopandroid.ui.dialog.WXCashCouponDialog;
import com.garsavel.kmshopandroid.ui.dialog.WxCouponInputDialog;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.PaymentView;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoMessageResp;
import com.garsavel.kmshopwsc.bean.http.WscGiftInfoReqBean;
import com.garsavel.kmshopwsc.bean.http.WscItemReqBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;
import org.evlanex.serial.utils.PrinterUtills;

/**
 * Description：基础的支付逻辑类
 */

public class PayImpl extends AbstractPresenter {
    /**
     * Receives every UI update; it is null when the one-argument constructor is used, so on such
     * an instance only methods that never touch the view can be called.
     */
    private PaymentView payingView;
    private Context context;
    /**
     * Sale being paid; set by setRetail and read by the pay methods, most of which dereference it
     * directly.
     */
    public RetailBean retail;
    /**
     * Payment method currently being processed; selectPayment, toPay, selfHelpToVipPay,
     * saleMainToXddPay and setPayMent overwrite it, and paySuccess and countFinish read it later,
     * so it must still describe the method whose amount is being recorded.
     */
    public PaymentBean paymentBean;
    private PayCashChecker payCashOnDeliveryModel;

    private VipPayment payToVipModel;
    private RetailSheetUploader saveOrderModel;
    private PaymentListHelper payMentModel;
    private CouponDiscountCalculator moneyGiftModle;
    private GiftTicketChecker wxCashCouponModle;

    /**
     * Amount still owed, kept at two decimals. It starts as the sale amount in setRetail and drops
     * in paySuccess and checkOutRoundFinish; a negative value means the customer overpaid and
     * change is due, and for a return sale it starts negative.
     */
    public double unpaidPrice;
    /**
     * Amount of the payment now in progress; selectPayment resets it to unpaidPrice, toPay
     * replaces it with the entered amount, and the ticket, coupon and member callbacks read it
     * later.
     */
    private double payPrice;//支付金额
    /**
     * Passed unchanged as typePay in the PayFinishEvent posted by payFinish.
     */
    public String receiveDeliveryOrderReOrderRe;

    /**
     * Payment lines recorded so far, in settlement order; setRetail may replace it with the sale's
     * own list object, so later additions also land in that sale's list, and countFinish and
     * saveOrder hand it back to the sale.
     */
    public List<RetailPayBean> retailPayDatas = new ArrayList<>();
    //储值卡支付list
    private HashMap<String, VipMEntityBean> savingCradPayList = new HashMap<>();
    /**
     * Coupons already applied, keyed by gift ticket id; toPay adds each settled coupon and
     * getCouponInfo refuses a coupon whose id is already present.
     */
    public HashMap<String, CouponInfoResBean> giftList = new HashMap<String, CouponInfoResBean>();//用于网络销售记录

    /**
     * Set by saleMainToXddPay; checkOutRoundFinish copies it into isFromSaleMainToXdd and resets
     * it to false when it starts the Xdd payment.
     */
    private boolean isSaleMainToXdd = false;// 当前点击支付的方式是否是销售平台转小当家
    /**
     * Set by selfHelpToVipPay so that checkOutRoundFinish pays the remaining debt with the sale
     * member's card.
     */
    private boolean isSelfHelpToVipPay = false;// 当前点击支付的方式是否是自助点餐转会员卡

    /**
     * WeChat cash tickets already recorded for this sale; paySuccess appends each one, and when
     * the config Retail_Pay_MoreWxTicket is "0" a non-empty list blocks another ticket.
     */
    private List<WscGiftInfoMessageResp> ticketInfoList;
    /**
     * Ticket confirmed in the details dialog but not yet recorded; set after useGiftTicket
     * succeeds, read by toPay and paySuccess, then moved into ticketInfoList and cleared.
     */
    WscGiftInfoMessageResp ticketInfo;

    /**
     * Set by saleMainToXddPay; when true, checkOutRoundFinish pays with the payment bean loaded
     * from the database for that case instead of the current one, and clears the flag.
     */
    public boolean isPayFace = false; //是否点击的支持人脸支付
    /**
     * Passed on to the Xdd model by the scan-pay call in toPay.
     */
    public boolean isXddFastPay = false; //是否是小当家快捷支付
    public boolean isFromSaleMainToXdd = false; //销售主界面点击小当家

    /**
     * Gates handlerVipInfo: when member classes are enabled, member info reaches the view only
     * after a card has been read.
     */
    private boolean isHasReaderCard = false; //是否有读卡
    /**
     * Rate stored on the points-to-cash payment line and, when BrandConfig.isMuying() is true,
     * also on the sale itself.
     */
    private double integralCashM;//用于判断会员积分换钱

    /**
     * Sales mode read from the "sales_mode" preference when the presenter is built; the
     * comparisons against it choose the overpay rules and the event that ends the payment, and
     * those end paths write the preference back.
     */
    public String sellWay;//用于区分销售方式
    private CurrencyBean currencyBean; //外币

    public GetRetailIdListener retailIdListener;

    /**
     * Xdd order data from the last paySuccess call, forwarded in the PayFinishEvent.
     */
    private XddOrderInfoBean.DataBean dataBean;

    public PayImpl(Context context) {
        // Builds a presenter with no view; see payingView for what that rules out.
        this(null, context);
    }

    public PayImpl(PaymentView payingView, Context context) {

        this.payingView = payingView;
        this.context = context;
        ticketInfoList = new ArrayList<>();
        // Registering here is what lets the @Subcriber methods below receive GetVipEvent and
        // ticket events; the registration lasts until unregister is called.
        EventBus.getDefault().register(this);
        // sellWay is read once here, so a later change of the preference is not seen unless
        // countFinish rewrites the field.
        sellWay = PrefsHelper.getInstance(context).getString("sales_mode");
        // Models are created after context and view are set, because each one receives this
        // presenter.
        createModels(context);

    }

    /**
     * Member attached to the sale, used for points, on-account and electronic-change payments;
     * taken from the sale in setRetail, or from GetVipEvent when the sale had none.
     */
    private VipMEntityBean retailVipMEntityBean;
    /**
     * Member whose stored-value card pays next; it starts as the sale's member, but every
     * GetVipEvent from the member dialog replaces it, so several cards can pay one sale.
     */
    private VipMEntityBean multiVipMEntityBean;
    /**
     * Number of stored-value selections made in selectPayment; with single-select brand config,
     * only the first selection reuses the current member.
     */
    private int selectVipCount;

    /**
     * 初始化各种支付的model
     *
     * @param context
     */
    private void createModels(Context context) {

        saveOrderModel = new RetailSheetUploader(context);
        payMentModel = new PaymentListHelper(this);
        payToVipModel = new VipPayment(this, context);
        payToXddModel = new PayToXddModel(this, context);
        moneyGiftModle = new CouponDiscountCalculator(this, context);
        wxCashCouponModle = new GiftTicketChecker(this, context);
        payCashOnDeliveryModel = new PayCashChecker(this, context);

        // Upload outcomes come back here: a saved order finishes payment with the print flag, save
        // or upload errors become payErrors, and a successful upload needs no action.
        saveOrderModel.setCallback(new OrderUploadCallback() {

            @Override
            public void saveOrderSuc(boolean printReceipt) {
                payFinish(printReceipt);
            }

            @Override
            public void saveOrderEro(String msg) {
                payError(msg);
            }

            @Override
            public void uploadSuc() {

            }

            @Override
            public void uploadEro(String msg) {
                payError(msg);
            }
        });

    }

    /**
     * 改变支付金额
     *
     * @param money
     */
    public void handlerPayPrice(double money) {
        // Shows money in the view's amount field; used to prefill a coupon's face value or a
        // ticket's capped amount.
        payingView.handlerPayPrice(money);
    }

    /**
     * 会员信息处理
     *
     * @param vipInfo
     * @param b
     */
    public void handlerVipInfo(String vipInfo, boolean b) {
        // If member classes are enabled for the sale member's class (a missing member passes
        // null), nothing reaches the view until a card has been read.
        VipMEntityBean vipParentBean = retail.getVipBean();
        if (ConfigUtils.isVipClassEnabled(vipParentBean == null ? null : vipParentBean.getVipClsId())) {
            if (!isHasReaderCard) {
                return;
            }
        }

        payingView.handlerVipInfo(vipInfo, b);
    }

    /**
     * 设置当前销售单
     *
     * @param retail
     */

    public void setRetail(RetailBean retail) {
        // Must be called before selectPayment or toPay, which read retail and unpaidPrice.
        this.retail = retail;
        // For the compared sales modes, a sale that carries a vip id starts a VipLookup search by
        // that id.
        if ((sellWay.equals("") || sellWay.equals("")) && !StringUtils.isEmpty(retail.getVipId())) {
            VipLookup vipLookup = new VipLookup();
            vipLookup.searchVip(retail.getVipId());
        }
        // The whole sale amount becomes the starting debt, e.g. 88.5 owed for an 88.5 sale; pay
        // lines adopted below are not subtracted here.
        unpaidPrice = MathUtil.roundTwoDigits(retail.getAmount());
        // Members are overwritten only when the new sale has one; cleanVipInfo is what clears
        // them.
        if (retail.getVipBean() != null) {
            retailVipMEntityBean = retail.getVipBean();
            multiVipMEntityBean = retailVipMEntityBean;
        }
        // The list object is shared with the sale from here on.
        if (retail.getPayList() != null && retail.getPayList().size() > 0) {
            retailPayDatas = retail.getPayList();
        }
    }

    public void setOnGetRetailIdListener(GetRetailIdListener listener) {
        // Passes the listener straight to the order uploader.
        saveOrderModel.setRetailIdListener(listener);
    }

    public void setIntegralCashM(double integralCashM) {
        this.integralCashM = integralCashM;
    }

    public void setIsHasReaderCard(boolean isHasReaderCard) {
        this.isHasReaderCard = isHasReaderCard;
    }

    /**
     * 包装一个model层的接口回调
     */
    public interface GetRetailIdListener {
        /**
         * Callback shape through which a sale sheet id arrives as a string.
         */
        void getRetailId(String retailId);
    }

    /**
     * 得到支付方式列表
     */
    public void getPaymentDatasFormSql() {
        //支付方式处理
        payingView.handlerPayMentDatas(payMentModel.getPaymentList(MathUtil.roundTwoDigits(retail.getAmount()), sellWay),
                payMentModel.getSavingPayIndex());
    }

    /**
     * 获取外币支付方式列表
     */
    public void getCurrencyDatasFormSql() {
        //支付方式处理
        payingView.handlerCurrencyDatas(payMentModel.getCurrencyList(),
                payMentModel.getRmbCurrency());
    }

    /**
     * 当前用户选择的支付方式来判断具体的流程和逻辑
     *
     * @param paymentBean
     */
    public void selectPayment(PaymentBean paymentBean, boolean isHasReaderCard) {
        // Tapping a method only prepares it: this stores the method, resets payPrice to the whole
        // debt and, for member-based methods, shows member info and starts a member payment or
        // search; other methods take no action here and are settled later by toPay.
        this.paymentBean = paymentBean;
        this.isHasReaderCard = isHasReaderCard;
        payPrice = unpaidPrice;

        VipMEntityBean vipMEntityBean = retailVipMEntityBean;

        if (paymentBean != null) {
            // Clears the member info on the view first, so methods that show none leave it empty.
            handlerVipInfo("", false);
            String id = paymentBean.getId().trim();
            // 按付款方式编号确定处理类型
            int payType = -1;
            // The id is matched first by its String hash and then by equals, which yields a
            // payType; an id that matches no case keeps -1 and no branch below runs.
            switch (id.hashCode()) {
                case 69:
                    if (id.equals("")) {
                        payType = 0;
                    }
                    break;
                case 76:
                    if (id.equals("")) {
                        payType = 1;
                    }
                    break;
                case 84:
                    if (id.equals("")) {
                        payType = 2;
                    }
                    break;
                case 86:
                    if (id.equals("")) {
                        payType = 3;
                    }
                    break;
                case 78:
                    if (id.equals("")) {
                        payType = 4;
                    }
                    break;
                case 83:
                    if (id.equals("")) {
                        payType = 5;
                    }
                    break;
                case 89:
                    if (id.equals("")) {
                        payType = 6;
                    }
                    break;
                case 50:
                    if (id.equals("2")) {
                        payType = 7;
                    }
                    break;
                default:
                    break;
            }
            switch (payType) {
                case 0://储值卡
                    // Shows the card member with balances and counts this selection before the
                    // duplicate check.
                    handlerVipInfo(getVipInfo(multiVipMEntityBean, true), payToVipModel.isVipPayType(multiVipMEntityBean));
                    selectVipCount++;
                    // isFirstSelect is true only for the first stored-value selection on this
                    // presenter, e.g. count 1 passes, count 2 is checked against cards already
                    // used.
                    if (checkVipMultiPay(multiVipMEntityBean, true, selectVipCount <= 1)) {
                        return;
                    }
                    // A known member pays directly unless single-select config is on and this is a
                    // repeat selection; then, as when no member is known, the member dialog opens
                    // to choose a card.
                    if (multiVipMEntityBean != null && (!BrandConfig.isSingleVipSelect() || selectVipCount <= 1)) {
                        payToVipModel.payByVipCard(multiVipMEntityBean, payPrice);
                    } else {
                        searchVipToPay();
                    }
                    break;
                case 1://积分折现
                    handlerVipInfo(getVipInfo(vipMEntityBean, false), payToVipModel.isVipPayType(vipMEntityBean));
                    // A non-zero price on the payment bean means this method already has an amount
                    // in the list, so a second use is refused.
                    if (paymentBean.getPrice() != 0) {
                        payError("积分折现已经存在于付款信息列表中...");
                        return;
                    } else {
                        if (vipMEntityBean != null) {

                            payToVipModel.payByVipCard(vipMEntityBean, payPrice);
                        } else {
                            searchVipToPay();
                        }
                    }
                    break;
                case 2://挂账
                    handlerVipInfo(getVipInfo(vipMEntityBean, false), payToVipModel.isVipPayType(vipMEntityBean));
                    if (paymentBean.getPrice() != 0) {
                        payError("不能使用多次挂在付款...");
                        return;
                    }
                // The on-account case has no break, so after its duplicate check it continues here
                // and pays through the same member path.
                case 3://电子零钱
                    handlerVipInfo(getVipInfo(vipMEntityBean, false), payToVipModel.isVipPayType(vipMEntityBean));
                    if (paymentBean.getPrice() == 0) {
                        if (vipMEntityBean != null) {
                            payToVipModel.payByVipCard(vipMEntityBean, payPrice);
                        } else {
                            searchVipToPay();
                        }
                    } else {
                        payError("电子零钱已经存在于付款信息列表中...");
                        return;
                    }
                    break;
                case 4://礼券
                    // Coupons are picked in a dialog; the chosen coupon comes back through
                    // getCouponInfo.
                    showCouponDialog(vipMEntityBean);
                    break;
                case 7://微信现金券
                    // With Retail_Pay_MoreWxTicket set to "0", one recorded ticket blocks any
                    // further ticket.
                    if ("0".equals(ConfigUtils.getConfig("Retail_Pay_MoreWxTicket")) && ticketInfoList.size() > 0) {
                        ToastManager.getInstance().showToast(context, "只能使用一张微信现金券");
                        return;
                    } else {
                        showWxCashCouponDialog();
                    }
                    break;
                case 5://待收
                    // Cash on delivery settles the remainder through its model.
                    payCashOnDeliveryModel.settleRemainder();
                    break;
                case 6://整单让价
                    // Only the operator's permission flag is checked here; the discount amount
                    // itself is checked in toPay.
                    if ("0".equals(MyApp.getInstance().getLoginOperator().getDiscountAmtFlag())) {
                        payError("当前收银员不能整单让价...");
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * 通知界面开始支付
     */
    public void toStartPay() {
        payingView.handlerToPay();
    }

    /**
     * 自助点餐转会员卡支付
     */

    public void selfHelpToVipPay(PaymentBean paymentBean) {
        // Self-service orders go straight to member card payment: this either runs checkOutRound
        // or calls checkOutRoundFinish with 0, and the flag set here makes checkOutRoundFinish pay
        // the remainder with the sale member's card.
        this.paymentBean = paymentBean;
        isSelfHelpToVipPay = true;
        if (chuliYinhangKaChuZhiKaXiangQianLingTou()) {
            checkOutRound();
        } else {
            checkOutRoundFinish(0);
        }
    }

    /**
     * 得到当前存储的会员信息
     *
     * @param vipMEntityBean 会员具体信息
     * @param hasMoney       是否显示余额信息
     * @return
     */
    public String getVipInfo(VipMEntityBean vipMEntityBean, boolean hasMoney) {
        // Returns an empty string for a null member; otherwise the id, followed when hasMoney is
        // set by the decrypted stored balance and the present balance, all joined into one string
        // for the view.
        String vipInfo = "";
        if (vipMEntityBean != null) {
            if (hasMoney) {
                vipInfo = "" + vipMEntityBean.getId() + "" + MathUtil.parseDoubleOrZero(DesUtils.decryptDes(vipMEntityBean.getEncryptBalance()))
                        + "" + vipMEntityBean.getPresentBalance();
            } else {
                vipInfo = "" + vipMEntityBean.getId();
            }
        }

        return vipInfo;
    }

    /**
     * 选择微信现金券弹窗
     */
    private void showWxCashCouponDialog() {
        // The WeChat ticket path starts by building the usable-ticket request and opening the
        // input dialog.
        getUsableTickets();
    }

    /**
     * 获取微信可用现金券
     */
    private void getUsableTickets() {
        // Two requests are built from the same sale lines: UsableTicketInfoReqBean for the input
        // dialog and, once a ticket number is typed, WscGiftInfoReqBean for checking it.
        UsableTicketInfoReqBean reqBean = new UsableTicketInfoReqBean();
        reqBean.setCustid(SharedPrefUtil.getString(MyApp.getInstance(), ""));
        reqBean.setFromOnlineOrOffline(0);
        reqBean.setUseBranchNo(MyApp.getInstance().getLoginOperator().posBranchId);
        reqBean.setUseCost(retail.getAmount() + "");
        List<UsableTicketInfoReqBean.ItemsBean> list = new ArrayList<>();
        if (retail != null) {
            for (int i = 0; i < retail.getRetailEntryBeanList().size(); i++) {
                UsableTicketInfoReqBean.ItemsBean bean = new UsableTicketInfoReqBean.ItemsBean();
                bean.setItemClsNo(retail.getRetailEntryBeanList().get(i).getItemBean().getItemClsId());
                bean.setOfflineItemNo(retail.getRetailEntryBeanList().get(i).getItemBean().getId());
                // Line subtotals are sent multiplied by 100, e.g. a 12.34 subtotal becomes 1234;
                // ticket values coming back are divided by 100 the same way.
                bean.setItemTotalAmount(String.valueOf(MathUtil.multiply2(retail.getRetailEntryBeanList().get(i).getSubAmt(), 100)));
                list.add(bean);
            }
        }


        reqBean.setItems(list);
        // The dialog also receives the sale member.
        WxCouponInputDialog wxitem = new WxCouponInputDialog(context, reqBean,retailVipMEntityBean);
        wxitem.setTitle("")
                .setListenter(new WxCouponInputDialog.Listenter() {
                    @Override
                    public void inputNo(WxCouponInputDialog dialog,String ticket_no) {

                        // The customer id comes from shared preferences; if empty it is loaded
                        // from the kmmicro_custid system setting and written back to preferences
                        // so later lookups find it there.
                        String custid = SharedPrefUtil.getString(MyApp.getInstance(), "");
                        if (TextUtils.isEmpty(custid)) {
                            SysSettingBean sysSettingBean = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("kmmicro_custid")).unique();
                            if (sysSettingBean != null && !TextUtils.isEmpty(sysSettingBean.getValue())) {
                                SharedPrefUtil.putString(MyApp.getInstance(), "", sysSettingBean.getValue());
                                custid = sysSettingBean.getValue();
                            }
                        }
                        WscGiftInfoReqBean wscGiftInfoReqBean = new WscGiftInfoReqBean();
                        wscGiftInfoReqBean.custID = custid;
                        wscGiftInfoReqBean.ticket_no = ticket_no;
                        wscGiftInfoReqBean.useBranchNo = MyApp.getInstance().getLoginOperator().posBranchId;
                        wscGiftInfoReqBean.fromOnlineOrOffline = "1";
                        wscGiftInfoReqBean.items = new ArrayList<>();
                        if (retail != null) {
                            for (int i = 0; i < retail.getRetailEntryBeanList().size(); i++) {
                                WscItemReqBean bean = new WscItemReqBean();
                                bean.itemClsNo = retail.getRetailEntryBeanList().get(i).getItemBean().getItemClsId();
                                bean.offlineItemNo = retail.getRetailEntryBeanList().get(i).getItemBean().getId();
                                bean.itemTotalAmount = String.valueOf(MathUtil.multiply2(retail.getRetailEntryBeanList().get(i).getSubAmt(), 100));
                                // A line counts as discounted (1) only when its original price is
                                // above its actual price and its promotion flag is "1" or "2";
                                // otherwise it is 0.
                                bean.isDisCount = retail.getRetailEntryBeanList().get(i).getOriginalPrice() > retail.getRetailEntryBeanList().get(i).getActualPrice() && ("1".equals(retail.getRetailEntryBeanList().get(i).getPromotionFlag()) || "2".equals(retail.getRetailEntryBeanList().get(i).getPromotionFlag())) ? 1 : 0;
                                wscGiftInfoReqBean.items.add(bean);
                            }
                        }
                        // Check errors stay in the input dialog as a toast; a valid ticket closes
                        // that dialog and opens a WXCashCouponDialog with the ticket details.
                        wxCashCouponModle.checkGiftTicket(wscGiftInfoReqBean, new GiftTicketChecker.ResultCallback<WscGiftInfoMessageResp>() {
                            public void error(String msg) {
                                dialog.showToast(msg);
                            }

                            @Override
                            public void result(WscGiftInfoMessageResp item) {
                                dialog.dismiss();

                                WXCashCouponDialog dialog = new WXCashCouponDialog(context, item);
                                dialog.setTitle("")
                                        .setPositiveLister(new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface di, int positionId) {
                                                if (item != null) {
                                                    // Confirming consumes the ticket through
                                                    // useGiftTicket; only a true result records it, and
                                                    // a failure is toasted on the details dialog.
                                                    wxCashCouponModle.useGiftTicket(wscGiftInfoReqBean, new GiftTicketChecker.ResultCallback<Boolean>() {
                                                        @Override
                                                        public void result(Boolean item1) {
                                                            if (item1) {
                                                                ticketInfo = item;
                                                                double payPrice1;
                                                                // The amount is capped at the ticket value: a cost
                                                                // amount of 5000 is 50.00, so with 30 owed the
                                                                // payment is 30 and with 80 owed it is 50. toPay
                                                                // then finds ticketInfo set and settles through
                                                                // paySuccess.
                                                                if (MathUtil.divide2(item.getCostAmount(), 100, 2) < payPrice) {
                                                                    payPrice1 = MathUtil.divide2(item.getCostAmount(), 100, 2);
                                                                } else {
                                                                    payPrice1 = payPrice;
                                                                }
                                                                handlerPayPrice(payPrice1);
                                                                toPay(paymentBean, payPrice1);
                                                            }
                                                        }

                                                        public void error(String msg) {
                                                            ((WXCashCouponDialog) di).showToast(msg);
                                                        }
                                                    });

                                                }
                                            }
                                        })
                                        .setPositiveButton("")
                                        .show();
                            }
                        });
                    }
                })
        .show();

    }

    /**
     * 支持的财务支付的判断流程
     *
     * @param paymentBean
     */
    public void toPay(PaymentBean paymentBean, double payPrice) {
        // The order of checks matters: without a sale nothing happens, with nothing owed the order
        // is finished instead of paying, a zero amount is refused, and only then are amounts
        // rounded and the method dispatched.
        this.paymentBean = paymentBean;
        this.payPrice = payPrice;

        if (retail == null) {
            return;
        }
        //得到有效的支付金额
        if (MathUtil.roundTwoDigits(unpaidPrice) == 0) {
            // E.g. a debt of 0.004 rounds to 0, so this tap completes the order rather than
            // recording a payment.
            finishOrder();
            return;
        }

        if (payPrice == 0) {
            payError(R.string.pay_error1);
            return;
        }
        // Only the local parameter is rounded; the field payPrice keeps the value stored at the
        // top.
        payPrice = MathUtil.roundTwoDigits(payPrice);

        unpaidPrice = MathUtil.roundTwoDigits(unpaidPrice);

        if (paymentBean == null) {
            return;
        }

        // The Xdd scan-pay method is recognised by name, another Xdd path by id, and every other
        // method by the same id mapping as selectPayment.
        if ("".equals(paymentBean.getName().trim())) {
            //调小当家的扫码支付
            if (unpaidPrice < 0 || payPrice <= unpaidPrice) {
                // Scan pay may not exceed the debt unless the sale is already overpaid: owing 50,
                // paying 60 is refused and paying 50 is allowed. A positive sale starts an Xdd
                // payment and posts XddPayReceiverEvent; a return sale goes to toXddReturn.
                if (retail.getAmount() > 0) {
                    toXddPay(payPrice, getXddParamsBean(), false, isFromSaleMainToXdd, isXddFastPay, null);
                    EventBus.getDefault().post(new XddPayReceiverEvent());
                } else {
                    payToXddModel.toXddReturn(payPrice);
                }

            } else {
                payError("销售中,享钱支付不允许多付款...");
                return;
            }

        } else if (TextUtils.equals("", paymentBean.getId())) {
            // Same sale/return split, but the positive case goes through initXddParamsBean, which
            // sends the field payPrice with isSaleMain true and fast pay off.
            if (retail.getAmount() > 0) {
                initXddParamsBean();
            } else {
                payToXddModel.toXddReturn(payPrice);
            }
            return;
        } else {//其他的付款方式
            // Unlike selectPayment, these branches add overpay checks tied to the sales mode and
            // pay members through vipPayment.
            VipMEntityBean vipMEntityBean = retailVipMEntityBean;
            handlerVipInfo("", false);
            String id = paymentBean.getId().trim();
            // 按付款方式编号确定处理类型
            int payType = -1;
            switch (id.hashCode()) {
                case 69:
                    if (id.equals("")) {
                        payType = 0;
                    }
                    break;
                case 76:
                    if (id.equals("")) {
                        payType = 1;
                    }
                    break;
                case 84:
                    if (id.equals("")) {
                        payType = 2;
                    }
                    break;
                case 86:
                    if (id.equals("")) {
                        payType = 3;
                    }
                    break;
                case 78:
                    if (id.equals("")) {
                        payType = 4;
                    }
                    break;
                case 83:
                    if (id.equals("")) {
                        payType = 5;
                    }
                    break;
                case 89:
                    if (id.equals("")) {
                        payType = 6;
                    }
                    break;
                case 50:
                    if (id.equals("2")) {
                        payType = 7;
                    }
                    break;
                default:
                    break;
            }
            switch (payType) {
                case 1://积分折现
                    handlerVipInfo(getVipInfo(vipMEntityBean, false), payToVipModel.isVipPayType(vipMEntityBean));
                    // In the compared sales mode a payment above the debt is refused, e.g. 120
                    // against 100 owed.
                    if (sellWay.equals("") && payPrice > unpaidPrice) {
                        payError("销售中,积分折现不允许多付款...");
                        return;
                    }
                    if (paymentBean.getPrice() != 0) {
                        payError("积分折现已经存在于付款信息列表中...");
                        return;
                    } else {
                        if (vipMEntityBean != null) {
                            vipPayment(vipMEntityBean, payPrice);
                        } else {
                            searchVipToPay();
                        }
                    }
                    break;
                case 0://储值卡
                    handlerVipInfo(getVipInfo(multiVipMEntityBean, true), payToVipModel.isVipPayType(multiVipMEntityBean));
                    // Called with isSelect false, so only a card already in savingCradPayList is
                    // refused.
                    if (checkVipMultiPay(multiVipMEntityBean, false, false)) {
                        return;
                    }
                    if (sellWay.equals("") && payPrice > unpaidPrice) {
                        payError("销售中,储值卡不允许多付款...");
                        return;
                    }
                    // Points needed by special-price lines: itemIntegral times actualQty summed,
                    // e.g. 100 × 2 plus 50 × 1 = 250; a card member holding 200 points is refused.
                    double dryHandIntegral = 0d;
                    for (RetailEntryBean entryBean : retail.getRetailEntryBeanList()) {
                        dryHandIntegral += MathUtil.multiply2(entryBean.getItemIntegral(), entryBean.getActualQty());
                    }
                    if (multiVipMEntityBean != null && multiVipMEntityBean.getIntegral() < dryHandIntegral) {
                        payError("特价商品使用的积分，不能超出会员可用积分");
                        return;
                    }
                    if (multiVipMEntityBean != null) {
                        vipPayment(multiVipMEntityBean, payPrice);
                    } else {
                        searchVipToPay();
                    }
                    break;
                case 2://挂账
                    handlerVipInfo(getVipInfo(vipMEntityBean, false), payToVipModel.isVipPayType(vipMEntityBean));
                    if (sellWay.equals("") && payPrice > unpaidPrice) {
                        payError("销售中,挂账不允许多付款...");
                        return;
                    }
                    if (paymentBean.getPrice() != 0) {
                        payError("不能使用多次挂在付款...");
                        return;
                    }
                // The on-account case continues here after its checks, so it is paid like
                // electronic change.
                case 3://电子零钱

                    handlerVipInfo(getVipInfo(vipMEntityBean, false), payToVipModel.isVipPayType(vipMEntityBean));
                    if (sellWay.equals("") && payPrice > unpaidPrice) {
                        payError("销售中,电子零钱不允许多付款...");
                        return;
                    }
                    if (paymentBean.getPrice() == 0) {
                        if (vipMEntityBean != null) {
                            vipPayment(vipMEntityBean, payPrice);

                        } else {
                            searchVipToPay();
                        }
                    } else {
                        payError("电子零钱已经存在于付款信息列表中...");
                        return;
                    }
                    break;
                case 4://礼券
                    // When isShowNo is true and no coupon is chosen yet, the coupon dialog opens
                    // and the call ends. Otherwise a chosen coupon is stored in giftList and added
                    // to the sale's giftUseList (created on first use) as GIFT_TYPE_1, and the
                    // amount is settled; with no coupon chosen it is settled without these
                    // records.
                    if ( PaymentReportQuery.isShowNo()&&infoResBean == null) {
                        showCouponDialog(vipMEntityBean);
                    } else { //上传网络记录
                        if (infoResBean != null) {//网络记录
                            giftList.put(infoResBean.getGiftTicketId(), infoResBean);
                            GiftUseByIdReqBean.RowBean bean = new GiftUseByIdReqBean.RowBean();
                            bean.setCardId(infoResBean.getGiftTicketId());
                            bean.setGiftType("GIFT_TYPE_1");
                            if (retail.giftUseList == null) {
                                retail.giftUseList = new ArrayList<GiftUseByIdReqBean.RowBean>();
                            }
                            retail.giftUseList.add(bean);
                        }
                        paySuccess(payPrice, null);
                    }
                    break;
                case 5: //对接待收

                    if (sellWay.equals("") && payPrice > unpaidPrice) {
                        payError("销售中,待收不允许多付款...");
                        return;
                    }
                    // The cash-on-delivery model receives the entered amount.
                    payCashOnDeliveryModel.submitPayment(payPrice);
                    break;
                case 6: //整单让价
                    if (sellWay.equals("") && payPrice > unpaidPrice) {
                        payError("销售中,整单让价不允许多付款...");
                        return;
                    }
                    // A new DiscountChecker checks the whole-order discount amount against the
                    // sale on each call.
                    DiscountChecker checkModle = new DiscountChecker(this, context);
                    checkModle.checkDiscount(retail, payPrice);

                    break;
                case 7://微信现金券
                    if ("0".equals(ConfigUtils.getConfig("Retail_Pay_MoreWxTicket")) && ticketInfoList.size() > 0) {
                        ToastManager.getInstance().showToast(context, "只能使用一张微信现金券");
                        return;
                    } else {
                        // The first pass opens the ticket dialog; the pass made after a ticket is
                        // confirmed finds ticketInfo set and records the amount.
                        if (ticketInfo == null) {
                            showWxCashCouponDialog();
                        } else {
                            paySuccess(payPrice, null);
                        }
                    }
                    break;
                default:
                    // Methods without special handling are settled at once, after checkPayWayPrice
                    // has had a chance to refuse an overpayment.
                    if (checkPayWayPrice(paymentBean.getId().trim())) return;
                    //不满足上面条件的其他的付款方式的处理
                    Logger.logWarn("" + paymentBean.getId() + paymentBean.getName() + "" + payPrice);
                    paySuccess(payPrice, null);
                    break;

            }

        }
    }

    /**
     * 这些付款方式在销售中不允许多付款
     */
    private boolean checkPayWayPrice(String payWayId) {
        // Returns true after reporting the error when the id is one of those listed, the sales
        // mode matches and the fields payPrice and unpaidPrice show an overpayment; every other
        // case returns false and the caller goes on to settle.
        switch (payWayId) {
            case "1":
            case "2":
            case "3":
            case "4":
            case "B":
            case "C":
            case "H":
            case "O":
            case "P":
            case "R":
            case "T1":
            case "T2":
            case "T4":
            case "T5":
            case "V":
            case "X1":
            case "X2":
            case "X3":
            case "X4":
            case "X8":
            case "X9":
            case "XA":
            case "XB":
            case "XC":
            case "XF":
            case "XN":
            case "XO":
            case "XS":
            case "XW":
            case "YW":
            case "YN":
            case "YZ":
            case "Z":
                if (sellWay.equals("") && payPrice > unpaidPrice) {
                    payError("销售中,当前付款方式不允许多付款...");
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 检查储值卡是否已存在于付款信息列表中
     */
    private boolean checkVipMultiPay(VipMEntityBean vipMEntityBean, boolean isSelect, boolean isFirstSelect) {
        // Returns false (payment may go on) whenever single-select config is on. Otherwise it
        // refuses when a non-null member's id already keys savingCradPayList, or when a repeat
        // stored-value selection (isSelect true, isFirstSelect false) names a member. E.g. a
        // second tap on card A, already used, is refused; toPay with an unused card A is allowed.
        if (BrandConfig.isSingleVipSelect() || (!isSelect || vipMEntityBean == null || isFirstSelect)
                && (vipMEntityBean == null || !savingCradPayList.containsKey(vipMEntityBean.getId()))) {
            return false;
        }
        payError("该储值卡已存在于付款信息列表中...");
        return true;
    }

    /**
     * 支付完成后的流程
     *
     * @param payPrice 支付的金额
     * @param dataBean 小当家返回的订单信息
     */
    public void paySuccess(double payPrice, XddOrderInfoBean.DataBean dataBean) {
        // The new debt is built in despose from unpaidPrice: return sales (negative amount) add
        // the payment toward zero, normal sales subtract it. The result is then stored, shown and
        // passed to countFinish.
        double despose = unpaidPrice;
        this.dataBean = dataBean;
        if (retail.getAmount() < 0) {
            if ("".equals(paymentBean.getId().trim())) { //外币按汇率换算
                if (currencyBean != null) {
                    // For a foreign currency return, a payment equal to the converted remaining
                    // debt sets the debt to exactly 0, e.g. -70 owed at rate 7 converts to -10 and
                    // paying 10 clears it; otherwise the debt becomes unpaid + pay × rate, e.g.
                    // -70 + 5 × 7 = -35. With no currency set the debt is unchanged.
                    if (Math.abs(setCurrencyPrice(unpaidPrice)) == payPrice) {
                        despose = 0;
                    } else {
                        despose = MathUtil.roundTwoDigits(unpaidPrice + payPrice * currencyBean.getExchangeRate());
                    }
                }
            } else {
                despose += payPrice;
            }

            // A return that ends positive paid back more than was owed, e.g. -50 owed and 60
            // refunded gives 10; that is refused with a message for the compared modes and dropped
            // without a message for any other mode.
            if (despose > 0) {
                if ("".equals(sellWay)) {
                    payError("" + paymentBean.getName() + "不允许多付款...");
                    return;
                } else if ("".equals(sellWay)) {
                    payError("" + paymentBean.getName() + "不允许多付款...");
                    return;
                } else if ("".equals(sellWay)) {
                    payError("" + paymentBean.getName() + "不允许多付款...");
                    return;
                } else if (TextUtils.equals(sellWay, "")) {
                    payError("" + paymentBean.getName() + "不允许多付款...");
                    return;
                } else if (TextUtils.equals(sellWay, "")) {
                    payError("" + paymentBean.getName() + "不允许多付款...");
                    return;
                } else if ("".equals(sellWay)) {
                    payError("" + paymentBean.getName() + "不允许多付款...");
                    return;
                } else if ("".equals(sellWay)) {
                    payError("" + paymentBean.getName() + "不允许多付款...");
                    return;
                } else {
                    return;
                }

            }
        } else {//正常的金额走这里
            if ("".equals(paymentBean.getId().trim())) { //外币按汇率换算
                if (currencyBean != null) {
                    // Foreign payments are converted before subtracting, e.g. 100 owed and 10 paid
                    // at rate 7 leaves 30; with no currency set the debt is unchanged.
                    despose = despose - MathUtil.roundTwoDigits(payPrice * currencyBean.getExchangeRate());
                }

            } else {
                if ("".equals(paymentBean.getId().trim())) {
                    despose = despose - payPrice;
                    if (infoResBean != null) {
                        paymentBean.CardId = infoResBean.getGiftTicketId();
                        // A coupon worth more than the amount used adds an extra line for the
                        // surplus with the coupon's card id, e.g. face value 50 used for 30 adds a
                        // 20 line.
                        if (infoResBean.getParValue() > payPrice) { //礼券支付金额大于了当前消费金额
                            RetailPayBean retailPayBean = new RetailPayBean();
                            retailPayBean.setSellWay("");
                            retailPayBean.setPayAmt(infoResBean.getParValue() - payPrice);
                            retailPayBean.setPayWay("");
                            retailPayBean.setCoinId("");
                            retailPayBean.setExchangeRate(1d);
                            retailPayBean.setCardId(paymentBean.CardId);
                            retailPayDatas.add(retailPayBean);
                            Logger.logWarn("" + retailPayBean.getPayAmt());
                        }
                    }
                } else if ("2".equals(paymentBean.getId().trim())) {
                    despose = despose - payPrice;
                    if (ticketInfo != null) {
                        paymentBean.CardId = ticketInfo.getTicketNo();
                        // The same surplus line for a WeChat ticket, whose cost amount is in
                        // hundredths: 5000 used for 30 adds a 20 line with pay way "2".
                        if (MathUtil.divide2(ticketInfo.getCostAmount(), 100, 2) > payPrice) { //礼券支付金额大于了当前消费金额
                            RetailPayBean retailPayBean = new RetailPayBean();
                            retailPayBean.setSellWay("");
                            retailPayBean.setPayAmt(MathUtil.divide2(ticketInfo.getCostAmount(), 100, 2) - payPrice);
                            retailPayBean.setPayWay("2");
                            retailPayBean.setCoinId("");
                            retailPayBean.setExchangeRate(1d);
                            retailPayBean.setCardId(ticketInfo.getTicketNo());
                            retailPayBean.setCashBoxFlag(TextUtils.isEmpty(paymentBean.getCashBoxFlag()) ? "1" : paymentBean.getCashBoxFlag().trim());
                            retailPayDatas.add(retailPayBean);
                            Logger.logWarn("" + retailPayBean.getPayAmt());
                        }
                    }
                } else {
                    despose = despose - payPrice;
                }

            }
            // Overpaying by 100 or more is refused unless the sales mode matches, e.g. owing 20
            // and tendering 150 gives -130 and an error, while tendering 110 gives -90 and is kept
            // as change due.
            if (despose <= -100 && (!"".equals(sellWay))) {
                payError(R.string.pay_error2);
                return;
            }
        }
        // From here the payment is committed: debt stored, view updated, line recorded.
        unpaidPrice = MathUtil.roundTwoDigits(despose);
        payingView.handlerPaySu(paymentBean, despose);
        //加日志
        Logger.logWarn("paySuccess_unpaidPrice:" + despose);
        //判断付款是否完成
        countFinish(paymentBean, payPrice, despose, false);
        // After recording, the chosen coupon is cleared, and a used WeChat ticket moves into
        // ticketInfoList so the one-ticket rule sees it.
        if (paymentBean.getId() != null && "".equals(paymentBean.getId().trim())) {
            infoResBean = null;
        }
        if (paymentBean.getId() != null && "2".equals(paymentBean.getId().trim())) {
            ticketInfoList.add(ticketInfo);
            ticketInfo = null;
        }
    }

    /**
     * 设置当前支持的外币
     *
     * @param currencyBean
     */
    public void setCurrency(CurrencyBean currencyBean) {
        // Currency used by the paySuccess conversions; while it is null, currency payments leave
        // the debt unchanged.
        this.currencyBean = currencyBean;
    }

    public void setPayMent(PaymentBean paymentBean) {
        this.paymentBean = paymentBean;
    }

    /**
     * 获取单号
     */
    public void getSheetId() {
        // The next sheet id is loaded through the order uploader.
        saveOrderModel.loadNextSheetId();
    }

    /**
     * 设置支付完成事件中的单据类型
     *
     * @param deliveryOrderReceiveOrderRe
     */
    public void setDeliveryReceiveOrderRe(String deliveryOrderReceiveOrderRe) {
        this.receiveDeliveryOrderReOrderRe = deliveryOrderReceiveOrderRe;
    }

    /**
     * 按汇率换算外币金额（不足一分向上补一分）
     *
     * @param leftPriceNum
     * @return
     */
    private double setCurrencyPrice(double leftPriceNum) {
        // Converts a local amount into the foreign currency, adding one hundredth when the rounded
        // value would not cover it: 10 at rate 3 gives 3.33, and 3.33 × 3 = 9.99 is short, so 3.34
        // is returned; 100 at rate 7 gives 14.29, which covers 100.03, so it stays. currencyBean
        // must be set.
        double value = MathUtil.roundTwoDigits(leftPriceNum / currencyBean.getExchangeRate());
        if (leftPriceNum > value * currencyBean.getExchangeRate()) {
            value = value + 0.01;
        }
        return MathUtil.roundTwoDigits(value);
    }

    /**
     * Xdd model created in createModels; toXddPay and toSearchXdd skip their work while it is
     * null.
     */
    private PayToXddModel payToXddModel;

    /**
     * 是否需要先进行小当家舍入校对
     *
     * @return
     */
    public boolean chuliYinhangKaChuZhiKaXiangQianLingTou() {
        // True when the receivableAmtNotRoundKey config is "0"; the Xdd and self-service entry
        // points then run checkOutRound before paying, and countFinish skips its two-line cleanup.
        return "0".equals(ConfigUtils.getConfig(VipSettingKeys.receivableAmtNotRoundKey));
    }

    /**
     * 校对小当家
     */
    public void checkOutRound() {
        // Sends the rounded sale amount to the Xdd model; nothing happens without a sale.
        if (retail != null) {
            payToXddModel.checkOutRound(MathUtil.roundTwoDigits(retail.getAmount()));
        }
    }

    /**
     * Coupon chosen in the coupon dialog, set by getCouponInfo and read by toPay, paySuccess and
     * countFinish; paySuccess clears it after the coupon payment is recorded.
     */
    private CouponInfoResBean infoResBean;

    /**
     * 校对小当家结束
     */
    public void checkOutRoundFinish(double xddRoundMoney) {
        // The payment bean used for the rounding line and for face pay is loaded from the database
        // by id, with the id chosen by isPayFace.
        PaymentBean paymentBean = isPayFace ? MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.Id.eq("")).unique() :
                MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.Id.eq("")).unique();
        // The rounding amount is taken off the debt first, e.g. 100.03 owed with 0.03 rounding
        // leaves 100.00, and a non-zero rounding is recorded as its own payment line with isRound
        // true.
        unpaidPrice = MathUtil.subtract2(unpaidPrice, xddRoundMoney);
        if (xddRoundMoney != 0) { // 小当家舍入生成的子单金额，增加一笔支付金额
            countFinish(paymentBean, xddRoundMoney, unpaidPrice, true);
        }
        isFromSaleMainToXdd = isSaleMainToXdd;
        // The remaining debt is written to the sale as a two-decimal string.
        retail.setPayAbleAmt(MathUtil.formatTwoDecimal(unpaidPrice));
        // This branch runs only for an Xdd payment started from the sale screen: any remaining
        // debt is paid through toPay, using the database bean for face pay, while a zero debt is
        // reported to the view instead.
        if (this.paymentBean != null && ("".equals(this.paymentBean.getName().trim())) && isSaleMainToXdd) {
            isSaleMainToXdd = false;
            if (unpaidPrice != 0) {
                if (isPayFace) {
                    isPayFace = false;
                    toPay(paymentBean, unpaidPrice);
                } else {
                    toPay(this.paymentBean, unpaidPrice);
                }
                return;
            }
            payingView.handlerCheckOutRound(unpaidPrice);
        } else if (this.paymentBean != null && isSelfHelpToVipPay) {//自助点餐转会员卡支付
            // Self-service: the remaining debt goes to the sale member's card.
            if (unpaidPrice != 0) {
                vipPayment(retailVipMEntityBean, unpaidPrice);
                return;
            }
            payingView.handlerCheckOutRound(unpaidPrice);
        } else {

            // All other callers just receive the remaining debt.
            payingView.handlerCheckOutRound(unpaidPrice);
        }
    }

    /**
     * 隐藏小当家支付弹窗
     */
    public void hideXddPayDialog() {
        payingView.hideXddPayDialog();
    }

    /**
     * 支持的付款方式改变
     *
     * @param paymentBean
     * @param isSaleMainToXdd 是否是销售主界面点击小当家转过来的
     * @param isXddFastPay    是否是小当家快捷支付
     */
    public void saleMainToXddPay(PaymentBean paymentBean, boolean isSaleMainToXdd, boolean isPayFace, boolean isXddFastPay) {
        // Stores the entry flags that checkOutRoundFinish reads, then takes the same rounding path
        // as selfHelpToVipPay.
        this.paymentBean = paymentBean;
        this.isSaleMainToXdd = isSaleMainToXdd;
        this.isPayFace = isPayFace;
        this.isXddFastPay = isXddFastPay;
        if (chuliYinhangKaChuZhiKaXiangQianLingTou()) {
            checkOutRound();
        } else {
            checkOutRoundFinish(0);
        }

    }

    /**
     * Builds goods details for Xdd as a JSON array string of barcode, name, two-decimal retail
     * price and quantity; quantity is cut to an int, so 2.7 is sent as 2. Any exception is printed
     * and the bean is returned without goods details.
     */
    private XddParamsBean getXddParamsBean() {
        XddParamsBean bean = new XddParamsBean();
        try {
            ArrayList<Object> items = new ArrayList<>();
            if (retail.getRetailEntryBeanList() != null) {
                for (int i = 0; i < retail.getRetailEntryBeanList().size(); i++) {
                    XddParamsBean.GoodsDetailBean goodsDetail = new XddParamsBean.GoodsDetailBean();
                    goodsDetail.setGoods_id(retail.getRetailEntryBeanList().get(i).getItemBean().getBarcode());
                    goodsDetail.setGoods_name(retail.getRetailEntryBeanList().get(i).getItemBean().getName());
                    goodsDetail.setPrice(MathUtil.formatTwoDecimal(retail.getRetailEntryBeanList().get(i).getItemBean().getRetailPrice()));
                    goodsDetail.setQuantity(String.valueOf((int) retail.getRetailEntryBeanList().get(i).getItemBean().getItemQty()));
                    items.add(goodsDetail);
                }
                bean.setGoods_detail(new Gson().toJson(items));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Starts an Xdd payment for the field payPrice with isSaleMain true and fast pay off.
     */
    private void initXddParamsBean() {
        toXddPay(payPrice, getXddParamsBean(), true, isFromSaleMainToXdd, false, null);
    }

    /**
     * 扫码传给小当家
     */

    public void toXddPay(double payPrice, XddParamsBean xddParamsBean, boolean isSaleMain, boolean isFromSaleMainToXdd,
                         boolean isXddFastPay, PayToXddModel.PaySuccessCallback paySuccessCallback) {
        if (payToXddModel != null) {
            payToXddModel.toXddPay(payPrice, xddParamsBean, isSaleMain, isFromSaleMainToXdd, isXddFastPay, paySuccessCallback);
        }
    }

    /**
     * 销售中挂账行为
     */
    public void searchVipToPay() {
        // With member classes enabled for the sale member's class, member search is refused with
        // an empty message; otherwise the member dialog opens with source "2", the value
        // getMemberInfo accepts, and that handler then pays with the chosen card.
        VipMEntityBean vipMEntityBean = retail.getVipBean();
        if (ConfigUtils.isVipClassEnabled(vipMEntityBean == null ? null : vipMEntityBean.getVipClsId())) {
            payError("");
        } else {
            new MemberDialog(context, "2").show();
        }
    }

    /**
     * 判断付款是否完成
     *
     * @param payPrice     当前支付金额
     * @param leftPriceNum 剩余付款金额
     * @param isRound      是否是小当家舍入
     */
    private void countFinish(PaymentBean paymentBean, double payPrice, double leftPriceNum, boolean isRound) {
        // Records one settled amount as a RetailPayBean, attaches the list to the sale and decides
        // whether payment is complete; the first branch records the stored-value card so
        // checkVipMultiPay can refuse it next time.
        if ("".equals(paymentBean.getId())) {
            savingCradPayList.put(paymentBean.CardId, multiVipMEntityBean);
        }
        RetailPayBean retailPayBean = new RetailPayBean();
        sellWay = TextUtils.equals("", sellWay) ? "" : sellWay;
        retailPayBean.setSellWay(sellWay);
        // A coupon line carries the full face value; most other lines are negated for return sales
        // and rounded, e.g. 50 paid back on a -50 sale is stored as -50.
        if (paymentBean.getId() != null && "".equals(paymentBean.getId().trim()) && infoResBean != null) {
            payPrice = infoResBean.getParValue();
        } else if (!TextUtils.equals("", paymentBean.getId())) {
            if (retail.getAmount() < 0) {
                payPrice = -payPrice;
            }
            payPrice = MathUtil.roundTwoDigits(payPrice);
        }
        retailPayBean.setPayAmt(payPrice);
        retailPayBean.setCardId(paymentBean.CardId);
        if (TextUtils.equals("", paymentBean.getId())) {
            retailPayBean.setCardId(null);
        }
        // The pay way comes from the method's memo config when present, else from its id; such
        // lines carry no card id.
        if ("".equals(paymentBean.getName())) {
            String payWay = "";
            if (!StringUtils.isEmpty(ConfigUtils.getConfigFromMemo(paymentBean.getMemo()))) {
                payWay = ConfigUtils.getConfigFromMemo(paymentBean.getMemo());
            } else {
                payWay = paymentBean.getId();
            }
            retailPayBean.setPayWay(payWay);
            retailPayBean.setCardId(null);
        } else {
            String payWay = "";
            if ("".equals(paymentBean.getId())) {
                payWay = "";
            } else {
                payWay = paymentBean.getId();
            }

            retailPayBean.setPayWay(payWay);
        }
        if (TextUtils.equals("", paymentBean.getId())) {
            retailPayBean.setIntegralRate(integralCashM);
        }
        if (BrandConfig.isMuying()){
            retail.setIntegralChangeCash(integralCashM);
        }
        // The cash box flag defaults to "1" when the method has none; card balances, card pay,
        // present amount and exchange rate are copied from the payment bean.
        retailPayBean.setCashBoxFlag(TextUtils.isEmpty(paymentBean.getCashBoxFlag()) ? "1" : paymentBean.getCashBoxFlag().trim());
        retailPayBean.setCoinId(paymentBean.CoinId);
        retailPayBean.setCardBalance(MathUtil.roundTwoDigits(paymentBean.CardBalance));
        retailPayBean.setCardPresentBalance(MathUtil.roundTwoDigits(paymentBean.CardPresentBalance));
        retailPayBean.setCardPay(MathUtil.roundTwoDigits(paymentBean.CardPay));
        retailPayBean.setPresentAmt(MathUtil.roundTwoDigits(paymentBean.CardPresentPay));
        retailPayBean.setExchangeRate(paymentBean.ExchangeRate);
        retailPayBean.setPayDate(DateUtil.formatNow(DateUtil.dateTimeFormat));

        retailPayDatas.add(retailPayBean);

        if (retail != null) {
            // With the rounding check off, when a XiangQian, bank or member payment becomes
            // exactly the second line, the first line is dropped if its pay way matches the
            // compared value, so the list keeps one line.
            if (!isRound && (isXiangQianPay(paymentBean) || isBankPay(paymentBean) || isHuiYuanPay(paymentBean)) && (!chuliYinhangKaChuZhiKaXiangQianLingTou()) && retailPayDatas.size() == 2) {
                RetailPayBean payBean0 = retailPayDatas.get(0);
                if (payBean0 != null && "".equals(payBean0.getPayWay())) {
                    retailPayDatas.remove(0);
                }
            }
            retail.setPayList(retailPayDatas);
        }

        // Zero or negative debt means paid in full. For the first compared modes the order
        // finishes only at exact zero and an overpayment just returns; for the next modes change
        // is inserted, the matching event carries the pay list, the sales_mode preference is
        // cleared and success is shown; any other mode goes to finishOrder.
        if (leftPriceNum <= 0) {

            if ("".equals(sellWay) || "".equals(sellWay)) {
                if (leftPriceNum == 0) {
                    finishOrder();
                }
                return;
            }
            if ("".equals(sellWay)) {
                JumpToXiangQianEvent event = new JumpToXiangQianEvent();
                event.isJump = false;
                EventBus.getDefault().post(event);
                insterReturnZero(leftPriceNum);
                VipRechargeEvent vipRechargeEvent = new VipRechargeEvent();
                vipRechargeEvent.retailPayList = retailPayDatas;
                EventBus.getDefault().post(vipRechargeEvent);
                PrefsHelper.getInstance(context).putString("sales_mode", "");
            } else if (TextUtils.equals(sellWay, "")) {
                JumpToXiangQianEvent event = new JumpToXiangQianEvent();
                event.isJump = false;
                EventBus.getDefault().post(event);
                insterReturnZero(leftPriceNum);
                TimesServiceRechargeEvent timesServiceRechargeEvent = new TimesServiceRechargeEvent();
                timesServiceRechargeEvent.retailPayList = retailPayDatas;
                EventBus.getDefault().post(timesServiceRechargeEvent);
                PrefsHelper.getInstance(context).putString("sales_mode", "");
                Log.d("devon", "timesServiceRechargeEvent=======");
            } else if (TextUtils.equals(sellWay, "")) {
                JumpToXiangQianEvent event = new JumpToXiangQianEvent();
                event.isJump = false;
                EventBus.getDefault().post(event);
                insterReturnZero(leftPriceNum);
                VipPayEvent vipPayEvent = new VipPayEvent();
                vipPayEvent.payList = retail.getPayList();
                EventBus.getDefault().post(vipPayEvent);
                PrefsHelper.getInstance(context).putString("sales_mode", "");

            } else if (TextUtils.equals(sellWay, "")) {
                JumpToXiangQianEvent event = new JumpToXiangQianEvent();
                event.isJump = false;
                EventBus.getDefault().post(event);
                insterReturnZero(leftPriceNum);
                CouponsPackagePayEvent couponsPackagePayEvent = new CouponsPackagePayEvent();
                couponsPackagePayEvent.payList = retailPayDatas;
                EventBus.getDefault().post(couponsPackagePayEvent);
                PrefsHelper.getInstance(context).putString("sales_mode", "");

            } else {
                finishOrder();
                return;
            }
            // The success string goes through payError's toast-and-view route before the view is
            // told to finish.
            payError(R.string.pay_success);
            payingView.handlerFinish();
        } else {
            // With debt left, the Xdd dialog is hidden for the Xdd methods so another method can
            // be chosen.
            if ("".equals(paymentBean.getName()) || TextUtils.equals("", paymentBean.getId())) {
                hideXddPayDialog();
            }
        }
    }

    /**
     * 插入一条找零的行（现金找零）
     */
    private void insterReturnZero(double leftPriceNum) {
        Logger.logWarn("insterReturnZero");
        // Only an overpayment (negative value) creates a change line.
        if (leftPriceNum < 0) {

            // The change is reduced to one decimal before use, and the line stores it as a
            // positive amount with exchange rate 1.
            double priceTemp = MathUtil.formatOneDecimal(MathUtil.formatTwoDecimal(leftPriceNum));


            RetailPayBean retailPayBean = new RetailPayBean();
            retailPayBean.setSellWay("");
            retailPayBean.setPayAmt(MathUtil.roundTwoDigits(-priceTemp));
            retailPayBean.setPayWay("");
            retailPayBean.setCoinId("");
            retailPayBean.setExchangeRate(1d);
            retailPayDatas.add(retailPayBean);
            if ("".equals(sellWay)) {
                Logger.logWarn("" + retailPayBean.getPayAmt() + ",Payway:" + retailPayBean.getPayWay());
            }
            if ("".equals(sellWay)) {
                Logger.logWarn("" + retailPayBean.getPayAmt() + ",Payway:" + retailPayBean.getPayWay());
            }
            if ("".equals(sellWay)) {
                Logger.logWarn("付费会员开通或者续费找零:" + retailPayBean.getPayAmt() + ",Payway:" + retailPayBean.getPayWay());
            }
            if ("".equals(sellWay)) {
                Logger.logWarn("" + retailPayBean.getPayAmt() + ",Payway:" + retailPayBean.getPayWay());
            }
            if (!("".equals(sellWay)) && !TextUtils.equals(sellWay, "") && !TextUtils.equals(sellWay, "")
                    && !TextUtils.equals(sellWay, "")) {
                // Outside the compared modes, the change is also posted as a positive
                // ChangeAmtEvent.
                ChangeAmtEvent event = new ChangeAmtEvent();
                event.amt = -priceTemp;
                EventBus.getDefault().post(event);
            }

        }
    }

    /**
     * 完成订单（0找零）
     */
    public void finishOrder() {
        // The debt is reduced to one decimal like the change line; an overpayment is first offered
        // as small change, while a zero or positive debt saves straight away.
        unpaidPrice = MathUtil.formatOneDecimal(MathUtil.formatTwoDecimal(unpaidPrice));
        Logger.logWarn("finishOrder_unpaidPrice:" + unpaidPrice);

        if (unpaidPrice < 0) {
            saveSmallMoney(-unpaidPrice);
        } else {
            saveOrder();
        }
    }

    /**
     * 创建单号并上传
     */
    public void saveOrder() {
        // Inserts the change line, hands the pay list to the sale, shows loading and submits; the
        // uploader callback from createModels leads to payFinish or payError.
        Logger.logWarn("saveOrder");
        //设置找零处理
        insterReturnZero(unpaidPrice);

        retail.setPayList(retailPayDatas);
        payingView.showLoadding();

        //上传服务器处理
        saveOrderModel.submitWithGifts(retail, sellWay);
    }

    public void saveSmallMoney(double priceNum) {
        if (retail == null) {
            return;
        }
        final double returnMoney = priceNum;
        String smallChangeConfig;
        double smallChangeMoney;
        //存入电子零钱设置判断
        if (retail.getVipBean() != null && returnMoney > 0 && NetworkUtils.isConnectedToInternet()
                && "1".equals(ConfigUtils.getConfig("Retail_Vip_SmallChangeFlag", "1"))) {
            smallChangeConfig = ConfigUtils.getConfig("Retail_Vip_SmallChangeAmt");
            // Small change is offered only for a sale with a member, positive change, an internet
            // connection and Retail_Vip_SmallChangeFlag "1" (the default); the unit comes from
            // Retail_Vip_SmallChangeAmt, and a missing value means 0, which skips the offer.
            smallChangeMoney = StringUtils.isEmpty(smallChangeConfig) ? 0 : MathUtil.parseDoubleOrZero(smallChangeConfig);
            //存入电子零钱的金额
            double money;
            double leftPriceNum;
            if (smallChangeMoney > 0) {
                // Change below the unit is offered whole; otherwise the remainder after whole
                // units is offered, e.g. unit 1 and change 3.5 offers 0.5, unit 5 and change 12
                // offers 2.
                if (returnMoney < smallChangeMoney) {
                    money = returnMoney;
                } else {
                    money = MathUtil.roundTwoDigits(returnMoney % smallChangeMoney);
                }
                leftPriceNum = money;
                if (leftPriceNum > 0) {
                    final double smallChange = leftPriceNum;
                    // The dialog cannot be cancelled, so the order is saved whichever button is
                    // pressed.
                    new HintDialog(context).
                            setMsg("" + MathUtil.roundTwoDigits(leftPriceNum) + "元存入电子零钱？").
                            setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RetailPayBean payBean = new RetailPayBean();
                                    payBean.setSellWay("");
                                    payBean.setPayAmt(smallChange);
                                    payBean.setPayWay("");
                                    payBean.setCoinId("");
                                    payBean.setCardId(retail.getVipBean() != null && !StringUtils.isEmpty(retail.getVipBean().getId()) ? retail.getVipBean().getId() : "");
                                    payBean.setExchangeRate(1d);
                                    retailPayDatas.add(payBean);
                                    // Accepting adds a line for the stored amount with the member
                                    // id as card id and leaves only the rest as debt, e.g. 3.5 −
                                    // 0.5 makes unpaidPrice -3, so saveOrder inserts a change line
                                    // of 3.
                                    unpaidPrice = -MathUtil.subtract2(returnMoney, smallChange);
                                    Logger.logWarn("存入电子零钱:" + payBean.getPayAmt() + ",Payway:" + payBean.getPayWay());
                                    saveOrder();
                                }
                            }).setNegativeLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveOrder();
                        }
                    }).setCancel(false)
                            .show();
                    return;
                }
            }
        }
        //上传服务器处理
        saveOrder();
    }

    /**
     * 多种付款方式完成
     *
     * @param printFlag
     */
    public void payFinish(boolean printFlag) { //获取单号的回调
        // Runs after the uploader reports the order saved: closes the view, prints the receipt
        // with the given flag, posts PayFinishEvent with sale, order type and Xdd data, and clears
        // the sales_mode preference.
        LogWriter.writeOperateLog("");
        //支付完成的回调
        payingView.handlerFinish();

        //打印小票
        PrinterUtills.getInstance().DynamicPrint(retail, false, printFlag);

        PayFinishEvent eventFinish = new PayFinishEvent();
        eventFinish.retailBean = retail;
        eventFinish.typePay = receiveDeliveryOrderReOrderRe;
        eventFinish.dataBean = dataBean;
        EventBus.getDefault().post(eventFinish);
        PrefsHelper.getInstance(context).putString("sales_mode", "");
        payError(R.string.pay_success);

    }

    /**
     * Used for failures and also for the success message; each call toasts, passes the text to the
     * view and hides loading.
     */
    public void payError(String msg) {
        ToastManager.getInstance().showToast(context, msg);
        payingView.handlerPayError(msg);
        payingView.dismissLoadding();

    }

    /**
     * Same route as the string version, with the text resolved from the resource id for the view.
     */
    public void payError(int msgId) {
        ToastManager.getInstance().showToast(context, msgId);
        payingView.handlerPayError(context.getString(msgId));
        payingView.dismissLoadding();

    }

    /**
     * Clears only the cached members; the sale's own member stays, and setRetail or getMemberInfo
     * fill them again.
     */
    public void cleanVipInfo() {
        retailVipMEntityBean = null;
        multiVipMEntityBean = null;

    }


    /**
     * Looks up an Xdd order to pay with; skipped when the model is null.
     */
    public void toSearchXdd(PaymentBean paymentBean) {
        if (payToXddModel != null) {
            payToXddModel.searchXddOrderToPay(paymentBean);
        }
    }


    /**
     * Single-id test used, like isHuiYuanPay and isXiangQianPay, by the two-line cleanup in
     * countFinish.
     */
    public boolean isBankPay(PaymentBean paymentBean) {
        if ("".equals(paymentBean.getId())) {
            return true;
        }
        return false;
    }

    public boolean isHuiYuanPay(PaymentBean paymentBean) {
        if ("".equals(paymentBean.getId())) {
            return true;
        }
        return false;
    }


    /**
     * Member card payments from toPay and checkOutRoundFinish go through here to the member model.
     */
    public void vipPayment(VipMEntityBean vipMEntityBean, double totalPay) {
        payToVipModel.payByVipCard(vipMEntityBean, totalPay);
    }

    /**
     * 是否是享钱支付的
     *
     * @param paymentBean
     * @return
     */
    public boolean isXiangQianPay(PaymentBean paymentBean) {
        // True for id "1" or any of the other listed ids.
        if ("1".equals(paymentBean.getId()) || "".equals(paymentBean.getId()) || "".equals(paymentBean.getId())
                || "".equals(paymentBean.getId())
                || "".equals(paymentBean.getId()) || "".equals(paymentBean.getId()) || "".equals(paymentBean.getId())
                || "".equals(paymentBean.getId())
                || "".equals(paymentBean.getId()) || "".equals(paymentBean.getId()) || "".equals(paymentBean.getId())
                || "".equals(paymentBean.getId())
                || "".equals(paymentBean.getId()) || "".equals(paymentBean.getId()) || "".equals(paymentBean.getId())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * The result is built by Gson from the JSON text, so it is a separate object graph from the
     * argument.
     */
    private RetailBean copyRetailBean(RetailBean retailBean) {
        Gson gson = new Gson();
        String json = gson.toJson(retailBean);

        RetailBean retail1 = gson.fromJson(json, RetailBean.class);

        return retail1;
    }

    /**
     * Ends the EventBus registration made in the constructor.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Subcriber
    private void getCouponInfo(TicketInfoResBean event) {

    }

    /**
     * Called from the coupon dialog callback. Stores the coupon, then, when isShowNo is true: a
     * type "0" coupon is refused if its id is already in giftList, otherwise its face value
     * prefills the amount and the coupon goes to CouponDiscountCalculator; any other type is
     * refused as an item coupon and cleared.
     */
    private void getCouponInfo(CouponInfoResBean infoResBean) {
        this.infoResBean = infoResBean;
        if (infoResBean != null && PaymentReportQuery.isShowNo()) {
            if ("0".equals(infoResBean.getGiftTicketType())) {
                if (giftList.containsKey(infoResBean.getGiftTicketId())) {
                    payError("该礼券已经存在于付款信息列表中...");
                } else {
                    handlerPayPrice(TextUtils.isEmpty("" + infoResBean.getParValue()) ? 0 : infoResBean.getParValue());
                    if (moneyGiftModle != null) {
                        moneyGiftModle.setCoupon(infoResBean);
                        moneyGiftModle.applyCoupon();
                    }
                }
            } else {
                payError("此礼券为商品券");
                this.infoResBean = null;
            }

        }

    }


    @Subcriber
    private void getMemberInfo(GetVipEvent getVipEvent) {
        if (getVipEvent == null) {
            return;
        }
        // Only member dialog results with source "2" are handled: the member is attached to the
        // sale if it had none, becomes the stored-value card member, and pays payPrice at once.
        if ("2".equals(getVipEvent.getSendFrom())) {
            VipMEntityBean vipBean = getVipEvent.getVipBean();
            if (vipBean != null) {
                if (retail != null) {
                    if (retail.getVipBean() == null) {
                        retail.setVipId(vipBean.getVipId());
                        retail.setVipBean(vipBean);
                        retailVipMEntityBean = vipBean;
                    }
                }
                multiVipMEntityBean = vipBean;
                if (payToVipModel != null) {
                    payToVipModel.payByVipCard(vipBean, payPrice);
                }
            }
        }
    }

    private void showCouponDialog(VipMEntityBean vipBean) {
        // The coupon chosen in the dialog is passed to getCouponInfo.
        CouponDialog couponDialog = new CouponDialog(context, vipBean, new CouponDialog.Callback() {
            @Override
            public void couponInfo(CouponInfoResBean couponInfoResBean) {
                getCouponInfo(couponInfoResBean);
            }


        });
        couponDialog.show();
    }
}
