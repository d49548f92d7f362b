/*
 * Runs the pickup screen for online retail orders: the left list shows orders, the right list
 * shows the selected order's line items, and DeliveryOrderRePresenter fills the header text views.
 * The activity implements RetailIndentView, and its callbacks getDeliveryOrderReData and
 * getSearchDeData feed deliveryOrderReData, which loads the adapters and, while onCreateFlag is
 * set, calls setDataDeRight to show one order's details. selectPos and selectRetailIndent are
 * shared across these paths: loads, searches and list taps reset them, and onClick reads
 * selectRetailIndent to either start payment or submit the pickup. A PayFinishEvent arriving over
 * EventBus hands the payment result back to the presenter.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
import com.garsavel.kmshopandroid.view.RetailIndentView;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndent;
import com.garsavel.kmshopandroid.bean.http.OnLineRetailIndentEntry;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.DeliveryOrderRePresenter;
import com.garsavel.kmshopandroid.ui.adapter.DeliveryLeftReAdp;
import com.garsavel.kmshopandroid.ui.adapter.DeliveryRightReAdp;
import com.garsavel.kmshopandroid.ui.dialog.InputGoodsNumDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;

public class DeliveryOrderReAty extends BaseAty implements RetailIndentView {

    @Bind(R.id.delivery_order_re_manage_man)
    TextView deliveryOrderReManageMan;
    @Bind(R.id.delivery_order_re_tel)
    TextView deliveryOrderReTel;
    @Bind(R.id.delivery_order_re_time)
    TextView deliveryOrderReTime;

    @Bind(R.id.delivery_order_re_note)
    TextView deliveryOrderReNote;
    @Bind(R.id.delivery_order_re_will_price)
    TextView deliveryOrderReWillPrice;

    @Bind(R.id.delivery_order_re_has_price)
    TextView deliveryOrderReHasPrice;
    @Bind(R.id.delivery_order_re_item_key)
    ClearEditText deliveryOrderReItemKey;
    @Bind(R.id.delivery_order_re_lv_left)
    ListView deliveryOrderReLvLeft;
    @Bind(R.id.delivery_order_re_lv_right)
    ListView deliveryOrderReLvRight;
    @Bind(R.id.delivery_order_re_start_bt)
    Button deliveryOrderReStartBt;
    @Bind(R.id.delivery_order_re_total_num)
    TextView deliveryOrderReTotalNum;
    @Bind(R.id.delivery_order_re_total_money)
    TextView deliveryOrderReTotalMoney;
    private KeyboardUtil keyboardUtil;
    private DeliveryOrderRePresenter deliveryOrderRePresenter;
    /**
     * Holds the list from the last full load. Searches never overwrite it, so clearing the search
     * box always brings back this list rather than the search hits.
     */
    private List<OnLineRetailIndent> onLineRetailIndentList;
    /**
     * Index into whichever list is currently shown. setDataDeRight reads it as the selected row,
     * so it has to be reset whenever the shown list is swapped.
     */
    private int selectPos = 0;
    /**
     * Stays null until a list is shown or a row is tapped. onClick refuses pickup while it is
     * null, and the payment event copies its voucher id.
     */
    private OnLineRetailIndent selectRetailIndent;//当前选中的单据
    private DeliveryLeftReAdp leftReAdp;
    private DeliveryRightReAdp rightReAdp;
    private List<OnLineRetailIndent> searchRetailIndentList;//搜索后的list
    private int firstFlag = 0;//0 未点击提货 1 已点击提货
    /**
     * This is true only until the first non-empty list is shown. After that, a new list does not
     * fill the right pane until an order is tapped, a search returns results or a fresh load runs.
     */
    private boolean onCreateFlag = true;//首次加载数据时显示第一个单据明细

    /**
     * A touch above the top edge of the custom keyboard closes it, so tapping the lists or the
     * header dismisses input. The event is still passed on, so the same tap also reaches its
     * target view.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (keyboardUtil != null && keyboardUtil.isShowing() && ev.getY() < keyboardUtil.getKeyboardTop()) {
            keyboardUtil.hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The presenter and adapters are always created, but listeners and the first load run only
     * when online. Offline, the screen stays empty, and since initListener never ran, touching the
     * search box does not open the custom keyboard.
     */
    private void init() {

        deliveryOrderRePresenter = new DeliveryOrderRePresenter(this, this);
        leftReAdp = new DeliveryLeftReAdp(this);
        rightReAdp = new DeliveryRightReAdp(this);
        if (NetworkUtils.isConnectedToInternet()) {//联网才可以
            initListener();
            initData();
        } else {//不联网 提示
            showToast(getString(R.string.no_network));

        }

    }

    private void initData() {
        deliveryOrderRePresenter.getDeliveryOrderReData();
    }

    private void initListener() {
        deliveryOrderReItemKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the edit text still takes focus
                // and places its cursor as usual.
                showKeyBorad(deliveryOrderReItemKey);
                return false;
            }
        });

        // Only an emptied box acts here; typing text does not filter the list. Clearing it shows
        // the last full load again at index 0, but the right pane refreshes only if onCreateFlag
        // is still set.
        deliveryOrderReItemKey.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    selectPos = 0;//清空搜索选择默认第一个
                    searchRetailIndentList = onLineRetailIndentList;
                    deliveryOrderReData(searchRetailIndentList);//恢复显示全部单据
                }
            }
        });

    }

    /**
     * Pickup needs a selected order and a network connection. An order with money still to collect
     * is sent to payment through payReceiveAmt first. Any other order is submitted at once through
     * operDeliveryOrder.
     */
    @OnClick(R.id.delivery_order_re_start_bt)
    public void onClick() {
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        Logger.logInfo("确认提货");
        if (!NetworkUtils.isConnectedToInternet()) {//不联网 提示联网提货
            showToast("联网情况下才能提货");
            return;
        }

        if (selectRetailIndent != null) {

            firstFlag = 1;

            // For example, a receivable of 12.5 goes to payment, while 0 or any negative amount
            // goes straight to pickup.
            if (selectRetailIndent.getReceivalAmt() > 0) {//需要收款
                deliveryOrderRePresenter.payReceiveAmt(this, selectRetailIndent);
            } else {//直接提货
                deliveryOrderRePresenter.operDeliveryOrder(selectRetailIndent);
            }
        } else {
            showToast("请选择提货单据");

        }

    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_delivery_order_re;
    }

    @Override
    protected void initView() {
        super.initView();
        // Binding must come before init, because initListener attaches listeners to
        // deliveryOrderReItemKey and would fail on a null field.
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy; getPayRetailBean is the method
        // that receives events.
        EventBus.getDefault().register(this);
        this.setTitle("提货");
        init();
    }

    @Override
    public void getDeliveryOrderReData(List<OnLineRetailIndent> retailIndentList) {
        // A null list still flows on after the toast: both list fields become null, and
        // deliveryOrderReData clears the screen through setNullData. An empty but non-null list
        // clears the screen the same way, without the toast.
        if (retailIndentList == null) {//没有提货单
            showToast("所有单据都已提货");
        }
        this.onLineRetailIndentList = retailIndentList;
        searchRetailIndentList = retailIndentList;
        //默认选择第一个单据
        selectPos = 0;

        deliveryOrderReData(retailIndentList);
    }

    /**
     * Shows deList on the left and hands it to the presenter. The adapters are reattached on every
     * call, and a new row-click listener is installed that captures this deList, so taps index
     * into whichever list, full or search result, was shown last. A null or empty deList blanks
     * the whole screen instead.
     */
    private void deliveryOrderReData(final List<OnLineRetailIndent> deList) {


        if (deList != null && deList.size() > 0) {

            deliveryOrderRePresenter.setDataList(deList);

            leftReAdp.setDataList(deList);
            deliveryOrderReLvLeft.setAdapter(leftReAdp);
            deliveryOrderReLvRight.setAdapter(rightReAdp);
            // After the first non-empty list, onCreateFlag is false, so a later call only swaps
            // the left list and leaves the right pane and selectRetailIndent as they were. For
            // example, clearing the search box after picking a hit keeps that hit's details on the
            // right.
            if (onCreateFlag) {

                setDataDeRight(deList);
                onCreateFlag = false;
            }
            deliveryOrderReLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectPos = position;
                    // The size check skips a position past the end of deList; only a valid,
                    // non-null order replaces the selection.
                    if (deList.size() > selectPos) {
                        selectRetailIndent = deList.get(selectPos);
                        if (selectRetailIndent != null) {

                            setDataDeRight(deList);

                        }
                    }

                }
            });

        } else {//没有单据 清空界面
            setNullData();
        }

    }

    /**
     * Selects deList at selectPos: it highlights that row on the left, makes it
     * selectRetailIndent, has the presenter fill the header views, and loads its entries into the
     * right list. selectPos must be a valid index into deList; callers set it to 0 or to a
     * bounds-checked tapped position before calling.
     */
    private void setDataDeRight(final List<OnLineRetailIndent> deList) {
        if (deList != null && deList.size() > 0) {


            leftReAdp.setSelectedPos(selectPos);

            selectRetailIndent = deList.get(selectPos);


            deliveryOrderRePresenter.updateUI(selectRetailIndent, deliveryOrderReManageMan, deliveryOrderReTime,
                    deliveryOrderReWillPrice, deliveryOrderReHasPrice, deliveryOrderReTel, deliveryOrderReNote, deliveryOrderReTotalNum, deliveryOrderReTotalMoney, selectPos);

            // Quantity edits in the dialog below write straight into the entry objects taken from
            // this list.
            final List<OnLineRetailIndentEntry> retailIndentEntryList = selectRetailIndent.getOnLRetailIndentList();
            if (retailIndentEntryList != null && retailIndentEntryList.size() > 0) {
                rightReAdp.setDataList(retailIndentEntryList);
                deliveryOrderReLvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        rightReAdp.setSelectedPos(position);
                        Logger.logInfo("点击修改数量");
                        final OnLineRetailIndentEntry retailInEnitity = retailIndentEntryList.get(position);
                        // Quantities can be edited only when the receivable is exactly 0. On an
                        // order awaiting payment, tapping a row still highlights it, but no dialog
                        // opens.
                        if (selectRetailIndent.getReceivalAmt() == 0) {//需要付款不能修改
                            if (retailInEnitity != null) {
                                InputGoodsNumDialog inputGoodsNumDialog = new InputGoodsNumDialog(DeliveryOrderReAty.this, retailInEnitity.getActualQty(), new InputGoodsNumDialog.onInputListener() {
                                    @Override
                                    public void result(InputGoodsNumDialog dialog, String s) {

                                        // A value of 0 returns before dismiss, so the dialog stays
                                        // open for another try. A value over the limit shows a
                                        // toast but still closes the dialog.
                                        double numInput = MathUtil.parseDoubleOrZero(s);
                                        if (numInput == 0) {
                                            showToast("数量不能为0");
                                            return;
                                        }
                                        // With an original quantity of 5, input 6 is rejected
                                        // while 5 and 3 are accepted, because only a strictly
                                        // greater value fails.
                                        if (numInput > retailIndentEntryList.get(position).getOriginalQty()) {//num大于原数量，提示不能超过原单数量
                                            showToast(getString(R.string.no_num_re));

                                        } else {//成功
                                            retailInEnitity.setActualQty(MathUtil.parseDoubleOrZero(s));
                                            // The subtotal is the new quantity times the entry's
                                            // actual price; for example, quantity 3 at price 2.5
                                            // gives 7.5.
                                            retailInEnitity.setSubAmt(MathUtil.multiply2(retailInEnitity.getActualQty(), retailInEnitity.getActualPrice()));
                                            retailIndentEntryList.set(position, retailInEnitity);
                                            rightReAdp.setDataList(retailIndentEntryList);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                inputGoodsNumDialog.show();
                            }

                        }
                    }

                });
            } else {
                // An order with no entries gets an empty list, so the right pane does not keep the
                // previous order's items. The old row-click listener remains attached, but there
                // are no rows to tap.
                rightReAdp.setDataList(new ArrayList<OnLineRetailIndentEntry>());
            }


        } else {//没有单据 清空界面
            setNullData();
        }




    }

    /**
     * 清空单据相关的ui
     */
    private void setNullData() {
        // selectRetailIndent is not cleared here; a caller that needs it cleared does so itself,
        // as operDeliveryOrderResult does before calling.
        deliveryOrderRePresenter.updateUI(null, deliveryOrderReManageMan, deliveryOrderReTime,
                deliveryOrderReWillPrice, deliveryOrderReHasPrice, deliveryOrderReTel, deliveryOrderReNote, deliveryOrderReTotalNum, deliveryOrderReTotalMoney, -1);
        //去掉单据列表
        leftReAdp.setDataList(new ArrayList<OnLineRetailIndent>());
        //去掉单据明细
        rightReAdp.setDataList(new ArrayList<OnLineRetailIndentEntry>());

        leftReAdp.setSelectedPos(-1);
        rightReAdp.setSelectedPos(-1);
    }

    /*
     * 显示自定义键盘，输入完成后按单号查询
     */
    private void showKeyBorad(EditText etInput) {
        // One KeyboardUtil is created on first use and reused. Each touch reattaches the given
        // edit text and sets the finish listener again before showing the keyboard.
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(this, etInput);
        }
        keyboardUtil.attachEditText(etInput);
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView tv) {
                // The query is read from deliveryOrderReItemKey rather than from tv. An empty box
                // only shows a toast and triggers no search.
                String content = deliveryOrderReItemKey.getText().toString().trim();

                if (!TextUtils.isEmpty(content)) {
//                    按单号查询
                    deliveryOrderRePresenter.searchData(content);
                } else {
                    showToast("输入不能为空");
                }

            }
        });
        keyboardUtil.showKeyboard();
    }

    /**
     * A non-empty result replaces the shown list, and setting onCreateFlag forces the first hit's
     * details onto the right pane. With no hits, the selection is cleared and the search box is
     * emptied. That fires the text watcher, which brings back the last full load.
     */
    @Override
    public void getSearchDeData(List<OnLineRetailIndent> searchRetailIndent) {

        if (searchRetailIndent != null && searchRetailIndent.size() > 0) {//有单号

            searchRetailIndentList = searchRetailIndent;
            selectPos = 0;//每次查询都是第一个
            onCreateFlag = true;//查询结果显示第一个单据明细
            deliveryOrderReData(searchRetailIndent);

        } else {

            selectRetailIndent = null;
            showToast(getString(R.string.no_search_result));
            deliveryOrderReItemKey.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        //单号 0
        selectPos = 0;
        //销售方式变为A
        PrefsHelper.getInstance(this).putString("sales_mode", "A");
    }

    /**
     * A result of 0 means success; any other value only shows the failure toast. The order is
     * printed while it is still held in selectRetailIndent, which is why printing comes before
     * clearing it. Online, the screen is blanked and the list is requested again. Because
     * onCreateFlag is already false by then, the right pane stays empty until a row is tapped or a
     * search returns hits. Offline, the order just picked up stays selected and shown.
     */
    @Override
    public void operDeliveryOrderResult(int result) {
        if (result == 0) {//提货成功
            showToast(getString(R.string.order_re_success));
            //打印

            if (selectRetailIndent != null) {
                PrinterUtills.getInstance().PickPrint(selectRetailIndent);
            }

            if (NetworkUtils.isConnectedToInternet()) {//联网重新获取
                selectRetailIndent = null;
                setNullData();
                deliveryOrderRePresenter.getDeliveryOrderReData();
            } else {//不联网 提示
                showToast(R.string.no_network);

            }


        } else {
            showToast(getString(R.string.oper_failed));
        }
    }

    /**
     * Only events whose typePay equals SettingKeys.receiveRe are handled, so events from other
     * payment flows pass by. The paid bean gets the selected order's voucher id before it goes to
     * the presenter. If no order is selected, the bean is passed on unchanged.
     */
    @Subcriber
    public void getPayRetailBean(PayFinishEvent event) {

        if (event != null && event.retailBean != null && SettingKeys.receiveRe.equals(event.typePay)) {
            if (selectRetailIndent != null) {
                event.retailBean.setId(selectRetailIndent.getVoucherId());
            }
            deliveryOrderRePresenter.setPayRetailBean(event.retailBean);
        }
    }
}
