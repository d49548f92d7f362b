/*
 * Runs a screen with three modes, chosen by header rows: depositing items from a retail record,
 * receiving a member's deposited items, and listing deposit and receive records. initView binds
 * the views, registers on the EventBus, builds the presenter and the adapters, and requests the
 * retail list. Text entered through the custom keyboard goes to the presenter as a search, and the
 * presenter answers through the VipDepositView callbacks. operateType decides which search and
 * which confirm call run, and the right ListView switches adapters to match the mode. Plus and
 * minus taps in the right-hand rows call back here; in receive mode they may request a stock
 * check, whose answer arrives in getStockNum, with the pending direction held in addSubs.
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
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.basemoudle.views.listener.TextChangedListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositByIDBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositReceiveNoteBean;
import com.garsavel.kmshopandroid.bean.http.resp.DepositResponseBean;
import com.garsavel.kmshopandroid.bean.http.resp.SelectDepositGroup;
import com.garsavel.kmshopandroid.bean.http.resp.VipRetailIndent;
import com.garsavel.kmshopandroid.presenter.impl.DepositReceiveImpl;
import com.garsavel.kmshopandroid.ui.adapter.DepositReceiveLeftDeAdp;
import com.garsavel.kmshopandroid.ui.adapter.DepositReceiveRightDeAdp;
import com.garsavel.kmshopandroid.ui.adapter.DepositReceiveRightNoteAdp;
import com.garsavel.kmshopandroid.ui.adapter.DepositReceiveRightVipAdp;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.view.VipDepositView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.evlanex.serial.utils.PrinterUtills;

/**
 * 类描述：存取
 */

public class DepositReceiveAty extends BaseAty implements VipDepositView, DepositReceiveRightDeAdp.ClickCallBack, DepositReceiveRightVipAdp.ClickCallBack
{

    @Bind(R.id.deposit_receive_item_key)
    ClearEditText depositReceiveItemKey;
    @Bind(R.id.deposit_receive_de)
    TextView depositReceiveDe;
    @Bind(R.id.deposit_receive_de_li)
    View depositReceiveDeLi;
    @Bind(R.id.deposit_receive_de_ll_bt)
    LinearLayout depositReceiveDeLlBt;
    @Bind(R.id.deposit_receive_re)
    TextView depositReceiveRe;
    @Bind(R.id.deposit_receive_re_li)
    View depositReceiveReLi;
    @Bind(R.id.deposit_receive_re_ll_bt)
    LinearLayout depositReceiveReLlBt;
    @Bind(R.id.deposit_receive_note)
    TextView depositReceiveNote;
    @Bind(R.id.deposit_receive_note_li)
    View depositReceiveNoteLi;
    @Bind(R.id.deposit_receive_note_ll_bt)
    LinearLayout depositReceiveNoteLlBt;
    @Bind(R.id.deposit_receive_lv_left)
    ListView depositReceiveLvLeft;
    @Bind(R.id.deposit_receive_lv_right)
    ListView depositReceiveLvRight;
    @Bind(R.id.deposit_receive_bt)
    Button depositReceiveBt;
    @Bind(R.id.deposit_receive_bt_ll)
    LinearLayout depositReceiveBtLl;
    @Bind(R.id.desposit_receive_original_Qty)
    TextView despositReceiveOriginalQty;
    @Bind(R.id.desposit_receive_actual_Qty)
    TextView despositReceiveActualQty;
    @Bind(R.id.deposit_receive_title)
    LinearLayout depositReceiveTitle;
    @Bind(R.id.deposit_receive_title_note)
    LinearLayout depositReceiveTitleNote;

    /**
     * Created in init. It issues every remote request, and its results come back through the
     * VipDepositView methods below.
     */
    private DepositReceiveImpl depositReceivePresenter;
    /**
     * Created lazily on the first touch of the search field, then reused for every later touch.
     */
    private KeyboardUtil keyboardUtil;
    private DepositReceiveLeftDeAdp deAdpLeft;
    /**
     * Right-hand adapter for deposit mode; its plus and minus buttons call SubstractNumClick and
     * addNumClick.
     */
    private DepositReceiveRightDeAdp deAdpRight;
    /**
     * Right-hand adapter for receive mode; its plus and minus buttons call SubstractReNumClick and
     * addReNumClick.
     */
    private DepositReceiveRightVipAdp depositReceiveRightVipAdp;
    private DepositReceiveRightNoteAdp receiveRightNoteAdp;
    /**
     * Last non-empty retail list the presenter returned. An empty reply does not overwrite it, so
     * clearing the search box in deposit mode shows it again.
     */
    private List<RetailBean> retailBeanVipList;
    /**
     * Items of the selected retail record. The plus and minus callbacks change DActualQty in
     * place, and confirmDeposit sends this list as it stands.
     */
    private List<DepositByIDBean> depositByIDBeanList;
    /**
     * The member's receivable lines. updateList writes depositQty into them in place,
     * confirmItemReveive sends them, and getSelectDepositGroup clears the list after printing.
     */
    private List<VipRetailIndent> retailIndentList;
    /**
     * Record last tapped in the left list. A deposit is confirmed only while this is non-null, and
     * setNullData resets it.
     */
    private RetailBean selectRetailBean;
    private int operateType = 0;//操作类型0寄存1领取2存取记录
    private int selectPos = 0;
    /**
     * Set to 1 right after a search request, so the reply clears the right list and reports the
     * count, then back to 0. The initial load leaves it at 0.
     */
    private int searchFlag = 0;//搜索标记 一旦有搜索，那么初始画面 清空右边商品
    /**
     * Compared with stockCheckState: "0" applies quantity changes with no stock query, "1" warns
     * but allows, and "2" refuses a plus tap when stock is not above the lines' total.
     */
    private final static String ZERO = "0";
    private final static String ONE = "1";
    private final static String TWO = "2";
    /**
     * Set just before checkStockNum so getStockNum knows whether the tap was plus or minus. It
     * keeps its last value afterwards.
     */
    private int addSubs = -1;//1+ ， 0- -1未增减操作
    /**
     * Read from the presenter each time receive mode is chosen.
     */
    private String stockCheckState;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_deposit_receive;
    }

    /**
     * ButterKnife.bind must come before init, because init reaches the bound views through
     * setColorById. The EventBus registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void initView()
    {
        super.initView();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle("存取");
        init();
        Configure.setHideVirtualKey(getWindow());
    }

    /**
     * The presenter and all four adapters are built before initListener and initData, because the
     * text watcher and the data callbacks go through setDepositDataLeft and setNullData, which use
     * every adapter. setColorById last puts the screen in deposit mode, matching the initial
     * operateType of 0.
     */
    private void init()
    {
        depositReceivePresenter = new DepositReceiveImpl(this, this);
        deAdpLeft = new DepositReceiveLeftDeAdp(this);
        deAdpRight = new DepositReceiveRightDeAdp(this, this);
        depositReceiveRightVipAdp = new DepositReceiveRightVipAdp(this, this);
        receiveRightNoteAdp = new DepositReceiveRightNoteAdp(this);
        initListener();
        initData();
        setColorById(R.id.deposit_receive_de_ll_bt);

    }

    private void initData()
    {
        // A null key asks for the unfiltered retail list, which arrives in getRetailBeanVip.
        depositReceivePresenter.getRetailBeanVip(null);


    }

    private void initListener()
    {
        // Touching the field opens the custom keyboard. Returning false leaves the touch
        // unconsumed, so the EditText still handles it normally.
        depositReceiveItemKey.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                showKeyBorad(depositReceiveItemKey);
                return false;
            }
        });
        // Reacts only when the text becomes blank, and trimming makes whitespace-only text count
        // as blank. Deposit mode then shows the cached retail list again; the other two modes
        // empty every list.
        depositReceiveItemKey.addTextChangedListener(new TextChangedListener()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                if (TextUtils.isEmpty(s.toString().trim()))
                {
                    if (operateType==0)
                    {
                        if (retailBeanVipList!=null&&retailBeanVipList.size()>0){
                            setDepositDataLeft(retailBeanVipList);
                        }
                    }else if (operateType==1||operateType==2){
                        setNullData();
                    }
                }
            }
        });
    }

    /**
     * Clearing the search text first can fire the text watcher. Callers set operateType after this
     * call, so the watcher still sees the previous mode, and each caller then refills or clears
     * the lists for the new mode itself. Each case colours its own header blue, shows its
     * underline, and greys out the other two. Deposit and receive show the action row with their
     * own button label and column captions; records hides the action row and swaps in the records
     * title row.
     */
    private void setColorById(int id)
    {
        depositReceiveItemKey.setText("");
        switch (id)
        {
            case R.id.deposit_receive_de_ll_bt:
                depositReceiveItemKey.setHint("单据编号/会员卡号");
                depositReceiveBt.setVisibility(View.VISIBLE);
                depositReceiveBt.setText("寄存");
                depositReceiveBtLl.setVisibility(View.VISIBLE);
                depositReceiveTitle.setVisibility(View.VISIBLE);
                depositReceiveTitleNote.setVisibility(View.GONE);
                despositReceiveOriginalQty.setText("可寄存数量");
                despositReceiveActualQty.setText("寄存数量");
                depositReceiveDe.setTextColor(getResources().getColor(R.color.btn_blue));
                depositReceiveDeLi.setVisibility(View.VISIBLE);
                depositReceiveRe.setTextColor(getResources().getColor(R.color._gray));
                depositReceiveReLi.setVisibility(View.INVISIBLE);
                depositReceiveNote.setTextColor(getResources().getColor(R.color._gray));
                depositReceiveNoteLi.setVisibility(View.INVISIBLE);
                break;
            case R.id.deposit_receive_re_ll_bt:
                depositReceiveItemKey.setHint("会员卡号/手机号");
                depositReceiveBt.setVisibility(View.VISIBLE);
                depositReceiveBt.setText("领取");
                depositReceiveTitle.setVisibility(View.VISIBLE);
                depositReceiveTitleNote.setVisibility(View.GONE);
                despositReceiveOriginalQty.setText("寄存数量");
                despositReceiveActualQty.setText("领取数量");
                depositReceiveBtLl.setVisibility(View.VISIBLE);
                depositReceiveRe.setTextColor(getResources().getColor(R.color.btn_blue));
                depositReceiveReLi.setVisibility(View.VISIBLE);
                depositReceiveDe.setTextColor(getResources().getColor(R.color._gray));
                depositReceiveDeLi.setVisibility(View.INVISIBLE);
                depositReceiveNote.setTextColor(getResources().getColor(R.color._gray));
                depositReceiveNoteLi.setVisibility(View.INVISIBLE);
                break;
            case R.id.deposit_receive_note_ll_bt:
                depositReceiveItemKey.setHint("会员卡号/手机号");
                depositReceiveBtLl.setVisibility(View.GONE);
                depositReceiveTitle.setVisibility(View.GONE);
                depositReceiveTitleNote.setVisibility(View.VISIBLE);
                depositReceiveNote.setTextColor(getResources().getColor(R.color.btn_blue));
                depositReceiveNoteLi.setVisibility(View.VISIBLE);
                depositReceiveDe.setTextColor(getResources().getColor(R.color._gray));
                depositReceiveDeLi.setVisibility(View.INVISIBLE);
                depositReceiveRe.setTextColor(getResources().getColor(R.color._gray));
                depositReceiveReLi.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Shared by the three header rows and the action button. It returns at once whenever
     * ClickFilter.isLongRapidTap() reports true, on top of the binder's debouncing.
     */
    @Override
    @OnClick({R.id.deposit_receive_de_ll_bt, R.id.deposit_receive_re_ll_bt, R.id.deposit_receive_note_ll_bt, R.id.deposit_receive_bt})
    public void onClick(View v)
    {
        if (ClickFilter.isLongRapidTap())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.deposit_receive_de_ll_bt://寄存
                Logger.logInfo("寄存");
                setColorById(R.id.deposit_receive_de_ll_bt);
                operateType = 0;
                // Switching back to deposit mode reuses the cached retail list without a new
                // request.
                if (retailBeanVipList!=null&&retailBeanVipList.size()>0)
                {
                    setDepositDataLeft(retailBeanVipList);
                }

                break;
            case R.id.deposit_receive_re_ll_bt://领取
                Logger.logInfo("领取");
                // The stock check mode is read again on each entry into receive mode, before any
                // plus or minus tap can use it.
                stockCheckState = depositReceivePresenter.getStockCheckState();
                setColorById(R.id.deposit_receive_re_ll_bt);
                operateType = 1;
                // Receive and records modes start empty and fill only after a search.
                setNullData();
                break;
            case R.id.deposit_receive_note_ll_bt://存取记录
                Logger.logInfo("存取记录");
                setColorById(R.id.deposit_receive_note_ll_bt);
                operateType = 2;
                setNullData();
                break;
            case R.id.deposit_receive_bt:
                // The action button needs a network connection. It then acts according to
                // operateType, and records mode does nothing.
                if (!NetworkUtils.isConnectedToInternet()) {
                    showToast(getString(R.string.no_network));
                    return;
                }

                if (operateType == 0) {
                    // A deposit needs both a tapped record and its loaded item list. The reply
                    // arrives in getUploadDepositStatus.
                    if (selectRetailBean != null && depositByIDBeanList != null && depositByIDBeanList.size() > 0) {
                        depositReceivePresenter.confirmDeposit(selectRetailBean, depositByIDBeanList);
                        Logger.logInfo("确认寄存");
                    } else {
                        showToast("请选择要寄存的商品");
                    }
                }
                if (operateType == 1) {
                    if (retailIndentList != null && retailIndentList.size() > 0) {
                        // Totals depositQty over every line. For example, lines of 0, 2 and 0 give
                        // 2, so the receipt is sent and answered in getConfirmItemReveiveResult;
                        // all zeros give the toast instead.
                        double sum = 0;
                        for (VipRetailIndent indent : retailIndentList) {
                            sum += indent.getDepositQty();
                        }
                        if (sum > 0) {

                            depositReceivePresenter.confirmItemReveive(retailIndentList);
                            Logger.logInfo("确认领取");
                        } else {
                            showToast("请选择领取数量");
                        }
                    } else {
                        showToast("没有可领取的商品");
                    }
                }
                if (operateType == 2) {

                }

                break;

        }
    }


    /**
     * The keyboard is created once, and each call points it at the field and sets the finish
     * listener again before showing it.
     */
    private void showKeyBorad(EditText edt)
    {
        if (keyboardUtil == null)
        {
            keyboardUtil = new KeyboardUtil(this, edt);
        }
        keyboardUtil.setEditText(edt);
        keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener()
        {
            @Override
            public void onFinish(TextView t)
            {

                // On finish, a non-blank key first empties every list through setNullData, then
                // starts the search that matches the current mode. A blank key only shows a toast.
                String key = depositReceiveItemKey.getText().toString().trim();
                if (!TextUtils.isEmpty(key))
                {
                    setNullData();
                    if (operateType == 0)
                    {
                        depositReceivePresenter.getRetailBeanVip(key);
                        Logger.logInfo("搜索寄存" + key);
                        // Marks this as a user search so that getRetailBeanVip clears the right
                        // list and reports the number of records found.
                        searchFlag = 1;

                    } else if (operateType == 1)
                    {
                        depositReceivePresenter.getData(key, operateType);
                        Logger.logInfo("搜索领取" + key);
                    } else if (operateType == 2)
                    {
                        depositReceivePresenter.getData(key, operateType);
                        Logger.logInfo("搜索存取记录" + key);
                    }
                } else
                {
                    showToast("输入不能为空");
                }
            }
        });
        keyboardUtil.show();
    }


    /**
     * A non-empty reply is cached and shown. An empty or null reply empties the screen through
     * setDepositDataLeft(null) but keeps the previous cache.
     */
    @Override
    public void getRetailBeanVip(List<RetailBean> list)
    {
        if (list != null && list.size() > 0)
        {
            Logger.logDebug("list.size()==" + list.size());
            retailBeanVipList = list;
            setDepositDataLeft(retailBeanVipList);
            if (searchFlag == 1)
            {
                deAdpRight.setDataList(new ArrayList<DepositByIDBean>());
                showToast("查询到" + list.size() + "条单据");
                searchFlag = 0;
            }
        } else
        {

            setDepositDataLeft(null);
        }
    }

    /**
     * Reply to a tap on a left record. A non-empty list becomes the editable item list, and
     * isClothing only adds a toast. An empty list clears the cached items in place and shows an
     * empty right list, with the toast text chosen by isClothing.
     */
    @Override
    public void getRetailDeposit(List<DepositByIDBean> list, boolean isClothing)
    {
        if (list != null && list.size() > 0)
        {
            depositByIDBeanList = list;
            deAdpRight.setDataList(list);
            if (isClothing){
                showToast("服装类商品，不能寄存");
            }
        } else
        {
            String msg = "未检测到该单据,或没有可寄存商品";
            if (isClothing) {
                msg = "服装类商品，不能寄存";
            }
            showToast(msg);
            if (depositByIDBeanList!=null){
                depositByIDBeanList.clear();
            }
            deAdpRight.setDataList(new ArrayList<DepositByIDBean>());
        }
    }

    @Override
    public void getReceiveVipData(List<VipRetailIndent> list,int position)
    {
        // Position 0 carries a receive search result. The right ListView gets the receive adapter
        // here because setDepositDataLeft may have left the deposit adapter installed.
        if (position==0){
            if (list != null && list.size() > 0) {
                retailIndentList = list;
                depositReceiveLvRight.setAdapter(depositReceiveRightVipAdp);
                depositReceiveRightVipAdp.setDataList(list);
            } else {
                showToast("没有可领取的商品");
                if (retailIndentList != null) {
                    retailIndentList.clear();
                }
                setNullData();
            }
        }else if (position==1){//打印
            // Position 1 is the print path. A member id on the first line leads to a deposit group
            // lookup, which prints in getSelectDepositGroupById; an empty list prints the deposit
            // items at once with no group.
            if (list != null && list.size() > 0) {
                if (list.get(0).getVipId() != null && !list.get(0).getVipId().equals("")) {
                    depositReceivePresenter.getSelectDepositGroupById(list.get(0).getVipId());
                }
            } else {
                // The items are printed, then cleared so the next deposit starts with an empty
                // list.
                PrinterUtills.getInstance().RegisterPrint(depositByIDBeanList, null);
                depositByIDBeanList.clear();
            }
        }
    }

    @Override
    public void getSelectDepositGroupById(List<DepositResponseBean> responseBean) {
         // A null response prints nothing and leaves depositByIDBeanList unchanged.
         if (responseBean!=null){
            PrinterUtills.getInstance().RegisterPrint(depositByIDBeanList, responseBean);
            depositByIDBeanList.clear();
        }
    }

    /**
     * Prints the receive lines together with the groups when any came back, or with null
     * otherwise. The list is then emptied, so the action button reports nothing to receive until
     * the next search.
     */
    @Override
    public void getSelectDepositGroup(List<SelectDepositGroup> selectDepositGroups)
    {
        if (selectDepositGroups != null && selectDepositGroups.size() > 0)
        {
            PrinterUtills.getInstance().ReceivePrint(retailIndentList, selectDepositGroups);
        } else
        {
            PrinterUtills.getInstance().ReceivePrint(retailIndentList, null);
        }
        retailIndentList.clear();
    }

    /**
     * Reply to a records search. A non-empty list puts the records adapter on the right ListView;
     * otherwise every list is emptied.
     */
    @Override
    public void getVipDespositReceiveNote(List<DepositReceiveNoteBean> list)
    {
        if (list != null && list.size() > 0)
        {
            depositReceiveLvRight.setAdapter(receiveRightNoteAdp);
            receiveRightNoteAdp.setDataList(list);
        } else
        {
            setNullData();
        }
    }

    /**
     * Only a len of 0 counts as success. Clearing the search text then fires the text watcher,
     * which in deposit mode shows the cached retail list again with no selection.
     */
    @Override
    public void getUploadDepositStatus(int len)
    {
        if (len == 0)
        {
            deAdpRight.setDataList(new ArrayList<DepositByIDBean>());
            deAdpLeft.setSelectedPos(-1);
            showToast("寄存成功");
            depositReceiveItemKey.setText("");

        }
    }

    /**
     * Only the state "0" counts as success. Clearing the search text afterwards also runs
     * setNullData through the text watcher in this mode.
     */
    @Override
    public void getConfirmItemReveiveResult(String state) {

        if (state != null && "0".equals(state)) {
            showToast("领取成功");
            setNullData();
            depositReceiveItemKey.setText("");
        }


    }

    /**
     * Answer to checkStockNum. listActulQty comes from the presenter using this line and the whole
     * list. A blank stockNum goes to stockException, which applies the change with no stock
     * comparison. Otherwise the stock is parsed, passed through MathUtil.roundThree and handed to
     * the mode 1 or mode 2 check; any other stockCheckState leaves the quantity as it was.
     */
    @Override
    public void getStockNum(VipRetailIndent indent) {
        double listActulQty = depositReceivePresenter.getListActulQty(indent, retailIndentList);
        double depositQty = indent.getDepositQty();
        String stockNum = indent.getStockNum();
        int pos = indent.getPos();
        if (!TextUtils.isEmpty(stockNum)) {
            double stockQty = MathUtil.roundThree(Double.parseDouble(stockNum));
            if (ONE.equals(stockCheckState)) {
                confrimStockNumONE(indent, depositQty, listActulQty, stockQty, pos);
            }
            if (TWO.equals(stockCheckState)) {
                confrimStockNumTWO(indent, depositQty, listActulQty, stockQty, pos);
            }

        }else{
            stockException(indent,depositQty,pos);
        }

    }

    /**
     * 库存校验模式为1：库存不足时弹框，确认后仍可领取
     */
    private void confrimStockNumONE(VipRetailIndent indent, double depositQty, double listActulQty, double stockQty, int pos) {
        // Plus tap: repeats the upper-bound check from addReNumClick against the current
        // depositQty. If stockQty - listActulQty is above 0, the new quantity is applied at once;
        // otherwise a dialog shows that difference and applies it only on confirm. For example, a
        // stock of 5 with listActulQty 5 gives 0, so the dialog appears.
        if (addSubs == 1 && indent.getOriginalQty() - 1 >= 0) {
            if (depositQty <= indent.getOriginalQty() - 1) {

                depositQty = depositQty + 1;
                double subs = stockQty - listActulQty;
                if (subs > 0) {
                    // Final copies are made so the dialog's anonymous listener can capture them.
                    final double curDepositQty = depositQty;
                    final int curPos = pos;
                    updateList(curPos, curDepositQty, depositReceiveLvRight);

                } else {

                    final double curDepositQty = depositQty;
                    final int curPos = pos;
                    new HintDialog(DepositReceiveAty.this).setHideX(true).setMsg("当前库存数量为" + subs + ",确定领取吗?")
                            .setPositiveButton("确定")
                            .setPositiveLister(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    updateList(curPos, curDepositQty, depositReceiveLvRight);

                                }
                            })
                            .setNegativeButton("取消")
                            .show();
                }


            }
        }

        // Minus tap: the difference is worked out with one unit fewer. For example, a stock of 2
        // with listActulQty 4 gives -1 and asks first, while a stock of 3 gives 0 and applies the
        // change directly.
        if (addSubs == 0 && depositQty >= 1) {
            final double curDepositQty = depositQty - 1;
            final int curPos = pos;
            double subs = stockQty - (listActulQty - 1);
            if (subs < 0) {
                new HintDialog(DepositReceiveAty.this).setHideX(true).setMsg("当前库存数量为" + subs + ",确定领取吗?")
                        .setPositiveButton("确定")
                        .setPositiveLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updateList(curPos, curDepositQty, depositReceiveLvRight);

                            }
                        })
                        .setNegativeButton("取消")
                        .show();
            } else {

                updateList(curPos, curDepositQty, depositReceiveLvRight);

            }
        }
    }

    /**
     * 库存校验模式为2：负库存不允许领取
     */
    private void confrimStockNumTWO(VipRetailIndent indent, double depositQty, double listActulQty, double stockQty, int pos) {
        // Same bounds as mode 1, but a plus tap with a difference of 0 or less is refused with a
        // toast instead of a dialog.
        if (addSubs == 1 && indent.getOriginalQty() - 1 >= 0) {
            if (depositQty <= indent.getOriginalQty() - 1) {

                depositQty = depositQty + 1;
                double subs = stockQty - listActulQty;
                if (subs > 0) {
                    final double curDepositQty = depositQty;
                    final int curPos = pos;
                    updateList(curPos, curDepositQty, depositReceiveLvRight);

                } else {
                    showToast("当前商品负库存不允许领取");
                }


            }
        }

        if (addSubs == 0 && depositQty >= 1) {
            final double curDepositQty = depositQty - 1;
            final int curPos = pos;
            // Taking a unit off is always allowed, so an over-stock quantity can be brought down.
            updateList(curPos, curDepositQty, depositReceiveLvRight);
        }

    }

    /**
     * Used when the stock check returns no stock figure. It applies the same bounds as the other
     * two checks but never compares against stock.
     */
    private void stockException(VipRetailIndent indent, double depositQty, int pos) {
        if (addSubs == 1 && indent.getOriginalQty() - 1 >= 0) {
            if (depositQty <= indent.getOriginalQty() - 1) {

                depositQty = depositQty + 1;

                    final double curDepositQty = depositQty;
                    final int curPos = pos;
                    updateList(curPos, curDepositQty, depositReceiveLvRight);

                }
            }

        if (addSubs == 0 && depositQty >= 1) {
            final double curDepositQty = depositQty - 1;
            final int curPos = pos;
            updateList(curPos, curDepositQty, depositReceiveLvRight);
        }
    }

    /**
     * Writes the quantity into the shared retailIndentList and refreshes only that row. curPos
     * must be a valid index into that list.
     */
    private void updateList(int curPos, double curDepositQty, ListView listView) {
        retailIndentList.get(curPos).setDepositQty(curDepositQty);
        depositReceiveRightVipAdp.updateItem(curPos,listView);
    }


    /**
     * A non-empty list installs the left adapter and the deposit right adapter and clears the
     * selection. The item click listener captures this exact list, so taps index into it and not
     * into a later reply. An empty or null list empties every list.
     */
    private void setDepositDataLeft(final List<RetailBean> list)
    {
        if (list != null && list.size() > 0)
        {
            depositReceiveLvLeft.setAdapter(deAdpLeft);
            depositReceiveLvRight.setAdapter(deAdpRight);
            deAdpLeft.setDataList(list);
            deAdpLeft.setSelectedPos(-1);
            depositReceiveLvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
                {
                    // Needs a connection to load a record's items, which arrive in
                    // getRetailDeposit. Offline, the row is not highlighted and no request is
                    // made.
                    selectPos = position;
                    if (list.size() > selectPos)
                    {
                        selectRetailBean = list.get(selectPos);
                        if (NetworkUtils.isConnectedToInternet()) {
                            deAdpLeft.setSelectedPos(selectPos);
                            if (selectRetailBean != null)
                            {
                                depositReceivePresenter.getRetailByDeposit(selectRetailBean.getId());
                            }
                        }else{
                            showToast("断网状态下,不能寄存商品");
                        }
                    }
                }
            });

        } else
        {
            setNullData();
        }
    }

    /**
     * Empties all four adapters and drops the selected record. retailBeanVipList,
     * depositByIDBeanList and retailIndentList keep their contents.
     */
    private void setNullData()
    {
        deAdpLeft.setDataList(new ArrayList<RetailBean>());
        deAdpRight.setDataList(new ArrayList<DepositByIDBean>());
        selectRetailBean = null;
        depositReceiveRightVipAdp.setDataList(new ArrayList<VipRetailIndent>());
        receiveRightNoteAdp.setDataList(new ArrayList<DepositReceiveNoteBean>());
    }

    /**
     * The view's tag is read as the row index. The quantity goes down only from 1 or more, so it
     * never goes below 0; 0.5, for example, stays as it is.
     */
    @Override//右侧listview 相关的点击事件
    public void SubstractNumClick(View view)
    {
        int pos = (int) view.getTag();
        double actulQty = depositByIDBeanList.get(pos).getDActualQty();

        if (actulQty >= 1)
        {
            depositByIDBeanList.get(pos).setDActualQty(actulQty - 1);
            deAdpRight.updateItem(pos, depositReceiveLvRight);
        }
    }

    /**
     * Raises DActualQty by one only while the result stays within balanceQty. For example, with a
     * balance of 3, a value of 2 rises to 3, and a value of 3 stays at 3.
     */
    @Override
    public void addNumClick(View view)
    {
        int pos = (int) view.getTag();
        double actulQty = depositByIDBeanList.get(pos).getDActualQty();
        DepositByIDBean bean = depositByIDBeanList.get(pos);
        double balanceQty = bean.getBalanceQty();
        if (balanceQty - 1 >= 0 && actulQty <= balanceQty - 1)
        {
            depositByIDBeanList.get(pos).setDActualQty(actulQty + 1);
            deAdpRight.updateItem(pos, depositReceiveLvRight);
        }

    }

    /**
     * Stores the row index on the line so getStockNum can find it again. An original quantity that
     * formats with a decimal point, such as 1.5, is rejected as a weighed item. With a connection
     * and a stock mode other than "0", the minus step waits for the stock check; otherwise it is
     * applied at once.
     */
    @Override
    public void SubstractReNumClick(View view)
    {
        int pos = (int) view.getTag();
        VipRetailIndent indent = retailIndentList.get(pos);
        indent.setPos(pos);
        double depositQty = indent.getDepositQty();
        String originalQty = MathUtil.formatTrimmed(indent.getOriginalQty());
        if (originalQty.contains(".")) {
            showToast("称重商品不支持寄存领取");
            return;
        }
        if (depositQty >= 1)
        {
            if (NetworkUtils.isConnectedToInternet() &&!ZERO.equals(stockCheckState)) {
                addSubs = 0;
                depositReceivePresenter.checkStockNum(indent);
            }else{
                updateList(pos, depositQty - 1, depositReceiveLvRight);
            }

        }
    }

    /**
     * Same flow as the minus tap, with the upper bound set by originalQty. For example, with an
     * original quantity of 2, a line at 1 may rise to 2, but a line at 2 may not.
     */
    @Override
    public void addReNumClick(final View view)
    {
        int pos = (int) view.getTag();
        VipRetailIndent indent = retailIndentList.get(pos);
        indent.setPos(pos);
        double depositQty = indent.getDepositQty();
        String originalQty = MathUtil.formatTrimmed(indent.getOriginalQty());
        if (originalQty.contains(".")) {
            showToast("称重商品不支持寄存领取");
            return;
        }
        if (indent.getOriginalQty() - 1 >= 0)
        {
            if (depositQty <= indent.getOriginalQty() - 1)
            {

                if (NetworkUtils.isConnectedToInternet() &&!ZERO.equals(stockCheckState)) {
                    addSubs = 1;
                    depositReceivePresenter.checkStockNum(indent);
                }else{
                    updateList(pos, depositQty + 1, depositReceiveLvRight);

                }

            }
        }

    }

    /**
     * The unregister pairs with the EventBus registration in initView, and the cached retail list
     * is released.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        retailBeanVipList = null;
    }
}
