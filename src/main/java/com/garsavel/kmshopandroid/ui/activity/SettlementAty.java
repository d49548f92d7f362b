/*
 * Runs checkout for one retail order. It shows the payable and unpaid totals and lets the cashier
 * pick a payment tile. The cashier enters an amount on the numeric keyboard or a quick-amount
 * button, and each payment is handed to PayImpl. initView reads the order from the intent and
 * creates PayImpl; PayImpl answers through the PaymentView handler methods. Those handlers update
 * the shared amounts price, unpaidPrice and payPrice and redraw the text views. The tile list is
 * built in setPaymentDatas only after handlerPayMentDatas delivers it, and setSelectPay then
 * applies per-method rules. Member card reads, 享钱支付 results and loading state arrive through
 * EventBus subscribers and a broadcast receiver.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.DividerItemDecoration2;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.recyclerview.SpaceItemDecoration;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.PaymentView;
import com.garsavel.kmshopandroid.bean.CurrencyBean;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipConsumeItemBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.CancelSettleAccountEvent;
import com.garsavel.kmshopandroid.events.GetVipEvent;
import com.garsavel.kmshopandroid.events.ICCardEvent;
import com.garsavel.kmshopandroid.events.ProgressEvent;
import com.garsavel.kmshopandroid.events.ShowXddPayDialogEvent;
import com.garsavel.kmshopandroid.events.XddPayReceiverEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.PaymentReportQuery;
import com.garsavel.kmshopandroid.model.VipDataQuery;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;
import com.garsavel.kmshopandroid.presenter.impl.VipPresnterImpl;
import com.garsavel.kmshopandroid.ui.dialog.XddPaySuccessDialog;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.XddPayTool;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.reader.CardReaderManager;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.HisensePrintUtils;

/**
 * 结算页面
 */
public class SettlementAty extends BaseAty implements PaymentView,
        VipPresnterImpl.SearchVipListener, NumericKeyboard.OnResultListener {

    /**
     * Currency list inside the popup. ButterKnife does not bind it; showCurrencyListPop looks it
     * up when the popup is first built.
     */
    RecyclerView rvCurrenct;
    //收款方式
    @Bind(R.id.rv_payment)
    RecyclerView rvPayment;
    @Bind(R.id.iBtn_paylist_left)
    ImageButton iBtnPaylistLeft;
    @Bind(R.id.iBtn_paylist_right)
    ImageButton iBtnPaylistRight;
    @Bind(R.id.tv_payable)
    TextView tvPayable;
    //选择的支付方式
    @Bind(R.id.tv_select_payment)
    TextView tvSelectPayment;
    //支付金额
    @Bind(R.id.et_price)
    EditText etPrice;
    //未付
    @Bind(R.id.tv_unpaid)
    TextView tvUnpaid;
    @Bind(R.id.item_keyboard)
    NumericKeyboard itemKeyboard;
    //快捷支付按钮
    @Bind(R.id.tv_price1)
    TextView tvPrice1;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_price3)
    TextView tvPrice3;
    @Bind(R.id.tv_price4)
    TextView tvPrice4;
    //会员信息
    @Bind(R.id.tv_member_info)
    TextView tvMemberInfo;
    @Bind(R.id.tv_swing_card)
    TextView tvSwingCard;


    /**
     * Adapter for the payment tiles. It stays null until setPaymentDatas runs, which is why
     * onScrollStateChanged checks it before reading the item count.
     */
    SimpleRecyclerAdapter<PaymentBean> paymentAdp = null;
    private SimpleRecyclerAdapter<CurrencyBean> currencyAdp = null;
    private List<PaymentBean> paymentDatas = new ArrayList<>();
    private List<CurrencyBean> currencyDatas = new ArrayList<>();

    /**
     * Currently selected payment method. Most readers dereference it without a null check, so they
     * depend on setPaymentDatas having run.
     */
    private PaymentBean paymentBean;

    private RetailBean retail = new RetailBean();
    /**
     * payPrice is the amount shown in the entry box for the next payment. price is the order total
     * shown as payable, and unpaidPrice is what is still owed. Both price and unpaidPrice start at
     * the order amount, and handlerCheckOutRound replaces both with the rounded figure.
     */
    private double payPrice;
    private double price = 0;
    private double unpaidPrice;
    /**
     * Index of the highlighted tile in paymentDatas. The adapter compares it with each bound
     * position, so changing it requires notifying both the old and the new index.
     */
    private int selectItemPosition = 0;
    private CurrencyBean currencyBean;
    private PopupWindow mPopupWindow;
    private View currencyListView;

    private String retail_balance_nodiscount;        //是否开启了会员折扣后优惠后余额只能使用会员卡支付
    private boolean isHasVip;        //是否有会员
    PayImpl payImpl;
    /**
     * handlerPaySu sets these flags after a 享钱支付/XF payment or an id "2" payment succeeds. While
     * either flag is true, both the back button and the Back key refuse to leave the screen.
     */
    private boolean haveXddPay = false;
    private boolean haveWSCTicket = false;
    private String salesMode;

    //多币种中的人民币
    private CurrencyBean currencyRMB;

    /**
     * 享钱支付结果广播
     */

    BroadcastReceiver xddPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver unregisters itself first, so each registration made in
            // onXddPayReceiverEvent handles exactly one broadcast.
            XddPayTool.getInstance().unregisterPayReceiver(context, xddPayReceiver);
            try {
                // The result is queried only when the cache holds a nonzero order number and the
                // selected tile is still 享钱支付. Any exception is printed and swallowed so the
                // broadcast never crashes the screen.
                if (Cache.getInstance() != null && Cache.getInstance().getXddOrderNum() != 0) {
                    if (payImpl != null && "享钱支付".equals(paymentBean.getName().trim())) {
                        payImpl.toSearchXdd(paymentBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 是否已刷卡读取会员信息
     */
    private boolean isHasReaderCard = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_paying;
    }

    /**
     * Scroll bookkeeping for the tile list. The first and last positions decide which arrow
     * buttons show. itemWidth is read once from the measured list width and is the step each arrow
     * scrolls.
     */
    private int lastItemPosition;
    private int firstItemPosition;
    private int itemWidth;
    /**
     * Delivery receive and dispatch references from the intent. Each non-empty one is passed to
     * the same PayImpl setter in turn, so the dispatch reference wins when both are present.
     */
    private String receiveOrderRe = "";
    private String deliveryOrderRe = "";

    @Override
    @RequiresApi(api = 16)
    protected void setViewStatus() {
        super.setViewStatus();
        // Blocks the system soft keyboard on etPrice so that amounts come only from the
        // NumericKeyboard.
        KeyboardUtil.disableSystemKeyboard(this, etPrice);

        //设置支付方式布局参数
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPayment.setLayoutManager(linearLayoutManager);
        rvPayment.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.DIMEN_15PX)));
        // Sizes the list for six tiles of DIMEN_160PX plus six DIMEN_15PX gaps. For example, with
        // values of 160 and 15 pixels the list is 6*160 + 6*15 = 1050 pixels wide.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.DIMEN_160PX)*6 + 6 * getResources().getDimensionPixelOffset(R.dimen.DIMEN_15PX), ViewGroup.LayoutParams.WRAP_CONTENT);
        rvPayment.setLayoutParams(layoutParams);

        tvSelectPayment.setClickable(false);
        tvSelectPayment.setFocusableInTouchMode(false);
        tvSelectPayment.setFocusable(false);

        // Global layout callbacks fire on every layout pass. The itemWidth == 0 guard records the
        // width only after the first pass that produces a nonzero width, then refreshes the arrows
        // once.
        rvPayment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (itemWidth == 0) {
                    itemWidth = rvPayment.getWidth();
                    onScrollStateChanged();
                }
            }
        });
        // The arrows are refreshed only when the scroll state changes, not on every onScrolled
        // delta.
        rvPayment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SettlementAty.this.onScrollStateChanged();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        //初始化金额text
        setPrice();
        setUnpaidPrice();

        itemKeyboard.setKeyboardBackground(0);
        // The keyboard writes into etPrice and reports each entry through result(), which parses
        // it into payPrice.
        itemKeyboard.setTextview(etPrice, 1);
        itemKeyboard.setOnResultListener(this);
        etPrice.setCursorVisible(false);
        etPrice.requestFocus();
        etPrice.selectAll();
        etPrice.setSelectAllOnFocus(true);

        // Clearing the DAO session drops cached entities before the database is set up again, so
        // the payment queries made later read current rows.
        MyApp.getInstance().getDaoSession().clear();
        MyApp.getInstance().setupDatabase();
    }

    /**
     * lastItemPosition is the smaller of the last visible and last fully visible positions, and
     * firstItemPosition is the larger of the first ones, so a half-shown tile counts as hidden.
     * Example with 8 tiles where tiles 2 to 7 are on screen and tile 7 is cut off: last = min(7,
     * 6) = 6, which is not 7, so the right arrow shows. first = max(2, 2) = 2, which is above 0,
     * so the left arrow shows as well.
     */
    private void onScrollStateChanged() {
        RecyclerView.LayoutManager layoutManager = rvPayment.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager tmpLayout = (LinearLayoutManager) layoutManager;
            lastItemPosition = tmpLayout.findLastVisibleItemPosition() < tmpLayout.findLastCompletelyVisibleItemPosition() ? tmpLayout.findLastVisibleItemPosition() : tmpLayout.findLastCompletelyVisibleItemPosition();
            firstItemPosition = tmpLayout.findFirstVisibleItemPosition() > tmpLayout.findFirstCompletelyVisibleItemPosition() ? tmpLayout.findFirstVisibleItemPosition() : tmpLayout.findFirstCompletelyVisibleItemPosition();
            if (paymentAdp != null && lastItemPosition != paymentAdp.getItemCount() - 1) {
                iBtnPaylistRight.setVisibility(View.VISIBLE);
            } else {
                iBtnPaylistRight.setVisibility(View.INVISIBLE);
            }
            if (firstItemPosition <= 0) {
                iBtnPaylistLeft.setVisibility(View.INVISIBLE);
            } else {
                iBtnPaylistLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Read from the "payTag" extra, defaulting to 1. A value of 0 skips fetching the sheet id. In
     * handlerFinish, a value of 0 also leaves closing to the success dialog while that dialog is
     * showing.
     */
    private int jumpFrom;//判断从哪个页面跳转过来 0为销售详情页 1为销售主页
    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setTitle(getString(R.string.statement));
        LogWriter.writeOperateLog("打开结算界面");
        salesMode = PrefsHelper.getInstance(this).getString("sales_mode");
        // Registered before the early return below. onDestroy unregisters it, which also runs when
        // the screen finishes for lack of an order.
        EventBus.getDefault().register(this);
        retail = (RetailBean) getIntent().getSerializableExtra("order_info");
        receiveOrderRe = getIntent().getStringExtra(SettingKeys.keyReceiveRe);
        deliveryOrderRe = getIntent().getStringExtra(SettingKeys.keyDeliveryDe);
        jumpFrom = getIntent().getIntExtra("payTag",1);
        // Without an order there is nothing to settle, so the sales mode is reset to "A" and the
        // screen closes.
        if(retail==null){
            PrefsHelper.getInstance(this).putString("sales_mode", "A");
            finish();
            return;
        }
        vipPresnter = new VipPresnterImpl(this, this);

        //是否开启了会员折扣后优惠后余额只能使用会员卡支付
        retail_balance_nodiscount = ConfigUtils.getConfigValue("Retail_Balance_NoDiscount");

        // True when the order has no member attached. The member-discount check on tile clicks
        // runs only when this is false.
        isHasVip = retail.getVipBean() == null ? true : false;

        payImpl = new PayImpl(this, this);
        payImpl.setRetail(retail);

        if (!TextUtils.isEmpty(receiveOrderRe)) {
            payImpl.setDeliveryReceiveOrderRe(receiveOrderRe);
        }
        if (!TextUtils.isEmpty(deliveryOrderRe)) {
            payImpl.setDeliveryReceiveOrderRe(deliveryOrderRe);
        }

        price = retail.getAmount();
        Logger.logWarn("SettlementAty_initView: salesMode:"+salesMode+" order_info:sheetId:"+retail.getId());
        // 获取零售单小票号；E:专柜、G:寄售及从销售详情页进入时不需要
        if(!"E".equals(retail.getSellWay())&&!"G".equals(salesMode)){
            // Compares the same extra as jumpFrom. When it is not 0, the loading indicator stays
            // up until PayImpl returns the id. A blank id keeps the order's current id.
            if (getIntent().getIntExtra("payTag",1) != 0) {
                showLoadding();
                payImpl.setOnGetRetailIdListener(new PayImpl.GetRetailIdListener() {
                    @Override
                    public void getRetailId(String retailId) {
                        if (!StringUtils.isEmpty(retailId)) {
                            retail.setId(retailId);
                        }
                        dismissLoadding();
                    }
                });
                payImpl.getSheetId();
            }
        }
        // Nothing has been paid yet, so the whole total starts unpaid.
        unpaidPrice = price;
        // Requests the payment methods. The tiles appear only when handlerPayMentDatas receives
        // them and calls setPaymentDatas.
        payImpl.getPaymentDatasFormSql();
        // Leaving is refused after a 享钱支付 or id "2" payment has gone through. Otherwise the screen
        // closes and a CancelSettleAccountEvent is posted.
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (haveXddPay) {
                    showToast(R.string.have_xdd_pay);
                } else if (haveWSCTicket) {
                    showToast(R.string.have_wsc_pay);
                } else {
                    finish();
                    EventBus.getDefault().post(new CancelSettleAccountEvent());
                }
            }
        });

        // On Hisense devices the magnetic card reader is opened here and closed again in
        // onDestroy.
        if (TextUtils.equals("Hisense", Build.MANUFACTURER)) {
            HisensePrintUtils.getInstance(this).openMagCard();
        }

        isHasReaderCard = false;

        //是否需要读卡器
        mEnableSwingCard = !TextUtils.isEmpty(ConfigUtils.getConfigValue("Retail_ICCard_Type"));
    }

    private boolean mEnableSwingCard;    // 读卡器已开启

    @Override
    @OnClick({R.id.tv_select_payment, R.id.iBtn_paylist_left, R.id.iBtn_paylist_right, R.id.btn_pay_order,
            R.id.tv_price1, R.id.tv_price2, R.id.tv_price3, R.id.tv_price4, R.id.tv_swing_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_payment:
                showCurrencyListPop(view);
                break;
            case R.id.iBtn_paylist_left:
                // Each arrow moves the list by itemWidth. The arrows are then recomputed right
                // away instead of waiting for a scroll-state callback.
                rvPayment.scrollBy(rvPayment.getScrollX() - itemWidth, rvPayment.getScrollY());
                onScrollStateChanged();
                break;
            case R.id.iBtn_paylist_right:
                rvPayment.scrollBy(rvPayment.getScrollX() + itemWidth, rvPayment.getScrollY());
                onScrollStateChanged();
                break;
            case R.id.btn_pay_order:
                // ClickFilter.isLongRapidTap drops repeated taps. A zero or negative amount is
                // accepted only in sales modes B and I, and checkReaderCardFlag passes PayImpl the
                // absolute value.
                if (!ClickFilter.isLongRapidTap()) {
                    if (payPrice > 0 || TextUtils.equals("B", salesMode) || TextUtils.equals("I", salesMode)) {
                        checkReaderCardFlag();//判断是否需要读卡，待看会员卡的类型设置
                    } else {
                        showToast("金额必须大于0");
                    }
                }
                break;
            case R.id.tv_price1:
            case R.id.tv_price2:
            case R.id.tv_price3:
            case R.id.tv_price4:
                //支付方式为“礼券”并且Retail_GiftCertificate_IdCheck参数值为1时，不允许切换金额；
                //支付方式为"2"时，也不能切换金额；
                if (paymentBean != null && "N".equals(paymentBean.getId()) && "1".equals(ConfigUtils.getConfigValue("Retail_GiftCertificate_IdCheck")) || "2".equals(paymentBean.getId())) {
                    itemKeyboard.clearInput();
                    return;
                }
                // Buttons show whole numbers such as "40". A padding button showing "-/-" fails to
                // parse and leaves payPrice unchanged, and setPayPrice then redisplays the old
                // amount.
                try {
                    payPrice = Double.valueOf(((TextView) view).getText().toString());
                } catch (NumberFormatException e) {
                }
                itemKeyboard.clearInput();
                setPayPrice();
                etPrice.requestFocus();
                etPrice.selectAll();
                etPrice.setSelectAllOnFocus(true);
                break;
            case R.id.tv_swing_card:
                // When the member class requires swiping, this starts a physical card read; a read
                // card then reaches icCardReadSucces as an ICCardEvent. Otherwise the member is
                // looked up through PayImpl without a card.
                if (ConfigUtils.needSwipeCard(retail.getVipBean() == null ? null : retail.getVipBean().getVipClsId())) {
                    if (CardReaderManager.getInstance(this) != null) {
                        CardReaderManager.getInstance(this).readCard();
                    }
                } else {
                    payImpl.searchVipToPay();
                }
                break;
        }
    }

    /**
     * 根据会员卡类型是否勾选了支持制卡的设置判断，是否需要刷卡
     */
    private void checkReaderCardFlag() {
        // Stored-value methods E and L are refused until a card has been read, but only when the
        // member class requires swiping; isHasReaderCard is set in onSuccess. Every other case
        // goes to PayImpl with the absolute amount.
        if ((TextUtils.equals("E", paymentBean.getId().trim()) || TextUtils.equals("L", paymentBean.getId().trim())) &&
                ConfigUtils.needSwipeCard(retail.getVipBean() == null ? null : retail.getVipBean().getVipClsId()) && !isHasReaderCard) {
            showToast("后台设置储值卡付款时只能刷卡，请先刷卡...");
        } else {
            payImpl.toPay(paymentBean, Math.abs(payPrice));
        }
    }

    /**
     * 初始化支付方式
     */
    private void setPaymentDatas() {
        // Keeps the tile PayImpl chose by identity, so its index can be found again after tiles
        // are inserted or removed below.
        PaymentBean selectedPayment = paymentDatas.get(selectItemPosition);
        //是否显示刷脸支付
        PaymentBean p = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.Name.eq("享钱支付")).unique();
        // The face-pay tile XF is inserted at index 1, right after the first tile. This happens
        // only when the 享钱支付 row has POS flag "1" and the alipay_face_enable preference is on.
        // Example: a chosen tile at index 1 moves to index 2.
        if (p != null && TextUtils.equals(p.getPosFlag(), "1") && SharedPrefUtil.getBoolean(this, "alipay_face_enable")) {
            PaymentBean payment = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder().where(PaymentBeanDao.Properties.Id.eq("XF")).unique();
            paymentDatas.add(1, payment);
        }
        // In training mode, the listed ids and the 享钱支付 tile are dropped from the list.
        boolean isTrainingMode = TextUtils.equals(SharedPrefUtil.getString(MyApp.getInstance(), SettingKeys.trainingModeKey, "0"), "1");
        if (isTrainingMode) {
            Iterator it = paymentDatas.iterator();
            while (it.hasNext()) {
                PaymentBean paymentBean = (PaymentBean) it.next();
                String id = paymentBean.getId();
                String name = paymentBean.getName();
                if (TextUtils.equals(id, "E") || TextUtils.equals(name, "享钱支付") || TextUtils.equals(id, "N") || TextUtils.equals(id, "2") || TextUtils.equals(id, "W")
                        || TextUtils.equals(id, "L") || TextUtils.equals(id, "V") || TextUtils.equals(id, "T") || TextUtils.equals(id, "F")) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // looping.
                    it.remove();
                }
            }
        }

        // selectItemPosition comes from PayImpl and is moved to the chosen payment's place in the
        // list after the changes above, or to the first tile when that payment was removed.
        selectItemPosition = Math.max(0, paymentDatas.indexOf(selectedPayment));
        paymentBean = paymentDatas.get(selectItemPosition);
        paymentAdp = new SimpleRecyclerAdapter<PaymentBean>(this, paymentDatas) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_payment_list;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, PaymentBean item) {
                // getPrice holds the running total already paid with this tile, added in
                // handlerPaySu. A zero total hides the price label.
                if (item.getPrice() == 0) {
                    holder.getTextView(R.id.tv_payment_price).setVisibility(View.INVISIBLE);

                } else {
                    holder.getTextView(R.id.tv_payment_price).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_payment_price).setText(getString(R.string.rmb) + item.getPrice());
                }

                TextView textView1 = holder.getTextView(R.id.tv_payment_name);
                textView1.setLayoutParams(new RelativeLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.DIMEN_160PX), ViewGroup.LayoutParams.WRAP_CONTENT));
                textView1.setText(item.getName());

                // The on-account icon is the fallback. Ids S, V, L, T and any unknown id keep it.
                int imgid = R.drawable.select_payment_on_account;
                if ("享钱支付".equals(item.getName().trim())) {
                    imgid = R.drawable.select_payment_xdd;
                } else {
                    String payTypeId = item.getId().trim();
                    switch (payTypeId) {
                        case "A":
                            imgid = R.drawable.select_payment_cash;
                            break;
                        case "C":
                            imgid = R.drawable.select_payment_bank_card;
                            break;
                        case "S":
                            break;
                        case "V":
                            break;
                        case "L":
                            break;
                        case "T":
                            break;
                        case "E":
                            imgid = R.drawable.select_payment_vip;
                            break;
                        case "G":
                            imgid = R.drawable.select_payment_multicurrency;
                            break;
                        case "N":
                            imgid = R.drawable.select_payment_coupon;
                            break;
                        case "XF":
                            imgid = R.drawable.select_payment_alipay_face;
                            break;
                        default:
                            break;
                    }
                }
                if (selectItemPosition == position) {
                    textView1.setSelected(true);
                } else {
                    textView1.setSelected(false);
                }
                textView1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(imgid), null, null);

            }
        };
        paymentAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // When the order has a member, Retail_Balance_NoDiscount is "1", and the member
                // class has both the preferential and the saving flag set to "1", only tile E may
                // be chosen.
                if (!isHasVip && retail.getVipBean() != null) {
                    VipClsBean vip_Cls = new VipDataQuery().getVipCls(retail.getVipBean().getVipClsId());
                    if (TextUtils.equals("1", retail_balance_nodiscount) && TextUtils.equals(vip_Cls.getPreferentialFlag(), "1")
                            && TextUtils.equals(vip_Cls.getSavingFlag(), "1") && !TextUtils.equals(paymentAdp.getItem(position).getId(), "E")) {
                        showToast("享受会员折扣后，只能用会员卡支付");
                        return;
                    }
                }
                setSelectPay(position);
            }
        });
        // With change animations off, the notifyItemChanged calls in setSelectPay redraw the
        // highlight without a cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) rvPayment.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        rvPayment.setHasFixedSize(true);
        rvPayment.setAdapter(paymentAdp);
        // Arrows and the amount box are drawn first. setSelectPay then applies the selection rules
        // to the starting tile.
        onScrollStateChanged();
        setPayPrice();
        setSelectPay(selectItemPosition);
    }

    /**
     * 设置选中的支付项
     */
    private void setSelectPay(int itemPosition) {
        int currentSelectedPosition = selectItemPosition;
        selectItemPosition = itemPosition;
        // Rebinding both positions moves the highlight from the old tile to the new one.
        paymentAdp.notifyItemChanged(currentSelectedPosition);
        paymentAdp.notifyItemChanged(itemPosition);
        paymentBean = paymentAdp.getItem(selectItemPosition);

        // Rounding is applied only when the screen came from the main page or the sales mode is B
        // or I.
        if(getIntent().getBooleanExtra("isfromMain", false) || TextUtils.equals("B", salesMode)|| TextUtils.equals("I", salesMode)){
            checkOutRoundByPayment(paymentBean);
        }
        // Every method starts with the full outstanding amount. Cash (A) keeps it only when
        // Retail_PayAmt_DefaultValue is "0" and otherwise starts at 0, and coupon N always starts
        // at 0.
        payPrice = Math.abs(unpaidPrice);
        if ("A".equals(paymentBean.getId().trim())) {
            if (("0").equals(ConfigUtils.getConfigValue("Retail_PayAmt_DefaultValue"))) {//默认现金支付金额为剩余未付金额
                payPrice = Math.abs(unpaidPrice);
            } else {
                payPrice = 0;
            }
        }
        if (TextUtils.equals("N", paymentBean.getId().trim())) {
            payPrice = 0;
        }
        setPayPrice();
        payImpl.selectPayment(paymentBean, isHasReaderCard);
        tvSelectPayment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvSelectPayment.setClickable(false);
        tvSelectPayment.setFocusableInTouchMode(false);
        tvSelectPayment.setFocusable(false);

        //判断是否需要刷卡，待看会员卡的类型设置
        if (ConfigUtils.needSwipeCard(retail.getVipBean() == null ? null : retail.getVipBean().getVipClsId()) && !isHasReaderCard) {
            tvSwingCard.setVisibility(View.GONE);
        }

        switch (paymentBean.getId()) {
            case "E":
            case "L":
                if (ConfigUtils.needSwipeCard(retail.getVipBean() == null ? null : retail.getVipBean().getVipClsId()) && !isHasReaderCard) {
                    tvMemberInfo.setVisibility(View.INVISIBLE);
                    tvSwingCard.setVisibility(mEnableSwingCard ? View.VISIBLE : View.GONE);//启用刷卡功能
                }
                itemKeyboard.setEnable(true);
                break;
            case "N":
                // The coupon amount is locked when PaymentReportQuery.isShowNo() is true.
                if (PaymentReportQuery.isShowNo()) {//判断是否是券号
                    itemKeyboard.setEnable(false);
                } else {
                    itemKeyboard.setEnable(true);
                }
                break;
            case "G":
                // Only multi-currency G makes the payment label a clickable currency dropdown.
                // Currencies are loaded once, and later selections reuse the cached list.
                tvSelectPayment.setClickable(true);
                tvSelectPayment.setFocusableInTouchMode(true);
                tvSelectPayment.setFocusable(true);
                if (currencyDatas == null || currencyDatas.size() == 0) {
                    payImpl.getCurrencyDatasFormSql();
                    itemKeyboard.setEnable(true);

                } else {
                    setCurrencyInfo();
                    itemKeyboard.setEnable(true);
                }
                break;
            default:
                itemKeyboard.setEnable(true);
                break;
        }
        // Clears keyboard input so the next key press starts a fresh amount instead of appending
        // to the old one.
        itemKeyboard.clearInput();
    }

    /**
     * 切换钱币
     */
    private void setCurrencyInfo() {
        if (currencyBean != null) {
            tvSelectPayment.setText(currencyBean.getName());
            Drawable down_line = getResources().getDrawable(R.mipmap.down_arrow_line);
            tvSelectPayment.setCompoundDrawablesWithIntrinsicBounds(null, null, down_line, null);
            tvSelectPayment.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.item_spacing10));

            // Converts the outstanding amount into the chosen currency for the entry box and tells
            // PayImpl which currency is in use.
            payPrice = Math.abs(setCurrencyPrice(unpaidPrice));
            payImpl.setCurrency(currencyBean);
            setPayPrice();
        }

    }

    /**
     * 切换钱币时候的价格计算
     *
     * @param payAmt
     */
    private double setCurrencyPrice(double payAmt) {
        // Rounds the converted amount up by one cent when rounding down would fall short. Example:
        // 100 at rate 6.5 gives 15.38, and 6.5 * 15.38 = 99.97 is below 100, so 15.39 is returned.
        double temp_payat = MathUtil.roundTwoDigits(payAmt);
        double this_currencyAmnt = MathUtil.roundTwoDigits(temp_payat / currencyBean.getExchangeRate());
        if (temp_payat > MathUtil.roundTwoDigits(currencyBean.getExchangeRate() * this_currencyAmnt)) {
            this_currencyAmnt = this_currencyAmnt + 0.01;
        }
        return this_currencyAmnt;
    }

    /**
     * 设置支付金额
     */
    private void setPayPrice() {
        // For G the label shows the currency name set in setCurrencyInfo, so it is left alone.
        if (!"G".equals(paymentBean.getId())) {
            tvSelectPayment.setText(paymentBean.getName());
        }
        // Always shown unsigned with two decimals; the sign is handled by the sales mode, not the
        // entry box.
        etPrice.setText(MathUtil.formatTwoDecimal(Math.abs(payPrice)));
        etPrice.requestFocus();
        etPrice.selectAll();
        etPrice.setSelectAllOnFocus(true);
    }

    /**
     * 设置应付金额
     */
    private void setPrice() {
        int textColor = getResources().getColor(R.color.text33);
        // Only the amount after the payable label gets the larger size and color. The span starts
        // at the label's length and covers the formatted amount.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.payable) + MathUtil.formatTwoDecimal(price));
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX)), getString(R.string.payable).length(), getString(R.string.payable).length() + MathUtil.formatTwoDecimal(price).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(textColor), getString(R.string.payable).length(), getString(R.string.payable).length() + MathUtil.formatTwoDecimal(price).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvPayable.setText(builder);
    }

    /**
     * 设置未付金额
     */
    private void setUnpaidPrice() {
        int color = getResources().getColor(R.color.orange);

        // Same layout as setPrice, with two spaces between the label and the amount.
        String to = getString(R.string.unpaid) + "  ";
        SpannableStringBuilder builder = new SpannableStringBuilder(to + MathUtil.formatTwoDecimal(unpaidPrice));
        builder.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.DIMEN_32PX)), to.length(), to.length() + MathUtil.formatTwoDecimal(unpaidPrice).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), to.length(), to.length() + MathUtil.formatTwoDecimal(unpaidPrice).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvUnpaid.setText(builder);

        ArrayList<String> payPrices = new ArrayList<>();
        //待付款 5 的倍数
        if (Math.abs(unpaidPrice) % 5.0 > 0) {
            int pay = (int) (Math.abs(unpaidPrice) / 5.0);
            pay = (pay + 1) * 5;

            if (pay != unpaidPrice) {
                payPrices.add(Double.toString(pay));
            }

        } else if (Math.abs(unpaidPrice) != unpaidPrice) {

            payPrices.add(Double.toString(Math.abs(unpaidPrice)));
        }

        //待付款 10的倍数
        if (Math.abs(unpaidPrice) % 10.0 > 0) {
            int pay = (int) (Math.abs(unpaidPrice) / 10.0);
            pay = (pay + 1) * 10;

            if (pay != unpaidPrice) {
                payPrices.add(Double.toString(pay));
            }

        } else if (Math.abs(unpaidPrice) != unpaidPrice) {

            payPrices.add(Double.toString(Math.abs(unpaidPrice)));
        }

        //待付款 20的倍数
        if (Math.abs(unpaidPrice) % 20.0 > 0) {
            int pay = (int) (Math.abs(unpaidPrice) / 20.0);
            pay = (pay + 1) * 20;

            if (pay != unpaidPrice) {
                payPrices.add(Double.toString(pay));
            }

        } else if (Math.abs(unpaidPrice) != unpaidPrice) {

            payPrices.add(Double.toString(Math.abs(unpaidPrice)));
        }

        //待付款 50的倍数
        if (Math.abs(unpaidPrice) % 50.0 > 0) {
            int pay = (int) (Math.abs(unpaidPrice) / 50.0);
            pay = (pay + 1) * 50;

            if (pay != unpaidPrice) {
                payPrices.add(Double.toString(pay));
            }

        } else if (Math.abs(unpaidPrice) != unpaidPrice) {

            payPrices.add(Double.toString(Math.abs(unpaidPrice)));
        }

        //待付款 100的倍数
        if (Math.abs(unpaidPrice) % 100.0 > 0) {
            int pay = (int) (Math.abs(unpaidPrice) / 100.0);
            pay = (pay + 1) * 100;

            if (pay != unpaidPrice) {
                payPrices.add(Double.toString(pay));
            }

        } else if (Math.abs(unpaidPrice) != unpaidPrice) {

            payPrices.add(Double.toString(Math.abs(unpaidPrice)));
        }

        // The HashSet removes repeated amounts. The comparator then leaves the list in numeric
        // order, so "100.0" comes after "50.0" instead of before it as plain text order would put
        // it.
        HashSet<String> h = new HashSet<>(payPrices);
        payPrices.clear();
        payPrices.addAll(h);

        //升序
        Collections.sort(payPrices);

        Collections.sort(payPrices, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return Double.valueOf(lhs).compareTo(Double.valueOf(rhs));
            }
        });

        // The list holds at most five amounts, so padding with "-/-" always leaves at least four
        // entries for the four buttons.
        int count = 5 - payPrices.size();
        for (int i = 0; i < count; i++) {
            payPrices.add("-/-");
        }
        // Splitting on the dot drops the ".0" that Double.toString adds to whole amounts.
        tvPrice1.setText(payPrices.get(0).split("[.]")[0]);
        tvPrice2.setText(payPrices.get(1).split("[.]")[0]);
        tvPrice3.setText(payPrices.get(2).split("[.]")[0]);
        tvPrice4.setText(payPrices.get(3).split("[.]")[0]);
    }


    private void showCurrencyListPop(View v) {
        // The popup and its list are built on first use and reused afterwards. The adapter keeps
        // the currencyDatas list that exists at that moment.
        if (mPopupWindow == null) {
            currencyListView = View.inflate(this, R.layout.pop_currency_list, null);
            rvCurrenct = (RecyclerView) currencyListView.findViewById(R.id.rv_currenct);
            currencyAdp = new SimpleRecyclerAdapter<CurrencyBean>(this, currencyDatas) {
                @Override
                public int getItemLayoutId(int viewType) {
                    return R.layout.item_currency;
                }

                @Override
                public void bindData(CommonViewHolder holder, int position, CurrencyBean item) {
                    holder.getTextView(R.id.tv_currency_name).setText(item.getName());
                }
            };
            rvCurrenct.setAdapter(currencyAdp);
            rvCurrenct.addItemDecoration(new DividerItemDecoration2(this, 1));
            rvCurrenct.setLayoutManager(new LinearLayoutManager(this));

            currencyAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    currencyBean = currencyAdp.getItem(position);
                    setCurrencyInfo();
                    mPopupWindow.dismiss();
                }
            });
            // Sized a little narrower than the payment label it drops below. Focusable lets it
            // take touches and the Back key.
            mPopupWindow = new PopupWindow(currencyListView, tvSelectPayment.getWidth() - 20, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so that a touch outside the focusable popup dismisses
            // it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAsDropDown(v, 0, -10);
    }

    /**
     * 释放
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (TextUtils.equals("Hisense", Build.MANUFACTURER)) {
            // Pairs with openMagCard in initView.
            HisensePrintUtils.getInstance(this).closenMagCard();
        }
        EventBus.getDefault().unregister(this);
        if (payImpl != null) {
            // Releases PayImpl's registrations and closes a success dialog still on screen so the
            // window does not outlive the activity.
            payImpl.unregister();
        }
        if (xddPaySuccessDialog != null) {
            xddPaySuccessDialog.dismiss();
            xddPaySuccessDialog = null;
        }
    }

    @Override
    public void onFail(String s) {

    }

    @Override
    public void onSuccess(VipMEntityBean vipMEntityBean, VipClsBean vipClsBean, ArrayList<VipConsumeItemBean> vipConsumeItemBean) {
        // After a member lookup succeeds, the member is broadcast as a GetVipEvent and a card is
        // marked as read, both here and in PayImpl. This unlocks the E and L payments in
        // checkReaderCardFlag.
        this.vipMEntityBean = vipMEntityBean;
        this.vipClsBean = vipClsBean;
        GetVipEvent getVipEvent = new GetVipEvent();
        getVipEvent.setVipConsumeItemBean(null);
        getVipEvent.setVipClsBean(vipClsBean);
        getVipEvent.setVipBean(vipMEntityBean);
        EventBus.getDefault().post(getVipEvent);
        isHasReaderCard = true;
        payImpl.setIsHasReaderCard(isHasReaderCard);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onVipExpired(VipMEntityBean vipBean) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the app-wide 享钱支付 in-progress flag each time the screen returns to the
        // foreground.
        MyApp.isXddPaying = false;
        Logger.logDebug("SettlementAty -------onResume--------");
    }

    @Override
    public void handlerToPay() {

    }

    @Override
    public void handlerCheckOutRound(double pay) {
        // The rounded amount becomes both the total and the amount still owed. Example: if
        // rounding turns 37.52 into 37.5, both become 37.5. The entry box shows 0 for cash when
        // Retail_PayAmt_DefaultValue is not "0", and 37.5 otherwise.
        price = pay;
        unpaidPrice = pay;
        if (paymentBean != null) {
            payPrice = ("A".equals(paymentBean.getId()) && !"0".equals(ConfigUtils.getConfigValue("Retail_PayAmt_DefaultValue"))) ? 0 : Math.abs(unpaidPrice);
        } else {
            payPrice = Math.abs(unpaidPrice);
        }
        Logger.logDebug("四舍五入后，应付金额：" + pay);
        setPrice();
        setUnpaidPrice();
        setPayPrice();

    }

    @Override
    public void handlerPayMentDatas(List<PaymentBean> paymentDatas, int selectItemPosition) {
        this.paymentDatas = paymentDatas;

        // Without any payment method there is nothing to settle, so the screen closes.
        if (this.paymentDatas == null || this.paymentDatas.size() == 0) {
            showToast("支付方式同步失败，或后台未启用请检查！");
            finish();
            return;
        }
        this.selectItemPosition = selectItemPosition;
        setPaymentDatas();
    }

    @Override
    public void handlerCurrencyDatas(List<CurrencyBean> currencyDatas, CurrencyBean currencyRMB) {
        this.currencyDatas = currencyDatas;
        if (this.currencyDatas != null && this.currencyDatas.size() > 0) {
            // The first currency becomes the default and is applied right away. currencyRMB is
            // stored separately.
            currencyBean = this.currencyDatas.get(0);
            setCurrencyInfo();
        }
        this.currencyRMB = currencyRMB;

    }

    @Override
    public void handlerPayError(String msg) {
        etPrice.requestFocus();
        etPrice.selectAll();
        etPrice.setSelectAllOnFocus(true);
        itemKeyboard.clearInput();
    }

    @Override
    public void handlerFinish() {
        dismissLoadding();
        // Closes at once unless the 享钱支付 success dialog is showing and the screen came from the
        // sales detail page (jumpFrom 0). In that case the dialog's dismiss listener closes it.
        if (xddPaySuccessDialog == null || !xddPaySuccessDialog.isShowing() || jumpFrom != 0) {
            finish();
        }
    }

    @Override
    public void handlerPayPrice(double pay) {
        payPrice = pay;
        // The same cash default as setSelectPay overrides whatever amount PayImpl suggests.
        if ("A".equals(paymentBean.getId().trim())) {
            if (("0").equals(ConfigUtils.getConfigValue("Retail_PayAmt_DefaultValue"))) {//默认现金支付金额为剩余未付金额
                payPrice = Math.abs(unpaidPrice);
            } else {
                payPrice = 0;
            }
        }
        setPayPrice();
    }

    @Override
    public void handlerPaySu(PaymentBean paymentBean, double paied) {
        if (paymentDatas != null && paymentDatas.size() > 0) {
            // Adds the paid amount to the selected tile's running total, rounded to cents.
            // Example: a total of 12.5 plus a payment of 30 shows ¥42.5 on the tile.
            paymentDatas.get(selectItemPosition).setPrice(MathUtil.roundTwoDigits(paymentDatas.get(selectItemPosition).getPrice() + payPrice));
            paymentAdp.notifyItemChanged(selectItemPosition);
            if ("享钱支付".equals(paymentBean.getName().trim()) || TextUtils.equals("XF", paymentBean.getId())) {
                haveXddPay = true;
            }
            if ("2".equals(paymentBean.getId().trim())) {
                haveWSCTicket = true;
            }
            if ("G".equals(paymentBean.getId().trim()) && currencyBean != null) {
                // For multi-currency G, the rate and coin id used are recorded on the tile's bean.
                paymentDatas.get(selectItemPosition).ExchangeRate = currencyBean.getExchangeRate();
                paymentDatas.get(selectItemPosition).CoinId = currencyBean.getId();
                payPrice = setCurrencyPrice(paied);
            }
        } else {
            payPrice = paied;
        }
        // The second argument becomes the new outstanding amount. The entry box is reset to 0, the
        // quick amounts are recomputed, and the keyboard is cleared.
        unpaidPrice = paied;
        payPrice = 0;
        setUnpaidPrice();
        setPayPrice();
        itemKeyboard.clearInput();
    }

    @Override
    public void handlerVipInfo(String vipInfo, boolean isSuccess) {
        tvMemberInfo.setText(TextUtils.isEmpty(vipInfo) ? "" : vipInfo);
        // The swipe button shows only when the lookup succeeded and a card reader is configured.
        tvSwingCard.setVisibility(isSuccess && mEnableSwingCard ? View.VISIBLE : View.GONE);//启用刷卡功能
    }

    /**
     * 判断是否已用除U、X（抹零）以外的支付方式结算过
     */
    private boolean isPayedOnce() {
        // Returns true once the pay list holds any entry other than U or X (rounding).
        // checkOutRoundByPayment then keeps the amount as it is.
        if (retail.getPayList() != null) {
            //如果已支付则返回true;
            if (getPayListWithoutUAndX(retail.getPayList()).size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 排除支付方式U和X（抹零）
     */
    private List<RetailPayBean> getPayListWithoutUAndX(List<RetailPayBean> payList) {
        List<RetailPayBean> payList_new = new ArrayList<>();
        List<RetailPayBean> payList_old = payList;
        for (RetailPayBean payBean : payList_old) {
            // Entries with pay way U or X are skipped; everything else is copied into the new
            // list.
            if (payBean.getPayWay().equals("U")) {
            } else if (payBean.getPayWay().equals("X")) {

            } else {
                payList_new.add(payBean);
            }
        }
        return payList_new;
    }

    /**
     * 判断是否用了抹零
     */
    private boolean isHadMoLing(List<RetailPayBean> payList) {
        // True when any entry has pay way X. The loop iterates the list passed in, while the null
        // check reads the order's own list; the only caller passes that same list.
        if (retail.getPayList() != null) {
            for (RetailPayBean payBean : payList) {
                if (payBean.getPayWay().equals("X")) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showXddPayDialog() {
        // The dialog gets the order as PayImpl holds it. Dismissing the dialog closes the screen.
        xddPaySuccessDialog = new XddPaySuccessDialog(this, payImpl.retail);
        xddPaySuccessDialog.show();
        xddPaySuccessDialog.setDialogDismissListener(new XddPaySuccessDialog.DialogDismissListener() {
            @Override
            public void dialogDismiss() {
                finish();
            }
        });
    }

    private XddPaySuccessDialog xddPaySuccessDialog;//支付成功弹框

    @Override
    public void hideXddPayDialog() {
        if (xddPaySuccessDialog != null && xddPaySuccessDialog.isShowing()) {
            xddPaySuccessDialog.dismiss();
        }
    }


    private void checkOutRoundByPayment(PaymentBean paymentBean) {
        // Nothing is rounded for a negative outstanding amount in mode I, or once a real payment
        // (not U or X) is on the order.
        if (("I").equals(salesMode) && unpaidPrice < 0) {
            return;
        }
        if (isPayedOnce()) {
            return;
        }
        if (payImpl.isXiangQianPay(paymentBean) || payImpl.isBankPay(paymentBean) || payImpl.isHuiYuanPay(paymentBean)) {
            // For 享钱支付, bank and member methods: when chuliYinhangKaChuZhiKaXiangQianLingTou
            // returns true, the pay list is cleared and rounding runs below. Otherwise the full
            // unrounded amount is restored and the method returns.
            if (payImpl.chuliYinhangKaChuZhiKaXiangQianLingTou()) {
                clearRetailPayList();
            } else {
                price = retail.getAmount();
                unpaidPrice = price;
                retail.setPayAbleAmt(MathUtil.formatTwoDecimal(unpaidPrice));
                payImpl.setRetail(retail);
                setPrice();
                setUnpaidPrice();
                setPayPrice();
                return;
            }
        } else if (isHadMoLing(retail.getPayList())) {//判断是否用了抹零
            clearRetailPayList();
        }
        payImpl.setRetail(retail);
        // checkOutRound reports the rounded amount back through handlerCheckOutRound.
        payImpl.checkOutRound();

    }

    private void clearRetailPayList() {
        if (retail != null && retail.getPayList() != null) {
            retail.getPayList().clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed with a notice after a 享钱支付 or id "2" payment, matching the back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (haveXddPay) {
                showToast(R.string.have_xdd_pay);
                return true;
            }
            if (haveWSCTicket) {
                showToast(R.string.have_wsc_pay);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key release posts a CancelSettleAccountEvent, not just the release of Back.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            EventBus.getDefault().post(new CancelSettleAccountEvent());
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subcriber
    private void icCardReadSucces(ICCardEvent iCCardEvent) {
        // Looks up the member by the trimmed card number. A successful lookup arrives in
        // onSuccess.
        vipPresnter.searchVipInfo(iCCardEvent.icCarNo.trim(), isFinishing());
    }

    private VipMEntityBean vipMEntityBean;

    private VipClsBean vipClsBean;

    //注册享钱支付结果广播
    @Subcriber
    private void onXddPayReceiverEvent(XddPayReceiverEvent pushEvent) {
        // Registers the one-shot receiver, which unregisters itself when it fires.
        XddPayTool.getInstance().registerPayReceiver(this, xddPayReceiver);
    }

    //显示支付成功弹框
    @Subcriber
    private void onShowXddPayDialogEvent(ShowXddPayDialogEvent showXddPayDialogEvent) {
        // The dialog is skipped when the payment was started from the sales main page.
        if (!showXddPayDialogEvent.isFromSaleMainToXdd) {
            showXddPayDialog();
        }
    }

    @Subcriber
    private void onShowProgress(ProgressEvent progressEvent) {
        if (progressEvent.isshow) {
            showLoadding();
        } else {
            dismissLoadding();
        }
    }

    private VipPresnterImpl vipPresnter;

    @Override
    public void result(int rid, String value) {
        //支付方式为“礼券”并且Retail_GiftCertificate_IdCheck参数值为1时，不允许切换金额；
        //支付方式为"2"时，也不能切换金额；
        if (paymentBean != null && "N".equals(paymentBean.getId()) && "1".equals(ConfigUtils.getConfigValue("Retail_GiftCertificate_IdCheck"))) {
            itemKeyboard.clearInput();
            return;
        }
        if ("2".equals(paymentBean.getId())) {
            itemKeyboard.clearInput();
            return;
        }
        try {
            // Input that does not parse leaves payPrice as it was. The amount is then rewritten
            // with two decimals and the cursor moved to the end.
            payPrice = Double.valueOf(value);
        } catch (NumberFormatException e) {
        }
        setPayPrice();
        etPrice.setSelection(etPrice.length());
    }

}
