/*
 * Edits one sale line (a RetailEntryBean): quantity, unit price, total price, discount, donation,
 * deletion, sales clerk, pickup type and weight rounding. Each show, the show listener reloads
 * config, presenters, per-entry state and the reorderable operation list. The NumericKeyboard
 * reports typed text to result(), which fills the temp fields and records the last edited box in
 * saveType. On confirm, saveData runs the calculation that saveType selects. That calculation
 * checks price floors and the operator's discount limit, may ask another operator to authorise,
 * and writes into the entry. The entry's sign is then fixed for the sales mode and a
 * ModifyItemEvent is posted on EventBus.
 */
package com.garsavel.kmshopandroid.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.config.Configure;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.dialog.BaseDialog;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.OperateItem;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.OperatorBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.config.SaleHelper;
import com.garsavel.kmshopandroid.events.ModifyItemEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.ItemModifyPresenterImpl;
import com.garsavel.kmshopandroid.presenter.impl.PickUPTypePresenter;
import com.garsavel.kmshopandroid.presenter.impl.ScaleRoundPresenter;
import com.garsavel.kmshopandroid.ui.adapter.ModifyRecyclerAdp;
import com.garsavel.kmshopandroid.ui.dialog.modifyhelper.ModifyItemTouchCallback;
import com.garsavel.kmshopandroid.ui.dialog.modifyhelper.OnRecyclerItemClickListener;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.VibratorUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.UserLogger;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.views.NumericKeyboard;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Acting as its own View.OnClickListener lets the price, total-price and discount rows from the
 * stubs reach the same onClick as the bound buttons. OnDragListener saves a reordered operation
 * list, and OnResultListener receives keyboard input.
 */
public class ItemModifyDialog extends BaseDialog implements View.OnClickListener, ModifyItemTouchCallback.OnDragListener, NumericKeyboard.OnResultListener {
    @Bind(R.id.item_num_add_bt)
    TextView itemNumAddBt;
    @Bind(R.id.item_num_bt)
    TextView itemNumBt;
    @Bind(R.id.item_num_substract_bt)
    TextView itemNumSubstractBt;
    @Bind(R.id.item_num_modify_bt)
    TextView itemNumModifyBt;
    @Bind(R.id.item_ll_num)
    RelativeLayout itemLlNum;
    @Bind(R.id.item_keyboard)
    NumericKeyboard itemKeyboard;
    @Bind(R.id.item_confirm_bt)
    Button itemConfirmBt;
    @Bind(R.id.item_cancel_bt)
    LinearLayout itemCancelBt;
    @Bind(R.id.item_cancel_bt1)
    TextView itemCancelBt1;
    @Bind(R.id.item_modify_rv)
    RecyclerView itemModifyRv;
    @Bind(R.id.item_modify_ll)
    LinearLayout itemModifyLl;
    @Bind(R.id.item_num_modify_rl)
    RelativeLayout itemNumModifyRl;
    @Bind(R.id.view_stub_discount)
    ViewStub viewStubDiscount;
    @Bind(R.id.view_stub_price)
    ViewStub viewStubPrice;
    @Bind(R.id.item_modify_iv_arrow)
    ImageView itemModifyIvArrow;
    // 图片集合
    private int[] itImageNormal = {
            R.drawable.it_price_normal,
            R.drawable.it_discount_normal,
            R.drawable.it_donate_normal,
            R.drawable.it_delete_normal,
            R.drawable.it_sales_man_normal,
            R.drawable.it_pickup_normal,
            R.drawable.it_whole_num_normal};
    /**
     * Parallel by index with itImageNormal and itOperateName. A default OperateItem's id is its
     * index here, and itemClickEvent dispatches on that id, so this order decides which action
     * each row runs.
     */
    private int[] itImagePressed = {
            R.drawable.it_price_pressed,
            R.drawable.it_discount_pressed,
            R.drawable.it_donate_pressed,
            R.drawable.it_delete_pressed,
            R.drawable.it_sales_man_pressed,
            R.drawable.it_pickup_pressed,
            R.drawable.it_whole_num_pressed};
    // 标题集合
    private String[] itOperateName = {"改价", "折扣", "赠送", "删除", "营业员", "提货方式", "凑整"};
    // System_MultiVersion_Type 匹配时使用的数据
    private int[] itImageNormalMY = {
            R.drawable.it_price_normal,
            R.drawable.it_discount_normal,
            R.drawable.it_donate_normal,
            R.drawable.it_delete_normal,
            R.drawable.it_sales_man_normal,
            R.drawable.it_pickup_normal};
    /**
     * Six-entry variant used when System_MultiVersion_Type equals SettingKeys.gradeC. It has no
     * entry for id 6 (凑整), so results never holds a rounding row in that mode.
     */
    private int[] itImagePressedMY = {
            R.drawable.it_price_pressed,
            R.drawable.it_discount_pressed,
            R.drawable.it_donate_pressed,
            R.drawable.it_delete_pressed,
            R.drawable.it_sales_man_pressed,
            R.drawable.it_pickup_pressed};
    private String[] itOperateNameMY = {"改价", "折扣", "赠送", "删除", "营业员", "提货方式"};

    private Context context;
    /**
     * Operation rows in display order. initRvData rebuilds the list on every show, and the adapter
     * draws this same list, so changeImage and drag reordering change what is displayed.
     */
    private ArrayList<OperateItem> results;
    private ModifyRecyclerAdp adapter;
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    private RelativeLayout itemLlPrice;
    private RelativeLayout itemPriceModifyRl;
    private RelativeLayout itemTotalPriceModifyRl;
    private TextView itemPriceModifyBt;
    private TextView itemTotalPriceModifyBt;

    private RelativeLayout itemLlDiscount;
    private RelativeLayout itemDiscountModifyRl;
    private TextView itemDiscountModifyBt;

    private ItemModifyPresenterImpl itemModifyPresenter;
    private PickUPTypePresenter pickUPTypePresenter;
    private ScaleRoundPresenter scaleRoundPresenter;
    /**
     * True after the keyboard last wrote to the total-price box and false after it wrote to the
     * unit-price box. saveData's RETAIL_PRICE branch reads it to choose total-based pricing.
     */
    private boolean totalPriceChangeFlag = false;
    private static final String ONE = "1";
    private static final String TWO = "2";
    private static final String THREE = "3";
    private static final String ZERO = "0";
    private static final String POINT = ".";
    private static final String NULL_STR = "";

    /**
     * Input-type codes handed to NumericKeyboard.setTextview and returned to result(). result()
     * also stores the code as saveType, which tells saveData which box was edited last. The codes
     * must stay different from -1, which means nothing was entered.
     */
    private static final int RETAIL_TOTAL_PRICE = 1;
    private static final int RETAIL_PRICE = 0;
    private static final int RETAIL_NUM = 2;
    private static final int RETAIL_DISCOUNT = 3;
    /**
     * Weighing-scale type from Retail_WeighScale_Type. Rounding (id 6) is only offered when this
     * is non-null, non-empty and not 无.
     */
    private String scaleType;


    /**
     * Recreated in initView on every show. requestGrant takes a numeric code for each action and
     * reports back through a callback, whose result goes to getGrantManId.
     */
    private CashierGrantManager cashierGrantUtils;

    /**
     * Fades the view's alpha from 0.1 to 1 over 2000 ms and restarts indefinitely. The animator is
     * kept in scaleXAnimator so that dismiss can cancel it.
     */
    public void alphaAnimRun(View view) {
        scaleXAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.1F, 1.0F});
        scaleXAnimator.setDuration(2000L);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleXAnimator.start();
    }

    private ObjectAnimator scaleXAnimator;
    /**
     * The inflated dialog layout. It is handed to each presenter so they can find their own
     * sub-views in it.
     */
    private View view;

    private OperGrantDialog operGrantDialog;

    /**
     * The context must be an Activity: onCreate casts it for Configure.init, and a long press
     * casts it for vibration.
     */
    public ItemModifyDialog(Context context, RetailEntryBean retailEntryBean) {
        super(context, R.style.myDialog);
        this.context = context;
        this.retailEntryBean = retailEntryBean;
    }

    /**
     * Runs once per instance: inflates the layout, binds views and registers on EventBus. All
     * other setup waits for the show listener, so it repeats on every show and picks up an entry
     * set through setRetailEntryBean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = View.inflate(context, R.layout.dialog_item_modify, null);
        Configure.init((Activity) context);
        // Integer division rounds screenHeight down to a multiple of ten before sizing. With
        // screenHeight 1085 the content is 1080 wide and 864 high, so the width follows the screen
        // height, not the screen width.
        setContentView(view, new ViewGroup.LayoutParams(Configure.screenHeight / 10 * 10, Configure.screenHeight / 10 * 8));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The order matters. initSetting loads config that later clicks read. initView creates the
        // presenters and grant manager. initData refills the boxes through setData. initRvData
        // must build results before initRvView hands the list to a new adapter.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                initSetting();
                initView();
                initData();
                initListener();
                initRvData();
                initRvView();

            }
        });
    }

    /**
     * Builds a new adapter over results and a new ItemTouchHelper on every show; the helper's
     * callback calls onFinishDrag when a drag ends. The null check creates and adds the touch
     * listener only once, so repeated shows do not stack click handlers.
     */
    private void initRvView() {
        adapter = new ModifyRecyclerAdp(R.layout.item_modify, results);
        itemModifyRv.setHasFixedSize(true);
        itemModifyRv.setAdapter(adapter);
        itemModifyRv.setLayoutManager(new LinearLayoutManager(context));
        // 然后定义longpress的效果
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ModifyItemTouchCallback(adapter).setOnDragListener(this)
        );
        itemTouchHelper.attachToRecyclerView(itemModifyRv);
        if (onRecyclerItemClickListener == null) {
            onRecyclerItemClickListener = new OnRecyclerItemClickListener(itemModifyRv) {
                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                    // The layout position picks the row, but itemClickEvent gets the row's id, so
                    // each action stays with its row after a drag. In sales modes B, H and I,
                    // position 5 only shows a toast. clickPos keeps the tapped position for
                    // changeImage.
                    int position = vh.getLayoutPosition();
                    if (position == 5) {
                        // 提货方式
                        if (salesMode != null &&
                                ("B".equals(salesMode) || "H".equals(salesMode) || "I".equals(salesMode))) {
                            showToast(context.getString(R.string.no_pickup_type));
                            return;
                        }
                    }
                    clickPos = position;
                    adapter.notifyDataSetChanged();
                    Logger.logWarn(results.get(position).getId() + "//" + results.get(position).getOperateName());
                    itemClickEvent(results.get(position).getId());
                }
                @Override
                public void onLongClick(RecyclerView.ViewHolder vh) {
                    // A long press starts dragging the pressed row and vibrates through
                    // VibratorUtils. Rapid taps and positions past the end of results do nothing.
                    if (ClickFilter.isRapidTap()) {
                        return; // 过滤快速点击
                    }
                    if (vh.getLayoutPosition() < results.size()) {
                        itemTouchHelper.startDrag(vh);
                        VibratorUtils.vibrate2((Activity) context, 70);
                    }
                }
            };
            itemModifyRv.addOnItemTouchListener(onRecyclerItemClickListener);
        }
    }


    /**
     * Uses the order saved by onFinishDrag under SettingKeys.operateItemsKey only when its size
     * equals the active name array: 6 in gradeC mode, 7 otherwise. In that case the loop clears
     * pressed on every saved item and adopts the saved list. Otherwise it builds new unpressed
     * OperateItems whose id is the array index. For example, a saved list of 7 is ignored in
     * gradeC mode and the six defaults are used.
     */
    private void initRvData() {
        results = new ArrayList<>();
        String multiVersionType = ConfigUtils.getValue("System_MultiVersion_Type");
        ArrayList<OperateItem> dates = ( ArrayList<OperateItem>) PrefsHelper.getInstance(context).getList(SettingKeys.operateItemsKey);
        if (!TextUtils.isEmpty(multiVersionType) && SettingKeys.gradeC.equals(multiVersionType)) {
            for (int i = 0; i < itOperateNameMY.length; i++) {
                if (dates == null || dates.size() != itOperateNameMY.length) {
                    results.add(new OperateItem(i, itOperateNameMY[i], itImageNormalMY[i], itImagePressedMY[i], false));
                } else {
                    dates.get(i).setPressed(false);
                    results = dates;
                }
            }
        } else {
            // 已保存的排列顺序优先于默认顺序
            for (int i = 0; i < itOperateName.length; i++) {
                if (dates == null || dates.size() != itOperateName.length) {
                    results.add(new OperateItem(i, itOperateName[i], itImageNormal[i], itImagePressed[i], false));
                } else {
                    dates.get(i).setPressed(false);
                    results = dates;
                }
            }
        }
    }

    /**
     * 添加listener
     */
    private void initListener() {
        // The quantity box is the default keyboard target, matching the quantity panel that
        // initView makes visible.
        itemKeyboard.setTextview(itemNumModifyBt, RETAIL_NUM); // 默认在数量的地方显示输入的数据

        itemKeyboard.setOnResultListener(this);
    }

    /**
     * 初始化presenter与界面状态
     */
    private void initView() {
        // Presenters are created once and afterwards only pointed at the current entry. Every show
        // resets the view to the quantity panel. The price and discount panels are hidden only if
        // their stubs were already inflated. The sales-clerk, pickup and rounding panels are
        // hidden as well.
        if (itemModifyPresenter == null) {
            itemModifyPresenter = new ItemModifyPresenterImpl(this, context, view, retailEntryBean);
        } else {
            itemModifyPresenter.setRetailEntryBean(retailEntryBean);
        }
        if (pickUPTypePresenter == null) {
            pickUPTypePresenter = new PickUPTypePresenter(this, context, view, retailEntryBean);
        } else {
            pickUPTypePresenter.setRetailEntryBean(retailEntryBean);
        }
        if (scaleRoundPresenter == null) {
            scaleRoundPresenter = new ScaleRoundPresenter(this, context, view, retailEntryBean);
        } else {
            scaleRoundPresenter.setRetailEntryBean(retailEntryBean);
        }

        if (itemLlPrice != null){
            itemLlPrice.setVisibility(View.GONE);
        }
        if (itemLlDiscount != null){
            itemLlDiscount.setVisibility(View.GONE);
        }
        itemModifyLl.setVisibility(View.VISIBLE);
        itemLlNum.setVisibility(View.VISIBLE);
        itemModifyPresenter.hideSalesMan();
        pickUPTypePresenter.hide();
        scaleRoundPresenter.hide();


        cashierGrantUtils = new CashierGrantManager(context);
        itemNumModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
    }

    /**
     * Resets all per-entry state before reading the entry. The same instance can be shown again
     * for another entry, and without the reset a previous grant id, flag or temp value would carry
     * into the next edit.
     */
    private void initData() {

        itemBean = retailEntryBean.getItemBean();
        originalQty = retailEntryBean.getActualQty();
        giftNo = null;
        posBargainingFlag = null;
        posDiscountFlag = null;
        posPresentFlag = null;
        salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
        grantManId = null;
        valuationFlag = null;
        totalPriceChangeFlag = false;
        clickPos = 0;
        saveType = -1;
        saveResult = 0;
        discountRate = 100;
        tempPrice = 0;
        tempTotalPrice = 0;
        tempNum = 0;
        tempDiscount = 0;
        retailPrice = 0;
        userDiscountRate = 0;
        currentStockNum =0;

        if (itemBean != null) {
            giftNo = itemBean.getGiftNo();
            posBargainingFlag = itemBean.getPOSBargainingFlag();//改价标识
            posDiscountFlag = itemBean.getPOSDiscountFlag();//折扣标识
            posPresentFlag = itemBean.getPOSPresentFlag();//赠送标识
            valuationFlag = itemBean.getValuationFlag();//生鲜标示
            retailPrice = itemBean.getRetailPrice();
            // Clears the delete mark that modifyDelete sets on the entry.
            retailEntryBean.setRetailDelete(false);

            //获取用户折扣--验证赠送
            try {
                // The discount floor comes from the entry's recorded commission operator when one
                // is set, and from the logged-in operator otherwise. The rate is multiplied by
                // 100, so 0.8 becomes 80. Any exception, including a missing operator, leaves
                // userDiscountRate at 0 and grantManId null, so no floor applies.
                OperatorBean user = null;
                if (TextUtils.isEmpty(retailEntryBean.getCommisionOper())) {
                    user = MyApp.getInstance().getLoginOperator();
                } else {
                    // 重新赋值之前的营业员
                    user = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(retailEntryBean.getCommisionOper())).unique();
                }
                userDiscountRate = MathUtil.multiply2(user.getDiscountRate(), 100);
                grantManId = user.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 初始化用户的原始输入
            initTempInputData();
            // 初始化输入框中的值
            setData(tempNum, tempPrice, tempTotalPrice, tempDiscount, false);
        }
    }

    /**
     * Shared handler for the bound buttons and the stub rows. Every path that does not return ends
     * in setData(…, true), which repaints the boxes from the temp values. This is how the plus and
     * minus buttons update the number shown.
     */
    @OnClick({R.id.item_num_add_bt, R.id.item_num_bt, R.id.item_num_substract_bt, R.id.item_confirm_bt,
            R.id.item_cancel_bt, R.id.item_cancel_bt1, R.id.item_num_modify_rl})
    @Override
    public void onClick(View view) {
        if (ClickFilter.isRapidTap()) {
            return; // 过滤快速点击
        }
        ModifyItemEvent event = new ModifyItemEvent();
        switch (view.getId()){
            // Plus only counts while the quantity panel is visible; a fresh item's 1.5 becomes
            // 2.5. When the panel is hidden, the press only switches back to quantity entry and
            // unpresses every operation row.
            case R.id.item_num_add_bt:
                //数量+1
                if (itemLlNum.getVisibility() == View.VISIBLE) {
                    tempNum++;
                    saveType = RETAIL_NUM;
                    Logger.logDebug("" + tempNum);
                } else {
                    // 切回数量输入
                    itemNumModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
                    for (int i = 0; i < results.size(); i++) {
                        OperateItem item = results.get(i);
                        item.setPressed(false); // 全部置为默认状态
                        results.set(i, item);
                    }
                    adapter.notifyDataSetChanged();
                    // 初始化数量
                    itemLlNum.setVisibility(View.VISIBLE);
                    if (itemLlPrice != null){
                        itemLlPrice.setVisibility(View.GONE);
                    }
                    if (itemLlDiscount != null){
                        itemLlDiscount.setVisibility(View.GONE);
                    }
                    itemKeyboard.reset();
                    itemKeyboard.setTextview(itemNumModifyBt, RETAIL_NUM);
                }
                break;

            case R.id.item_num_bt:
                // 切回数量输入
                itemNumModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
                // 点击之后就换背景，并把其他地方都换成默认状态的背景;
                for (int i = 0; i < results.size(); i++) {
                    OperateItem item = results.get(i);
                    item.setPressed(false); // 全部置为默认状态
                    results.set(i, item);
                }
                adapter.notifyDataSetChanged();
                // 初始化数量
                itemLlNum.setVisibility(View.VISIBLE);
                if (itemLlPrice != null){
                    itemLlPrice.setVisibility(View.GONE);
                }
                if (itemLlDiscount != null){
                    itemLlDiscount.setVisibility(View.GONE);
                }
                itemKeyboard.reset();
                itemKeyboard.setTextview(itemNumModifyBt, RETAIL_NUM);
                break;
            case R.id.item_num_substract_bt:
                //数量-1
                // 数量 大于1
                if (itemLlNum.getVisibility() == View.VISIBLE) {
                    // Minus stops at 1: 3 goes to 2, then 1, then stays 1. A fresh-item value such
                    // as 0.5 is not above 1, so it is left as it is.
                    tempNum = tempNum > 1 ? (tempNum - 1) : tempNum;
                    saveType = RETAIL_NUM;
                    Logger.logDebug("" + tempNum);
                } else {
                    // 切回数量输入
                    itemNumModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
                    for (int i = 0; i < results.size(); i++) {
                        OperateItem item = results.get(i);
                        item.setPressed(false); // 全部置为默认状态
                        results.set(i, item);
                    }
                    adapter.notifyDataSetChanged();
                    // 初始化数量
                    itemLlNum.setVisibility(View.VISIBLE);
                    if (itemLlPrice != null){
                        itemLlPrice.setVisibility(View.GONE);
                    }
                    if (itemLlDiscount != null){
                        itemLlDiscount.setVisibility(View.GONE);
                    }
                    itemKeyboard.reset();
                    itemKeyboard.setTextview(itemNumModifyBt, RETAIL_NUM);
                }
                break;
            // Both cancel views close the dialog and post the entry with no modifyFlag set by this
            // class.
            case R.id.item_cancel_bt:
            case R.id.item_cancel_bt1:
                //关闭界面
                dismissDialog(event);
                break;

            // The total-price, unit-price and discount row ids come from the stub layouts. They
            // reach this switch only because itemClickEvent calls setOnClickListener(this) on
            // them.
            case R.id.item_total_price_modify_rl:
                //点击了总价
                if (itemPriceModifyBt != null && itemTotalPriceModifyBt != null) {
                    itemPriceModifyBt.setTextColor(Color.GRAY);
                    itemPriceModifyBt.setBackgroundColor(Color.WHITE);

                    itemTotalPriceModifyBt.setTextColor(Color.BLACK);
                    itemTotalPriceModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));

                    itemKeyboard.reset();
                    itemKeyboard.setTextview(itemTotalPriceModifyBt, RETAIL_TOTAL_PRICE);
                }
                break;
            case R.id.item_price_modify_rl:
                //点击了单价
                //切换按钮背景
                if (itemPriceModifyBt != null) {
                    if (itemTotalPriceModifyBt != null) {
                        itemTotalPriceModifyBt.setTextColor(Color.GRAY);
                        itemTotalPriceModifyBt.setBackgroundColor(Color.WHITE);
                        itemPriceModifyBt.setTextColor(Color.BLACK);
                        itemPriceModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));

                        itemKeyboard.reset();
                        itemKeyboard.setTextview(itemPriceModifyBt, RETAIL_PRICE);
                    }
                }
                break;

            // Retargets the keyboard at the discount box. The discount box exists only after the
            // discount stub has been inflated.
            case R.id.item_discount_modify_rl: {
                // 点击了折扣
                //切换按钮背景
                if (itemDiscountModifyBt != null) {
                    itemDiscountModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
                    itemKeyboard.reset();
                    itemKeyboard.setTextview(itemDiscountModifyBt, RETAIL_DISCOUNT);
                }
            }
            break;
            case R.id.item_num_modify_rl:
                itemNumModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
                itemKeyboard.reset();
                itemKeyboard.setTextview(itemNumModifyBt, RETAIL_NUM);
                break;
            // Checks run in this order before saveData: a non-fresh quantity must be whole (2.5
            // formats with a point and is rejected), exchange mode may not change a
            // negative-quantity line, then stock. Each failure shows a toast and returns, which
            // also skips setData.
            case R.id.item_confirm_bt: {
                // 最终判断
                double num = tempNum;
                //确定
                //校验数量:生鲜商品数量可以小数
                //一般商品的数量必须为整数(点击小数点也不行的那种)
                if (!"1".equals(valuationFlag)) {
                    //非生鲜商品
                    String tempStr = MathUtil.formatTrimmed(tempNum);
                    if (tempStr.contains(POINT)) {
                        //如果是小数
                        showToast("数量必须为整数");
                        return;
                    }
                }
                //判断是否是换货模式
                if ("I".equals(salesMode) && retailEntryBean.getActualQty() < 0) {
                    showToast("换货模式下，退货商品不能修改数量");
                    return;
                }

                // Stock is checked only for items whose stock flag is 1, only when the quantity
                // changed, and only in modes A and I. A result of 2 blocks saving. A result of 1
                // opens a HintDialog whose positive button saves, then breaks, so setData runs
                // while that dialog waits.
                if ("1".equals(retailEntryBean.getItemBean().getStockFlag()) && num != retailEntryBean.getActualQty()) {
                    if (("A".equals(salesMode) || "I".equals(salesMode)) && TWO.equals(stockCheck(num))) {
                        // 不许销售
                        return;
                    } else if (("A".equals(salesMode) || "I".equals(salesMode)) && ONE.equals(stockCheck(num))) {
                        new HintDialog(context).setHideX(true).setMsg("当前库存数量为" + currentStockNum + ",确定销售吗?")
                                .setPositiveButton("确定").setPositiveLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 允许销售，继续走流程
                                saveData(tempNum, tempPrice, tempTotalPrice, tempDiscount);
                            }
                        }).setNegativeButton("取消").setNegativeLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                        break;
                    }
                }
                saveData(tempNum, tempPrice, tempTotalPrice, tempDiscount);
            }
            break;
        }

        setData(tempNum, tempPrice, tempTotalPrice, tempDiscount, true);
    }

    /**
     * Converts getStockStatus's null result to ZERO so callers can compare strings without null
     * checks. The check flag comes from pickUPTypePresenter.
     */
    private String stockCheck(double itemNum){
        String s = getStockStatus(itemNum, pickUPTypePresenter.getStockCheckState());
        if (s != null){
            return s;
        }
        return ZERO;
    }

    /**
     * @param itemNum 商品数量
     * @param stockCheckFlag 库存校验标识
     * @return null不处理，"1" 允许提示销售，"2"不许销售
     */
    @Nullable
    private String getStockStatus(double itemNum, String stockCheckFlag) {
        // A flag of 0, or no internet connection, skips the check and returns null.
        if (ZERO.equals(stockCheckFlag) || !NetworkUtils.isConnectedToInternet()) {
           return null;
        }
        String isStockCheck = stockCheckFlag;
        if (!ZERO.equals(isStockCheck)) {
            double count = retailEntryBean.getActualQty();
            double initialStockNum = retailEntryBean.getStockNum();
            double allcount = pickUPTypePresenter.getItemAllCount(SaleHelper.getInstance().getRetailBean().getRetailEntryBeanList(),
                    retailEntryBean.getItemId(), ZERO);
            double currentFinalCount = allcount - count + itemNum;
            // 自身的数量会变化要减掉, 然后-1是转化成正数
            currentStockNum = MathUtil.multiply2(-1, currentFinalCount - initialStockNum);
            currentStockNum = MathUtil.roundThreeDigits(currentStockNum);
            Logger.logDebug("当前库存--" + currentStockNum);
            //  abs (当前总销售数量)> 期初库存
            if (Math.abs(currentFinalCount) > initialStockNum) {
                // 超出库存时按标识处理
                if (ONE.equals(isStockCheck)) {
                    return ONE;
                } else if (TWO.equals(isStockCheck)) {
                    showToast("当前商品负库存不允许销售");
                    return TWO;
                }
            }
        }
        return null;
    }

    /**
     * 保存输入结果,在点击确定时再校验标识
     */
    private void saveData(double num, double price, double totalPrice, double discount) {
        // Dispatches on saveType, set by the last keyboard field or by the plus and minus buttons.
        // modifyFlag is 1 for price or total, 2 for quantity and 3 for discount. The calculators
        // only write into retailEntryBean. setSalesModeItem then restores the sign for the mode,
        // and dismissDialog posts the event. With saveType -1 nothing was entered, so dismiss
        // closes the dialog without a ModifyItemEvent.
        Logger.logDebug("saveData" + num + "//" + price + "//" + totalPrice + "//" + discount);
        ModifyItemEvent event = new ModifyItemEvent();
        switch (saveType) {
            case RETAIL_TOTAL_PRICE:
                // 总价
                event.modifyFlag = 1;
                calaTotalPriceOfPrice(num, totalPrice, event);
                Logger.logInfo("修改总价totalPrice=" + totalPrice);
                break;
            case RETAIL_PRICE:
                //改价
                event.modifyFlag = 1;
                // A line that already has a discount is repriced against the original retail
                // price. Otherwise the new price is compared with the current actual price, so
                // entering the same price writes nothing.
                if (totalPriceChangeFlag) {
                    calaTotalPriceOfPrice(num, totalPrice, event);
                    Logger.logInfo("修改单价+总价改变totalPrice=" + totalPrice);
                } else {
                    if (retailEntryBean.getRetailDiscount() > 0) {
                        calaPriceOfTotalPrice(num, price, event);
                        Logger.logInfo("修改单价+有折扣price=" + price);
                    } else {
                        calaDiscountOfTotalPrice(num, retailEntryBean.getActualPrice(), price, event);
                        Logger.logInfo("修改单价price=" + price);
                    }
                }
                break;
            case RETAIL_NUM:
                // 数量
                event.modifyFlag = 2;
                calaNumOfTotalPrice(num, retailEntryBean.getActualPrice());
                Logger.logInfo("修改数量num=" + num);
                break;
            // The discount is a percentage where 100 means no reduction. Values above 100 or below
            // 1 show a toast and return, which leaves the dialog open for a new value.
            case RETAIL_DISCOUNT:
                //折扣
                event.modifyFlag = 3;
                // 加入折上折计算
                //判断折扣百分比
                if (discount > 100) {
                    showToast("折扣值不能大于100,重新输入");
                    return;
                } else if (discount < 1) {
                    showToast("折扣值至少为1,重新输入");
                    return;
                }

                // Retail_handcraft_Discount "1" discounts the current actual price, so discounts
                // stack. "0" or any other value discounts the original retail price. Example:
                // original 10, current 8, entry 90 gives 9 under "0" and 7.2 under "1".
                if (retail_handcraft_discount != null && ("0".equals(retail_handcraft_discount) | "1".equals(retail_handcraft_discount))) {
                    if ("0".equals(retail_handcraft_discount)) {
                        // 按原价折扣
                        calaDiscountOfPriceTotalPrice(num, itemBean.getRetailPrice(), discount, event);
                        Logger.logInfo("修改折扣+原价折discount=" + discount);
                    } else if ("1".equals(retail_handcraft_discount)) {
                        // 按折后折扣
                        calaDiscountOfPriceTotalPrice(num, retailEntryBean.getActualPrice(), discount, event);
                        Logger.logInfo("修改折扣+折后折discount=" + discount);
                    }
                } else {
                    calaDiscountOfPriceTotalPrice(num, itemBean.getRetailPrice(), discount, event);
                    Logger.logInfo("修改折扣+原价折discount=" + discount);
                }
                break;
            case -1:
                // 未修改,直接关闭
                dismiss();
                break;
            default:
                break;
        }

        setSalesModeItem();

        //reset
        itemKeyboard.reset();
        // Only an entry that was actually edited closes through dismissDialog. The no-entry case
        // was already closed by dismiss in the switch.
        if (saveType != -1) {
            dismissDialog(event);
        }

        Logger.logDebug("保存" + "num=" + retailEntryBean.getActualQty() + "//price=" +
                retailEntryBean.getActualPrice() + "//totalPrice=" + retailEntryBean.getSubAmt()
                + "//discount=" + retailEntryBean.getRetailDiscount());
    }

    /**
     *  发送event
     */
    private void sendModifyItemEvent(ModifyItemEvent event) {
        // Called from the authorisation callback in checkUserDiscount. It reapplies the sales-mode
        // sign, stamps the authoriser as commission operator and posts the event, but does not
        // call dismiss.
        setSalesModeItem();
        Logger.logDebug("保存" + "num=" + retailEntryBean.getActualQty() + "//price=" +
                retailEntryBean.getActualPrice() + "//totalPrice=" + retailEntryBean.getSubAmt()
                + "//discount=" + retailEntryBean.getRetailDiscount());
        event.operateType = ONE;
        retailEntryBean.setCommisionOper(grantManId); //经手人
        event.retailEntryBean = retailEntryBean;
        Logger.logDebug("最终结果" + "num=" + retailEntryBean.getActualQty() + "//price=" +
                retailEntryBean.getActualPrice() + "//totalPrice=" + retailEntryBean.getSubAmt()
                + "//discount=" + retailEntryBean.getRetailDiscount());
        EventBus.getDefault().post(event);
    }
    /**
     * 当前输入类型,-1为未输入
     */
    private int saveType = -1;
    private double saveResult = 0;

    private String grantManId;
    /**
     * tempPrice/tempTotalPrice/tempDiscount/tempNum 暂存各输入框的值
     */
    private double tempPrice, tempTotalPrice, tempDiscount, tempNum, retailPrice, userDiscountRate;
    private double discountRate;


    /**
     * Switches on the operation id, not the row position. It first reloads the temp values from
     * the entry, so changing operation drops unconfirmed keyboard input. Price, discount, donate
     * and delete act only in the requestGrant callback; sales clerk, pickup and rounding only swap
     * panels. The final setData shows the discount as 100.
     */
    private void itemClickEvent(int position) {
        ModifyItemEvent event = new ModifyItemEvent();
        initTempInputData();
        switch (position) {
            // A ViewStub can be inflated only once. The null checks make the first tap inflate the
            // price panel and later taps reuse the views found then. The new rows get this dialog
            // as their click listener.
            case 0:
                // 初始化改价界面
                if (itemPriceModifyBt == null && itemTotalPriceModifyBt == null && itemPriceModifyRl == null && itemTotalPriceModifyRl == null && itemLlPrice == null) {
                    viewStubPrice.inflate();
                    itemLlPrice = (RelativeLayout) findViewById(R.id.item_ll_price);
                    itemPriceModifyRl = (RelativeLayout) findViewById(R.id.item_price_modify_rl);
                    itemTotalPriceModifyRl = (RelativeLayout) findViewById(R.id.item_total_price_modify_rl);
                    itemPriceModifyBt = (TextView) findViewById(R.id.item_price_modify_bt);
                    itemTotalPriceModifyBt = (TextView) findViewById(R.id.item_total_price_modify_bt);
                    itemPriceModifyRl.setOnClickListener(this);
                    itemTotalPriceModifyRl.setOnClickListener(this);
                }
                cashierGrantUtils.requestGrant(11, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String result) {
                        getGrantManId(result);
                        modifyPrice();
                    }
                });
                break;
            case 1:
                // 初始化折扣页面
                if (itemLlDiscount == null && itemDiscountModifyRl == null && itemDiscountModifyBt == null) {
                    viewStubDiscount.inflate();
                    itemLlDiscount = (RelativeLayout) findViewById(R.id.item_ll_discount);
                    itemDiscountModifyRl = (RelativeLayout) findViewById(R.id.item_discount_modify_rl);
                    itemDiscountModifyBt = (TextView) findViewById(R.id.item_discount_modify_bt);
                    itemDiscountModifyRl.setOnClickListener(this);
                }
                cashierGrantUtils.requestGrant(5, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String result) {
                        getGrantManId(result);
                        modifyDiscount();
                    }
                });
                break;
            case 2:
                //赠送
                Logger.logInfo("赠送,商品id=" + retailEntryBean.getItemId());
                // Removing a donation needs no authorisation. The original price is restored and
                // the subtotal recomputed as quantity × price, for example 3 × 4.50 = 13.50.
                // Donating goes through a grant first.
                if (retailEntryBean.isRetailDonate()) {
                    // 取消赠送
                    changeImage(clickPos);
                    retailEntryBean.setRetailDonate(false);
                    retailEntryBean.setActualPrice(retailEntryBean.getOriginalPrice());
                    retailEntryBean.setSubAmt(MathUtil.multiply2(retailEntryBean.getActualQty(),
                            retailEntryBean.getActualPrice()));

                    dismissDialog(event);
                } else {
                    //此处验证权限
                    cashierGrantUtils.requestGrant(3, new CashierGrantManager.GrantResultCallback() {
                        @Override
                        public void getCashierResult(String result) {
                            getGrantManId(result);
                            modifyDonate(event);
                        }
                    });
                }
                break;
            case 3:
                //删除
                Logger.logInfo("删除,商品id=" + retailEntryBean.getItemId());
                //此处验证权限
                cashierGrantUtils.requestGrant(12, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String result) {
                        getGrantManId(result);
                        modifyDelete(event);
                    }
                });

                break;
            case 4:
                //营业员
                Logger.logInfo("操作营业员,商品id=" + retailEntryBean.getItemId());
                changeImage(clickPos);
                pickUPTypePresenter.hide();

                itemModifyLl.setVisibility(View.GONE);
                itemModifyPresenter.showSalesMan();
                scaleRoundPresenter.hide();
                break;
            case 5:
                //提货方式
                Logger.logInfo("操作提货方式,商品id=" + retailEntryBean.getItemId());
                changeImage(clickPos);
                itemModifyLl.setVisibility(View.GONE);
                itemModifyPresenter.hideSalesMan();
                scaleRoundPresenter.hide();
                pickUPTypePresenter.show();
                break;
            case 6:
                //凑整
                Logger.logInfo("操作凑整,商品id=" + retailEntryBean.getItemId());
                // Rounding needs a fresh item (valuation flag 1) and a configured scale type.
                // Otherwise it shows a toast and returns without repainting the boxes.
                if (!"1".equals(itemBean.getValuationFlag())) {
                    showToast("请选择生鲜商品!");
                    return;
                }
                if (scaleType != null && !scaleType.equals("无") && !scaleType.equals("")) {
                    changeImage(clickPos);
                    itemModifyLl.setVisibility(View.GONE);
                    pickUPTypePresenter.hide();
                    itemModifyPresenter.hideSalesMan();
                    scaleRoundPresenter.show();
                    // The rounding presenter gets the quantity view to update with the weight.
                    scaleRoundPresenter.updateWeight(itemNumBt);
                } else {
                    showToast("当前秤不支持凑整");
                    return;
                }
                break;
        }
        setData(tempNum, tempPrice, tempTotalPrice, tempDiscount, false);
    }
    /**
     * 改价
     */
    private void modifyPrice() {
        // Only items whose bargaining flag is 1 can be repriced; null or any other value shows a
        // toast.
        if (posBargainingFlag == null || !ONE.equals(posBargainingFlag)) {
            showToast("此商品不允许议价");
            return;
        }
        inputPrice();
    }

    /**
     * 折扣
     */
    private void modifyDiscount() {
        // 1.特价商品保留原来的
        try {
            // Promotion items are refused when Retail_DiscountItem_DiscountByOper is 0. Otherwise
            // item flag 1 opens discount entry. Flag 0 opens it only when
            // Retail_ForbidDiscount_DiscountByOper is 1. A null or other item flag, or flag 0 with
            // that config unset, does nothing.
            if ("1".equals(retailEntryBean.getPromotionFlag()) && "0".equals(retail_discountItem_discountByOper)) {
                showToast("特价商品不允许折扣");
                return;
            } else {
                // 2.posDiscountFlag为0时才判断配置参数
                if (posDiscountFlag != null && "1".equals(posDiscountFlag)) {
                    // 此商品允许折扣
                    inputDiscount();
                } else if (posDiscountFlag != null && "0".equals(posDiscountFlag)) {
                    // 此商品不允许折扣
                    if (retail_forbidDiscount_discountByOper != null) {
                        if ("1".equals(retail_forbidDiscount_discountByOper)) {
                            // 参数允许操作员对禁折商品折扣
                            inputDiscount();
                        } else {
                            showToast("此商品不允许折扣");
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改赠送
     */
    private void modifyDonate(ModifyItemEvent event) {
        // Only present flag 0 refuses. Null or any other value allows donation, which zeroes
        // price, subtotal and discount and closes with modifyFlag 4.
        if (ZERO.equals(posPresentFlag)) {
            retailEntryBean.setRetailDonate(false);
            showToast("此商品不允许赠送");
        } else {
            changeImage(clickPos);
            // 零元视为赠送
            itemSetDonate();
            event.modifyFlag = 4;
            dismissDialog(event);
        }
    }

    /**
     * 修改删除
     */
    private void modifyDelete(ModifyItemEvent event) {
        //点击第4个,iv的选择状态切换
        changeImage(clickPos);
        // modifyFlag 5 together with the delete mark tells the listener to remove the line; the
        // entry's values are left as they are.
        retailEntryBean.setRetailDelete(true);
        event.modifyFlag = 5;//1改价,2改数量,3折扣, 4赠送, 5删除
        // Logging errors are caught, so the deletion still closes the dialog.
        try {
            //记录操作日志
            UserLogger.getInstance().logItemDelete(retailEntryBean.getItemBean().getName(), retailEntryBean.getActualQty(),
                    retailEntryBean.getActualPrice(), retailEntryBean.getSubAmt());
            Logger.logDebug("OperateLogUtils---DeleteItem" + retailEntryBean.getItemBean().getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissDialog(event);
    }

    /**
     * A grant result of "1" keeps the current grantManId. Any other result is stored, and
     * dismissDialog later writes it to the entry as commission operator.
     */
    private void getGrantManId(String result) {
        if (!ONE.equals(result)) {
            grantManId = result;
        }
    }


    @Override
    public void dismiss() {
        // Every close ends here, including saveData's no-entry path, so DialogDismissEvent is
        // posted on every close. The pulse animator is cancelled and released.
        super.dismiss();
        if (scaleXAnimator != null) {
            scaleXAnimator.cancel();
            scaleXAnimator = null;
        }
        EventBus.getDefault().post(new DialogDismissEvent());
    }

    /**
     * 注意：这里是修改dialog上的数据的，不是内部参数
     */
    private void setData(double num, double price, double totalPrice, double discount, boolean isClick) {

        // Fresh items show the quantity through formatScale; other items are cut to an integer, so
        // 2.7 shows as 2. The price, total and discount boxes exist only after their stubs are
        // inflated, hence the null checks. The discount box shows 100 unless the call comes from a
        // click.
        String strNum = "";
        if ("1".equals(valuationFlag)) {
            strNum = MathUtil.formatScale(num, 3, 4);
        } else {
            strNum = (int)num + "";
        }

        itemNumModifyBt.setText(strNum);
        itemNumBt.setText(strNum);

        if (itemPriceModifyBt != null) {
            itemPriceModifyBt.setText(MathUtil.formatTwoDecimal(price));
        }
        if (itemTotalPriceModifyBt != null){
            itemTotalPriceModifyBt.setText(MathUtil.formatTwoDecimal(totalPrice));
        }
        if (itemDiscountModifyBt != null) {
            itemDiscountModifyBt.setText(isClick ? MathUtil.formatNoDecimal(discount) : "100");
        }
    }


    /**
     * 初始化用户的原始输入
     */
    private void initTempInputData() {
        // 初始化所有的原输入
        tempNum = Math.abs(retailEntryBean.getActualQty());
        // Quantity and subtotal are taken as absolute values because return modes store them
        // negative: −2 and −20 become 2 and 20 for editing, and setSalesModeItem restores the sign
        // on save. The unit price is copied as it is, and the discount starts at 100.
        tempTotalPrice = Math.abs(retailEntryBean.getSubAmt());
        tempPrice = retailEntryBean.getActualPrice();
        tempDiscount = 100;
    }

    private String posBargainingFlag;//改价标识
    private String posDiscountFlag;//折扣标识
    private String posPresentFlag;//赠送标识
    private String valuationFlag;//生鲜标示
    private String salesMode;//销售模式

    /**
     * Layout position of the last tapped operation row; changeImage highlights it.
     */
    private int clickPos;
    /**
     * Replaces the quantity and price panels with the discount panel and points the keyboard at
     * the discount box. This has an effect only after itemClickEvent has inflated the discount
     * stub.
     */
    private void inputDiscount() {

        changeImage(clickPos);
        pickUPTypePresenter.hide();
        itemModifyPresenter.hideSalesMan();
        itemModifyLl.setVisibility(View.VISIBLE);

        itemLlNum.setVisibility(View.GONE);
        if (itemLlPrice != null) {
            itemLlPrice.setVisibility(View.GONE);
        }
        if (itemLlDiscount != null && itemDiscountModifyBt != null) {
            itemLlDiscount.setVisibility(View.VISIBLE);
            itemDiscountModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
            itemKeyboard.reset();
            itemKeyboard.setTextview(itemDiscountModifyBt, RETAIL_DISCOUNT);

        }
    }

    /**
     * 改变每个按钮的图标
     *
     * @param position iv的位置,被改变的iv置为pressed图片后，其余的都设置为初始图片
     */
    private void changeImage(int position) {
        // Afterwards exactly the row at position is pressed and every other row is unpressed.
        for (int i = 0; i < results.size(); i++) {
            OperateItem item = results.get(i);
            if (i == position) {
                item.setPressed(true); // 点击哪一个就把哪一个置为选中的状态，把其余的状态都置为默认
            } else {
                item.setPressed(false);
            }
            results.set(i, item);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the price panel instead of the quantity panel and points the keyboard at the
     * unit-price box. The total-price box is reached by tapping its row.
     */
    private void inputPrice() {
        changeImage(clickPos);
        pickUPTypePresenter.hide();

        itemModifyPresenter.hideSalesMan();
        itemModifyLl.setVisibility(View.VISIBLE);
        if (itemLlPrice != null) {
            itemLlPrice.setVisibility(View.VISIBLE);
        }
        itemLlNum.setVisibility(View.GONE);
        if (itemLlDiscount != null) {
            itemLlDiscount.setVisibility(View.GONE);
        }
        if (itemPriceModifyBt != null) {
            itemPriceModifyBt.setBackgroundColor(context.getResources().getColor(R.color.text_bg));
            itemKeyboard.reset();
            itemKeyboard.setTextview(itemPriceModifyBt, RETAIL_PRICE);
        }

    }

    private ItemBean itemBean;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through dismissDialog, so the listener receives the entry as it currently
        // is.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissDialog(new ModifyItemEvent());
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * A zero quantity is ignored. A line with a giftNo must keep its original quantity. Otherwise
     * subtotal = quantity × current price, for example 4 × 2.50 = 10.00. The quantity is rounded
     * to three digits for fresh items and to a whole number otherwise.
     */
    private void calaNumOfTotalPrice(double num, double price) {
        if (num == 0) {
            return;
        }
        if (!TextUtils.isEmpty(giftNo) && originalQty != num){
            showToast("商品券兑换的商品不能修改数量");
            return;
        }
        //等比例算总价
        double tp = MathUtil.multiply2(num, price);
        retailEntryBean.setSubAmt(tp);
        retailEntryBean.setActualQty("1".equals(valuationFlag) ? MathUtil.roundThreeDigits(num) : MathUtil.roundZero(num));

    }

    /**
     * The donation mark is cleared first, and a zero price then donates again. A price below the
     * original retail price becomes a whole percentage checked against the floor: 8 against 10
     * gives 80. A price at or above the original clears the discount and sets subtotal = quantity
     * × price. Exceptions are caught and printed.
     */
    private void calaPriceOfTotalPrice(double num, double price, ModifyItemEvent event) {
        if (retailEntryBean.isRetailDonate()){
            retailEntryBean.setRetailDonate(false);
        }
        try {
            if (price == 0) {
                itemSetDonate();
            } else {
                if (checkMinRetailPrice(MathUtil.roundTwoDigits(price))) {
                    return;
                }
                if (price < retailPrice) {
                    // 小于原价,按折扣修改直接修改折扣
                    // 转变成数量和金额的折扣
                    checkUserDiscount(num, price, MathUtil.roundZero(MathUtil.multiply2(100, MathUtil.divide2(price, retailPrice, 2))),1, event);
                } else {
                    // 大于等于原价
                    retailEntryBean.setRetailDiscount(MathUtil.roundZero(.00));
                    retailEntryBean.setRetailDiscountHand("0");
                    // 总金额为数量*单价
                    retailEntryBean.setSubAmt(MathUtil.multiply2(num, price));
                    retailEntryBean.setActualPrice(MathUtil.roundTwoDigits(price));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param num        改数量
     * @param totalPrice 改总价
     */
    private void calaTotalPriceOfPrice(double num, double totalPrice, ModifyItemEvent event) {
        if (retailEntryBean.isRetailDonate()){
            retailEntryBean.setRetailDonate(false);
        }
        try {
            if (totalPrice == 0) {
                itemSetDonate();
            } else {
                // The unit price comes from the total: 30 over 4 gives 7.50, which is 75 as a
                // percentage of an original 10. The floor check uses this derived price, and
                // checkUserDiscount type 2 writes the total, price and quantity.
                double price = MathUtil.divide2(totalPrice, num, 2);
                if (checkMinRetailPrice(price)) {
                    return;
                }

                checkUserDiscount(num, totalPrice, MathUtil.roundZero(MathUtil.multiply2(100, MathUtil.divide2(price, retailPrice, 2))), 2, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * totalPrice holds the newly entered unit price and fkPrice the line's current actual price. A
     * lower price becomes a percentage of the current price, for example 9 against 12 gives 75,
     * using type 1. A higher price goes to calaPriceOfTotalPrice. An equal price writes nothing.
     * Zero donates only when the present flag is 1.
     */
    private void calaDiscountOfTotalPrice(double num, double fkPrice, double totalPrice, ModifyItemEvent event) {
        if (retailEntryBean.isRetailDonate()){
            retailEntryBean.setRetailDonate(false);
        }
        try {
            if (totalPrice == 0 && ONE.equals(posPresentFlag)) {
                // 价格为零并且允许赠送,则直接赠送该商品
                itemSetDonate();
            } else {
                if (checkMinRetailPrice(MathUtil.roundTwoDigits(totalPrice))) {
                    return;
                }
                if (totalPrice < fkPrice) {
                    checkUserDiscount(num, totalPrice, MathUtil.roundZero(MathUtil.multiply2(100, MathUtil.divide2(totalPrice, fkPrice, 2))),1, event);
                } else if (totalPrice > fkPrice) {
                    // 大于100%
                    calaPriceOfTotalPrice(num, totalPrice, event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按折扣计算单价与总价
    private void calaDiscountOfPriceTotalPrice(double num, double price, double discount, ModifyItemEvent event) {
        // Rounds the entered percentage to a whole number and applies it to the base price with
        // type 0.
        checkUserDiscount(num, price, MathUtil.roundZero(discount), 0, event);
    }


    /**
     * @param discount  处理用户的折扣值
     * @param type      0.折扣，1改单价，2，改总价
     */
    private void checkUserDiscount(final double itemNum, final double itemPrice, final double discount, final int type, final ModifyItemEvent modifyItemEvent) {
        // At or above userDiscountRate, the new values are written directly, and saveData posts
        // the event. Below it, OperGrantDialog asks for another operator id, which must exist.
        // That operator's rate × 100 becomes the floor, and the values are written only if the
        // discount meets it. Example: floor 80, entry 70, authoriser rate 0.6 gives floor 60, so
        // 70 passes.
        if (discount < userDiscountRate) {
            operGrantDialog = new OperGrantDialog(context, "[折扣范围]授权");
            operGrantDialog.show();
            operGrantDialog.setCallBack(new OperGrantDialog.CallBack() {
                @Override
                public void btnOk(String name, String pwd) {
                    OperatorBean operatorBean = MyApp.getInstance().getDaoSession().getOperatorBeanDao().queryBuilder().where(OperatorBeanDao.Properties.Id.eq(name)).unique();
                    if (operatorBean == null) {
                        showToast("授权人不存在");
                        return;
                    }
                    // 授权人的折扣下限
                    double rate2 = MathUtil.multiply2(operatorBean.getDiscountRate(), 100);
                    userDiscountRate = rate2;
                    if (discount < rate2) {
                        showToast("折扣不能低于" + MathUtil.formatTrimmed(userDiscountRate) + "%");
                        return;
                    }
                    // The same writes as the direct branch below, followed by grantManId set to
                    // the authoriser and an immediate post through sendModifyItemEvent.
                    switch (type) {
                        case 0:
                            // 算出来的价格根据的是原价
                            if (retailEntryBean.isRetailDonate()) {
                                return;
                            }
                            if (checkMinRetailPrice(MathUtil.roundTwoDigits(MathUtil.multiply2(itemPrice, MathUtil.divide2(discount, 100, 2))))) {
                                return;
                            }
                            if (retailPrice > 0) {
                                double mul = MathUtil.roundZero(MathUtil.multiply2(100, MathUtil.divide2(MathUtil.multiply2(itemPrice, MathUtil.divide2(discount, 100, 2)), retailPrice, 2)));

                                if (mul < userDiscountRate) {
                                    showToast("折扣不能低于" + MathUtil.formatTrimmed(userDiscountRate) + "%");
                                    return;
                                } else {
                                    retailEntryBean.setActualPrice(MathUtil.multiply2(itemPrice, MathUtil.divide2(discount, 100, 2)));
                                    retailEntryBean.setSubAmt(MathUtil.multiply2(itemNum, retailEntryBean.getActualPrice()));
                                    retailEntryBean.setRetailDiscount(mul);

                                    if (mul == 100) {
                                        retailEntryBean.setRetailDiscount(0);
                                    }

                                    retailEntryBean.setRetailDiscountHand("0");

                                }
                                Logger.logDebug("修改折扣" + "price=" + retailEntryBean.getActualPrice() + "//totalPrice=" + retailEntryBean.getSubAmt() + "//discount=" + retailEntryBean.getRetailDiscount());
                            } else {
                                return;
                            }
                            break;
                        case 1:
                            // 改单价
                            retailEntryBean.setRetailDiscount(discount);
                            retailEntryBean.setRetailDiscountHand("0");
                            retailEntryBean.setSubAmt(MathUtil.multiply2(itemNum, itemPrice));
                            retailEntryBean.setActualPrice(MathUtil.roundTwoDigits(itemPrice));
                            break;
                        case 2:
                            // 改总价
                            retailEntryBean.setRetailDiscount(discount);
                            retailEntryBean.setRetailDiscountHand("0");
                            retailEntryBean.setActualPrice(MathUtil.divide2(itemPrice, itemNum, 2));
                            retailEntryBean.setSubAmt(MathUtil.roundTwoDigits(itemPrice));
                            retailEntryBean.setActualQty(itemNum);
                            break;
                        default:
                            return;
                    }

                    grantManId = operatorBean.getId();
                    sendModifyItemEvent(modifyItemEvent);
                }

                @Override
                public void btnCancel() {
                }
            });
        } else {
            // Type 0: new price = base × discount/100. mul restates that price against the
            // original retail price, so stacked discounts are judged by their total effect.
            // Example: base 8 at 90 gives 7.20, and mul is 72 against a retail price of 10. A mul
            // of 100 is stored as discount 0. Donated lines and items without a positive retail
            // price are left unchanged.
            switch (type) {
                case 0:
                    if (retailEntryBean.isRetailDonate()) {
                        return;
                    }
                    if (checkMinRetailPrice(MathUtil.roundTwoDigits(MathUtil.multiply2(itemPrice, MathUtil.divide2(discount, 100, 2))))) {
                        return;
                    }
                    if (retailPrice > 0) {
                        double mul = MathUtil.roundZero(MathUtil.multiply2(100, MathUtil.divide2(MathUtil.multiply2(itemPrice, MathUtil.divide2(discount, 100, 2)), retailPrice, 2)));
                        if (mul < userDiscountRate) {
                            showToast("折扣不能低于" + MathUtil.formatTrimmed(userDiscountRate) + "%");
                            return;
                        } else {
                            retailEntryBean.setActualPrice(MathUtil.multiply2(itemPrice, MathUtil.divide2(discount, 100, 2)));
                            retailEntryBean.setSubAmt(MathUtil.multiply2(itemNum, retailEntryBean.getActualPrice()));
                            retailEntryBean.setRetailDiscount(mul);

                            if (mul == 100) {
                                retailEntryBean.setRetailDiscount(0);
                            }

                            retailEntryBean.setRetailDiscountHand("0");

                        }
                        Logger.logDebug("修改折扣" + "price=" + retailEntryBean.getActualPrice() + "//totalPrice=" + retailEntryBean.getSubAmt() + "//discount=" + retailEntryBean.getRetailDiscount());
                    } else {
                        return;
                    }
                    break;
                // Type 1 stores the percentage, subtotal = quantity × price, and the price rounded
                // to two digits.
                case 1:
                    // 改单价
                    retailEntryBean.setRetailDiscount(discount);
                    retailEntryBean.setRetailDiscountHand("0");
                    retailEntryBean.setSubAmt(MathUtil.multiply2(itemNum, itemPrice));
                    retailEntryBean.setActualPrice(MathUtil.roundTwoDigits(itemPrice));
                    break;
                // Type 2 treats itemPrice as the total: unit price = total ÷ quantity, and
                // subtotal = total rounded to two digits.
                case 2:
                    // 改总价
                    retailEntryBean.setRetailDiscount(discount);
                    retailEntryBean.setRetailDiscountHand("0");
                    retailEntryBean.setActualPrice(MathUtil.divide2(itemPrice, itemNum, 2));
                    retailEntryBean.setSubAmt(MathUtil.roundTwoDigits(itemPrice));
                    retailEntryBean.setActualQty(itemNum);
                    break;

            }
        }
    }

    /**
     * 价格最低限制
     */
    private boolean checkMinRetailPrice(double price) {
        // Returns true after a toast when the price is refused; the checks stop at the first
        // match. The order is branch minimum (only when BrandConfig.isMuyingFlag), then item
        // minimum, then purchase price when Retail_RetailItem_UnderPurchasePrice is 1, then a zero
        // price with present flag 0. Minimums of 0 or less are skipped. Example: minimum 5 and
        // price 4.99 is refused.
        String content = null;
        String underPurchasePrice = retail_retailItem_underPurchasePrice;
        if (BrandConfig.isMuyingFlag() && itemBean.getBranchMinRetailPrice() > 0
                && price < itemBean.getBranchMinRetailPrice()) {
            content = "单价不能低于门店最低零售价";
        } else if (itemBean.getMinRetailPrice() > 0
                && price < itemBean.getMinRetailPrice()) {
            content = "单价不能低于最低零售价";
        } else if (TextUtils.equals("1", underPurchasePrice)
                && !TextUtils.isEmpty(itemBean.getPurchasePrice())
                && price < Double.parseDouble(itemBean.getPurchasePrice())) {
            content = "单价不能低于进价销售";
        } else if (price == 0) {
            if (ZERO.equals(posPresentFlag)) {
                content = "此商品不允许赠送";
            }
        }
        if (content != null) {
            showToast(content);
            return true;
        }
        return false;
    }

    /**
     * Turns the line into a donation: donated mark set, and price, subtotal and discount all zero.
     */
    private void itemSetDonate() {
        retailEntryBean.setRetailDonate(true);
        retailEntryBean.setActualPrice(MathUtil.roundTwoDigits(.00));
        retailEntryBean.setSubAmt(MathUtil.roundTwoDigits(.00));
        retailEntryBean.setRetailDiscount(MathUtil.roundZero(.00));
    }

    private RetailEntryBean retailEntryBean;

    private double currentStockNum;
    private double originalQty;
    private String giftNo;
    /**
     * The new entry takes effect at the next show, because the show listener rebuilds all state
     * from it.
     */
    public void setRetailEntryBean(RetailEntryBean bean) {
        this.retailEntryBean = bean;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Lets the pickup presenter stop its own work when the dialog window stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (pickUPTypePresenter != null) {
            pickUPTypePresenter.onStop();
        }
    }

    /**
     * 每次显示时读取的系统参数
     */
    private String retail_handcraft_discount;
    private String retail_retailItem_underPurchasePrice;
    private String retail_forbidDiscount_discountByOper;
    private String retail_discountItem_discountByOper; // 特价商品是否允许普通折扣
    private String retail_vip_itemDiscount;
    private String retail_forbidDiscount_discountByVip;
    /**
     * Read on every show, so changes to these config values apply the next time the dialog opens.
     */
    private void initSetting(){
        // 营业员自主打折
        retail_handcraft_discount = ConfigUtils.getValue("Retail_handcraft_Discount");
        // 进价销售
        retail_retailItem_underPurchasePrice = ConfigUtils.getValue("Retail_RetailItem_UnderPurchasePrice");
        // 商品不允许折扣的时候,判断操作员
        retail_forbidDiscount_discountByOper = ConfigUtils.getValue("Retail_ForbidDiscount_DiscountByOper");
        // 特价商品是否可以普通折扣
        retail_discountItem_discountByOper = ConfigUtils.getValue("Retail_DiscountItem_DiscountByOper");
        // 是否允许营业员折扣 vip商品
        retail_vip_itemDiscount = ConfigUtils.getValue("Retail_Vip_ItemDiscount");
        // 如果普通商品禁止折扣,再是Vip状态下, 允不允许折扣
        retail_forbidDiscount_discountByVip = ConfigUtils.getValue("Retail_ForbidDiscount_DiscountByVip");
        Logger.logDebug(retail_handcraft_discount + "//" + retail_retailItem_underPurchasePrice + "//" + retail_forbidDiscount_discountByOper + "//");

        scaleType = ConfigUtils.getValue("Retail_WeighScale_Type");

    }

    /**
     * Keyboard callback. It writes the text into the target box, parses it into the matching temp
     * field and stores inputType as saveType, so the last box typed into decides what confirm
     * saves. The discount is rounded to a whole number, and price and total entries also set
     * totalPriceChangeFlag.
     */
    @Override
    public void result(int inputType, String string) {

        switch (inputType) {
            case RETAIL_PRICE:
                // 改单价
                if (itemPriceModifyBt != null) {
                    // 标记为按单价修改
                    totalPriceChangeFlag = false;
                    itemPriceModifyBt.setBackgroundColor(Color.WHITE);
                    itemPriceModifyBt.setText(string);
                    tempPrice = MathUtil.parseDoubleOrZero(string);
                }
                break;
            case RETAIL_TOTAL_PRICE:
                // 改总价
                if (itemTotalPriceModifyBt != null) {
                    // 标记为按总价修改
                    totalPriceChangeFlag = true;
                    itemTotalPriceModifyBt.setBackgroundColor(Color.WHITE);
                    itemTotalPriceModifyBt.setText(string);
                    tempTotalPrice = MathUtil.parseDoubleOrZero(string);
                }
                break;
            case RETAIL_NUM:
                // 改数量
                itemNumModifyBt.setBackgroundColor(Color.WHITE);
                itemNumModifyBt.setText(string);
                itemNumBt.setText(string);
                tempNum = MathUtil.parseDoubleOrZero(string);
                break;
            case RETAIL_DISCOUNT:
                // 改折扣
                if (itemDiscountModifyBt != null) {
                    itemDiscountModifyBt.setBackgroundColor(Color.WHITE);
                    itemDiscountModifyBt.setText(string);
                    tempDiscount = MathUtil.roundZero(MathUtil.parseDoubleOrZero(string));
                }
                break;
        }

        if (string == null) {
            string = "0";
        } else {
            // An unfinished entry such as "12." has its trailing point removed before parsing, so
            // saveResult reads 12.
            if (string.endsWith(".")) {
                // 去掉末尾的小数点
                string = string.substring(0, string.length() - 1);
            }
        }
        saveResult = MathUtil.parseDoubleOrZero(string);
        saveType = inputType;
    }

    @Override
    public void onFinishDrag() {
        // Saves the reordered rows; the next show's initRvData reuses this order if the size still
        // matches.
        PrefsHelper.getInstance(context).putList(SettingKeys.operateItemsKey,results);
    }

    /**
     * A touch counts as outside only beyond the decor view plus the window touch slop. With slop
     * 16 and width 800, x = 810 is still inside and x = 820 is outside. Coordinates are relative
     * to the window, so negative values lie to its left or above it.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An outside touch closes through dismissDialog, so the listener gets the entry back in
        // its current state.
        if (isOutOfBounds(context, event)) {
            dismissDialog(new ModifyItemEvent());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Common close path. It writes grantManId to the entry as commission operator (null when no
     * operator was found), sets operateType "1", posts the event, then dismiss posts
     * DialogDismissEvent. Listeners therefore receive the ModifyItemEvent first.
     */
    private void dismissDialog(ModifyItemEvent event) {
        event.operateType = ONE;
        retailEntryBean.setCommisionOper(grantManId); //经手人
        event.retailEntryBean = retailEntryBean;
        Logger.logDebug("最终结果" + "num=" + retailEntryBean.getActualQty() + "//price=" +
                retailEntryBean.getActualPrice() + "//totalPrice=" + retailEntryBean.getSubAmt() + "//discount=" + retailEntryBean.getRetailDiscount());
        EventBus.getDefault().post(event);
        dismiss();
    }

    private void setSalesModeItem() {
        double absQty = Math.abs(retailEntryBean.getActualQty());
        double absSubAmt = Math.abs(retailEntryBean.getSubAmt());
        if ("B".equals(salesMode) || "H".equals(salesMode)) {
            //退交易 负数
            retailEntryBean.setActualQty("1".equals(valuationFlag) ?
                    MathUtil.roundThreeDigits(MathUtil.multiply2(-1,absQty)) : MathUtil.roundZero(MathUtil.multiply2(-1,absQty)));//根据生鲜标识区分
            retailEntryBean.setSubAmt(MathUtil.multiply2(-1,absSubAmt));
        } else if ("A".equals(salesMode) || "I".equals(salesMode)) { //销售不用减
            retailEntryBean.setActualQty("1".equals(valuationFlag) ? MathUtil.roundThreeDigits(absQty) : MathUtil.roundZero(absQty));
            retailEntryBean.setSubAmt(absSubAmt);
        }
    }

}
