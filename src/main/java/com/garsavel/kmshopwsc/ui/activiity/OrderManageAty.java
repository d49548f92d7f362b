/*
 * Shows two kinds of orders, pending orders and return orders, as a left list of orders, a right
 * list of their items and a detail panel, and lets the user accept, refuse or search them. All
 * loading and order changes go through OrderManagePresenter, which calls back into getAdapter and
 * upDateUI as the OrderManageView. mSelect records which tab is active: onClick changes it and
 * reloads, and upDateUI reads it to choose which order fields fill the panel. A KeyboardUtil
 * keyboard is created on the first touch of the search field, and dispatchTouchEvent closes it on
 * touches above it.
 */
package com.garsavel.kmshopwsc.ui.activiity;

import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.basemoudle.views.listener.TextChangedListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopwsc.bean.WscOrder;
import com.garsavel.kmshopwsc.callback.OrderManageView;
import com.garsavel.kmshopwsc.presenter.OrderManagePresenter;
import com.garsavel.kmshopwsc.service.CheckOrderService;
import com.garsavel.kmshopwsc.ui.adpter.WscEntryRightAdp;
import com.garsavel.kmshopwsc.ui.adpter.WscOrderLeftAdp;

/**
 * Implementing OrderManageView is what allows the presenter, constructed with this activity as its
 * view, to hand over adapters and order details.
 */
public class OrderManageAty extends BaseAty implements OrderManageView {


    @Bind(R.id.manage_order_item_key)
    ClearEditText mManageOrderItemKey;
    @Bind(R.id.manage_no_order)
    TextView mManageNoOrder;
    @Bind(R.id.manage_no_order_li)
    View mManageNoOrderLi;
    @Bind(R.id.manage_no_order_ll)
    LinearLayout mManageNoOrderLl;
    @Bind(R.id.manage_ret_order)
    TextView mManageRetOrder;
    @Bind(R.id.manage_ret_order_li)
    View mManageRetOrderLi;
    @Bind(R.id.manage_ret_order_ll)
    LinearLayout mManageRetOrderLl;
    @Bind(R.id.manage_order_lv_left)
    ListView mManageOrderLvLeft;
    @Bind(R.id.manage_order_lv_right)
    ListView mManageOrderLvRight;
    @Bind(R.id.manage_order_total_num)
    TextView mManageOrderTotalNum;
    @Bind(R.id.manage_order_total_money)
    TextView mManageOrderTotalMoney;
    @Bind(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @Bind(R.id.rel_keyboard)
    RelativeLayout mRelKeyboard;
    @Bind(R.id.manage_order_vip_ret)
    TextView mManageOrderVipRet;
    @Bind(R.id.manage_order_vip_ret_text)
    TextView mManageOrderVipRetText;
    @Bind(R.id.manage_order_tel_order)
    TextView mManageOrderTelOrder;
    @Bind(R.id.manage_order_memo_ret)
    TextView mManageOrderMemoRet;
    @Bind(R.id.manage_order_memo)
    TextView mManageOrderMemo;
    @Bind(R.id.manage_order_de_time)
    TextView mManageOrderDeTime;
    @Bind(R.id.manage_order_de_tel)
    TextView mManageOrderDeTel;
    @Bind(R.id.manage_order_price_order)
    TextView mManageOrderPriceOrder;
    @Bind(R.id.manage_order_price_order_text)
    TextView mManageOrderPriceOrderText;
    @Bind(R.id.manage_order_de_has_price)
    TextView mManageOrderDeHasPrice;
    @Bind(R.id.manage_order_ret_address)
    TextView mManageOrderRetAddress;
    /**
     * This is the one editable detail field; each edit to it is passed to the presenter as the
     * order's new address.
     */
    @Bind(R.id.manage_order_de_address)
    EditText mManageOrderDeAddress;
    @Bind(R.id.manage_order_receive_bt)
    Button mManageOrderReceiveBt;
    @Bind(R.id.manage_order_refuse_bt)
    Button mManageOrderRefuseBt;
    @Bind(R.id.view_h_line)
    View mViewHLine;
    @Bind(R.id.manage_order_tel_order_text)
    TextView mManageOrderTelOrderText;
    @Bind(R.id.text_n)
    TextView mTextN;
    @Bind(R.id.view)
    View mView;
    @Bind(R.id.textview2)
    TextView mTextview2;

    /**
     * Created once in init, before the listeners that call it are attached and before the first
     * load.
     */
    private OrderManagePresenter mPresenter;


    //0:待处理订单,1:退订单
    private int mSelect;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.order_manage_aty;
    }

    @Override
    protected void initView() {
        // Binding must come before init, because init and initListener dereference the bound views
        // at once.
        ButterKnife.bind(this);
        setTitle(getString(R.string.manage_order));
        init();
    }

    private void init() {
        // Both arguments are this activity; the second makes it the presenter's OrderManageView.
        mPresenter = new OrderManagePresenter(this, this);
        // Starts the new-order poll; CheckOrderService re-arms itself through AlarmReceiver.
        startService(new Intent(this, CheckOrderService.class));
        initListener();
        // The network is checked only here: when offline a toast is shown and the lists stay
        // empty, while a later tab click still loads through onClick without this check.
        if (NetworkUtils.isConnectedToInternet()) {
            initData();
        } else {
            showToast(getString(R.string.no_network));
        }
    }

    private void initData() {
        mPresenter.getOrderData(mSelect);
    }

    private void initListener() {
        mManageOrderItemKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showKeyBorad(mManageOrderItemKey);
                // Returning false leaves the touch unconsumed, so the field still gets its normal
                // focus and cursor handling after the keyboard is shown.
                return false;
            }
        });
        mManageOrderItemKey.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString().trim())) {

                }
            }
        });
        mManageOrderDeAddress.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // EditText.setText also fires this watcher, so the address filled in by upDateUI
                // is passed back to the presenter, not only what the user types.
                mPresenter.updateAddress(s.toString().trim());
            }
        });
        mManageOrderLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap that ClickFilter reports as too close to the previous one is ignored, so a
                // fast double tap selects the row only once.
                if (ClickFilter.isRapidTap()) {
                    return;
                }
                // The row position goes to the presenter, which picks the order from its own list
                // data.
                mPresenter.updateUIData(position);
            }
        });
    }

    /**
     * The ids here are the same five that the ViewBinder attaches debouncing listeners to, so
     * every click below already passed that filter.
     */
    @OnClick({R.id.manage_no_order_ll, R.id.manage_ret_order_ll, R.id.manage_order_memo, R.id.manage_order_receive_bt, R.id.manage_order_refuse_bt})
    @Override
    public void onClick(View v) {
        // This second check discards any click that ClickFilter reports within 500 ms of the
        // previous one, which covers taps spread over more than one frame.
        if (ClickFilter.isRapidTapWithin(500L)) {
            return;
        }
        switch (v.getId()) {
            // The two tab cases break out of the switch, so they fall through to the reload after
            // it; every other case returns and skips it.
            case R.id.manage_no_order_ll:
                mSelect = 0;
                setColorById(R.id.manage_no_order);
                break;
            case R.id.manage_ret_order_ll:
                mSelect = 1;
                setColorById(R.id.manage_ret_order);
                break;
            // Memo, accept and refuse act on the order the presenter currently holds and do not
            // reload the list.
            case R.id.manage_order_memo://查看备注
                mPresenter.updateMemo();
                return;
            case R.id.manage_order_receive_bt:
                mPresenter.updateOrderStatus();
                return;
            case R.id.manage_order_refuse_bt:
                mPresenter.updateRefuseOrderStatus();
                return;
            default:
                return;
        }
        // Reloading with the new mSelect refreshes both lists for the chosen tab; tapping the tab
        // already selected reloads it as well.
        mPresenter.getOrderData(mSelect);
    }

    /**
     * Colors the chosen tab and shows its underline, grays the other tab, and relabels the detail
     * labels, address hint and both buttons for that order type; an id other than the two tab text
     * views changes nothing.
     */
    private void setColorById(int id) {
        switch (id) {
            case R.id.manage_no_order:
                mManageNoOrder.setTextColor(getResources().getColor(R.color.btn_blue));
                mManageNoOrderLi.setVisibility(View.VISIBLE);
                mManageRetOrder.setTextColor(getResources().getColor(R.color._gray));
                // INVISIBLE rather than GONE keeps the hidden underline's space, so the tab row
                // does not shift when switching.
                mManageRetOrderLi.setVisibility(View.INVISIBLE);
                mManageOrderVipRet.setText(R.string.manage_vip_no);
                mManageOrderPriceOrder.setText(R.string.manage_will_price);
                mManageOrderMemoRet.setText(R.string.manage_memo);
                mManageOrderRetAddress.setText(R.string.manage_address);
                mManageOrderDeAddress.setHint(R.string.address_hint);
                mManageOrderReceiveBt.setText(R.string.receive_order);
                mManageOrderRefuseBt.setText(R.string.refuse_order);
                break;
            case R.id.manage_ret_order:
                mManageRetOrder.setTextColor(getResources().getColor(R.color.btn_blue));
                mManageRetOrderLi.setVisibility(View.VISIBLE);
                mManageNoOrder.setTextColor(getResources().getColor(R.color._gray));
                mManageNoOrderLi.setVisibility(View.INVISIBLE);
                mManageOrderVipRet.setText(R.string.ret_sales_order_no);
                mManageOrderPriceOrder.setText(R.string.ret_order_aline);
                mManageOrderMemoRet.setText(R.string.ret_memo);
                mManageOrderRetAddress.setText(R.string.ret_text);
                mManageOrderDeAddress.setHint(R.string.ret_reason_hint);
                mManageOrderReceiveBt.setText(R.string.ret_price);
                mManageOrderRefuseBt.setText(R.string.refuse_price);
                break;
        }
    }


    /**
     * Stays null until the search field is first touched, and dispatchTouchEvent checks for that
     * null before using it.
     */
    private KeyboardUtil keyboardUtil;

    //弹出键盘
    private void showKeyBorad(EditText edText) {
        if (keyboardUtil == null) {
            // The helper is built only once, from the first EditText; later calls retarget it
            // through setEditText instead of creating another.
            keyboardUtil = new KeyboardUtil(this, edText);
        }
        keyboardUtil.setEditText(edText);
        // A new finish listener is set on every call and replaces the last; it reads
        // mManageOrderItemKey, not the edText argument.
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView edittext) {
                String data = mManageOrderItemKey.getText().toString().trim();
                if (!TextUtils.isEmpty(data)) {
                    Logger.logInfo("搜索单据key=" + data);
                    // Only a non-blank, trimmed key is sent to the presenter; a blank one gives a
                    // toast and no search.
                    mPresenter.searchData(data);
                } else {
                    showToast("输入不能为空");
                }
            }
        });
        keyboardUtil.showKeyboard();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a touch above the custom keyboard closes it
        if (keyboardUtil != null) {
            if (keyboardUtil.isShow()) {
                // The compare uses the keyboard's top edge and the touch's y within the window, so
                // only touches above the keyboard close it.
                if (ev.getY() < keyboardUtil.getKeyboardTop())
                    keyboardUtil.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getAdapter(WscOrderLeftAdp leftAdp, WscEntryRightAdp rightAdp) {
        mManageOrderLvLeft.setAdapter(leftAdp);
        mManageOrderLvRight.setAdapter(rightAdp);
    }

    @Override
    public void upDateUI(WscOrder order, String totalNum, String totalMoney) {
        try {
            SpannableString ss = null;
            switch (mSelect) {
                case 0:
                    // For a pending order the delivery fee, rounded to two decimals, decides the
                    // status text: a positive fee shows the amount plus "未付款", a present fee of
                    // zero or one parsed as zero shows "已付款", and an empty fee shows nothing.
                    double orderPrice = 0.00;
                    if (!TextUtils.isEmpty(order.getDeliveryFee())) {
                        orderPrice = MathUtil.roundTwo(MathUtil.parseDoubleOrZero(order.getDeliveryFee()));
                    }
                    mManageOrderVipRetText.setText(!TextUtils.isEmpty(order.getVipId()) ? order.getVipId() : "");
                    mManageOrderDeAddress.setText(!TextUtils.isEmpty(order.getAddress()) ? order.getAddress() : "");

                    String value = "";
                    if (orderPrice > 0) {
                        value = orderPrice + "  " + "未付款";
                    } else {
                        if (!TextUtils.isEmpty(order.getDeliveryFee())) {
                            value = "已付款";
                        } else {
                            value = "";
                        }
                    }
                    ss = new SpannableString(value);
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#EF5E35"));
                    // The color covers the last three characters, the status word: "12.5  未付款" has
                    // length 9, so characters 6 to 9 are colored. "已付款" has length 3, so the span
                    // starts at 0 and covers all of it.
                    ss.setSpan(span, ss.length() > 3 ? ss.length() - 3 : 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                case 1:
                    mManageOrderVipRetText.setText(!TextUtils.isEmpty(order.getVoucherId()) ? order.getVoucherId() : "");
                    mManageOrderDeAddress.setText(!TextUtils.isEmpty(order.getAddress()) ? order.getAddress() : "");
                    // For a return order the price line shows the original sheet number in gray,
                    // and the voucher id takes the place of the VIP id.
                    ss = new SpannableString(!TextUtils.isEmpty(order.getOldSheetNo()) ? order.getOldSheetNo() : "");
                    span = new ForegroundColorSpan(Color.parseColor("#6d6d6d"));
                    ss.setSpan(span, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
            }
            mManageOrderPriceOrderText.setText(ss);
            mManageOrderTelOrderText.setText(!TextUtils.isEmpty(order.getPickUpType()) ? order.getPickUpType() : "");
            mManageOrderDeTime.setText(!TextUtils.isEmpty(order.getCreateDate()) ? order.getCreateDate() : "");
            mManageOrderDeTel.setText(!TextUtils.isEmpty(order.getContactTel()) ? order.getContactTel() : "");
            mManageOrderDeHasPrice.setText(!TextUtils.isEmpty(order.getAmount()) ? order.getAmount() : "");
            //改变商品总金额和数量
            mManageOrderTotalNum.setText(totalNum);
            mManageOrderTotalMoney.setText(totalMoney);
            // Clearing the search key after each display means a finished search leaves an empty
            // field.
            mManageOrderItemKey.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
