/*
 * Drives a screen for working through online delivery notes: a left list of notes, a right list of
 * the selected note's entries plus its detail fields, and buttons to start, cancel, finish, print,
 * annotate or return a note. DeliveryOrderDePresenter supplies the data and answers through
 * getDeliveryOrderDeData, getSearchDeData and operDeliveryOrderResult. initOtherData splits the
 * list by status into the waiting and delivering lists behind the tabs. Every action works on
 * selectDeliveryNote. EventBus events bring back the chosen delivery man, a memo and a payment
 * result, so the registration in initView is paired with the unregister in onDestroy.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.basemoudle.views.listener.TextChangedListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.DeliveryNoteView;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNote;
import com.garsavel.kmshopandroid.bean.http.OnLineDeliveryNoteEntry;
import com.garsavel.kmshopandroid.events.OrderNoteEvent;
import com.garsavel.kmshopandroid.events.PayFinishEvent;
import com.garsavel.kmshopandroid.events.SalesManEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.DeliveryOrderDePresenter;
import com.garsavel.kmshopandroid.ui.adapter.DeliveryLeftDeAdp;
import com.garsavel.kmshopandroid.ui.adapter.DeliveryRightDeAdp;
import com.garsavel.kmshopandroid.ui.dialog.DelieverManDialog;
import com.garsavel.kmshopandroid.ui.dialog.OrderNoteDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;

/**
 * 送货-处理单据
 */

public class DeliveryOrderDeAty extends BaseAty implements DeliveryNoteView {

    @Bind(R.id.delivery_order_item_key)
    ClearEditText deliveryOrderItemKey;
    @Bind(R.id.delivery_order_all)
    TextView deliveryOrderAll;
    @Bind(R.id.delivery_order_all_li)
    View deliveryOrderAllLi;
    @Bind(R.id.delivery_order_will)
    TextView deliveryOrderWill;
    @Bind(R.id.delivery_order_will_li)
    View deliveryOrderWillLi;
    @Bind(R.id.delivery_order_ing)
    TextView deliveryOrderIng;
    @Bind(R.id.delivery_order_ing_li)
    View deliveryOrderIngLi;
    @Bind(R.id.delivery_order_de_manage_man)
    TextView deliveryOrderDeDeliveryMan;
    @Bind(R.id.delivery_order_de_receive_man)
    TextView deliveryOrderDeReceiveMan;
    @Bind(R.id.delivery_order_de_note_bt)
    TextView deliveryOrderNoteBt;
    @Bind(R.id.delivery_order_de_time)
    TextView deliveryOrderDeTime;
    @Bind(R.id.delivery_order_de_tel)
    TextView deliveryOrderDeTel;
    @Bind(R.id.delivery_order_de_will_price)//待收
    TextView deliveryOrderDeWillPrice;
    @Bind(R.id.delivery_order_de_has_price)
    TextView deliveryOrderDeHasPrice;
    @Bind(R.id.delivery_order_de_address)//送货地址
            EditText deliveryOrderDeAddress;
    @Bind(R.id.delivery_order_total_num)
    TextView deliveryOrderTotalNum;
    @Bind(R.id.delivery_order_total_money)
    TextView deliveryOrderTotalMoney;
    @Bind(R.id.delivery_order_print_bt)
    Button deliveryOrderPrintBt;
    @Bind(R.id.delivery_order_start_bt)
    Button deliveryOrderOrderStartBt;
    @Bind(R.id.delivery_order_cancel_bt)
    Button deliveryOrderCancelBt;
    @Bind(R.id.delivery_order_finish_bt)
    Button deliveryOrderFinishBt;
    @Bind(R.id.delivery_order_lv_left)
    ListView deliveryOrderLvLeft;
    @Bind(R.id.delivery_order_lv_right)
    ListView deliveryOrderLvRight;
    @Bind(R.id.delivery_order_all_ll)
    LinearLayout deliveryOrderAllLl;
    @Bind(R.id.delivery_order_will_ll)
    LinearLayout deliveryOrderWillLl;
    @Bind(R.id.delivery_order_ing_ll)
    LinearLayout deliveryOrderIngLl;
    /**
     * These hold the two action button groups. setColorById shows one and sets the other to GONE:
     * the delivering group for a note with status STARTDEORDER, the waiting group otherwise.
     */
    @Bind(R.id.delivery_order_will_bt)
    LinearLayout deliveryOrderWillBt;
    @Bind(R.id.delivery_order_ing_bt)
    LinearLayout deliveryOrderIngBt;
    @Bind(R.id.view_h_line)
    View viewHLine;
    @Bind(R.id.delivery_order_manage_man_bt_ll) //选择送货人
            LinearLayout deliveryOrderManageManBtLl;
    @Bind(R.id.delivery_order_ret_bt)
    Button mDeliveryOrderRetBt;

    private DeliveryLeftDeAdp deAdpLeft;
    private DeliveryRightDeAdp deAdpRight;
    /**
     * Created on the first touch of the search field in showKeyBorad and reused afterwards;
     * dispatchTouchEvent checks it for null.
     */
    private KeyboardUtil keyboardUtil;
    /**
     * Set from the selected note in setDataDeRight and from the text received in getMemo, which
     * empties it again once it has gone to the presenter.
     */
    private String memo = "";// 备注
    //所有订单
    private List<OnLineDeliveryNote> onLineDeliveryNoteList;
    //待送货订单
    private List<OnLineDeliveryNote> onLineDeliveryNoteWaitList;
    //送货中订单
    private List<OnLineDeliveryNote> onLineDeliveryNoteDeliveringList;
    //所有的搜索数据
    private List<OnLineDeliveryNote> searchDeliveryNoteList;
    private DeliveryOrderDePresenter deliveryOrderDePresenter;
    //select pos
    private int selectPos = 0;
    //当前选中对象的数据
    private OnLineDeliveryNote selectDeliveryNote;
    private int deliveryType;
    /**
     * Stays 0 until start, cancel, finish or return is requested, then becomes 1. With 1, every
     * later non-null load in getDeliveryOrderDeData switches the tabs back to the all tab.
     */
    private int firstFlag = 0;
    //选择的送货人
    private OperatorBean operatorBean;
    /**
     * These codes are compared with each note's getStatus() and passed to the presenter as the
     * requested operation. operDeliveryOrderResult compares its state argument against them.
     */
    private String NODEORDER = "0";//新增
    private String STARTDEORDER = "1";//开始配送
    private String CANCELDEORDER = "2";//取消配送
    private String FINISHDEORDER = "3";//已完成--配送完成
    private String RETURNORDER = "4";//退货单
    private String deliverySate;
    /**
     * True until the first non-empty list reaches deliveryOrderDeData, the only time that method
     * fills the right-hand detail by itself. After that, the detail follows row clicks.
     */
    private boolean onCreateFlag = true;

    /**
     * While the custom keyboard is showing, a touch whose y coordinate is smaller than the
     * keyboard-height value hides it. The event is always passed on to super, so the touched view
     * still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (keyboardUtil != null && keyboardUtil.isShowing()) {//判断是否存在
            if (ev.getY() < keyboardUtil.getKeyboardHeight()) {
                keyboardUtil.hide();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_delivery_order_de;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("送货");
        init();
    }

    //得到送货人
    @Subcriber
    public void getDeliverMan(SalesManEvent event) {
        // Only events with operateType "2" are taken. The start button refuses a note with an
        // empty delivery operator, so writing the chosen id here is what lets that note start.
        // With no note selected, the choice is kept only in operatorBean, which the picker
        // receives as its starting value.
        if (event != null && event.operateType.equals("2")) {
            operatorBean = event.operatorBean;
            deliveryOrderDeDeliveryMan.setText(operatorBean.getName() + "");
            if (selectDeliveryNote != null) {
                selectDeliveryNote.setDeliveryOper(operatorBean.getId());
                selectDeliveryNote.setDeliveryOperName(operatorBean.getName());
            }
        }
    }

    @Subcriber
    public void getPayRetailBean(final PayFinishEvent event) {
        // Handles a payment result tagged with SettingKeys.deliveryDe that carries a retail
        // record, by sending the finish request with that record. The finish button sends the same
        // FINISHDEORDER with a null record when nothing is left to collect. This relies on
        // selectDeliveryNote still holding the note being finished.
        if (event != null && event.retailBean != null && SettingKeys.deliveryDe.equals(event.typePay)) {
            selectDeliveryNote.getOrderAmt();
            event.retailBean.getAmount();
            // For a note with 25.0 still to collect, orderAmt becomes 25.0 whatever it held
            // before, and the presenter receives the note in that state.
            selectDeliveryNote.setOrderAmt(selectDeliveryNote.getReceivalAmt());
            deliveryOrderDePresenter.operDeliveryOrder(selectDeliveryNote, event.retailBean, FINISHDEORDER);
        }
    }

    //点击事件
    @OnClick({R.id.delivery_order_all_ll, R.id.delivery_order_will_ll, R.id.delivery_order_ing_ll,
            R.id.delivery_order_manage_man_bt_ll, R.id.delivery_order_de_note_bt, R.id.delivery_order_start_bt,
            R.id.delivery_order_cancel_bt, R.id.delivery_order_finish_bt, R.id.delivery_order_print_bt,
            R.id.delivery_order_ret_bt})
    @Override
    public void onClick(View view) {
        // A tap rejected by ClickFilter ends here for every control, on top of the binder's own
        // debouncing.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        switch (view.getId()) {
            // Prints the selected note directly, with no network check, unlike the status-changing
            // buttons below.
            case R.id.delivery_order_print_bt://打印送货单
                Logger.logInfo("打印送货单");
                if (selectDeliveryNote != null) {
                    PrinterUtills.getInstance().DeliverPrint(selectDeliveryNote);
                } else {
                    showToast("没有可打印的单据");
                }

                break;
            // Each tab resets to row 0 with no note selected and reloads the left list. The all
            // tab shows searchDeliveryNoteList, which is either the full list or the latest search
            // result. The right side is not refreshed here, so every action button needs a row
            // click first.
            case R.id.delivery_order_all_ll://全部订单
                setColorById(R.id.delivery_order_all, 0);
                selectPos = 0;
                selectDeliveryNote = null;
                // A null list, as initOtherData leaves after an empty load, skips the reload, so
                // the left list keeps what it showed.
                if (searchDeliveryNoteList != null) {
                    deliveryOrderDeData(searchDeliveryNoteList);
                    Logger.logInfo("全部=size=" + searchDeliveryNoteList.size());
                }

                break;
            case R.id.delivery_order_will_ll://待送货
                setColorById(R.id.delivery_order_will, 0);

                selectPos = 0;
                selectDeliveryNote = null;
                if (onLineDeliveryNoteWaitList != null) {
                    deliveryOrderDeData(onLineDeliveryNoteWaitList);
                    Logger.logInfo("待送货=size=" + onLineDeliveryNoteWaitList.size());
                }
                break;
            case R.id.delivery_order_ing_ll://送货中
                setColorById(R.id.delivery_order_ing, 0);

                selectPos = 0;
                selectDeliveryNote = null;
                if (onLineDeliveryNoteDeliveringList != null) {
                    deliveryOrderDeData(onLineDeliveryNoteDeliveringList);
                    Logger.logInfo("送货中=size=" + onLineDeliveryNoteDeliveringList.size());
                }

                break;
            case R.id.delivery_order_manage_man_bt_ll://选择送货人
                Logger.logInfo("选择送货人");
                // The choice comes back as a SalesManEvent to getDeliverMan.
                new DelieverManDialog(this, operatorBean).show();
                break;
            case R.id.delivery_order_de_note_bt: {//送货单备注
                Logger.logInfo("送货备注");
                OnLineDeliveryNote selectDeliveryNote = this.selectDeliveryNote;
                // The dialog starts from the selected note's memo, or an empty string when none is
                // selected. The edited text comes back as an OrderNoteEvent to getMemo.
                OrderNoteDialog dialog = new OrderNoteDialog(this, selectDeliveryNote == null ? "" : selectDeliveryNote.getMemo());
                dialog.setTitle("送货备注");
                dialog.show();
                break;
            }
            case R.id.delivery_order_start_bt://开始送货
                Logger.logInfo("开始送货");

                // Start, cancel, finish and return all require a connection and end with only a
                // toast when offline.
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast("联网情况下才能送货");
                    return;
                }

                if (selectDeliveryNote != null) {
                    if(selectDeliveryNote != null && TextUtils.isEmpty(selectDeliveryNote.getDeliveryOper())){
                        showToast(getResources().getString(R.string.select_de_man));
                        return;
                    }
                    // Marks that an operation was sent, so the next full reload returns to the all
                    // tab.
                    firstFlag = 1;
                    // Printing follows straight after the request, without waiting for
                    // operDeliveryOrderResult, so the note prints whatever the outcome.
                    deliveryOrderDePresenter.operDeliveryOrder(selectDeliveryNote, null, STARTDEORDER);
                    //开始送货打印送货单
                    PrinterUtills.getInstance().DeliverPrint(selectDeliveryNote);
                } else {
                    showToast("请选择要送货的单据");
                }

                break;
            case R.id.delivery_order_cancel_bt://取消送货
                Logger.logInfo("取消送货");
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast("联网情况下才能取消送货");
                    return;
                }
                // Cancel needs no delivery operator; a successful cancel clears it in
                // operDeliveryOrderResult.
                if (selectDeliveryNote != null) {
                    firstFlag = 1;
                    deliveryOrderDePresenter.operDeliveryOrder(selectDeliveryNote, null, CANCELDEORDER);
                } else {
                    showToast("请选择要取消送货的单据");
                }
                break;
            case R.id.delivery_order_finish_bt://完成送货
                Logger.logInfo("完成送货");
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast("联网情况下才能完成送货");
                    return;
                }
                if (selectDeliveryNote != null) {
                    firstFlag = 1;
                    // A positive amount to collect goes to the presenter's payment step, and the
                    // finish request is then made from getPayRetailBean when a matching payment
                    // event arrives. An amount of 0 or less finishes at once with no payment
                    // record.
                    if (selectDeliveryNote.getReceivalAmt() > 0) {
                        deliveryOrderDePresenter.operDeliveryOrderPay(selectDeliveryNote);
                    } else {
                        deliveryOrderDePresenter.operDeliveryOrder(selectDeliveryNote, null, FINISHDEORDER);
                    }
                } else {
                    showToast("请选择要完成送货的单据");
                }
                
                break;
            case R.id.delivery_order_ret_bt://退单
                Logger.logInfo("退单");
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast("联网情况下才能退单");
                    return;
                }
                if (selectDeliveryNote != null) {
                    firstFlag = 1;
                    // Return goes through retOrder rather than operDeliveryOrder, with RETURNORDER
                    // as the state.
                    deliveryOrderDePresenter.retOrder(selectDeliveryNote,RETURNORDER);
                } else {
                    showToast("没有退单的单据");
                }

                break;
        }
    }

    private void init() {
        deliveryOrderDePresenter = new DeliveryOrderDePresenter(this, this);
        deAdpLeft = new DeliveryLeftDeAdp(this);
        deAdpRight = new DeliveryRightDeAdp(this);

        deliveryOrderLvLeft.setAdapter(deAdpLeft);
        deliveryOrderLvRight.setAdapter(deAdpRight);
        // When offline only a toast is shown: the search and address listeners are never attached,
        // and no data is requested from this path.
        if (NetworkUtils.isConnectedToInternet()) {
            initListener();
            initData();
        } else {
            showToast(getString(R.string.no_network));
        }
    }

    private void initListener() {
        deliveryOrderItemKey.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the field handle the touch normally as well.
                showKeyBorad(deliveryOrderItemKey);
                return false;
            }
        });

        deliveryOrderDeAddress.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke sends the trimmed address to the presenter, not just the final
                // text.
                String msg = s.toString().trim();
                deliveryOrderDePresenter.updateAddress(msg);
            }
        });

        deliveryOrderItemKey.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String msg = s.toString().trim();
                // Search itself runs only on the keyboard's finish. This watcher reacts only to
                // the field becoming empty, by restoring the full list as the search list at row 0
                // and rebuilding the tab lists from it.
                if (TextUtils.isEmpty(msg)) {
                    searchDeliveryNoteList = onLineDeliveryNoteList;
                    selectPos = 0;
                    deliveryOrderDeData(searchDeliveryNoteList);
                    initOtherData(searchDeliveryNoteList);
                }
            }
        });

    }

    //初始化数据
    private void initData() {
        deliveryOrderDePresenter.getDeliveryOrderDeData();
    }


    @Override
    public void getDeliveryOrderDeData(List<OnLineDeliveryNote> data) {
        // A null result clears the widgets and, through initOtherData, drops every list and the
        // selection.
        if (data == null) {
            setNullData();
            initOtherData(data);
            setColorById(R.id.delivery_order_all, 0);
            return;
        }
        if (firstFlag == 1) {
            setColorById(R.id.delivery_order_all, 0);
        }
        // Both fields start as the same list. A later search replaces only searchDeliveryNoteList,
        // so the full list stays available for restoring.
        onLineDeliveryNoteList = data;
        searchDeliveryNoteList = data;
        deliveryOrderDeData(data);
        initOtherData(data);
    }

    //按状态分出送货中、待送货订单
    private void initOtherData(List<OnLineDeliveryNote> data) {
        // Null or empty input clears the selection and all four lists, then empties the detail
        // through updateUIData.
        if (data == null || data.size() <= 0) {
            selectDeliveryNote = null;
            searchDeliveryNoteList = null;
            onLineDeliveryNoteList = null;
            onLineDeliveryNoteWaitList = null;
            onLineDeliveryNoteDeliveringList = null;
            updateUIData(selectDeliveryNote, selectPos);
            return;
        }
        onLineDeliveryNoteDeliveringList = new ArrayList<>();
        onLineDeliveryNoteWaitList = new ArrayList<>();
        //重置数据
        if (onLineDeliveryNoteDeliveringList.size() > 0 | onLineDeliveryNoteWaitList.size() > 0) {
            onLineDeliveryNoteDeliveringList.clear();
            onLineDeliveryNoteWaitList.clear();
        }
        // For notes with statuses 0, 1, 2 and 3, the waiting list gets 0 and 2 and the delivering
        // list gets 1; the note with 3 appears only in the full list. The lists share note objects
        // with data, so a status set on a note shows in every list.
        for (int i = 0; i < data.size(); i++) {
            OnLineDeliveryNote deliveryNote = data.get(i);
            if (STARTDEORDER.equals(deliveryNote.getStatus())) {
                onLineDeliveryNoteDeliveringList.add(deliveryNote);
            }
            if (NODEORDER.equals(deliveryNote.getStatus()) | CANCELDEORDER.equals(deliveryNote.getStatus())) {
                onLineDeliveryNoteWaitList.add(deliveryNote);
            }
        }
    }

    //左侧data
    private void deliveryOrderDeData(final List<OnLineDeliveryNote> data) {
        // Only a non-empty list reaches the presenter. An empty or null list clears both sides and
        // returns before the click listener is replaced.
        if (data != null && data.size() > 0) {
            deliveryOrderDePresenter.setDataList(data);
        } else {
            setNullData();
            return;
        }
        deAdpLeft.setDataList(data);
        if (onCreateFlag) {
            setDataDeRight(data);
            onCreateFlag = false;
        }
        // The listener is replaced on each call and captures this data, so a click position
        // indexes the list currently shown, not the full list.
        deliveryOrderLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override//不为空才执行
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPos = position;
                if (data.size() > selectPos) {
                    selectDeliveryNote = data.get(selectPos);
                    if (selectDeliveryNote == null) return;
                    setDataDeRight(data);
                    // field 1 switches the action buttons to match the note's status while keeping
                    // the current tab highlight.
                    setColorById(STARTDEORDER.equals(selectDeliveryNote.getStatus()) ? R.id.delivery_order_ing : R.id.delivery_order_will, 1);
                }
            }
        });
    }

    //右侧data详情、左侧选中更新数据
    private void setDataDeRight(List<OnLineDeliveryNote> data) {
        if (data != null && data.size() > 0) {
            // selectPos must be a valid index into data; callers reset it to 0 for a new list or
            // take it from the clicked row.
            deAdpLeft.setSelectedPos(selectPos);
            selectDeliveryNote = data.get(selectPos);
            memo = selectDeliveryNote.getMemo();
            updateUIData(selectDeliveryNote, selectPos);
            setColorById(STARTDEORDER.equals(selectDeliveryNote.getStatus()) ?
                    R.id.delivery_order_ing : R.id.delivery_order_will, 1);

            //送货单明细
            List<OnLineDeliveryNoteEntry> listRight = selectDeliveryNote.getOnLDeliveryNoteList();
            if (listRight != null && listRight.size() > 0) {
                deAdpRight.setDataList(listRight);
            } else {
                deAdpRight.setDataList(new ArrayList<OnLineDeliveryNoteEntry>());
            }
            // The return button shows only for a present o2o order number not starting with "DA".
            // INVISIBLE keeps its layout space while hidden.
            if (!TextUtils.isEmpty(selectDeliveryNote.getO2oOrderno()) && !selectDeliveryNote.getO2oOrderno().startsWith("DA")) {
                mDeliveryOrderRetBt.setVisibility(View.VISIBLE);
            } else {
                mDeliveryOrderRetBt.setVisibility(View.INVISIBLE);
            }
        } else {
            setNullData();
        }
    }

    //无数据时重置控件数据
    private void setNullData() {
        // -1 stands for no selected row, both for the presenter and for the adapters below.
        updateUIData(null, -1);
        deAdpLeft.setDataList(new ArrayList<OnLineDeliveryNote>());
        deAdpRight.setDataList(new ArrayList<OnLineDeliveryNoteEntry>());
        //重置参数
        deAdpLeft.setSelectedPos(-1);
        deAdpRight.setSelectedPos(-1);
    }


    /**
     * id picks the tab. field 0 also recolours the tab titles and underlines, while field 1 only
     * switches the action button group. The all case ignores field and always highlights itself
     * with the waiting group. For example, setColorById(R.id.delivery_order_ing, 1) shows the
     * delivering buttons and leaves the tabs as they are.
     */
    private void setColorById(int id, int field) {
        switch (id) {
            case R.id.delivery_order_all://全部
                deliveryOrderAll.setTextColor(getResources().getColor(R.color.btn_blue));
                deliveryOrderAllLi.setVisibility(View.VISIBLE);

                deliveryOrderWill.setTextColor(getResources().getColor(R.color._gray));
                deliveryOrderWillLi.setVisibility(View.INVISIBLE);

                deliveryOrderIng.setTextColor(getResources().getColor(R.color._gray));
                deliveryOrderIngLi.setVisibility(View.INVISIBLE);

                deliveryOrderWillBt.setVisibility(View.VISIBLE);
                deliveryOrderIngBt.setVisibility(View.GONE);
                break;
            case R.id.delivery_order_will://待送货
                if (field == 0) {
                    deliveryOrderWill.setTextColor(getResources().getColor(R.color.btn_blue));
                    deliveryOrderWillLi.setVisibility(View.VISIBLE);

                    deliveryOrderAll.setTextColor(getResources().getColor(R.color._gray));
                    deliveryOrderAllLi.setVisibility(View.INVISIBLE);

                    deliveryOrderIng.setTextColor(getResources().getColor(R.color._gray));
                    deliveryOrderIngLi.setVisibility(View.INVISIBLE);
                }
                deliveryOrderWillBt.setVisibility(View.VISIBLE);
                deliveryOrderIngBt.setVisibility(View.GONE);
                break;
            case R.id.delivery_order_ing://送货中
                if (field == 0) {
                    deliveryOrderIng.setTextColor(getResources().getColor(R.color.btn_blue));
                    deliveryOrderIngLi.setVisibility(View.VISIBLE);

                    deliveryOrderAll.setTextColor(getResources().getColor(R.color._gray));
                    deliveryOrderAllLi.setVisibility(View.INVISIBLE);

                    deliveryOrderWill.setTextColor(getResources().getColor(R.color._gray));
                    deliveryOrderWillLi.setVisibility(View.INVISIBLE);
                }
                deliveryOrderWillBt.setVisibility(View.GONE);
                deliveryOrderIngBt.setVisibility(View.VISIBLE);
                break;
        }
    }

    //更新UI数据
    private void updateUIData(OnLineDeliveryNote deliveryNote, int pos) {
        // The presenter decides what each widget shows. A null note with -1 is how this class asks
        // for an empty detail.
        deliveryOrderDePresenter.updateUI(deliveryNote, deliveryOrderDeDeliveryMan,
                deliveryOrderDeTime, deliveryOrderDeReceiveMan, deliveryOrderDeTel,
                deliveryOrderDeWillPrice, deliveryOrderDeHasPrice, deliveryOrderDeAddress,
                deliveryOrderTotalNum, deliveryOrderTotalMoney, pos);
    }


    private void showKeyBorad(EditText editText) {
        // The keyboard is built around the first edit text and only re-attached after that. The
        // finish listener is set again on every touch and always reads the search field.
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(this, editText);
        }
        keyboardUtil.attach(editText);
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
            @Override
            public void onFinish(TextView editText) {
                String key = deliveryOrderItemKey.getText().toString().trim();
                if (!TextUtils.isEmpty(key)) {
                    Logger.logInfo("搜索退货单据key=" + key);
                    deliveryOrderDePresenter.searchData(key);
                } else {
                    showToast("输入不能为空");
                }
            }
        });
        keyboardUtil.show();
    }

    @Override
    public void getSearchDeData(List<OnLineDeliveryNote> data) {
        // Clearing the field fires the watcher from initListener, which restores the full list.
        if (data == null || data.size() <= 0) {
            selectDeliveryNote = null;
            showToast(getString(R.string.no_search_result));
            deliveryOrderItemKey.setText("");
        } else {
            // The results back the all tab and, through initOtherData, the other tabs too; the
            // full list is left as it was.
            searchDeliveryNoteList = data;
            selectPos = 0;
            deliveryOrderDeData(data);
            initOtherData(data);
        }
    }


    @Override
    public void operDeliveryOrderResult(int code, String state) {
        String msg = "";
        // Only code 0 counts as success; any other code shows the generic failure text.
        if (code == 0) {
            if (TextUtils.isEmpty(state)) return;
            if (FINISHDEORDER.equals(state) || RETURNORDER.equals(state)) {

                // Finish and return clear the selection and detail and, when online, reload the
                // full list, which arrives at getDeliveryOrderDeData.
                selectDeliveryNote = null;
                updateUIData(selectDeliveryNote, -1);
                deAdpLeft.setSelectedPos(-1);
                deAdpRight.setDataList(new ArrayList<OnLineDeliveryNoteEntry>());
                if (NetworkUtils.isConnectedToInternet()) {
                    deliveryOrderDePresenter.getDeliveryOrderDeData();
                }
            }
            // Start and cancel update the row in place without a reload. The selected note is the
            // one that was sent to the presenter.
            if (STARTDEORDER.equals(state) || CANCELDEORDER.equals(state)) {
                if (STARTDEORDER.equals(state)) {
                    setColorById(R.id.delivery_order_ing, 1);
                } else {
                    setColorById(R.id.delivery_order_will, 1);

                    selectDeliveryNote.setDeliveryOper(""); //更新送货人
                    selectDeliveryNote.setDeliveryOperName("");
                }
                // The new status is set on the shared note object, so the re-split and the adapter
                // redraw show it without a reload.
                selectDeliveryNote.setStatus(state);
                updateUIData(selectDeliveryNote, selectPos);
                // The re-split uses the full list, not the search list, so after a search the
                // waiting and delivering tabs cover every note again.
                initOtherData(onLineDeliveryNoteList); //更新左侧listview数据
                deAdpLeft.notifyDataSetChanged();
            }
            if (STARTDEORDER.equals(state)) {
                msg = "送货已开始";
            }
            if (CANCELDEORDER.equals(state)) {
                msg = "送货已取消";
            }
            if (FINISHDEORDER.equals(state)) {
                msg = "送货已完成";
            }
            if (RETURNORDER.equals(state)) {
                msg = "退单已完成";
            }
            // A success state outside the four codes gets no toast.
            if (TextUtils.isEmpty(msg)) return;
        } else {
            msg = getString(R.string.oper_failed);
        }
        showToast(msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (onLineDeliveryNoteList != null | onLineDeliveryNoteWaitList != null | onLineDeliveryNoteDeliveringList != null | searchDeliveryNoteList != null) {
            searchDeliveryNoteList = null;
            onLineDeliveryNoteList = null;
            onLineDeliveryNoteWaitList = null;
            onLineDeliveryNoteDeliveringList = null;
        }
        selectPos = 0;
        // Stores "A" under "sales_mode" through PrefsHelper each time the screen is destroyed.
        PrefsHelper.getInstance(this).put("sales_mode", "A");
    }

    @Subcriber
    public void getMemo(OrderNoteEvent fragmentEvent) {
        // Only events with operateType "order_note" are used. Non-null text goes to updateMemo,
        // and memo is then emptied.
        if (fragmentEvent != null && fragmentEvent.operateType.equals("order_note")) {
            memo = fragmentEvent.orderText;
            Logger.logDebug("--->>" + memo);
            if (memo != null) {
                deliveryOrderDePresenter.updateMemo(memo);
                memo = "";
            }
        }
    }

}
