/*
 * Right-hand goods picker shared by several stock sheets, chosen by the public type field (the
 * TYPE_ constants). initViewsAndEvents builds a SaleMainRightPresenter, which loads categories,
 * brands and goods and calls back into the GoodsSearchView methods here; those methods refill the
 * adapters. Goods reach a sheet in three ways: a tile tap, typed or keypad input debounced into
 * presenter.search, or barcode key events fed through onKeyDown to BarcodeScanner. One match is
 * posted as a single EventBus event whose class depends on type, several matches open GoodsDialog,
 * and colour-size goods open GoodsColorSizeDialog. The save, approve and history buttons act on
 * whichever left-side sheet fragments the FragmentManager finds by id.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.fragment.BaseGridFragment;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.recyclerview.SpaceItemDecoration;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.httptoretrofit.core.ProgressSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.EventGoodBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.resp.GetSheetGrantResp;
import com.garsavel.kmshopandroid.bean.http.resp.SheetListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.AdjustPriceEvent;
import com.garsavel.kmshopandroid.events.BatchCheckGoodEvent;
import com.garsavel.kmshopandroid.events.BreakGoodEvent;
import com.garsavel.kmshopandroid.events.FastCheckGoodEvent;
import com.garsavel.kmshopandroid.events.PreInstallEvent;
import com.garsavel.kmshopandroid.events.PurchaseReceiveEvent;
import com.garsavel.kmshopandroid.events.RectionReturnEvent;
import com.garsavel.kmshopandroid.events.TransferOutEvent;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.ItemCatalogModel;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainRightPresenter;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemClsAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemClsAdp;
import com.garsavel.kmshopandroid.ui.dialog.GoodsColorSizeDialog;
import com.garsavel.kmshopandroid.ui.dialog.GoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.HistoryListSelectDialog;
import com.garsavel.kmshopandroid.utils.BarcodeScanner;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.ViewTouchUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.GoodsSearchView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements GoodsSearchView so the presenter can push category, brand, sub-level and goods lists
 * and search results back into this view. setGoodsListVisibility and setToatlAmtVisibility have
 * empty bodies here.
 */
public class FastCheckStockRightFragment extends BaseGridFragment implements GoodsSearchView {

    private SaleItemAdp itemRecyclerAdapter;

    private SaleItemClsAdp saleItemClsAdp = null;

    /**
     * Backs the goods grid. The same instance goes to the presenter and to SaleItemAdp at setup;
     * setItemDatas and searchGoodsResult later replace it with a new list. isCSItem reads its
     * first element.
     */
    private List<ItemBean> itemDatas = new ArrayList<>();
    private List<ItemClsBean> itemClsDatas = new ArrayList<>();

    @Bind(R.id.rv_item)
    RecyclerView rvItem;
    @Bind(R.id.gv_item_cls)
    GridView gvItemCls;
    @Bind(R.id.rv_sub_item_cls)
    RecyclerView rvSubItemCls;
    @Bind(R.id.btn_approve)
    TextView mBtnApprove;
    @Bind(R.id.btn_save)
    TextView mBtnSave;
    @Bind(R.id.btn_history_list)
    TextView mBtnHistoryList;
    private TextView tv_search;
    private TextView et_search;
    private List<ItemBrandBean> itemBrandDatas = new ArrayList<>();
    private SaleItemBrandAdp saleItemBrandAdp;
    @Bind(R.id.gv_item_brand)
    GridView gvItemBrand;
    protected SaleMainRightPresenter saleMainRightPresenter;
    /**
     * Holds the second-level categories of the last tapped category. When it is non-empty, tapping
     * that same category again toggles the sub row instead of reloading.
     */
    private List<ItemClsBean> subItemClsDatas = new ArrayList<>();
    private SaleSubItemClsAdp saleSubItemClsAdp;
    /**
     * Pixel height of one category or brand row, read from DIMEN_68PX in initViewsAndEvents. The
     * four height setters use either one or two multiples of it.
     */
    private int itemHeight;
    @Bind(R.id.rv_sub_item_brand)
    RecyclerView rvSubItemBrand;
    @Bind(R.id.include_item_brands)
    RelativeLayout includeItemBrands;
    /**
     * Set once in initViewsAndEvents from Sub_Class_Level. When false, category taps only load
     * goods and never query or toggle sub-categories.
     */
    private boolean showSubItemCls;
    private SaleSubItemBrandAdp saleSubItemBrandAdp;
    private List<ItemBrandBean> subItemBrandDatas = new ArrayList<>(); // 二级品牌分类
    private Subscription searchsSub = null;
    /**
     * Id of the last tapped top-level category, or empty before the first tap. The next tap
     * compares against it to choose between toggling the sub row and reloading.
     */
    private String selectedClsId = "";
    private String selectedBrandId = "";  // 已选中的品牌ID


    private String txtdata = "";
    private BarcodeScanner scanKeyHelper = new BarcodeScanner(); // 检测是否扫码，获取扫码输入的条码
    private KeyboardUtil keyboardUtil; // 键盘自定义控件
    private SysSettingBean pos_show_barcode;
    private String showBrand; // 是否显示品牌
    private String str;
    private GoodsColorSizeDialog goodsColorSizeDialog;

    /**
     * Values for type. They decide which EventBus event class a chosen item is posted as, and
     * showGoodsColorSizeDialog maps them onto GoodsColorSizeDialog's own constants.
     */
    public static final int TYPE_FASTCHECKGOODS = 1;
    public static final int TYPE_BATCHCHECKGOODS = 2;
    public static final int TYPE_TRANSFEROUT = 3;
    public static final int TYPE_BREAK = 4;
    public static final int TYPE_RECTIONRETURN = 5;
    public static final int TYPE_ADJUSTPRICE = 6; //调价
    public static final int TYPE_PREINSTALL = 7;  //组装拆分
    public static final int TYPE_PURCHASE = 8;//验收入库
    Observable<CharSequence> charSequenceObservable;
    /**
     * One MyRunnable instance serves every delayed typed search. Each text change overwrites its
     * code and posts it again without removing earlier posts, so every pending run searches with
     * the latest code. onScanSuccess removes all pending posts before it searches the scanned
     * code.
     */
    Handler handler = new Handler();
    MyRunnable myRunnable = new MyRunnable();
    int postDelayedCount;
    int removeCallbacksCount;
    /**
     * Public and not final. It is read on every tap and search, so changing it takes effect on the
     * next dispatch.
     */
    public int type = TYPE_FASTCHECKGOODS; // 默认快速盘点
    /**
     * Cleared when a history sheet marked approved is loaded; while false, every goods tile tap
     * does nothing, including the manual-input tile. It is set again when an unapproved sheet is
     * loaded.
     */
    private boolean isItemClickAble = true;

    /**
     * Deferred search task posted on handler. run passes the stored code to presenter.search with
     * the second flag true, whereas the keypad-finish and scan paths pass false there.
     */
    class MyRunnable implements Runnable {
        String code;

        public String getCode() {
            return code;
        }

        @Override
        public void run() {
            saleMainRightPresenter.search(code, true, false);
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_fast_check_stock_right;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        saleMainRightPresenter.queryAllItemDatas();
    }

    /**
     * Builds the presenter, adapters and listeners. The nested init methods create the
     * sub-category, brand and sub-brand adapters before the presenter loads data, because the
     * presenter's callbacks fill those adapters.
     */
    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().register(this);
        // Constructed with the same itemDatas and itemClsDatas instances that SaleItemAdp and
        // SaleItemClsAdp receive below.
        saleMainRightPresenter = new SaleMainRightPresenter(context, itemDatas, itemClsDatas, this);
        saleMainRightPresenter.onCreate(null);
        setBtnText();
        // Installs the item filter built by getItemFilter; the filter's rule decides which catalog
        // items count as displayable.
        saleMainRightPresenter.setItemBeanFilter(getItemFilter());

        // An empty or null Sub_Class_Level turns the second-level category row off.
        String Sub_Class_Level = saleMainRightPresenter.querySub_Class_Level();
        if (TextUtils.isEmpty(Sub_Class_Level)) {
            showSubItemCls = false; // 后台未设置不显示二级联动分类
        } else {
            showSubItemCls = true;
        }
        saleItemClsAdp = new SaleItemClsAdp(context, saleMainRightPresenter, itemClsDatas);
        gvItemCls.setAdapter(saleItemClsAdp);
        // A category tap first clears the brand highlight, so only one of category or brand is
        // marked as the active filter.
        gvItemCls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (saleItemBrandAdp != null) {
                    saleItemBrandAdp.setSelectedId("");
                    saleItemBrandAdp.notifyDataSetChanged();
                }

                ItemClsBean itemClsBean = saleItemClsAdp.getItem(position);
                if (itemClsBean != null) {
                    saleItemClsAdp.setSelectedId(itemClsBean.getId());
                    saleItemClsAdp.notifyDataSetChanged();

                    // Moving to a different category drops the sub-category highlight (position
                    // -1). An empty selectedClsId means there was no earlier tap, so nothing is
                    // reset.
                    if (!TextUtils.isEmpty(selectedClsId)) {
                        if (!selectedClsId.equals(itemClsBean.getId())) {
                            saleSubItemClsAdp.setSelectedPos(-1);
                        }
                    }

                    if (showSubItemCls) { // 需要检查是否有二级分类
                        // Example: tapping category A loads A's goods and sub-categories. Tapping
                        // A again while sub-categories are loaded only flips the sub row between
                        // VISIBLE and GONE, without a reload. Tapping B scrolls to the top and
                        // loads B's goods and sub-categories.
                        if (!TextUtils.isEmpty(selectedClsId) && selectedClsId.equals(itemClsBean.getId()) && subItemClsDatas != null && subItemClsDatas.size() > 0) {
                            if (rvSubItemCls.getVisibility() == View.GONE) {
                                rvSubItemCls.setVisibility(View.VISIBLE);
                            } else {
                                rvSubItemCls.setVisibility(View.GONE);
                            }
                        } else {
                            rvItem.scrollToPosition(0);
                            saleMainRightPresenter.getItemDatasByItemCls(itemClsBean.getId());
                            saleMainRightPresenter.querySubItemClsDatas(itemClsBean.getId(), "PQ");
                        }
                    } else {
                        // Without sub-categories, every tap reloads goods, including a repeat tap
                        // on the same category.
                        rvItem.scrollToPosition(0);
                        saleMainRightPresenter.getItemDatasByItemCls(itemClsBean.getId());
                    }
                    // Recorded after the branch so that the comparisons above see the previous
                    // tap's id.
                    selectedClsId = itemClsBean.getId();
                }
            }
        });
        gvItemCls.setFocusable(false);

        // Four tiles per row, separated by SpaceItemDecoration(14).
        rvItem.setLayoutManager(new GridLayoutManager(context, 4));
        rvItem.addItemDecoration(new SpaceItemDecoration(14));
        rvItem.setHasFixedSize(true);
        // Pos_Show_Pic equal to "1" is passed to SaleItemAdp as showAddGoods; "0" is the fallback
        // argument, and any value other than "1" gives false.
        String string = ConfigUtils.getValue("Pos_Show_Pic", "0");
        boolean showAddGoods = TextUtils.equals(string, "1") ? true : false;
        itemRecyclerAdapter = new SaleItemAdp(context, itemDatas, showAddGoods);
        rvItem.setAdapter(itemRecyclerAdapter);
        rvItem.setFocusable(false);

        itemRecyclerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps are ignored while an approved history sheet is loaded (see btn_history_list
                // in onClick).
                if (!isItemClickAble) {
                    return;
                }

                // Position 0 is treated as the manual-input tile: its tv_search label is hidden
                // and its et_search field is shown with the custom keypad, and no item event is
                // posted. Goods therefore sit at positions 1 and up.
                if (position == 0) {   //手工输入
                    tv_search = (TextView) v.findViewById(R.id.tv_search);
                    et_search = (TextView) v.findViewById(R.id.et_search);

                    et_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showKeyBoard(et_search);
                        }
                    });
                    // Must come before setOnFinishListener, because showKeyBoard lazily creates
                    // keyboardUtil, which the next line dereferences.
                    showKeyBoard(et_search);
                    keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
                        @Override
                        public void onFinish(TextView textView) {
                            // On keypad finish, an empty entry restores the label and hides the
                            // field. Any other entry is searched at once with both flags false,
                            // apart from the debounced path below.
                            String code = textView.getText().toString().trim();
                            // 搜索前收起键盘
                            KeyboardUtils.hideKeyboardFromView(et_search);
                            if (TextUtils.isEmpty(code)) {
                                tv_search.setVisibility(View.VISIBLE);
                                et_search.setVisibility(View.GONE);
                            } else {
                                saleMainRightPresenter.search(code, false, false);
                            }
                        }
                    });
                    // The text-change stream is created only once, for the first et_search seen by
                    // either this path or onKeyBoard. Later taps reuse it, so it stays tied to
                    // that first view.
                    if (charSequenceObservable == null) {
                        charSequenceObservable = RxTextView.textChanges(et_search);
                        // Text changes pass a 200 ms debounce. Each non-blank value then waits a
                        // further 500 ms on handler before MyRunnable searches. Example: typing
                        // 123 quickly yields one emission of "123" about 200 ms after the last
                        // key, and a search about 500 ms after that. Blank text posts nothing.
                        charSequenceObservable
                                .debounce(200, TimeUnit.MILLISECONDS)// 防抖动操作
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<CharSequence>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(CharSequence charSequence) {
                                        String code = charSequence.toString().trim();
                                        if (code.length() > 0) {
                                            myRunnable.setCode(code);
                                            handler.postDelayed(myRunnable, 500);
                                        }

                                    }
                                });
                    }

                    tv_search.setVisibility(View.GONE);
                    et_search.setVisibility(View.VISIBLE);
                    return;
                }

                // Goods tiles start at position 1, so the data index is position - 1; tapping
                // position 3 selects getmData().get(2). Any exception, such as an index past the
                // end of the list, is caught and only printed.
                try {
                    List<ItemBean> datas = itemRecyclerAdapter.getmData();
                    // Colour-size goods (CSItemFlag "1") open the colour-size dialog instead of
                    // posting an event. The exceptions are TYPE_ADJUSTPRICE and TYPE_PREINSTALL,
                    // which post the plain item.
                    if ("1".equals(datas.get(position - 1).getCSItemFlag()) && type != TYPE_ADJUSTPRICE && type != TYPE_PREINSTALL) {// 如果启用了颜色尺码
                        showGoodsColorSizeDialog("", itemRecyclerAdapter.getmData().get(position - 1));
                    } else {
                        LogWriter.writeOperateLog(">>> 点击商品 itemName:" + itemRecyclerAdapter.getmData().get(position - 1).getName() + " id:" + itemRecyclerAdapter.getmData().get(position - 1).getId());
                        // Each type posts its own event class carrying one EventGoodBean with the
                        // item id and unit barcode. Tile taps set no searchCode, colour or size,
                        // and a type outside the eight constants posts nothing.
                        if (type == TYPE_FASTCHECKGOODS) {
                            FastCheckGoodEvent fastCheckGoodEvent = new FastCheckGoodEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();
                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            fastCheckGoodEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(fastCheckGoodEvent);
                        } else if (type == TYPE_BATCHCHECKGOODS) {
                            BatchCheckGoodEvent batchCheckGoodEvent = new BatchCheckGoodEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();
                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            batchCheckGoodEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(batchCheckGoodEvent);
                        } else if (type == TYPE_TRANSFEROUT) {
                            TransferOutEvent transferOutEvent = new TransferOutEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();
                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            transferOutEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(transferOutEvent);
                        } else if (type == TYPE_BREAK) {
                            BreakGoodEvent breakGoodEvent = new BreakGoodEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();
                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            breakGoodEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(breakGoodEvent);
                        } else if (type == TYPE_RECTIONRETURN) {
                            RectionReturnEvent rectionReturnEvent = new RectionReturnEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();
                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            rectionReturnEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(rectionReturnEvent);
                        } else if (type == TYPE_ADJUSTPRICE) {
                            AdjustPriceEvent adjustPriceEvent = new AdjustPriceEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();
                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            adjustPriceEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(adjustPriceEvent);
                        } else if (type == TYPE_PREINSTALL) {
                            PreInstallEvent preInstallEvent = new PreInstallEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();
                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            preInstallEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(preInstallEvent);
                        }else if (type == TYPE_PURCHASE) {
                            /*判断原单选项*/
                            String sheet_buy = ConfigUtils.getValue("Purchase_ReceivingNote_CheckOrder");
                            // Unless Purchase_ReceivingNote_CheckOrder is exactly "0", purchase
                            // receive refuses a tapped item with only a toast, and no event is
                            // posted.
                            if (!TextUtils.equals(sheet_buy,"0")){
                                showToast("后台已设置 验收入库单必选原单");
                                return;
                            }
                            PurchaseReceiveEvent rectionReturnEvent = new PurchaseReceiveEvent();
                            EventGoodBean eventGoodBean = new EventGoodBean();
                            ItemBean bean = itemRecyclerAdapter.getmData().get(position - 1);
                            eventGoodBean.itemId = bean.getId();

                            eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                            rectionReturnEvent.datas.add(eventGoodBean);
                            EventBus.getDefault().post(rectionReturnEvent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 获取条目的高度
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.DIMEN_68PX);

        // These adapters are created before the presenter loads below, and the presenter's
        // sub-level and brand callbacks fill them.
        initSubItemCls();
        initItemBrandAdapter();
        initSubItemBrand();

        showBrand = new SettingsManager().loadShowChildBrand();
        // A loadShowChildBrand value of "1" shows the brand block. Any other value hides it, but
        // brand data is still loaded on the next lines.
        if (TextUtils.equals(showBrand, "1")) { //显示品牌
            includeItemBrands.setVisibility(View.VISIBLE);
        } else {
            includeItemBrands.setVisibility(View.GONE);
        }

        saleMainRightPresenter.getItemBrandDatasForSql();
        // Top-level categories start at the presenter's Big_Class_Level, with "PQ" as the second
        // argument, the same value that sub-category queries pass.
        saleMainRightPresenter.getItemClsDatasForSql(saleMainRightPresenter.queryBig_Class_Level(), "PQ");

        // BarcodeScanner is fed by onKeyDown and reports back through this listener.
        scanKeyHelper.setListener(new BarcodeScanner.ScanListener() {

            @Override
            public void onScanSuccess(String result, boolean isKeyboard) {
                // Cancels every pending typed search so that no stale partial input is searched
                // after the scan. The scan itself searches with the third flag true.
                handler.removeCallbacks(myRunnable);
                saleMainRightPresenter.search(result, false, true);
            }

            // The manual-input label and field are looked up inside the goods grid and may be null
            // when that tile is not attached. The field receives the text, and the keypad is
            // pointed at it.
            @Override
            public void onKeyBoard(String result) {

                tv_search = (TextView) rvItem.findViewById(R.id.tv_search);
                et_search = (TextView) rvItem.findViewById(R.id.et_search);
                if (tv_search != null) {
                    tv_search.setVisibility(View.GONE);
                }

                if (et_search != null) {
                    et_search.setVisibility(View.VISIBLE);
                    et_search.setText(result);
                }

                // The keypad is created here only if no tile tap created it first. Its change
                // listener copies each keypad edit into scanKeyHelper's buffer through
                // setBufferText. A keypad first created by showKeyBoard has no such listener.
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(context, et_search);
                    keyboardUtil.setOnItemClickListener(new KeyboardUtil.OnItemClickListener() {
                        @Override
                        public void OnChange(String result) {
                            scanKeyHelper.setBufferText(result);
                        }
                    });
                }
                keyboardUtil.setEditText(et_search);
                // Shares the charSequenceObservable field with the tile-tap path, so only the
                // first of the two to run subscribes. A null et_search skips the subscription.
                if (charSequenceObservable == null && et_search != null) {
                    charSequenceObservable = RxTextView.textChanges(et_search);
                    charSequenceObservable
                            .debounce(200, TimeUnit.MILLISECONDS)// 防抖动操作
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<CharSequence>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(CharSequence charSequence) {
                                    String code = charSequence.toString().trim();
                                    if (code.length() > 0) {
                                        myRunnable.setCode(code);
                                        handler.postDelayed(myRunnable, 500);
                                    }

                                }
                            });
                }
            }
        });
        if (TextUtils.equals("muying", "brandb")) { // 按版本获取按钮权限
            getSheetGrant();
        }
    }

    // 获取单据权限，控制保存、审核按钮显示
    private void getSheetGrant() {
        // Requests save and approve permission for each left sheet fragment that is present. A
        // response with status 0 sets the buttons through setGrantFlag, another status shows its
        // msg as a toast, and a null response does nothing. If several fragments are present,
        // whichever response arrives last decides the buttons. Purchase receive always asks with
        // "CG" rather than a presenter sheet type.
        FastCheckStockLeftFragment fastFragment = (FastCheckStockLeftFragment) getFragmentManager()
                .findFragmentById(R.id.fragment_fast_check_stock_left);
        //批量盘点
        BatchCheckStockLeftFragment batchFragment = (BatchCheckStockLeftFragment) getFragmentManager()
                .findFragmentById(R.id.fragment_batch_check_stock_left);
        //马上收货
        PurchaseReceiveLeftFragment purchaseFragment = (PurchaseReceiveLeftFragment) getFragmentManager()
                .findFragmentById(R.id.fragment_purchase_receive_left);
        //快速盘点
        if (fastFragment != null) {
            fastFragment.getPresenter().getSheetGrant(fastFragment.getPresenter().getSheetType(), new ProgressSubscriber<>(new SubscriberOnNextListener<GetSheetGrantResp>() {
                @Override
                public void onNext(GetSheetGrantResp getSheetGrantResp) {
                    if (getSheetGrantResp != null) {
                        if (getSheetGrantResp.status == 0) {
                            setGrantFlag(getSheetGrantResp.SaveFlag, getSheetGrantResp.ApproveFlag);
                        } else {
                            ToastManager.getInstance().showToast(context, getSheetGrantResp.msg);
                        }
                    }
                }
            }, context, new TypeToken<GetSheetGrantResp>() {
            }.getType(), true));
        }
        //批量盘点
        if (batchFragment != null) {
            batchFragment.getPresenter().getSheetGrant(batchFragment.getPresenter().getSheetType(), new ProgressSubscriber<>(new SubscriberOnNextListener<GetSheetGrantResp>() {
                @Override
                public void onNext(GetSheetGrantResp getSheetGrantResp) {
                    if (getSheetGrantResp != null) {
                        if (getSheetGrantResp.status == 0) {
                            setGrantFlag(getSheetGrantResp.SaveFlag, getSheetGrantResp.ApproveFlag);
                        } else {
                            ToastManager.getInstance().showToast(context, getSheetGrantResp.msg);
                        }
                    }
                }
            }, context, new TypeToken<GetSheetGrantResp>() {
            }.getType(), true));

        }
        //马上收货
        if (purchaseFragment != null) {
            purchaseFragment.getPresenter().getSheetGrant("CG", new ProgressSubscriber<>(new SubscriberOnNextListener<GetSheetGrantResp>() {
                @Override
                public void onNext(GetSheetGrantResp getSheetGrantResp) {
                    if (getSheetGrantResp != null) {
                        if (getSheetGrantResp.status == 0) {
                            setGrantFlag(getSheetGrantResp.SaveFlag, getSheetGrantResp.ApproveFlag);
                        } else {
                            ToastManager.getInstance().showToast(context, getSheetGrantResp.msg);
                        }
                    }
                }
            }, context, new TypeToken<GetSheetGrantResp>() {
            }.getType(), true));
        }
    }

    /**
     * Only the exact string "1" shows a button; "0", null or any other value hides it. The history
     * button is not affected.
     */
    private void setGrantFlag(String saveFlag, String approveFlag) {

        if (TextUtils.equals(saveFlag, "1")) {
            mBtnSave.setVisibility(View.VISIBLE);
        } else {
            mBtnSave.setVisibility(View.GONE);
        }
        if (TextUtils.equals(approveFlag, "1")) {
            mBtnApprove.setVisibility(View.VISIBLE);
        } else {
            mBtnApprove.setVisibility(View.GONE);
        }
    }

    /**
     * Hides an open keypad when a touch whose y is less than the keypad's height lands outside
     * et_search; the et_search test uses raw screen coordinates. Always returns false, so it never
     * reports the touch as consumed.
     */
    public boolean onActivityTouch(MotionEvent event) {
        // 隐藏键盘
        if (keyboardUtil != null && keyboardUtil.isShowing()) {
            float y = event.getY();
            if (y < keyboardUtil.getHeight()) {
                if (!ViewTouchUtils.isPointInView(et_search, (int) event.getRawX(), (int) event.getRawY())) {
                    keyboardUtil.hide();
                }
            }
        }

        return false;
    }

    @OnClick({R.id.btn_approve, R.id.btn_save, R.id.btn_history_list})
    public void onClick(View view) {
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_approve: { // 保存或审核
                if (ClickFilter.isRapidTap()) {
                    return;
                }

                // Every left sheet fragment found by id receives its action, not just the first
                // one found. The check, batch, transfer and purchase fragments get
                // saveOrApproveWithFlavor; return, adjust-price and breakage get save; preinstall
                // gets saveItemData(0).
                FastCheckStockLeftFragment fastFragment = (FastCheckStockLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_fast_check_stock_left);
                if (fastFragment != null) {
                    fastFragment.getPresenter().saveOrApproveWithFlavor();
                }
                //批量盘点
                BatchCheckStockLeftFragment batchFragment = (BatchCheckStockLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_batch_check_stock_left);
                if (batchFragment != null) {
                    batchFragment.getPresenter().saveOrApproveWithFlavor();
                }
                //调出
                TransferOutLeftFragment transferOutFragment = (TransferOutLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_transfer_out_left);
                if (transferOutFragment != null) {
                    transferOutFragment.getPresenter().saveOrApproveWithFlavor();
                }
                //退货
                RectionReturnFragment rectionReturnFragment = (RectionReturnFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_rection_return_left);
                if (rectionReturnFragment != null) {
                    rectionReturnFragment.getPresenter().save();
                }
                //调价
                AdjustPriceLeftFragment ajustPriceFragment = (AdjustPriceLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_adjust_price_left);
                if (ajustPriceFragment != null) {
                    ajustPriceFragment.getPresenter().save();
                }
                //报损
                BreakageFragment breakageFragment = (BreakageFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_breakage_left);
                if (breakageFragment != null) {
                    breakageFragment.getPresenter().save();
                }
                //组装拆分
                PreinstallItemLeftFragment preinstallFragment = (PreinstallItemLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_preinstall_item_left);
                if (preinstallFragment != null) {
                    preinstallFragment.getPresenter().saveItemData(0);
                }
                //马上收货
                PurchaseReceiveLeftFragment purchaseFragment = (PurchaseReceiveLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_purchase_receive_left);
                if (purchaseFragment != null) {
                    purchaseFragment.getPresenter().saveOrApproveWithFlavor();
                }

                break;
            }

            case R.id.btn_save: { // 保存
                if (ClickFilter.isRapidTap()) {
                    return;
                }

                // Only the fast check, batch check, purchase receive and transfer-out fragments
                // have a save action here; other sheets do nothing on this button.
                FastCheckStockLeftFragment fastFragment = (FastCheckStockLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_fast_check_stock_left);
                if (fastFragment != null) {
                    fastFragment.getPresenter().save();
                }
                //批量盘点
                BatchCheckStockLeftFragment batchFragment = (BatchCheckStockLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_batch_check_stock_left);
                if (batchFragment != null) {
                    batchFragment.getPresenter().save();
                }
                //马上收货
                PurchaseReceiveLeftFragment purchaseFragment = (PurchaseReceiveLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_purchase_receive_left);
                if (purchaseFragment != null) {
                    purchaseFragment.getPresenter().save();
                }
                //调出
                TransferOutLeftFragment transferOutFragment = (TransferOutLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_transfer_out_left);
                if (transferOutFragment != null) {
                    transferOutFragment.getPresenter().save();
                }
                break;
            }

            case R.id.btn_history_list: { // 历史记录
                // This local type shadows the field type. The lookups run in a fixed order and
                // each found fragment overwrites it, so the last one present wins: with both batch
                // and purchase fragments present, type ends as "CG". With none present it stays
                // empty.
                String type = "";
                FastCheckStockLeftFragment fastFragment = (FastCheckStockLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_fast_check_stock_left);
                if (fastFragment != null) {
                    type = fastFragment.getPresenter().getSheetType();
                }
                BatchCheckStockLeftFragment batchFragment = (BatchCheckStockLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_batch_check_stock_left);
                if (batchFragment != null) {
                    type = batchFragment.getPresenter().getSheetType();
                }
                PurchaseReceiveLeftFragment purchaseFragment = (PurchaseReceiveLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_purchase_receive_left);
                if (purchaseFragment != null) {
                    type = "CG";
                }
                //调出
                TransferOutLeftFragment transferOutFragment = (TransferOutLeftFragment) getFragmentManager()
                        .findFragmentById(R.id.fragment_transfer_out_left);
                if (transferOutFragment != null) {
                    type = transferOutFragment.getPresenter().getSheetType();
                }

                // The dialog listener captures finalType and the fragment references found at
                // click time; those same fragments receive the selected sheet later.
                String finalType = type;
                HistoryListSelectDialog historyListSelectDialog = new HistoryListSelectDialog(context, finalType, new HistoryListSelectDialog.OnClickListener() {
                    @Override
                    public void onClick(SheetListBean event) {
                        // A chosen sheet loads its detail into each captured fragment and passes
                        // on its approved state. A null choice changes nothing.
                        if (event != null) {
                            if (fastFragment != null) {
                                fastFragment.getPresenter().getSheetDetail(event.getSheetId());
                                fastFragment.getPresenter().setApprove(TextUtils.equals("1", event.getApproveFlag()));
                            }
                            //批量盘点
                            if (batchFragment != null) {
                                batchFragment.getPresenter().getSheetDetail(event.getSheetId());
                                batchFragment.getPresenter().setApprove(TextUtils.equals("1", event.getApproveFlag()));
                            }
                            //马上收货
                            if (purchaseFragment != null) {
                                purchaseFragment.getPresenter().getSheetDetail(event.getSheetId());
                                purchaseFragment.getPresenter().setApprove(TextUtils.equals("1", event.getApproveFlag()));
                            }
                            //调出
                            if (transferOutFragment != null) {
                                transferOutFragment.getPresenter().getSheetDetail(event.getSheetId());
                                transferOutFragment.getPresenter().setApprove(TextUtils.equals("1", event.getApproveFlag()));
                            }
                            // An approved sheet (ApproveFlag "1") hides save and approve and
                            // blocks goods tile taps. Any other value shows both buttons and
                            // re-enables taps, overriding what setBtnText or setGrantFlag chose
                            // earlier.
                            if (TextUtils.equals("1", event.getApproveFlag())) {  // 已审核
                                mBtnSave.setVisibility(View.GONE);
                                mBtnApprove.setVisibility(View.GONE);
                                isItemClickAble = false;
                            } else {
                                mBtnSave.setVisibility(View.VISIBLE);
                                mBtnApprove.setVisibility(View.VISIBLE);
                                isItemClickAble = true;
                            }
                        }
                    }
                });
                historyListSelectDialog.show();
                break;
            }
        }
    }

    /**
     * Brand clicks mirror the category logic. A brand tap clears the category highlight, and a
     * different brand resets the sub-brand highlight. A repeat tap while sub-brands are loaded
     * toggles the sub-brand row; any other tap scrolls to the top and loads that brand's goods and
     * sub-brands. Unlike categories, showSubItemCls does not gate the sub-brand query.
     */
    private void initItemBrandAdapter() {
        saleItemBrandAdp = new SaleItemBrandAdp(context, saleMainRightPresenter, itemBrandDatas);
        gvItemBrand.setAdapter(saleItemBrandAdp);
        gvItemBrand.setFocusable(false);
        gvItemBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (saleItemClsAdp != null) {
                    saleItemClsAdp.setSelectedId("");
                    saleItemClsAdp.notifyDataSetChanged();
                }
                ItemBrandBean itemBrandBean = saleItemBrandAdp.getItem(position);
                if (itemBrandBean != null) {
                    saleItemBrandAdp.setSelectedId(itemBrandBean.getId());
                    saleItemBrandAdp.notifyDataSetChanged();

                    if (!TextUtils.isEmpty(selectedBrandId)) {
                        if (!selectedBrandId.equals(itemBrandBean.getId())) {
                            saleSubItemBrandAdp.setSelectedPos(-1);
                        }
                    }

                    if (TextUtils.equals("1", "1")) {
                        if (!TextUtils.isEmpty(selectedBrandId) && selectedBrandId.equals(itemBrandBean.getId()) && subItemBrandDatas != null && subItemBrandDatas.size() > 0) {
                            if (rvSubItemBrand.getVisibility() == View.GONE) {
                                rvSubItemBrand.setVisibility(View.VISIBLE);
                            } else {
                                rvSubItemBrand.setVisibility(View.GONE);
                            }
                        } else {
                            rvItem.scrollToPosition(0);
                            saleMainRightPresenter.getItemDatasByItemBrand(itemBrandBean.getId());
                            saleMainRightPresenter.querySubItemBrandDatas(itemBrandBean.getId());
                        }
                    } else {
                        rvItem.scrollToPosition(0);
                        saleMainRightPresenter.getItemDatasByItemBrand(itemBrandBean.getId());
                    }
                    // Stored after the branch so that the next tap compares against this brand.
                    selectedBrandId = itemBrandBean.getId();
                }
            }
        });
    }

    @Override
    public void setItemBrandDatas(List<ItemBrandBean> datas) {
        itemBrandDatas = datas;
        saleItemBrandAdp.setItemBrandDatas(saleMainRightPresenter.subItemBrandDatas(0, saleMainRightPresenter.getBrandFirstPageNum()));
        saleItemBrandAdp.notifyDataSetChanged();
        if (datas != null && datas.size() > 0) {
            saleItemBrandAdp.setSelectedId("");
        }
    }

    @Override
    public void setBrandGridViewHeigth() {
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 2));
    }

    @Override
    public void setBrandSingleViewHeigth() {
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
    }

    /**
     * Seven-column sub-brand row. A tap highlights its position, hides the row and loads that
     * sub-brand's goods, leaving the parent brand's highlight as it was.
     */
    private void initSubItemBrand() {
        rvSubItemBrand.setLayoutManager(new GridLayoutManager(context, 7));
        rvSubItemBrand.setHasFixedSize(true);
        saleSubItemBrandAdp = new SaleSubItemBrandAdp(context, subItemBrandDatas);
        rvSubItemBrand.setAdapter(saleSubItemBrandAdp);
        saleSubItemBrandAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                saleSubItemBrandAdp.setSelectedPos(position);
                saleSubItemBrandAdp.notifyDataSetChanged();
                rvSubItemBrand.setVisibility(View.GONE); // 隐藏
                saleMainRightPresenter.getItemDatasByItemBrand(saleSubItemBrandAdp.getItem(position).getId());
            }
        });
        rvSubItemBrand.setFocusable(false);
    }

    @Override
    public void setSubItemBrandDatas(String clsId, List<ItemBrandBean> resultDatas) {
        subItemBrandDatas = resultDatas;
        saleSubItemBrandAdp.setmData(subItemBrandDatas);
        if (subItemBrandDatas != null && subItemBrandDatas.size() > 0) {
            rvSubItemBrand.setVisibility(View.VISIBLE);
            saleSubItemBrandAdp.notifyDataSetChanged();
        } else {
            rvSubItemBrand.setVisibility(View.GONE);
        }
    }

    /**
     * When a new category list arrives, the first category is highlighted and its goods are
     * loaded; a null or empty list leaves the selection and goods as they were. selectedClsId is
     * not set here, so the first tap on that highlighted category still counts as a new category
     * and reloads.
     */
    @Override
    public void setItemClsDatas(List<ItemClsBean> datas) {
        itemClsDatas = datas;
        saleItemClsAdp.setItemClsDatas(saleMainRightPresenter.subItemClsDatas(0, saleMainRightPresenter.getFirstPageNum()));
        // Setting the adapter on the GridView again redraws it with the new data.
        gvItemCls.setAdapter(saleItemClsAdp);
        if (datas != null && datas.size() > 0) {
            saleItemClsAdp.setSelectedId(datas.get(0).getId());
            saleMainRightPresenter.getItemDatasByItemCls(datas.get(0).getId());
        }
    }

    @Override
    public void setItemDatas(List<ItemBean> datas) {
        pos_show_barcode = MyApp.getInstance().getDaoSession()
                .getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build()
                .unique();
        if (itemRecyclerAdapter != null && pos_show_barcode != null) {
            itemRecyclerAdapter.setShowBarcode(pos_show_barcode.getValue());
        }

        itemDatas = datas;
        itemRecyclerAdapter.setmData(datas);
        itemRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Hides save and history, leaving only approve visible.
     */
    public void setPreinstallItemBtnOld() {
        mBtnSave.setVisibility(View.GONE);
        mBtnHistoryList.setVisibility(View.GONE);
    }

    /**
     * Passes every key event to BarcodeScanner, which answers through the listener set in
     * initViewsAndEvents. Returning false leaves the event unconsumed for the caller.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        scanKeyHelper.onKeyEvent(event);
        return false;
    }

    /**
     * 输入条码小键盘
     */
    private void showKeyBoard(TextView editText) {
        // The keypad is created on first use and pointed at editText on every call, so one keypad
        // serves whichever field is passed in.
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, editText);
        }
        keyboardUtil.setEditText(editText);
        keyboardUtil.show();
    }

    private void hideKeyBoard(TextView editText) {
        if (keyboardUtil != null) {
            keyboardUtil.setEditText(editText);
            keyboardUtil.show();
        }
    }

    /**
     * Callback for a search result. When isSearchItemCls is false it acts on the match count: one
     * match is added to the sheet, several open a picker, and none shows a not-found toast. When
     * it is true, the list simply replaces the grid. str is the searched code, copied into each
     * posted event's searchCode.
     */
    @Override
    public void searchGoodsResult(List<ItemBean> list, String str, boolean isSearchItemCls, boolean isAddGoods) {

        //　采购单 过滤无库存商品
        if ((list != null && list.size() > 0) && type == TYPE_PURCHASE) {
            // Purchase receive first removes items with StockFlag "0", changing the caller's list.
            // Example: two matches where one has "0" leave a single match, handled as the
            // one-match case; if both have "0", the empty list ends in the not-found toast.
            Iterator<ItemBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                ItemBean bean = iterator.next();
                if (TextUtils.equals(bean.getStockFlag(), "0")) {
                    iterator.remove();
                }
            }
        }
        if (!isSearchItemCls) {
            if (list != null && list.size() == 1) {
                // 扫码成功、关闭小键盘防止误点
                try {
                    // After a match, the input text and scan buffer are cleared. When isAddGoods
                    // is false, the manual-input label is also restored and the field hidden.
                    if (isAddGoods) {
                        if (et_search != null) {
                            et_search.setText("");
                            scanKeyHelper.clearBuffer();
                        }
                    } else {
                        tv_search.setVisibility(View.VISIBLE);
                        if (et_search != null) {
                            et_search.setText("");
                            scanKeyHelper.clearBuffer();
                            et_search.setVisibility(View.GONE);
                        }
                    }
                    // Bulk goods (BulkItemFlag "1") and goods the presenter reports as bulk
                    // entries are refused with a toast. Only other goods are shown and dispatched.
                    if (!TextUtils.equals(list.get(0).getBulkItemFlag(), "1")) {
                        if (!saleMainRightPresenter.isBulkItemEntry(list.get(0).getId())) {  //判断散装分录
                            // The single match becomes the grid's content before dispatch, so
                            // isCSItem and the purchase branch read this same item through
                            // itemDatas and the adapter.
                            itemDatas = list;
                            itemRecyclerAdapter.setmData(list);
                            itemRecyclerAdapter.notifyDataSetChanged();

                            // A colour-size item with neither colorId nor sizeId opens the dialog
                            // to choose them. If either is already set, the event instead carries
                            // both values as found.
                            if (isCSItem() && (TextUtils.isEmpty(list.get(0).colorId) && TextUtils.isEmpty(list.get(0).sizeId))) {// 启用了颜色尺码
                                showGoodsColorSizeDialog("", list.get(0));
                            } else {
                                if (type == TYPE_FASTCHECKGOODS) {
                                    FastCheckGoodEvent fastCheckGoodEvent = new FastCheckGoodEvent();
                                    EventGoodBean eventGoodBean = new EventGoodBean();
                                    ItemBean bean = list.get(0);
                                    eventGoodBean.itemId = bean.getId();
                                    eventGoodBean.searchCode = str;
                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    if (isCSItem() && (!TextUtils.isEmpty(list.get(0).colorId) || !TextUtils.isEmpty(list.get(0).sizeId))) {// 启用了颜色尺码
                                        eventGoodBean.colorId = bean.colorId;
                                        eventGoodBean.sizeId = bean.sizeId;
                                    }
                                    fastCheckGoodEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(fastCheckGoodEvent);
                                } else if (type == TYPE_BATCHCHECKGOODS) {
                                    BatchCheckGoodEvent batchCheckGoodEvent = new BatchCheckGoodEvent();
                                    EventGoodBean eventGoodBean = new EventGoodBean();
                                    ItemBean bean = list.get(0);
                                    eventGoodBean.itemId = bean.getId();
                                    eventGoodBean.searchCode = str;
                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    if (isCSItem() && (!TextUtils.isEmpty(list.get(0).colorId) || !TextUtils.isEmpty(list.get(0).sizeId))) {// 启用了颜色尺码
                                        eventGoodBean.colorId = bean.colorId;
                                        eventGoodBean.sizeId = bean.sizeId;
                                    }
                                    batchCheckGoodEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(batchCheckGoodEvent);
                                } else if (type == TYPE_TRANSFEROUT) {
                                    TransferOutEvent transferOutEvent = new TransferOutEvent();
                                    EventGoodBean eventGoodBean = new EventGoodBean();
                                    ItemBean bean = list.get(0);
                                    eventGoodBean.itemId = bean.getId();
                                    eventGoodBean.searchCode = str;
                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    if (isCSItem() && (!TextUtils.isEmpty(list.get(0).colorId) || !TextUtils.isEmpty(list.get(0).sizeId))) {// 启用了颜色尺码
                                        eventGoodBean.colorId = bean.colorId;
                                        eventGoodBean.sizeId = bean.sizeId;
                                    }
                                    transferOutEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(transferOutEvent);
                                } else if (type == TYPE_BREAK) {
                                    BreakGoodEvent breakGoodEvent = new BreakGoodEvent();
                                    EventGoodBean eventGoodBean = new EventGoodBean();
                                    ItemBean bean = list.get(0);
                                    eventGoodBean.itemId = bean.getId();
                                    eventGoodBean.searchCode = str;
                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    if (isCSItem() && (!TextUtils.isEmpty(list.get(0).colorId) || !TextUtils.isEmpty(list.get(0).sizeId))) {// 启用了颜色尺码
                                        eventGoodBean.colorId = bean.colorId;
                                        eventGoodBean.sizeId = bean.sizeId;
                                    }
                                    breakGoodEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(breakGoodEvent);
                                } else if (type == TYPE_RECTIONRETURN) {
                                    RectionReturnEvent rectionReturnEvent = new RectionReturnEvent();
                                    EventGoodBean eventGoodBean = new EventGoodBean();
                                    ItemBean bean = list.get(0);
                                    eventGoodBean.itemId = bean.getId();
                                    eventGoodBean.searchCode = str;
                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    if (isCSItem() && (!TextUtils.isEmpty(list.get(0).colorId) || !TextUtils.isEmpty(list.get(0).sizeId))) {// 启用了颜色尺码
                                        eventGoodBean.colorId = bean.colorId;
                                        eventGoodBean.sizeId = bean.sizeId;
                                    }
                                    rectionReturnEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(rectionReturnEvent);
                                } else if (type == TYPE_ADJUSTPRICE) {
                                    AdjustPriceEvent adjustPriceEvent = new AdjustPriceEvent();
                                    EventGoodBean eventGoodBean = new EventGoodBean();
                                    ItemBean bean = list.get(0);
                                    eventGoodBean.itemId = bean.getId();
                                    eventGoodBean.searchCode = str;
                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    adjustPriceEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(adjustPriceEvent);
                                } else if (type == TYPE_PREINSTALL) {
                                    PreInstallEvent preInstallEvent = new PreInstallEvent();
                                    EventGoodBean eventGoodBean = new EventGoodBean();
                                    ItemBean bean = list.get(0);
                                    eventGoodBean.itemId = bean.getId();
                                    eventGoodBean.searchCode = str;
                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    preInstallEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(preInstallEvent);
                                }else if (type == TYPE_PURCHASE) {
                                    /*判断原单选项*/
                                    String sheet_buy = ConfigUtils.getValue("Purchase_ReceivingNote_CheckOrder");
                                    if (!TextUtils.equals(sheet_buy,"0")){
                                        showToast("后台已设置 验收入库单必选原单");
                                        return;
                                    }
                                    PurchaseReceiveEvent purchaseReceiveEvent =new PurchaseReceiveEvent();
                                    EventGoodBean eventGoodBean =new EventGoodBean();
                                    // Reads the adapter's first item, which is list.get(0) set
                                    // just above.
                                    ItemBean bean =itemRecyclerAdapter.getmData().get(0);
                                    eventGoodBean.itemId = bean.getId();

                                    eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                    if (isCSItem() && (!TextUtils.isEmpty(list.get(0).colorId) || !TextUtils.isEmpty(list.get(0).sizeId))) {// 启用了颜色尺码
                                        eventGoodBean.colorId = bean.colorId;
                                        eventGoodBean.sizeId = bean.sizeId;
                                    }
                                    purchaseReceiveEvent.datas.add(eventGoodBean);
                                    EventBus.getDefault().post(purchaseReceiveEvent);
                                }
                            }
                        } else { //散装商品
                            showToast("该商品为散装商品的成分，不支持此单据");
                        }
                    } else { //散装商品
                        showToast("该商品为散装商品，不支持此单据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (list != null && list.size() > 1) {

                // With several matches, GoodsDialog opens and the chosen item is dispatched like a
                // tile tap: it carries searchCode from this search but never colour or size.
                GoodsDialog dialog = new GoodsDialog(context, list, new GoodsDialog.OnClickListener() {
                    @Override
                    public void onClick(ItemBean bean) {
                        if (bean != null) {
                            // FastCheckStockRightFragment.this.str names the field, while plain
                            // str below is the method parameter that shadows it. An empty field
                            // hides the input; otherwise only its text is cleared.
                            if (TextUtils.isEmpty(FastCheckStockRightFragment.this.str)) {
                                if (tv_search != null) {
                                    tv_search.setVisibility(View.VISIBLE);
                                }
                                if (et_search != null) {
                                    et_search.setText("");
                                    scanKeyHelper.clearBuffer();
                                    et_search.setVisibility(View.GONE);
                                }
                            } else {// 清空输入框数据
                                if (et_search != null) {
                                    et_search.setText("");
                                    scanKeyHelper.clearBuffer();
                                }
                            }
                        } else {
                            // A null bean leaves the input and keypad untouched.
                            return;
                        }

                        if (et_search != null) {
                            hideKeyBoard(et_search);
                        }

                        if ("1".equals(bean.getCSItemFlag()) && type != TYPE_ADJUSTPRICE && type != TYPE_PREINSTALL) {// 如果启用了颜色尺码
                            showGoodsColorSizeDialog("", bean);
                        } else {
                            if (type == TYPE_FASTCHECKGOODS) {
                                FastCheckGoodEvent fastCheckGoodEvent = new FastCheckGoodEvent();
                                EventGoodBean eventGoodBean = new EventGoodBean();
                                eventGoodBean.itemId = bean.getId();
                                eventGoodBean.searchCode = str;
                                eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                fastCheckGoodEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(fastCheckGoodEvent);
                            } else if (type == TYPE_BATCHCHECKGOODS) {
                                BatchCheckGoodEvent batchCheckGoodEvent = new BatchCheckGoodEvent();
                                EventGoodBean eventGoodBean = new EventGoodBean();
                                eventGoodBean.itemId = bean.getId();
                                eventGoodBean.searchCode = str;
                                eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                batchCheckGoodEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(batchCheckGoodEvent);
                            } else if (type == TYPE_TRANSFEROUT) {
                                TransferOutEvent transferOutEvent = new TransferOutEvent();
                                EventGoodBean eventGoodBean = new EventGoodBean();
                                eventGoodBean.itemId = bean.getId();
                                eventGoodBean.searchCode = str;
                                eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                transferOutEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(transferOutEvent);
                            } else if (type == TYPE_BREAK) {
                                BreakGoodEvent breakGoodEvent = new BreakGoodEvent();
                                EventGoodBean eventGoodBean = new EventGoodBean();
                                eventGoodBean.itemId = bean.getId();
                                eventGoodBean.searchCode = str;
                                eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                breakGoodEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(breakGoodEvent);
                            } else if (type == TYPE_RECTIONRETURN) {
                                RectionReturnEvent rectionReturnEvent = new RectionReturnEvent();
                                EventGoodBean eventGoodBean = new EventGoodBean();
                                eventGoodBean.itemId = bean.getId();
                                eventGoodBean.searchCode = str;
                                eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                rectionReturnEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(rectionReturnEvent);
                            } else if (type == TYPE_ADJUSTPRICE) {
                                AdjustPriceEvent adjustPriceEvent = new AdjustPriceEvent();
                                EventGoodBean eventGoodBean = new EventGoodBean();
                                eventGoodBean.itemId = bean.getId();
                                eventGoodBean.searchCode = str;
                                eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                adjustPriceEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(adjustPriceEvent);
                            } else if (type == TYPE_PREINSTALL) {
                                PreInstallEvent preInstallEvent = new PreInstallEvent();
                                EventGoodBean eventGoodBean = new EventGoodBean();
                                eventGoodBean.itemId = bean.getId();
                                eventGoodBean.searchCode = str;
                                eventGoodBean.itemBarcodeUnitBarcode = bean.getItemBarcodeUnitBarcode();
                                preInstallEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(preInstallEvent);
                            }else if (type == TYPE_PURCHASE) {
                                /*判断原单选项*/
                                String sheet_buy = ConfigUtils.getValue("Purchase_ReceivingNote_CheckOrder");
                                if (!TextUtils.equals(sheet_buy,"0")){
                                    showToast("后台已设置 验收入库单必选原单");
                                    return;
                                }
                                PurchaseReceiveEvent purchaseReceiveEvent =new PurchaseReceiveEvent();
                                EventGoodBean eventGoodBean =new EventGoodBean();
                                ItemBean bean1 =bean;
                                eventGoodBean.itemId = bean1.getId();

                                eventGoodBean.itemBarcodeUnitBarcode = bean1.getItemBarcodeUnitBarcode();
                                purchaseReceiveEvent.datas.add(eventGoodBean);
                                EventBus.getDefault().post(purchaseReceiveEvent);
                            }
                        }
                    }
                });
                dialog.show();
            } else {
                // Reached for a null or empty list, including one emptied by the purchase filter.
                // The typed text and scan buffer are cleared so the next code starts from nothing.
                showToast("商品不存在");

                if (et_search != null) {
                    et_search.setText("");
                    scanKeyHelper.clearBuffer();
                }
            }
        } else {

            // 快速盘点、批量盘点过滤散装商品及其成分
            if (list != null && list.size() > 0 && (type == TYPE_FASTCHECKGOODS || type == TYPE_BATCHCHECKGOODS)) {
                Iterator<ItemBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    ItemBean item = iterator.next();
                    if (TextUtils.equals(item.getBulkItemFlag(), "1") || saleMainRightPresenter.isBulkItemEntry(item.getId())) {
                        iterator.remove();
                    }
                }
            }
            itemDatas = list;
            itemRecyclerAdapter.setmData(list);
            itemRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True when the first grid item has CSItemFlag "1" and type is neither TYPE_ADJUSTPRICE nor
     * TYPE_PREINSTALL. It reads itemDatas, not the search list, so itemDatas must already hold the
     * match; an empty itemDatas throws IndexOutOfBoundsException.
     */
    private boolean isCSItem() {
        if (TextUtils.equals(itemDatas.get(0).getCSItemFlag(), "1") && type != TYPE_ADJUSTPRICE && type != TYPE_PREINSTALL) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setGoodsListVisibility(int visibility) {

    }

    /**
     * Seven-column sub-category row. A tap highlights its position, hides the row and loads that
     * sub-category's goods, leaving the parent category highlight in place.
     */
    private void initSubItemCls() {
        rvSubItemCls.setLayoutManager(new GridLayoutManager(context, 7));
        rvSubItemCls.setHasFixedSize(true);
        saleSubItemClsAdp = new SaleSubItemClsAdp(context, subItemClsDatas);
        rvSubItemCls.setAdapter(saleSubItemClsAdp);
        saleSubItemClsAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                saleSubItemClsAdp.setSelectedPos(position);
                saleSubItemClsAdp.notifyDataSetChanged();
                rvSubItemCls.setVisibility(View.GONE); // 隐藏
                saleMainRightPresenter.getItemDatasByItemCls(saleSubItemClsAdp.getItem(position).getId());
            }
        });
        rvSubItemCls.setFocusable(false);
    }

    @Override
    public void setSubItemClsDatas(String itemClsId, List<ItemClsBean> resultDatas) {
        subItemClsDatas = resultDatas;
        saleSubItemClsAdp.setmData(subItemClsDatas);
        if (subItemClsDatas != null && subItemClsDatas.size() > 0) {
            rvSubItemCls.setVisibility(View.VISIBLE);
            saleSubItemClsAdp.notifyDataSetChanged();
        } else {
            rvSubItemCls.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSingleViewHeigth() {
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public void setGridViewHeigth() {
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * 2));
    }

    @Override
    public void setToatlAmtVisibility(int visibility) {

    }

    /**
     * When showSaveAndHistoryBt is true, save and history are shown and approve reads
     * text_approve. Otherwise both are hidden and approve reads text_save_audit.
     */
    protected void setBtnText() {
        if (showSaveAndHistoryBt()) {
            mBtnSave.setVisibility(View.VISIBLE);
            mBtnHistoryList.setVisibility(View.VISIBLE);
            mBtnApprove.setText(R.string.text_approve);
        } else {
            mBtnSave.setVisibility(View.GONE);
            mBtnHistoryList.setVisibility(View.GONE);
            mBtnApprove.setText(R.string.text_save_audit);
        }
    }

    /**
     * Public and not final, so a subclass can change which buttons setBtnText shows. Here it
     * returns BrandConfig.isMuyingBrand().
     */
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuyingBrand();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saleMainRightPresenter.onDestroyView();
        ButterKnife.unbind(this);
        if (searchsSub != null) {
            searchsSub.unsubscribe();
        }
    }

    /**
     * The dialog mode is GoodsColorSizeDialog's constant for `type` (its numbers differ from this
     * class's); any other type falls back to its TYPE_FASTCHECKGOODS.
     */
    public void showGoodsColorSizeDialog(String searchText, ItemBean itemBean) {
        if (type == TYPE_FASTCHECKGOODS) {
            goodsColorSizeDialog = new GoodsColorSizeDialog(context, itemBean, searchText, GoodsColorSizeDialog.TYPE_FASTCHECKGOODS);
        } else if (type == TYPE_BATCHCHECKGOODS) {
            goodsColorSizeDialog = new GoodsColorSizeDialog(context, itemBean, searchText, GoodsColorSizeDialog.TYPE_BATCHCHECKGOODS);
        } else if (type == TYPE_TRANSFEROUT) {
            goodsColorSizeDialog = new GoodsColorSizeDialog(context, itemBean, searchText, GoodsColorSizeDialog.TYPE_TRANSFEROUT);
        } else if (type == TYPE_BREAK) {
            goodsColorSizeDialog = new GoodsColorSizeDialog(context, itemBean, searchText, GoodsColorSizeDialog.TYPE_BREAK);
        } else if (type == TYPE_RECTIONRETURN) {
            goodsColorSizeDialog = new GoodsColorSizeDialog(context, itemBean, searchText, GoodsColorSizeDialog.TYPE_RECTIONRETURN);
        }else if(type ==TYPE_PURCHASE){
            goodsColorSizeDialog = new GoodsColorSizeDialog(context, itemBean, searchText, GoodsColorSizeDialog.TYPE_PURCHASE);
        } else {
            goodsColorSizeDialog = new GoodsColorSizeDialog(context, itemBean, searchText, GoodsColorSizeDialog.TYPE_FASTCHECKGOODS);
        }
        // Each call builds a new dialog and replaces the field, so
        // dismissRequestGoodsColorSizeDialog reaches only the most recent one.
        if (!goodsColorSizeDialog.isShowing()) {
            goodsColorSizeDialog.show();
        }
    }

    /****
     * 关闭请求颜色尺码的dialog
     */
    public void dismissRequestGoodsColorSizeDialog() {
        // Does nothing when no dialog was made or the latest one is already closed.
        if (goodsColorSizeDialog != null && goodsColorSizeDialog.isShowing()) {
            goodsColorSizeDialog.dismiss();
        }
    }

    public SaleMainRightPresenter getSaleMainRightPresenter() {
        return saleMainRightPresenter;
    }


    /**
     * Worked cases: a grade item (GradeItemFlag "1") passes only as the parent, with an empty
     * ParentId, so its child entries are hidden. Any bulk item fails, and ServesItemFlag must be
     * exactly "0". StockFlag must be exactly "1": a non-grade, non-bulk item with ServesItemFlag
     * "0" and StockFlag "1" is shown, but the same item with a null StockFlag is not.
     */
    public ItemCatalogModel.ItemFilter getItemFilter() {
        return new ItemCatalogModel.ItemFilter() {
            @Override
            public boolean filter(ItemBean bean) {
                boolean isVisibleItem; //是否可见
                if ("1".equals(bean.getGradeItemFlag())) { /*规格商品　显示其规格*/
                    isVisibleItem = StringUtils.isEmpty(bean.getParentId()) && !TextUtils.equals("1", bean.getBulkItemFlag());
                } else {
                    isVisibleItem = !TextUtils.equals("1", bean.getBulkItemFlag());
                }
                boolean isNotPackageItem = "0".equals(bean.getServesItemFlag()); //不是服务商品
                boolean isHasStock = "1".equals(bean.getStockFlag()); //显示盘点
                return isVisibleItem && isNotPackageItem && isHasStock;
            }
        };
    }
}
