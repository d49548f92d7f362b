/*
 * Runs the checkout step of a sale. It tracks the selected member through bus events, checks the
 * cart that SaleHelper holds, and shows promotion gift dialogs. It then builds payment rows for
 * coupon lines and member consumption items, asks PayImpl for a sheet id, and passes the order
 * either to SettlementAty or to the Xdd payment flow. Every entry point sets isXddPay, isPayFace
 * and isXddFastPay and then calls toPay. The chain continues through intentToPay, startPaying,
 * verifyVipIntegral, verifyVipBalance and skipPay. intentToPay clears and refills the shared
 * buffers payImpl.retailPayDatas, vipCashFlowList and vipConsumeItemDatas on each attempt.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.basemoudle.fragment.BaseFragment;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.PaymentView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.CurrencyBeanDao;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GiftUseByIdReqBean;
import com.garsavel.kmshopandroid.callback.OnFinishListener;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.CancelSettleAccountEvent;
import com.garsavel.kmshopandroid.events.ClearVipEvent;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.events.RefreshSaleMainLeftEvent;
import com.garsavel.kmshopandroid.events.SalesManEvent;
import com.garsavel.kmshopandroid.events.SalesModeEvent;
import com.garsavel.kmshopandroid.events.ShowXddPayDialogEvent;
import com.garsavel.kmshopandroid.events.VipBalanceEvent;
import com.garsavel.kmshopandroid.events.VipCleanClickEvent;
import com.garsavel.kmshopandroid.events.VipClickEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.PromotionCalculator;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.presenter.impl.ConciseSalePresenter;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainLeftPresenter;
import com.garsavel.kmshopandroid.ui.activity.ConciseSaleAty;
import com.garsavel.kmshopandroid.ui.activity.SettlementAty;
import com.garsavel.kmshopandroid.ui.activity.VipInfoAty;
import com.garsavel.kmshopandroid.ui.dialog.CustomerInfoDialog;
import com.garsavel.kmshopandroid.ui.dialog.GiftTradeDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintOneBtnDialog;
import com.garsavel.kmshopandroid.ui.dialog.MemberDialog;
import com.garsavel.kmshopandroid.ui.dialog.VipBalanceInsufficientDialog;
import com.garsavel.kmshopandroid.ui.dialog.XddPaySuccessDialog;
import com.garsavel.kmshopandroid.utils.DesUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

/**
 * 销售结算
 */
public class SaleSettleAccountFragment extends BaseFragment implements PaymentView {

    /**
     * The bound views are filled by the generated ViewBinder and set back to null in
     * onDestroyView. This is why onVipCleanClickEvent checks each one for null before touching it.
     */
    @Bind(R.id.img_member_ic)
    ImageView imgMemberIc;//会员图片
    @Bind(R.id.iBtn_member_clean)
    ImageView iBtnmemberclean;//会员清除按钮
    @Bind(R.id.tv_no_member)
    TextView tvNoMember;//未选择会员
    @Bind(R.id.rel_member_info)
    RelativeLayout relMemberInfo;//会员信息
    @Bind(R.id.tv_member_balance)
    TextView tvMemberBalance;//会员余额
    @Bind(R.id.tv_member_integral)
    TextView tvMemberIntegral;//会员积分
    @Bind(R.id.rl_xdd_pay)
    RelativeLayout rl_xdd_pay;
    @Bind(R.id.btn_xdd_pay)
    TextView btnXddPay;
    @Bind(R.id.rl_xdd_alipay_face)
    RelativeLayout rlXddAlipayFace;
    @Bind(R.id.btn_xdd_alipay_face)
    TextView btnXddAlipayFace;
    @Bind(R.id.btn_statement)
    TextView btnStatement;
    @Bind(R.id.rel_member)
    RelativeLayout relMember;
    @Bind(R.id.rl_member)
    RelativeLayout rlMember;
    /**
     * Created once in initViewsAndEvents. Its retailPayDatas list collects the payment rows that
     * intentToPay, addPayData and PayMentByICCard build, and startPaying attaches them to the
     * order.
     */
    private PayImpl payImpl;
    /**
     * Applies promotions to the cart lines in toPay and calls back through DialogListener when a
     * promotion offers gifts.
     */
    private PromotionCalculator promotionManageModel = new PromotionCalculator();
    /**
     * Set to true by onShowDialog when at least one promotion returned gift rows. It decides
     * whether toPay goes straight to intentToPay or first shows the gift dialogs.
     */
    private boolean showGiftTradeDialog = false;
    /**
     * Open gift dialogs keyed by itemPromotionId, kept in insertion order. While the map is not
     * empty, toPay returns at once. Each dismiss removes its own key, and removing the last key
     * triggers intentToPay.
     */
    private LinkedHashMap<String, GiftTradeDialog> GTDHashMap = new LinkedHashMap<>();
    /**
     * Consumption items used by this order, with their counters already updated. PayMentByICCard
     * fills the list and startPaying attaches it to the retail bean when it is not empty.
     */
    public ArrayList<VipConsumeItemBean> vipConsumeItemDatas = new ArrayList<>();
    /**
     * Member cash-flow rows, one per line paid by a consumption item, built in PayMentByICCard.
     */
    public ArrayList<VipCashFlowBean> vipCashFlowList = new ArrayList<>();
    private CustomerInfoDialog customerInfoDialog;
    /**
     * The three flags are set by the entry point that started checkout. isXddPay makes skipPay
     * choose toXddPay over SettlementAty; isPayFace and isXddFastPay are passed on to
     * saleMainToXddPay.
     */
    private boolean isXddPay;
    private boolean isPayFace;
    private boolean isXddFastPay;
    private XddPaySuccessDialog xddPaySuccessDialog;
    /**
     * The payment method looked up by name, both in toXddPay and in the Xdd result receiver.
     */
    private PaymentBean paymentBean;
    /**
     * True once onGetVip accepts a member. It makes selectVip open the member info screen instead
     * of MemberDialog.
     */
    private boolean hasVip;
    private VipMEntityBean vipInfo;//会员信息
    /**
     * Read again from preferences by each entry point just before toPay, so the validation in
     * toPay uses the current value.
     */
    private String salesMode;
    private VipClsBean vipClsBean;//会员类别信息
    /**
     * The last salesman id delivered by SalesManEvent. Each GiftTradeDialog built in toPay
     * receives it.
     */
    private String lastSalesManId;//上次选择业务员id

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sale_settle_account;
    }

    @Override
    protected void initViewsAndEvents() {
        // In sale touch mode "0" the member row and the Xdd pay row are hidden. Any other value,
        // including an unset one, leaves them as laid out.
        SettingsManager settingsManager = new SettingsManager();
        String veriSearch = settingsManager.loadSaleTouchMode();
        if (!TextUtils.isEmpty(veriSearch) && veriSearch.equals("0")) {
            rlMember.setVisibility(View.GONE);
            rl_xdd_pay.setVisibility(View.GONE);
        }
        //两种模式都会显示的
        rlXddAlipayFace.setVisibility(SharedPrefUtil.getBoolean(context, "alipay_face_enable") ? View.VISIBLE : View.GONE);
        //没有选择会员
        relMemberInfo.setVisibility(View.GONE);
        // The screen starts with no member selected; onGetVip later swaps these three
        // visibilities.
        tvNoMember.setVisibility(View.VISIBLE);
        iBtnmemberclean.setVisibility(View.GONE);
        // Registering makes the @Subcriber methods receive bus events. onDestroyView undoes it.
        EventBus.getDefault().register(this);

        // Only created when absent, so the fragment instance never gets a second PayImpl.
        if (payImpl == null) {
            payImpl = new PayImpl(this, context);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A stored "notifColor" of -1 falls back to the primary colour; any other stored int is
        // used directly as the button's background colour. This runs in onResume so the colour
        // follows changes made while the screen was away.
        if (SharedPrefUtil.getInt(context, "notifColor") == -1) {
            btnStatement.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            btnStatement.setBackgroundColor(SharedPrefUtil.getInt(context, "notifColor"));
        }
        // Practice mode "1" hides the Xdd button; when the setting is unset it defaults to "0" and
        // the button shows. The face-pay row is refreshed here too, so toggling its setting takes
        // effect when the screen returns.
        btnXddPay.setVisibility(TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.PRACTICE_MODE, "0"), "1") ? View.GONE : View.VISIBLE);// 隐藏享多多
        rlXddAlipayFace.setVisibility(SharedPrefUtil.getBoolean(context, "alipay_face_enable") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
    }

    @Subcriber
    private void onShowXddPayDialogEvent(ShowXddPayDialogEvent event) {
        // Only events flagged isFromSaleMainToXdd open the Xdd payment dialog; other events of
        // this type are ignored.
        if (event.isFromSaleMainToXdd) {
            showXddPayDialog();
        }
    }

    //--------------------------选择会员------------
    @Subcriber
    public void onVipClickEvent(VipClickEvent event) {
        // Bus route to the same member selection used by the rel_member click.
        selectVip();
    }

    /**
     * With no member selected it opens MemberDialog with "0". With a member selected it opens that
     * member's info screen instead.
     */
    private void selectVip() {
        if (!hasVip) {
            new MemberDialog(context, "0").show();
        } else {
            gotoVipInfoAty();
        }
    }

    @Subcriber
    public void onVipCleanClickEvent(VipCleanClickEvent event) {
        // Resets the member UI and state, then posts a ClearVipEvent carrying null so other
        // subscribers drop the member as well. The null checks matter because this can run after
        // the views have been unbound.
        hasVip = false;
        if (null != relMemberInfo) {
            relMemberInfo.setVisibility(View.GONE);
        }
        if (null != iBtnmemberclean) {
            iBtnmemberclean.setVisibility(View.GONE);
        }
        if (null != tvNoMember) {
            tvNoMember.setVisibility(View.VISIBLE);
        }
        if (null != imgMemberIc) {
            imgMemberIc.setImageResource(R.mipmap.icon_main_vip_u);
        }
        if (null != tvMemberBalance) {
            tvMemberBalance.setText(null);
        }
        if (null != tvMemberIntegral) {
            tvMemberIntegral.setText(null);
        }
        vipInfo = null;
        vipClsBean = null;
        ClearVipEvent clearEvent = new ClearVipEvent();
        clearEvent.setVipBean(vipInfo);
        EventBus.getDefault().post(clearEvent);
    }

    @Subcriber
    public void onGetVip(GetVipEvent event) {
        if (null != event && null != event.getVipBean()) {
// Events whose sendFrom is "2" are ignored and leave the current member unchanged; so are null
// events and events without a bean.
if("2".equals(event.getSendFrom())){
return;
            }


                        VipMEntityBean vipBean = event.getVipBean();
                        imgMemberIc.setImageResource(R.mipmap.icon_main_vip);
                        relMemberInfo.setVisibility(View.VISIBLE);
                        iBtnmemberclean.setVisibility(View.VISIBLE);
                        tvNoMember.setVisibility(View.GONE);
                        //计算 余额
                        String amt_decrypt = DesUtils.decryptDes(StringUtil.decodeValue(vipBean.getEncryptBalance()));
                        // The shown balance comes from the encrypted balance, decoded by
                        // StringUtil.decodeValue and then DesUtils.decryptDes. An empty result
                        // shows "0.00".
                        if (!StringUtils.isEmpty(amt_decrypt)) {
                            try {
                                // Shown balance = decrypted amount + returnAmt, where a null
                                // returnAmt (whose string form is "null") counts as 0. For
                                // example, "100.5" and 20 give 120.5, shown as "120.50". If
                                // parsing fails, the stack trace is printed and the balance text
                                // keeps its previous value.
                                tvMemberBalance.setText(MathUtil.formatTwoDecimal(MathUtil.add2(StringUtil.parseAmount(amt_decrypt), ("null".equals(vipBean.getReturnAmt() + "") ? 0 : vipBean.getReturnAmt()))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            tvMemberBalance.setText("0.00");
                        }
                        //积分
                        tvMemberIntegral.setText(MathUtil.formatTwoDecimal(vipBean.getIntegral()));
                        // The fields are only assigned after the UI is updated, so the state
                        // changes only if every view call above succeeded.
                        vipInfo = vipBean;
                        vipClsBean = event.getVipClsBean();
                        hasVip = true;


        }
    }

    private void gotoVipInfoAty() {
        Intent toCheckIn = new Intent(context, VipInfoAty.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIPCLASS", vipInfo);
        bundle.putSerializable("VIP_CLS_BEAN", vipClsBean);
        // SEND "1" opens the info screen in plain view mode; the recharge variant below passes "0"
        // together with OPEN_RECHARGE.
        bundle.putString("SEND", "1");
        toCheckIn.putExtras(bundle);
        context.startActivity(toCheckIn);

    }


    private void IntentVipInfoRechargeActivity() {
        // Reached only from the positive button of the low-balance prompt in verifyVipBalance.
        // Checkout does not continue from here.
        Intent toCheckIn = new Intent(context, VipInfoAty.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("VIPCLASS", vipInfo);
        bundle.putSerializable("VIP_CLS_BEAN", vipClsBean);
        bundle.putString("SEND", "0");// 用来标识该页面是作何处使用的
        bundle.putString("OPEN_RECHARGE", "1");// 标识该页面直接打开充值页面
        toCheckIn.putExtras(bundle);
        context.startActivity(toCheckIn);
    }

    /**
     * These PaymentView callbacks have empty bodies, so PayImpl's calls to them have no effect on
     * this fragment.
     */
    @Override
    public void handlerVipInfo(String vipId, boolean isCanSearch) {

    }

    @Override
    public void handlerCurrencyDatas(List<CurrencyBean> currencyBeanList, CurrencyBean currencyBean) {
    }

    @Override
    public void handlerPayMentDatas(List<PaymentBean> paymentList, int coinId) {
    }

    @Override
    public void handlerPayPrice(double sellWay) {
    }

    @Override
    public void handlerPayError(String errorMsg) {
    }

    @Override
    public void handlerPaySu(PaymentBean payMentInfo, double rat) {
    }

    @Override
    public void handlerCheckOutRound(double Round) {
    }

    @Override
    public void handlerFinish() {
    }

    @Override
    public void handlerToPay() {
    }

    // ------------------------------点击事件--------会员-----------------------------
    public void clickEnterToPay() {
        // A public entry that takes the same path as the statement button, but without that
        // button's sales-mode precheck. A rapid repeat tap, as reported by ClickFilter, is
        // dropped.
        if (ClickFilter.isLongRapidTap()) return;
        salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
        // MyApp.isXddPaying is a global flag; while it is set, a new checkout is refused with a
        // toast rather than started.
        if (!MyApp.isXddPaying) {
            LogWriter.writeOperateLog("");
            isXddPay = false;
            isPayFace = false;
            isXddFastPay = false;
            toPay();
        } else {
            ToastManager.getInstance().showToast(getContext(), "享多多支付未结束,请等待");
        }
    }

    @OnClick({R.id.btn_statement, R.id.btn_xdd_pay, R.id.btn_xdd_alipay_face, R.id.iBtn_member_clean, R.id.rel_member})
    public void onClick(View v) {
        // The rapid-tap filter runs before the switch, so it also throttles member selection and
        // member clearing.
        if (ClickFilter.isLongRapidTap()) return;
        salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
        //免单默认不能点击
        switch (v.getId()) {
            case R.id.btn_statement://结算

                if (!MyApp.isXddPaying) {
                    LogWriter.writeOperateLog("");
                    Logger.logWarn("");
                    // When the stored sales mode matches this literal, the mode is reset in
                    // preferences, a SALES_MODE_CLEAR SalesModeEvent is posted, and checkout stops
                    // before any flag changes.
                    if (TextUtils.equals("", PrefsHelper.getInstance(context).getString("sales_mode"))) {
                        ToastManager.getInstance().showToast(getContext(), "");
                        SalesModeEvent salesModeEvent = new SalesModeEvent();
                        salesModeEvent.operateType = SettingKeys.SALES_MODE_CLEAR;
                        salesModeEvent.salesMode = "";
                        PrefsHelper.getInstance(context).putString("sales_mode", "");
                        EventBus.getDefault().post(salesModeEvent);
                        return;
                    }
                    isXddPay = false;
                    isPayFace = false;
                    isXddFastPay = false;
                    toPay();
                } else {
                    ToastManager.getInstance().showToast(getContext(), "享多多支付未结束,请等待");
                }


                break;
            case R.id.btn_xdd_alipay_face://蚂蚁适配
                if (!MyApp.isXddPaying) {
                    LogWriter.writeOperateLog("");
                    Logger.logWarn("");
                    // Face payment is modelled as an Xdd payment with isPayFace set, so skipPay
                    // still routes it to toXddPay.
                    isXddPay = true;
                    isPayFace = true;
                    isXddFastPay = false;
                    toPay();
                } else {
                    ToastManager.getInstance().showToast(getContext(), "享多多支付未结束,请等待");
                }

                break;
            case R.id.btn_xdd_pay://享多多
                if (!MyApp.isXddPaying) {
                    LogWriter.writeOperateLog("");
                    Logger.logWarn("");
                    isXddPay = true;
                    isPayFace = false;
                    isXddFastPay = false;
                    toPay();
                } else {
                    ToastManager.getInstance().showToast(getContext(), "享多多支付未结束,请等待");
                }
                break;

            case R.id.iBtn_member_clean://清除会员
                // Calls the bus handler directly, so a click clears the member exactly as a
                // VipCleanClickEvent would, including posting ClearVipEvent.
                onVipCleanClickEvent(new VipCleanClickEvent());
                break;
            case R.id.rel_member:
                // In practice mode member selection is refused; this case returns instead of
                // breaking.
                if (TextUtils.equals(SharedPrefUtil.getString(context, SettingKeys.PRACTICE_MODE, "0"), "1")) {
                    ToastManager.getInstance().showToast(getActivity(), "练习模式不支持选择会员");
                    return;
                }
                selectVip();//选择点击会员
                break;
        }
    }


    //------------------------------结算操作--------------------------------------


    private void toPay() {
        // Both a missing retail bean and an empty line list stop checkout with the same "no goods
        // selected" toast.
        if (SaleHelper.getInstance().getRetailBean() == null) {
            showToast(R.string.no_select_goods);
            return;
        }


        final List<RetailEntryBean> list = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList();
        if (list == null || list.size() == 0) {
            showToast(R.string.no_select_goods);
            return;
        }
        // hasZhengshul becomes true if any line has a positive quantity, hasFushul if any has a
        // negative one. Each check only blocks checkout in the sales mode these literals match. In
        // that mode a cart with quantities 2 and 3 passes the first check and fails the second.
        boolean hasZhengshul = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getActualQty() > 0) {
                hasZhengshul = true;
            }
        }
        if (!hasZhengshul && TextUtils.equals("", salesMode)) {
            showToast("");
            return;
        }
        boolean hasFushul = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getActualQty() < 0) {
                hasFushul = true;
            }
        }
        if (!hasFushul && TextUtils.equals("", salesMode)) {
            showToast("");
            return;
        }

        // A non-empty map means gift dialogs from an earlier press are still open. Returning here
        // prevents a second set of dialogs and a second payment.
        if (GTDHashMap.size() > 0) {// 获取不为0，当前选中的商品明细全部走完前，避免重复点击
            return;
        } else {
            showGiftTradeDialog = false;
            // Line edits from whichever host screen is present are saved into the retail bean
            // first. The salesman check that follows then reads the saved lines.
            saveRetailEntryBeanLsit();
            //存在未选择业务员的商品
            if (!checkposAssistant()) return;
            // Promotions are applied only in the sales mode matched by this literal; in every
            // other mode showGiftTradeDialog stays false and payment starts directly.
            if (salesMode != null && "".equals(salesMode)) {
                try {
                    // applyPromotions may call onShowDialog once per promotion that has gift rows.
                    // Those dialogs are only created and stored here; they are shown further down.
                    promotionManageModel.applyPromotions(list, vipInfo, new PromotionCalculator.DialogListener() {
                        // Promotions with an empty or null gift list get no dialog.
                        @Override
                        public void onShowDialog(String itemPromotionId, int dialogId, String pramotionMemo, List<RetailEntryBean> orderDetailList, List<GetListResultBean> giftUseList) {
                            if (giftUseList != null && giftUseList.size() > 0) {
                                showGiftTradeDialog = true;
                                GiftTradeDialog giftTradeDialog = new GiftTradeDialog(context, itemPromotionId, dialogId, pramotionMemo, orderDetailList, giftUseList, lastSalesManId);
                                GTDHashMap.put(itemPromotionId, giftTradeDialog);
                            }
                        }

                        // showDialog stays true only when every gift row has thresholdQty 0 or a
                        // non-empty lastLimitedTimes that parses to 0; in that case the dialog is
                        // closed. Otherwise it is refreshed with the new list. For example, a row
                        // with threshold 2 and lastLimitedTimes "1" refreshes, while threshold 2
                        // and "0" closes. An empty list also closes it.
                        @Override
                        public void onUpdataDialog(String itemPromotionId, List<RetailEntryBean> orderDetailList, List<GetListResultBean> giftUseList) {
                            if (TextUtils.isEmpty(itemPromotionId))
                                return;
                            GiftTradeDialog giftTradeDialog = GTDHashMap.get(itemPromotionId);
                            if (giftTradeDialog == null)
                                return;
                            boolean showDialog = true;
                            if (giftUseList.size() > 0) {
                                for (int i = 0; i < giftUseList.size(); i++) {
                                    if (giftUseList.get(i).getThresholdQty() != 0 && (StringUtils.isEmpty(giftUseList.get(i).getLastLimitedTimes()) || !StringUtils.isEmpty(giftUseList.get(i).getLastLimitedTimes()) && Double.valueOf(giftUseList.get(i).getLastLimitedTimes()) != 0)) {
                                        showDialog = false;
                                    }
                                }
                            }
                            if (!showDialog) {
                                giftTradeDialog.updataData(giftUseList);
                            } else {
                                giftTradeDialog.setDismiss();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure during promotion calculation drops every pending dialog and
                    // continues as if there were no gifts, so the next step is intentToPay.
                    e.printStackTrace();
                    showGiftTradeDialog = false;
                    GTDHashMap.clear();
                }
            }

            if (!showGiftTradeDialog) {
                intentToPay();
            } else {
                if (GTDHashMap.size() > 0) {
                    // Keys are shown in reverse insertion order. Because a dialog shown later sits
                    // above earlier ones, the first promotion added ends up on top.
                    String[] strings = new String[GTDHashMap.keySet().size()];
                    GTDHashMap.keySet().toArray(strings);
                    org.apache.commons.lang.ArrayUtils.reverse(strings);
                    for (String itemPromotionId : strings) {
                        final GiftTradeDialog giftTradeDialog = GTDHashMap.get(itemPromotionId);
                        giftTradeDialog.show();
                        // Each dismissal removes its own promotion. Only when the last one is gone
                        // does payment continue, so closing dialogs in any order reaches
                        // intentToPay exactly once.
                        giftTradeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                GiftTradeDialog gtd = (GiftTradeDialog) dialog;
                                GTDHashMap.remove(gtd.getItemPromotionId());
                                if (GTDHashMap.size() == 0) {
                                    intentToPay();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Returns false and shows a hint naming the first line without a salesman when assistant
     * checking is on ("Retail_RetailItem_AssistantCheck" is "1") and the login branch's
     * SalesManFlag is "1". Otherwise it returns true.
     */
    private boolean checkposAssistant() {
        String posAssistant = ConfigUtils.getConfigValue("Retail_RetailItem_AssistantCheck");
        List<RetailEntryBean> shoppingcartInfoList = new ArrayList<>();
        //条件1：在配置管理参数1设置开启服务员控制
        List<RetailEntryBean> retailEntryBeanList = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList();
        // Lines are collected only when the config value is "1", so with the check off the list
        // stays empty and the method returns true.
        for (RetailEntryBean shoppingcartInfo : retailEntryBeanList) {
            //通过配置管理参数判断该门店必须设置销售人员
            if (shoppingcartInfo != null && "1".equals(posAssistant)) {
                //条件2:该商品没有设置销售业务员
                if (StringUtils.isEmpty(shoppingcartInfo.getAssistantId())) {
                    shoppingcartInfoList.add(shoppingcartInfo);
                }
            }
        }
        // The branch is looked up with unique() by the logged-in user's posBranchId and used
        // without a null check.
        BranchBean posBranchProfile;
        posBranchProfile = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(MyApp.getInstance().getLoginUser().posBranchId)).unique();
        boolean SalesFlag = TextUtils.equals("1", posBranchProfile.getSalesManFlag());
        boolean Usalesman = !TextUtils.equals("", "");
        if (shoppingcartInfoList.size() > 0 && (SalesFlag || Usalesman)) {
            new HintOneBtnDialog(context).setMsg("" + shoppingcartInfoList.get(0).getItemId() + "]" + shoppingcartInfoList.get(0).getItemBean().getName() + "").show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both hosts are tried independently: the left sale fragment, found by container id, and the
     * concise sale screen. Whichever exists saves its lines into the retail bean.
     */
    private void saveRetailEntryBeanLsit() {
        SaleMainLeftFragemt saleMainLeftFragemt = (SaleMainLeftFragemt) ((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_sale_left);
        if (saleMainLeftFragemt != null) {
            SaleMainLeftPresenter saleMainLeftPresenter = saleMainLeftFragemt.getSaleMainLeftPresenter();
            if (saleMainLeftPresenter != null) {
                saleMainLeftPresenter.saveRetailEntryBeanLsit();
            }
        }
        if (context instanceof ConciseSaleAty) {
            ConciseSalePresenter conciseSalePresenter = ((ConciseSaleAty) context).getConciseSalePresenter();
            if (conciseSalePresenter != null) {
                conciseSalePresenter.saveRetailEntryBeanLsit();
            }
        }
    }


    private void intentToPay() {
        // The member is copied into both SaleHelper and the retail bean. With no member, both are
        // cleared and the bean's vipId is also emptied.
        if (vipInfo != null) {
            SaleHelper.getInstance().setVipMEntityBean(vipInfo);
            SaleHelper.getInstance().getRetailBean().setVipBean(vipInfo);
        } else {
            SaleHelper.getInstance().setVipMEntityBean(null);
            SaleHelper.getInstance().getRetailBean().setVipBean(null);
            SaleHelper.getInstance().getRetailBean().setVipId("");
        }

        // A new customer dialog is built on every attempt, bound to the current retail bean; it is
        // only shown when some line has a pickup type.
        customerInfoDialog = new CustomerInfoDialog(context, SaleHelper.getInstance().getRetailBean());
        String posAssistant = ConfigUtils.getConfigValue("Retail_RetailItem_AssistantCheck");

        List<RetailEntryBean> shoppingcartInfoList = new ArrayList<>();
        List<GiftUseByIdReqBean.RowBean> giftUseList = new ArrayList<>();//定义礼品对象集合
        // The shared buffers are emptied so a repeated attempt does not pile up payment rows,
        // cash-flow rows or consumption items from an earlier one.
        vipConsumeItemDatas.clear();
        vipCashFlowList.clear();
        payImpl.retailPayDatas.clear();
        double amount = 0;//总金额
        double giftAmt = 0;//礼品的总金额
        double vipConsumeItemAmt = 0;//消费的总金额
        // pickUpTypeCount1 counts type "1", pickUpTypeCount2 counts both "2" and "3", and
        // pickUpTypeCount3 counts "4". For example, lines of types 1 and 3 give 1 and 1.
        int pickUpTypeCount1 = 0, pickUpTypeCount2 = 0, pickUpTypeCount3 = 0;//计数
        //条件1：在配置管理参数1设置开启服务员控制
        List<RetailEntryBean> retailEntryBeanList = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList();
        for (RetailEntryBean shoppingcartInfo : retailEntryBeanList) {//循环修改的商品
            if (shoppingcartInfo != null) {
                // Links the line to the member's matching consumption item before PayMentByICCard
                // reads that link.
                addVipConsumeItem(shoppingcartInfo);//添加该商品的储值卡项目Bean
                if ("1".equals(shoppingcartInfo.getPickUpType())) {
                    pickUpTypeCount1++;
                }
                if ("2".equals(shoppingcartInfo.getPickUpType())) {
                    pickUpTypeCount2++;
                }
                if ("3".equals(shoppingcartInfo.getPickUpType())) {
                    pickUpTypeCount2++;
                }
                if ("4".equals(shoppingcartInfo.getPickUpType())) {
                    pickUpTypeCount3++;
                }
                //通过配置管理参数判断该门店必须设置销售人员
                if ("1".equals(posAssistant)) {
                    //条件2:该商品没有设置销售业务员
                    if (StringUtils.isEmpty(shoppingcartInfo.getAssistantId())) {
                        shoppingcartInfoList.add(shoppingcartInfo);
                    }
                }
                // A line carrying a gift number becomes a gift-use request and a coupon payment
                // row, and its subAmt goes into giftAmt. Other lines add their subAmt, rounded to
                // two places, to amount.
                if (!StringUtils.isEmpty(shoppingcartInfo.getGiftNo())) {//查询卡将ID不为空 [存在卡券
                    GiftUseByIdReqBean.RowBean giftUseReqBean = new GiftUseByIdReqBean.RowBean();
                    giftUseReqBean.setCardId(shoppingcartInfo.getGiftNo());
                    giftUseReqBean.setGiftType(shoppingcartInfo.getGiftType());
                    giftUseList.add(giftUseReqBean);
                    giftAmt += shoppingcartInfo.getSubAmt();//如果有卡券，则需要加上商品的金额得到卡券金额
                    addPayData(shoppingcartInfo);//处理卡券支付信息
                } else {//不存在卡券
                    amount += MathUtil.roundTwo(shoppingcartInfo.getSubAmt());//得到实付总金额-就是所有的为散买
                }
            }
        }
        // The part paid by consumption items is taken off the payable amount. For example, 150
        // with 50 covered by items leaves 100. A failure inside PayMentByICCard returns 0 and
        // leaves amount as it is.
        if ((vipInfo != null) && SaleHelper.getInstance().getVipConsumeItemBeanList() != null) {
            vipConsumeItemAmt = PayMentByICCard();
            amount -= vipConsumeItemAmt;
        }
        //设置订单的信息
        if (giftUseList.size() > 0) {// 赠品使用不为空
            // Gift-use requests are attached only when there is at least one; otherwise any list
            // already on the bean is left in place.
            SaleHelper.getInstance().getRetailBean().giftUseList = giftUseList;
        }

        // The totals are written to the bean before the salesman check below, so a blocked attempt
        // still leaves the new amounts on the bean.
        SaleHelper.getInstance().getRetailBean().setAmount(MathUtil.roundTwoDigits(amount));
        SaleHelper.getInstance().getRetailBean().setVipConsumeItemAmt(vipConsumeItemAmt);
        SaleHelper.getInstance().getRetailBean().setGiftAmt(MathUtil.roundTwoDigits(giftAmt));

        BranchBean posBranchProfile;
        {
            posBranchProfile = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().where(BranchBeanDao.Properties.Id.eq(MyApp.getInstance().getLoginUser().posBranchId)).unique();
            boolean SalesFlag = TextUtils.equals("1", posBranchProfile.getSalesManFlag());

            boolean Usalesman = !TextUtils.equals("", "");
            // The same salesman rule as checkposAssistant, applied again to the lines just
            // totalled; a failure stops before any dialog or payment.
            if (shoppingcartInfoList.size() > 0 && (SalesFlag || Usalesman)) {
                new HintOneBtnDialog(context).setMsg("" + shoppingcartInfoList.get(0).getItemId() + "]" + shoppingcartInfoList.get(0).getItemBean().getName() + "").show();
                return;
            }
        }
        // The dialog type depends on which counters are non-zero: count2 only gives 1, count1 only
        // gives 2, and both give 3. Lines of type "4" alone leave the type unset but still open
        // the dialog below.
        if (pickUpTypeCount2 > 0 && pickUpTypeCount1 == 0) {

            customerInfoDialog.setType(1);
        }
        if (pickUpTypeCount1 > 0 && pickUpTypeCount2 == 0) {
            customerInfoDialog.setType(2);
        }
        if (pickUpTypeCount1 > 0 && pickUpTypeCount2 > 0) {
            customerInfoDialog.setType(3);
        }
        // With "Retail_Balance_NoDiscount" set to "1" and a member class whose preferential and
        // saving flags are both "1", the member balance must cover the order, and Xdd or face
        // payment is refused.
        String billed = ConfigUtils.getConfigValue("Retail_Balance_NoDiscount");
        if (vipInfo != null && TextUtils.equals("1", billed) &&
                TextUtils.equals(this.vipClsBean.getPreferentialFlag(), "1") &&
                TextUtils.equals(this.vipClsBean.getSavingFlag(), "1")) {
            //如果该会员的余额不够抵消订单的总金额
            RetailBean retailBean = SaleHelper.getInstance().getRetailBean();
            // For example, a balance of 80 against an amount of 100 compares as less, so the
            // insufficient-balance dialog opens and checkout stops.
            BigDecimal vipBalance = new BigDecimal(vipInfo.getBalance());
            BigDecimal allPrice = new BigDecimal(retailBean.getAmount());
            if (vipBalance.compareTo(allPrice) < 0) {
                new VipBalanceInsufficientDialog(getActivity()).show();
                return;
            }

            //享多多、刷脸支付时提示只能用会员卡支付
            if (isXddPay || isPayFace) {
                // This toast stops Xdd and face payment in this member case; the statement button
                // path continues.
                showToast("\u4eab\u53d7\u4f1a\u5458\u6298\u6263\u540e\uff0c\u53ea\u80fd\u7528\u4f1a\u5458\u5361\u652f\u4ed8");
                return;
            }
        }
        //无取货方式的商品，直接提交
        if (pickUpTypeCount1 == 0 && pickUpTypeCount2 == 0 && pickUpTypeCount3 == 0) {
            // With no pickup type on any line, payment starts at once; otherwise it waits for the
            // customer dialog to finish.
            startPaying(SaleHelper.getInstance().getRetailBean());
        } else {//否则跳对话框，选择/输入对应的属性
            // onFinish ignores the bean it receives and reads the retail bean from SaleHelper
            // again.
            customerInfoDialog.setCustomerInfoListener(new CustomerInfoDialog.CustomerInfoListener() {
                @Override
                public void onFinish(RetailBean bean) {
                    startPaying(SaleHelper.getInstance().getRetailBean());
                }
            });
            customerInfoDialog.show();
        }
    }

    /**
     * Returns the total subAmt of the lines covered by the member's consumption items. For each
     * covered line it appends a card payment row, a cash-flow row and an updated item. It returns
     * 0 and adds nothing when there is no member or member class, or when the member belongs to
     * another branch and "Vip_OpenCarStride" is "0".
     */
    protected double PayMentByICCard() {
        double vipConsumeItemAmt = 0;
        if ((vipClsBean != null && vipInfo != null)) {
            String openCarStride = ConfigUtils.getConfigValue("Vip_OpenCarStride");
            if (!MyApp.getInstance().getLoginUser().posBranchId.equals(vipInfo.getBranchId()) && "0".equals(openCarStride)) {
                return vipConsumeItemAmt;
            }
            List<VipConsumeItemBean> useVipConsumeItemList = new ArrayList<VipConsumeItemBean>();
            // The current row count is recorded so that a failure can remove only the rows added
            // by this method, keeping the coupon rows added earlier.
            int cardPayStart = payImpl.retailPayDatas.size();
            List<RetailEntryBean> retailEntryBeanList = SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList();
            // First pass: for each line, pick one consumption item with the same itemId,
            // preferring one whose remainCounter is empty and falling back to the first match.
            for (int i = 0; i < retailEntryBeanList.size(); i++) {
                RetailEntryBean shoppingcartInfo = retailEntryBeanList.get(i);
                VipConsumeItemBean useVipConsumeItemBean = null;
                List<VipConsumeItemBean> vipConsumeItemBeanList = SaleHelper.getInstance().getVipConsumeItemBeanList();
                if (vipConsumeItemBeanList != null) {
                    for (VipConsumeItemBean consumeItemBean : vipConsumeItemBeanList) {
                        if (shoppingcartInfo.getVipConsumeItemBean() != null &&
                                shoppingcartInfo.getVipConsumeItemBean().getItemId().equals(consumeItemBean.getItemId())) {
                            if (StringUtils.isEmpty(consumeItemBean.getRemainCounter())) {
                                useVipConsumeItemBean = consumeItemBean;
                                break;
                            }
                        }
                    }

                    // The fallback only runs when no item with an empty remainCounter matched.
                    if (useVipConsumeItemBean == null) {
                        for (VipConsumeItemBean consumeItemBean : vipConsumeItemBeanList) {
                            if (shoppingcartInfo.getVipConsumeItemBean() != null && shoppingcartInfo.getVipConsumeItemBean().getItemId().equals(consumeItemBean.getItemId())) {
                                useVipConsumeItemBean = consumeItemBean;
                                break;
                            }
                        }
                    }

                    // Each chosen item is prepared once. Its remainCounter is overwritten with the
                    // integer sum of the non-empty counters of every item with that itemId. For
                    // example, items with "3" and "2" give "5", and an empty one with "4" gives
                    // "4". The change is made in place on beans in SaleHelper's list.
                    if (useVipConsumeItemBean != null && !useVipConsumeItemList.contains(useVipConsumeItemBean)) {
                        int remainCounter = 0;
                        for (VipConsumeItemBean consumeItemBean : vipConsumeItemBeanList) {
                            if (shoppingcartInfo.getVipConsumeItemBean() != null &&
                                    shoppingcartInfo.getVipConsumeItemBean().getItemId().equals(consumeItemBean.getItemId())) {
                                if (StringUtils.isNotEmpty(consumeItemBean.getRemainCounter())) {
                                    remainCounter += MathUtil.parseDoubleOrZero(consumeItemBean.getRemainCounter());
                                }
                            }
                        }
                        useVipConsumeItemBean.setRemainCounter(Integer.toString(remainCounter));
                        useVipConsumeItemList.add(useVipConsumeItemBean);
                    }
                }
            }

            // Second pass: every line is matched against the chosen items by itemId, and each
            // match consumes from that item.
            for (int i = 0; i < retailEntryBeanList.size(); i++) {
                RetailEntryBean itemEnty = retailEntryBeanList.get(i);
                int shareCount = (int) itemEnty.getActualQty();
                for (VipConsumeItemBean consumeItemBean : useVipConsumeItemList) {
                    if (itemEnty.getVipConsumeItemBean() != null &&
                            itemEnty.getVipConsumeItemBean().getItemId().equals(consumeItemBean.getItemId())) {
                        // An item counts as expired only when endDate is non-empty, it does not
                        // parse to the same instant as the compared literal, and its date part is
                        // earlier than today's date.
                        String endDate = consumeItemBean.getEndDate();
                        //验证是否过期
                        boolean expired = !StringUtils.isEmpty(endDate) && (DateUtil.parseDateOrNow(endDate.replace("", " "), DateUtil.dateTimeFormat)).getTime()
                                != DateUtil.parseDateOrNow("", DateUtil.dateTimeFormat).getTime() && (DateUtil.parseDateOrNow(endDate.replace("", " "), DateUtil.dateFormat)).getTime()
                                < DateUtil.parseDateOrNow(DateUtil.formatNow(DateUtil.dateFormat), DateUtil.dateFormat).getTime();
                        //次卡已过期或次数不足
                        if ((expired || !StringUtils.isNotEmpty(consumeItemBean.getRemainCounter()) || !(MathUtil.parseDoubleOrZero(consumeItemBean.getRemainCounter()) > 0))
                                && !TextUtils.isEmpty(consumeItemBean.getTotalCounter())) {
                            // This rejection applies only to items with a totalCounter: expired,
                            // an empty remainCounter, or a remainCounter not above 0. It removes
                            // this method's payment rows, empties both lists and returns 0, so the
                            // whole order is paid without item coverage.
                            Logger.logDebug("储值卡消费项目可用次数不足或项目已过期，请现金支付。");
                            showToast("储值卡消费项目可用次数不足或项目已过期，请现金支付。");
                            payImpl.retailPayDatas.subList(cardPayStart, payImpl.retailPayDatas.size()).clear();
                            vipCashFlowList.clear();
                            vipConsumeItemDatas.clear();
                            return 0.0;
                        }
                        //判断是否使用次数卡
                        if (StringUtils.isEmpty(consumeItemBean.getTotalCounter())) {
                            // Without a totalCounter the full line quantity is used. With one, the
                            // count is capped at remainCounter; for example, a quantity of 5 with
                            // 3 remaining uses 3.
                            shareCount = (int) itemEnty.getActualQty();
                        } else {
                            //判断次数是否足够抵消
                            if (shareCount > MathUtil.parseDoubleOrZero(consumeItemBean.getRemainCounter())) {
                                shareCount = (int) MathUtil.parseDoubleOrZero(consumeItemBean.getRemainCounter());
                            }
                        }
                        // The line's full subAmt is counted and used as the payment amount,
                        // whatever shareCount is.
                        vipConsumeItemAmt += itemEnty.getSubAmt();
                        {
                            // A card payment row for this line: sequence 1, exchange rate 1,
                            // charged to the member's id.
                            RetailPayBean rpibean = new RetailPayBean();
                            rpibean.setSequence(1);
                            rpibean.setSellWay("");
                            rpibean.setPayWay("");
                            rpibean.setPayWayName("");
                            rpibean.setCardId(vipInfo.Id);
                            rpibean.setCoinId("");
                            rpibean.setExchangeRate(1);
                            rpibean.setPayAmt(itemEnty.getSubAmt());
                            payImpl.retailPayDatas.add(rpibean);
                        }

                        {
                            // One cash-flow row per matched line, recording the amount, item,
                            // operator, branch and the count used.
                            VipCashFlowBean vipCashFlowInfo = new VipCashFlowBean();//会员流水表信息
                            vipCashFlowInfo.setVipId(vipInfo.Id);//会员id
                            vipCashFlowInfo.setAcqtualAmt(itemEnty.getSubAmt());
                            vipCashFlowInfo.setPayAmt(itemEnty.getSubAmt());
                            vipCashFlowInfo.setType("1");//消费类型
                            vipCashFlowInfo.setOperId(MyApp.getInstance().getLoginUser().getId());//操作员ID为本人
                            vipCashFlowInfo.setBranchId(MyApp.getInstance().getLoginUser().posBranchId);//门店ID
                            vipCashFlowInfo.setOperDate(DateUtil.formatNow("yyyy-MM-dd HH:mm:ss"));//操作时间
                            vipCashFlowInfo.setItemId(itemEnty.getItemId());
                            vipCashFlowInfo.setUseCounter(shareCount);
                            //计算剩余次数
                            String remainCounter = "";
                            try {
                                // Remaining = remainCounter − shareCount as integers; for example,
                                // "3" with 3 used gives "0". A non-integer counter such as "5.0"
                                // throws and gives "0", and an empty counter stays empty.
                                remainCounter = (StringUtils.isEmpty(consumeItemBean.getRemainCounter()) ? "" : Integer.toString(Integer.valueOf(consumeItemBean.getRemainCounter()) - shareCount));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                remainCounter = "0";
                            }
                            // payFlag is "1" for items without a totalCounter and "2" for counted
                            // items; only counted items record their remaining count.
                            vipCashFlowInfo.setPayFlag(StringUtils.isEmpty(consumeItemBean.getTotalCounter()) ? "1" : "2");
                            if ("2".equals(vipCashFlowInfo.getPayFlag())) {
                                vipCashFlowInfo.setRemainCounter(remainCounter);
                            }
                            vipCashFlowInfo.setMemo(StringUtils.isEmpty(consumeItemBean.getTotalCounter()) ? "" : "");
                            vipCashFlowList.add(vipCashFlowInfo);//添加到会员流水表中

                            // The item is updated in place, so a later line with the same item
                            // sees the reduced remainCounter. usedCounter is stored through
                            // Double.toString, for example "3.0".
                            consumeItemBean.setUsedCounter(Double.toString(MathUtil.parseDoubleOrZero(consumeItemBean.getUsedCounter()) + shareCount));
                            consumeItemBean.setRemainCounter(remainCounter);

                            // The item is added once per matching line, so one item can appear in
                            // this list several times.
                            vipConsumeItemDatas.add(consumeItemBean);
                        }
                    }
                }
            }
        }
        return vipConsumeItemAmt;
    }

    /**
     * Builds a coupon payment row for a gift line: the card id is the gift number, the exchange
     * rate is 1, the amount is the line's subAmt, and sellWay is the sales mode currently stored
     * in preferences.
     */
    private void addPayData(RetailEntryBean shoppingcartInfo) {//卡券支付信息的处理
        RetailPayBean giftPayBean = new RetailPayBean();//为该使用的卡券设置一个支付信息
        giftPayBean.setCardId(shoppingcartInfo.getGiftNo());
        giftPayBean.setCoinId("");
        giftPayBean.setExchangeRate(1);
        giftPayBean.setPayAmt(shoppingcartInfo.getSubAmt());
        giftPayBean.setSellWay(PrefsHelper.getInstance(context).getString("sales_mode"));
        giftPayBean.setPayWay("");
        payImpl.retailPayDatas.add(giftPayBean);
    }

    /**
     * Links the line to the first of the member's consumption items with the same itemId. A line
     * that already has a linked item is left unchanged.
     */
    private void addVipConsumeItem(RetailEntryBean shoppingcartInfo) {
        List<VipConsumeItemBean> vipConsumeItemBeanList = SaleHelper.getInstance().getVipConsumeItemBeanList();
        if (null == shoppingcartInfo) return;
        //处理明细中使用的储值卡项目
        if (vipConsumeItemBeanList != null && vipConsumeItemBeanList.size() > 0) {
            if (vipConsumeItemBeanList != null && vipConsumeItemBeanList.size() > 0) {//如果当前的会员的会员项目不为空
                for (VipConsumeItemBean vipConsumeItemBean : vipConsumeItemBeanList) {//遍历会员的消费项目
                    //如果商品ID与当前商品记录的会员消费项目id相同则设置该商品的会员消费项目Bean为vipConsumeItemBean
                    if (vipConsumeItemBean.getItemId().equals(shoppingcartInfo.getItemId()) && shoppingcartInfo.getVipConsumeItemBean() == null) {
                        shoppingcartInfo.setVipConsumeItemBean(vipConsumeItemBean);
                        break;//设置完成后可以直接跳出循环
                    }
                }
            }
        }
    }

    /**
     * The loading indicator shows until PayImpl returns a sheet id. The listener is set before
     * getSheetId so the result has somewhere to go.
     */
    private void startPaying(final RetailBean retailBean) {
        showLoadding();
        payImpl.setOnGetRetailIdListener(new PayImpl.GetRetailIdListener() {
            @Override
            public void getRetailId(String sheetid) {
                dismissLoadding();

                retailBean.setId(sheetid);
                retailBean.tempMemo = retailBean.getMemo();
                // Each buffer is attached only when it is not empty, so an empty buffer never
                // replaces a list already on the bean.
                if (SaleSettleAccountFragment.this.vipCashFlowList != null && SaleSettleAccountFragment.this.vipCashFlowList.size() > 0) {
                    retailBean.setVipCashFlowList(SaleSettleAccountFragment.this.vipCashFlowList);//会员流水表集合
                }
                if (SaleSettleAccountFragment.this.vipConsumeItemDatas != null && SaleSettleAccountFragment.this.vipConsumeItemDatas.size() > 0) {
                    retailBean.setVipConsumeItemList(SaleSettleAccountFragment.this.vipConsumeItemDatas);//次卡消费项目集合
                }
                if (SaleSettleAccountFragment.this.payImpl.retailPayDatas != null && SaleSettleAccountFragment.this.payImpl.retailPayDatas.size() > 0) {
                    retailBean.setPayList(SaleSettleAccountFragment.this.payImpl.retailPayDatas);//支付信息集合
                }
                // A zero amount finishes the order straight away and skips both member checks and
                // the settlement screen.
                if (retailBean.getAmount() == 0) {//如果金额为0
                    payImpl.setRetail(retailBean);
                    payImpl.finishOrder();
                } else {
                    // The integral check runs first; the balance check only runs if the integral
                    // check passes, because a failure returns without calling the listener.
                    verifyVipIntegral(retailBean, new OnFinishListener() {
                        @Override
                        public void onFinish() {
                            verifyVipBalance(retailBean);
                        }
                    });
                }
            }
        });
        payImpl.getSheetId();//获取订单号
    }


    private void verifyVipIntegral(final RetailBean retailBean, OnFinishListener onFinishListener) {
        // Total integral = Σ itemIntegral × actualQty. For example, 100×2 plus 50×1 gives 250;
        // against a member integral of 200 the hint shows and checkout stops. A total of 0 or no
        // member always passes.
        double allIntegral = 0;
        List<RetailEntryBean> shopCardInfos = retailBean.getRetailEntryBeanList();
        for (RetailEntryBean card : shopCardInfos) {
            allIntegral += MathUtil.multiply2(card.getItemIntegral(), card.getActualQty());
        }
        if (retailBean.getVipBean() != null && allIntegral != 0 && allIntegral > retailBean.getVipBean().getIntegral()) {
            new HintDialog(context).setMsg("特价商品使用的积分，不能超出会员可用积分")
                    .setPositiveButton("")
                    .setNegativeButton("")
                    .setGoneCancel(true)
                    .setHideX(true)
                    .show();
            return;
        }
        onFinishListener.onFinish();
    }

    private void verifyVipBalance(final RetailBean retailBean) {
        // The recharge prompt is shown only when the balance-recharge-prompt setting is "1".
        boolean ifpos8start = "1".equals(ConfigUtils.getConfigValue(SettingKeys.BALANCE_RECHARGE_PROMPT));
        boolean isSaving = true;
        if (vipInfo != null) {
            // The member class is read again from the database here instead of using the
            // vipClsBean field. If no class is found, isSaving stays true.
            VipClsBean vipClsBean = MyApp.getInstance().getDaoSession().getVipClsBeanDao().queryBuilder().where(VipClsBeanDao.Properties.Id.eq(vipInfo.getVipClsId())).unique();
            if (vipClsBean != null) {
                isSaving = "1".equals(vipClsBean.getSavingFlag());
            }
        }
        // With a balance below the amount, the positive button opens recharge and ends checkout
        // there, while the negative button continues to skipPay without recharging.
        if (vipInfo != null && vipInfo.getBalance() < retailBean.getAmount() && ifpos8start && isSaving) {
            new HintDialog(context).setMsg("会员卡余额不足，是否充值")
                    .setPositiveButton("")
                    .setNegativeButton("")
                    .setHideX(true)
                    .setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IntentVipInfoRechargeActivity();
                        }
                    }).setNegativeLister(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipPay(retailBean);
                }
            }).show();
        } else {
            skipPay(retailBean);
        }
    }


    //-----------------------------------------------------------------------

    private void skipPay(RetailBean retailBean) {
        // The left sale panel is told to refresh before leaving. A non-Xdd payment opens
        // SettlementAty with the order as an extra, payTag 0 and isfromMain true.
        EventBus.getDefault().post(new RefreshSaleMainLeftEvent());
        if (!isXddPay) {
            Intent intent = new Intent();
            intent.setClass(context, SettlementAty.class);
            intent.putExtra("payTag", 0);
            intent.putExtra("isfromMain", true);
            intent.putExtra("order_info", retailBean);
            startActivity(intent);
        } else {
            toXddPay();
        }
    }

    //---------------------------------------------------------------------

    BroadcastReceiver xddPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver removes itself first, so each registration in toXddPay handles at most
            // one broadcast.
            XddPayTool.getInstance().unregisterPayReceiver(context, xddPayReceiver);
            // A zero Xdd order number from the cache ends handling. Otherwise the payment method
            // is found by the name string resource and PayImpl queries the result; a missing
            // payImpl or payment method also ends handling.
            if (Cache.getInstance().getXddOrderNum() != 0) {
                XLog.d("payImpl :" + payImpl + "" + isXddPay);
                if (payImpl == null) {
                    return;
                }
                paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder()
                        .where(PaymentBeanDao.Properties.Name.eq(getResources().getString(R.string.xdd_payment))).unique();
                XLog.d("paymentBean :" + paymentBean);
                if (paymentBean == null)
                    return;
                payImpl.toSearchXdd(paymentBean);
            }
        }
    };

    @Override
    public void hideXddPayDialog() {
        // Closes the Xdd dialog only if it exists and is currently showing.
        if (xddPaySuccessDialog != null && xddPaySuccessDialog.isShowing()) {
            xddPaySuccessDialog.dismiss();
        }
    }

    /**
     * 显示享多多支付窗口
     */
    public void showXddPayDialog() {
        // Uses payImpl.retail, which toXddPay sets, so the dialog shows the order that is being
        // paid.
        xddPaySuccessDialog = new XddPaySuccessDialog(context, payImpl.retail);
        xddPaySuccessDialog.show();
    }

    private void toXddPay() {
        // The retail bean from SaleHelper is handed to PayImpl before the currency and
        // payment-method lookups, so it is set even if a lookup fails below.
        payImpl.setRetail(SaleHelper.getInstance().getRetailBean());

        CurrencyBean currencyBean = MyApp.getInstance().getDaoSession().getCurrencyBeanDao().queryBuilder()
                .where(CurrencyBeanDao.Properties.Id.eq("")).unique();
        // A missing currency record stops the Xdd payment with a sync hint.
        if (currencyBean == null) {
            showToast("人民币汇率未同步下来,请先同步数据...");
            return;
        }
        payImpl.setCurrency(currencyBean);
        paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(
                PaymentBeanDao.Properties.Name.eq("")).unique();
        // The payment method must exist and its trimmed posFlag must be "1"; otherwise the Xdd
        // payment stops with a toast.
        if (paymentBean == null || !"1".equals(paymentBean.getPosFlag().trim())) {
            showToast("享钱支付付款方式未启用,请在后台付款方式中设置...");
            return;
        }
        // The result receiver is registered before the payment starts, so the result broadcast
        // cannot arrive before the receiver is listening.
        XddPayTool.getInstance().registerPayReceiver(context, xddPayReceiver);
        payImpl.saleMainToXddPay(paymentBean, true, isPayFace, isXddFastPay);
    }

    public void xddFastPay(String transCode) {
        // Unlike the button entry points, this path has no rapid-tap filter. The scanned code is
        // stored in SaleHelper before toPay so that the later Xdd call can read it.
        salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
        if (!MyApp.isXddPaying) {
            LogWriter.writeOperateLog("");
            isXddPay = true;
            isPayFace = false;
            isXddFastPay = true;
            SaleHelper.getInstance().setXddFastPayScanCode(transCode);
            toPay();
        } else {
            ToastManager.getInstance().showToast(getContext(), "享多多支付未结束,请等待");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cleanup order is: the "return_order" preference, then view bindings, then the bus,
        // then PayImpl, then the Xdd dialog. After this, bus events no longer reach the handlers
        // that touch views.
        PrefsHelper.getInstance(context).remove("return_order");
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        payImpl.unregister();
        if (xddPaySuccessDialog != null) {
            xddPaySuccessDialog.dismiss();
            xddPaySuccessDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Xdd receiver is unregistered here rather than in onDestroyView, so a payment result
        // can still be received while the fragment exists without its view.
        XddPayTool.getInstance().unregisterPayReceiver(context, xddPayReceiver);
        XLog.d(" -------------------------onDestroy----------------------------------- ");

    }

    public VipMEntityBean getVipMEntityBean() {
        // Returns the member that onGetVip set, or null after clearing or before any member was
        // chosen.
        return vipInfo;
    }

    @Subcriber
    public void onSaleManEvent(SalesManEvent salesManEvent) {
        if (null != salesManEvent && salesManEvent.bean != null) {
            OperatorBean operatorBean = salesManEvent.bean.getSalesman();
            // The id is kept as given; if it is empty (or matches the compared literal),
            // lastSalesManId is set to that literal instead.
            lastSalesManId = (TextUtils.isEmpty(operatorBean.getId()) || operatorBean.getId().equals("") ? "" : operatorBean.getId());
        }
    }

    @Subcriber
    public void onVipBalanceEvent(VipBalanceEvent vipBalanceEvent) {
        // After a recharge, the pending settlement is cancelled and the member info screen opens.
        // Otherwise the settlement is cancelled with isCleanVip set so that subscribers also clear
        // the member.
        if (vipBalanceEvent.isRecharge) {
            EventBus.getDefault().post(new CancelSettleAccountEvent());
            gotoVipInfoAty();
        } else {
            CancelSettleAccountEvent cancelSettleAccountEvent = new CancelSettleAccountEvent();
            cancelSettleAccountEvent.isCleanVip = true;
            EventBus.getDefault().post(cancelSettleAccountEvent);
        }
    }
}
