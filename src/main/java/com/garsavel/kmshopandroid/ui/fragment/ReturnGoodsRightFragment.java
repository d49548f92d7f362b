/*
 * Shows the goods grid of a return-goods screen, with category and brand filters, on-screen
 * keyboard search and barcode scanning. The presenter runs every query and hands results back
 * through the set and searchGoodsResult callbacks, which refill the adapters. Choosing a goods
 * item either opens a colour/size dialog or posts a ReturnGoodEvent on the default EventBus with
 * one entry. Typed text is debounced for 200 ms and then searched 500 ms later on the handler,
 * while a completed scan cancels that pending search and searches at once. Views must be bound in
 * onCreateView and the presenter built in initViewsAndEvents before initData runs.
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

import com.jakewharton.rxbinding.widget.RxTextView;
import com.garsavel.basemoudle.fragment.BaseGridFragment;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.recyclerview.SpaceItemDecoration;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.ReturnGoodEvent;
import com.garsavel.kmshopandroid.model.BranchItemHelper;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainRightPresenter;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemClsAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemClsAdp;
import com.garsavel.kmshopandroid.ui.dialog.GoodsColorSizeDialog;
import com.garsavel.kmshopandroid.ui.dialog.GoodsDialog;
import com.garsavel.kmshopandroid.utils.BarcodeScanner;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.ViewTouchUtils;
import com.garsavel.kmshopandroid.view.GoodsSearchView;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ReturnGoodsRightFragment extends BaseGridFragment implements GoodsSearchView {

    public static final String digists = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\n";

    private SaleItemAdp itemRecyclerAdapter;
    @Bind(R.id.rv_item)
    RecyclerView rvItem;
    private SaleItemClsAdp saleItemClsAdp = null;
    @Bind(R.id.gv_item_cls)
    GridView gvItemCls;
    @Bind(R.id.rv_sub_item_cls)
    RecyclerView rvSubItemCls;
    private SaleItemBrandAdp saleItemBrandAdp;
    @Bind(R.id.gv_item_brand)
    GridView gvItemBrand;
    @Bind(R.id.rv_sub_item_brand)
    RecyclerView rvSubItemBrand;
    private SaleSubItemClsAdp saleSubItemClsAdp;
    private SaleSubItemBrandAdp saleSubItemBrandAdp;
    @Bind(R.id.include_item_brands)
    RelativeLayout includeItemBrands;
    /**
     * Given to the presenter and the goods adapter at setup, but setItemDatas and
     * searchGoodsResult replace it with new lists, so the presenter's reference and this field can
     * differ afterwards.
     */
    private List<ItemBean> itemDatas = new ArrayList<>();
    private List<ItemClsBean> itemClsDatas = new ArrayList<>();
    private List<ItemClsBean> subItemClsDatas = new ArrayList<>();
    private List<ItemBrandBean> itemBrandDatas = new ArrayList<>();
    private List<ItemBrandBean> subItemBrandDatas = new ArrayList<>();
    private Subscription searchsSub = null;
    private KeyboardUtil keyboardUtil;
    private TextView tv_search;
    private TextView et_search;
    private SysSettingBean pos_show_barcode;// 是否显示条码

    private SaleMainRightPresenter saleMainRightPresenter;
    private ItemQueryDao itemBeanMDao = new ItemQueryDao();
    private BranchItemHelper commonModel = new BranchItemHelper();

    /**
     * Built at most once, from whichever et_search is reached first (header tap or scanner key),
     * so the debounced search listens only to that view.
     */
    Observable<CharSequence> charSequenceObservable;
    int postDelayedCount;
    int removeCallbacksCount;
    /**
     * itemHeight is the one-row height of the category and brand grids; the two-row setters double
     * it.
     */
    private int itemWidth, itemHeight;
    /**
     * Id of the last tapped top-level category, empty until the first tap; a repeat tap on the
     * same id toggles the sub-category strip instead of querying again.
     */
    private String selectedClsId = "";
    /**
     * Same role as selectedClsId, for the brand grid and its sub-brand strip.
     */
    private String selectedBrandId = "";
    private String txtdata = "";
    // 是否有子分类商品
    private boolean showSubItemCls;
    /**
     * Loaded in initViewsAndEvents; only the exact string "1" shows the brand section.
     */
    private String showBrand;// 是否显示商品品牌
    //是否是扫码枪扫码
    private boolean scan;

    /**
     * Receives every key event from onKeyDown and reports typed text through onKeyBoard and
     * finished scans through onScanSuccess.
     */
    private BarcodeScanner scanKeyHelper = new BarcodeScanner();
    /**
     * Read again from preferences on each goods tap.
     */
    private String salesMode;// 销售方式
    private String str;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_return_goods_right;
    }

    @Override
    protected void initData() {
        // Uses saleMainRightPresenter, which is only created in initViewsAndEvents, so that method
        // must have run first.
        saleMainRightPresenter.queryAllItemDatas();
    }

    @Override
    protected void initViewsAndEvents() {
        EventBus.getDefault().register(this);
        // The presenter gets the two starting lists and this fragment as its view, and its results
        // come back through the callbacks further down.
        saleMainRightPresenter = new SaleMainRightPresenter(context, itemDatas,
                itemClsDatas, this);
        //查询是否有子分类
        String sub_class_level = saleMainRightPresenter.querySub_Class_Level();
        // Sub-categories are on whenever the sub class level is non-empty; null or empty turns
        // them off.
        showSubItemCls = !TextUtils.isEmpty(sub_class_level);
        saleItemClsAdp = new SaleItemClsAdp(context,
                saleMainRightPresenter, itemClsDatas);
        gvItemCls.setAdapter(saleItemClsAdp);
        gvItemCls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择其他商品小类的时候，取消品牌的选择
                if (null != saleItemBrandAdp) {
                    saleItemBrandAdp.setSelectedId("");
                    saleItemBrandAdp.notifyDataSetChanged();
                }

                ItemClsBean clsBean = saleItemClsAdp.getItem(position);
                if (clsBean != null) {
                    saleItemClsAdp.setSelectedId(clsBean.getId());
                    saleItemClsAdp.notifyDataSetChanged();
                    // Choosing a category other than the last one resets the sub-category
                    // highlight to none (-1); on the first choice selectedClsId is empty and the
                    // highlight is left as it is.
                    if (!TextUtils.isEmpty(selectedClsId)) {
                        if (!selectedClsId.equals(clsBean.getId()))
                            saleSubItemClsAdp.setSelectedPos(-1);
                    }
                    if (showSubItemCls) {
                        //如果是上次选中的大类则不刷新数据，直接缩放子类view
                        if (!TextUtils.isEmpty(selectedClsId) && selectedClsId.equals(clsBean.getId()) && subItemClsDatas != null && subItemClsDatas.size() > 0) {
                            // Example: first tap on A loads goods and sub-categories; a second tap
                            // on A hides the strip; a third shows it again, all without a new
                            // query.
                            rvSubItemCls.setVisibility(rvSubItemCls.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        } else {
                            // A new category loads its goods and its sub-categories; "DR" is
                            // passed through to the presenter unchanged.
                            saleMainRightPresenter.getItemDatasByItemCls(clsBean.getId());
                            saleMainRightPresenter.querySubItemClsDatas(clsBean.getId(), "DR");
                        }
                    } else {
                        saleMainRightPresenter.getItemDatasByItemCls(clsBean.getId());
                    }
                    // Saved only after the checks above, because they compare against the previous
                    // id.
                    selectedClsId = clsBean.getId();
                }
            }
        });

        gvItemCls.setFocusable(false);

        rvItem.setLayoutManager(new GridLayoutManager(context, 4));
        rvItem.addItemDecoration(new SpaceItemDecoration(14));
        rvItem.setHasFixedSize(true);
        // The setting defaults to "0", and only the exact value "1" turns on item pictures.
        String strIsShowPic = ConfigUtils.getString("Pos_Show_Pic", "0");
        boolean isShowPic = TextUtils.equals(strIsShowPic, "1") ? true : false;
        itemRecyclerAdapter = new SaleItemAdp(context, itemDatas, isShowPic);
        rvItem.setAdapter(itemRecyclerAdapter);
        rvItem.setFocusable(false);

        itemRecyclerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //增加防止快速点击
                if (ClickFilter.isRapidTap()) return;

                salesMode = PrefsHelper.getInstance(context).getString("sales_mode");
                // Adapter position 0 is the search header, so goods sit at position - 1 in the
                // data list; e.g. a tap at position 3 reads datas.get(2).
                if (position != 0) {
                    try {
                        List<ItemBean> datas = itemRecyclerAdapter.getmData();
                        // Items whose CSItemFlag is "1" need a colour and size first, so they open
                        // the dialog; all others post one ReturnGoodEvent with the item's id,
                        // colorId and sizeId.
                        if ("1".equals(datas.get(position - 1).getCSItemFlag())) {
                            showGoodsColorSizeDialog("", itemRecyclerAdapter.getmData().get(position - 1));
                        } else {
                            ReturnGoodEvent returnGoodEvent=new ReturnGoodEvent();
                            ReturnGoodEvent.RereturnGoodsBean returnGoodsBean=new ReturnGoodEvent.RereturnGoodsBean();
                            returnGoodsBean.itemId=itemRecyclerAdapter.getmData().get(position - 1).getId();
                            returnGoodsBean.colorId=itemRecyclerAdapter.getmData().get(position - 1).colorId;
                            returnGoodsBean.sizeId=itemRecyclerAdapter.getmData().get(position - 1).sizeId;
                            returnGoodEvent.datas.add(returnGoodsBean);

                            EventBus.getDefault().post(returnGoodEvent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The header's views are taken from the tapped view and kept in fields that
                    // searchGoodsResult and onActivityTouch use later.
                    tv_search = (TextView) view.findViewById(R.id.tv_search);
                    et_search = (TextView) view.findViewById(R.id.et_search);
                    et_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showKeyBoard(et_search);
                        }
                    });
                    // showKeyBoard creates keyboardUtil when it is null, which the listener call
                    // on the next line depends on.
                    showKeyBoard(et_search);
                    keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
                        @Override
                        public void onFinish(TextView textView) {
                            // An empty entry brings back the header label; any other text is
                            // searched with isScan and isBarCode both false, so searchGoodsResult
                            // applies its one, several or no match handling.
                            String keyWord = textView.getText().toString().trim();
                            KeyboardUtils.hideKeyboardFromView(et_search);
                            if (TextUtils.isEmpty(keyWord)) {
                                tv_search.setVisibility(View.VISIBLE);
                                et_search.setVisibility(View.GONE);
                            } else {
                                saleMainRightPresenter.search(keyWord, false,false);
                            }
                        }
                    });
                    // Guarded so that repeat header taps never add a second text-change
                    // subscription.
                    if (charSequenceObservable == null) {
                        charSequenceObservable = RxTextView.textChanges(et_search);
                        // After 200 ms without typing, the code is stored in the shared myRunnable
                        // and posted 500 ms later; run reads the code only when it fires, so it
                        // searches the latest stored text.
                        charSequenceObservable.debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(CharSequence charSequence) {
                                String code = charSequence.toString().trim();
                                // Text that is blank after trimming starts no search.
                                if (code.length() > 0) {
                                    //延时0.5秒，才搜索，避免直接用重复查询
                                    myRunnable.setCode(code);
                                    handler.postDelayed(myRunnable,500);
                                }
                            }
                        });
                    }
                    // The label is swapped for the editable box after every header tap.
                    tv_search.setVisibility(View.GONE);
                    et_search.setVisibility(View.VISIBLE);
                }
            }
        });
        // Read once here and used by the grid height setters below.
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.DIMEN_68PX);
        initSubItemCls();
        initItemBrandAdapter();
        initSubItemBrand();
        showBrand = new SettingsManager().loadShowChildBrand();
        if (TextUtils.equals(showBrand, "1")) {
            includeItemBrands.setVisibility(View.VISIBLE);
        } else {
            includeItemBrands.setVisibility(View.GONE);
        }
        // Brand and category loading starts here; results come back through setItemBrandDatas and
        // setItemClsDatas, with the parent type taken from the big class level.
        saleMainRightPresenter.getItemBrandDatasForSql();
        String pTypeID = saleMainRightPresenter.queryBig_Class_Level();
        saleMainRightPresenter.getItemClsDatasForSql(pTypeID, "DR");

        scanKeyHelper.setListener(new BarcodeScanner.ScanListener() {
            @Override
            public void onKeyBoard(String keyboard) {
                // This path looks the header views up inside rvItem, so either one may be null
                // when the header is not attached; each use below checks for that.
                tv_search = (TextView) rvItem.findViewById(R.id.tv_search);
                et_search = (TextView) rvItem.findViewById(R.id.et_search);
                if (tv_search != null)
                    tv_search.setVisibility(View.GONE);
                if (et_search != null) {
                    et_search.setVisibility(View.VISIBLE);
                    et_search.setText(keyboard);
                }
                // A keyboard created here also copies its text changes into the scanner buffer,
                // which the one created in showKeyBoard does not do.
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(context, et_search);
                    keyboardUtil.setOnItemClickListener(new KeyboardUtil.OnItemClickListener() {
                        @Override
                        public void OnChange(String string) {
                            scanKeyHelper.setBufferText(string);
                        }
                    });
                }
                keyboardUtil.setTextView(et_search);

                // Same debounce-then-delay pipeline as the header path, set up here only when that
                // path has not built it yet and et_search was found.
                if (charSequenceObservable == null && et_search != null) {
                    charSequenceObservable = RxTextView.textChanges(et_search);
                    charSequenceObservable.debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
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
                                //延时0.5秒，才搜索，避免直接用重复查询
                                myRunnable.setCode(code);
                                handler.postDelayed(myRunnable, 500);

                            }
                        }
                    });
                }
            }

            @Override
            public void onScanSuccess(String code, boolean isScan) {
                    // A finished scan drops any pending delayed search and searches at once with
                    // isBarCode true, so a single match clears the box but leaves it open.
                    handler.removeCallbacks(myRunnable);
                    saleMainRightPresenter.search(code, false,true);
            }
        });
    }
    /**
     * Runs on the looper of the thread that constructs the fragment; myRunnable is posted and
     * removed through it.
     */
    Handler handler = new Handler();
    MyRunnable myRunnable=new MyRunnable();
    /**
     * Keeps the latest typed code; run searches with isScan true, so searchGoodsResult only
     * refreshes the goods grid and never posts an event or opens a dialog.
     */
    class MyRunnable implements Runnable{

        String code;
        public String getCode() {
            return code;
        }
        public void setCode(String code) {
            this.code = code;
        }
        @Override
        public void run() {
            saleMainRightPresenter.search(code, true,false);
        }
    }

    /**
     * One KeyboardUtil is reused for the fragment's life and pointed at the given view before
     * being shown.
     */
    private void showKeyBoard(TextView view) {
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, view);
        }
        keyboardUtil.setTextView(view);
        keyboardUtil.showKeyboard();
    }


    private void hideKeyBoard(TextView view) {
        if (keyboardUtil != null) {
            keyboardUtil.setTextView(view);
            keyboardUtil.showKeyboard();
        }
    }

    public KeyboardUtil getKeyboardUtil() {
        return keyboardUtil;
    }

    /**
     * 初始化商品品牌
     */
    private void initItemBrandAdapter() {
        saleItemBrandAdp = new SaleItemBrandAdp(context,
                saleMainRightPresenter, itemBrandDatas);
        gvItemBrand.setAdapter(saleItemBrandAdp);
        gvItemBrand.setFocusable(false);
        gvItemBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择其他商品品牌的时候，取消小类的选择
                if (null != saleItemClsAdp) {
                    saleItemClsAdp.setSelectedId("");
                    saleItemClsAdp.notifyDataSetChanged();
                }

                ItemBrandBean brandBean = saleItemBrandAdp.getItem(position);
                if (brandBean != null) {
                    saleItemBrandAdp.setSelectedId(brandBean.getId());
                    saleItemBrandAdp.notifyDataSetChanged();
                    // Same reset rule as categories: choosing a different brand clears the
                    // sub-brand highlight.
                    if (!TextUtils.isEmpty(selectedBrandId)) {
                        if (!selectedBrandId.equals(brandBean.getId()))
                            saleSubItemBrandAdp.setSelectedPos(-1);
                    }
                    if (TextUtils.equals("1", "1")) {
                        //如果是上次选中的品牌则不刷新数据，直接缩放子品牌view
                        if (!TextUtils.isEmpty(selectedBrandId) && selectedBrandId.equals(brandBean.getId()) && subItemBrandDatas != null && subItemBrandDatas.size() > 0) {
                            rvSubItemBrand.setVisibility(rvSubItemBrand.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                        } else {
                            // A new brand scrolls the goods grid back to the top, then loads its
                            // goods and its sub-brands.
                            rvItem.scrollToPosition(0);
                            saleMainRightPresenter.getItemDatasByItemBrand(brandBean.getId());
                            saleMainRightPresenter.querySubItemBrandDatas(brandBean
                                    .getId());
                        }
                    } else {
                        rvItem.scrollToPosition(0);
                        saleMainRightPresenter.getItemDatasByItemBrand(brandBean.getId());
                    }

                    selectedBrandId = brandBean.getId();
                }
            }
        });
    }

    /**
     * 子品牌
     */
    private void initSubItemBrand() {
        // Seven columns; picking a sub-brand highlights it, hides the strip and loads only that
        // sub-brand's goods.
        rvSubItemBrand.setLayoutManager(new GridLayoutManager(context, 7));
        rvSubItemBrand.setHasFixedSize(true);
        saleSubItemBrandAdp = new SaleSubItemBrandAdp(context, subItemBrandDatas);
        rvSubItemBrand.setAdapter(saleSubItemBrandAdp);
        saleSubItemBrandAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                saleSubItemBrandAdp.setSelectedPos(position);
                saleSubItemBrandAdp.notifyDataSetChanged();
                rvSubItemBrand.setVisibility(View.GONE);
                saleMainRightPresenter.getItemDatasByItemBrand(saleSubItemBrandAdp.getItem(position).getId());
            }
        });
        rvSubItemBrand.setFocusable(false);
    }

    /**
     * 子分类
     */
    private void initSubItemCls() {
        // Seven columns; picking a sub-category highlights it, hides the strip and loads only that
        // sub-category's goods.
        rvSubItemCls.setLayoutManager(new GridLayoutManager(context, 7));
        rvSubItemCls.setHasFixedSize(true);
        saleSubItemClsAdp = new SaleSubItemClsAdp(context, subItemClsDatas);
        rvSubItemCls.setAdapter(saleSubItemClsAdp);
        rvSubItemCls.setFocusable(false);
        saleSubItemClsAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                saleSubItemClsAdp.setSelectedPos(position);
                saleSubItemClsAdp.notifyDataSetChanged();
                rvSubItemCls.setVisibility(View.GONE);
                saleMainRightPresenter.getItemDatasByItemCls(saleSubItemClsAdp.getItem(position).getId());

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields through the generated ViewBinder after the base class
        // inflates the layout; they are null until this runs.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is shut down before the views are unbound.
        saleMainRightPresenter.onDestroyView();
        ButterKnife.unbind(this);
        if (searchsSub != null) {
            searchsSub.unsubscribe();
        }

    }

    @Override
    public void setItemBrandDatas(List<ItemBrandBean> itemBrandDatas) {
        // The field is replaced, but the adapter is filled with the presenter's first page (index
        // 0 up to getBrandFirstPageNum), not with the passed list directly; no brand starts
        // selected.
        this.itemBrandDatas = itemBrandDatas;
        saleItemBrandAdp.setItemBrandDatas(saleMainRightPresenter.subItemBrandDatas(0, saleMainRightPresenter.getBrandFirstPageNum()));
        saleItemBrandAdp.notifyDataSetChanged();
        if (itemBrandDatas != null && itemBrandDatas.size() > 0) {
            saleItemBrandAdp.setSelectedId("");
        }

    }

    @Override
    public void setItemClsDatas(List<ItemClsBean> itemClsDatas) {
        this.itemClsDatas = itemClsDatas;
        // The adapter shows only the presenter's first page; the first category of the full list
        // is then selected and its goods loaded, so the grid opens on that category.
        saleItemClsAdp.setItemClsDatas(saleMainRightPresenter.subItemClsDatas(0, saleMainRightPresenter.getFirstPageNum()));
        saleItemClsAdp.notifyDataSetChanged();
        if (itemClsDatas != null && itemClsDatas.size() > 0) {
            saleItemClsAdp.setSelectedId(itemClsDatas.get(0).getId());
            saleMainRightPresenter.getItemDatasByItemCls(itemClsDatas.get(0).getId());

        }

    }

    @Override
    public void setItemDatas(List<ItemBean> itemDatas) {
        // A fresh list is built so the filter never edits the list held by the presenter or passed
        // in.
        this.itemDatas = new ArrayList<>();
        for (ItemBean itemBean : itemDatas) {
            // An item is kept only if it is not a graded child (grade flag "1" with a parent id),
            // its ServesItemFlag is "0" and its StockFlag is "1"; e.g. grade "1" with parent "P1"
            // is dropped, while grade "0", serve "0", stock "1" is kept.
            boolean isGoodsAdd = "1".equals(itemBean.getGradeItemFlag()) && !StringUtils.isEmpty(itemBean.getParentId()) ? false : true;
            if (isGoodsAdd && "0".equals(itemBean.getServesItemFlag()) && "1".equals(itemBean.getStockFlag())) {
                this.itemDatas.add(itemBean);
            }
        }
        //判断是否显示条码
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        if (itemRecyclerAdapter != null && pos_show_barcode != null) {
            itemRecyclerAdapter.setShowBarcode(pos_show_barcode.getValue());
        }
        itemRecyclerAdapter.setmData(this.itemDatas);
        itemRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSubItemClsDatas(String parentId, final List<ItemClsBean> subItemClsDatas) {
        this.subItemClsDatas = subItemClsDatas;
        // The adapter always receives the new list, but it is only notified when the list has
        // entries; a null or empty list just hides the strip.
        saleSubItemClsAdp.setmData(this.subItemClsDatas);
        if (subItemClsDatas != null && subItemClsDatas.size() > 0) {
            rvSubItemCls.setVisibility(View.VISIBLE);
            saleSubItemClsAdp.notifyDataSetChanged();
        } else {
            rvSubItemCls.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSubItemBrandDatas(String parentId, final List<ItemBrandBean> subItemBrandDatas) {
        this.subItemBrandDatas = subItemBrandDatas;
        // Same rule as sub-categories: notify and show only when sub-brands exist, otherwise hide
        // the strip.
        saleSubItemBrandAdp.setmData(this.subItemBrandDatas);
        if (subItemBrandDatas != null && subItemBrandDatas.size() > 0) {
            rvSubItemBrand.setVisibility(View.VISIBLE);
            saleSubItemBrandAdp.notifyDataSetChanged();
        } else {
            rvSubItemBrand.setVisibility(View.GONE);
        }
    }


    @Override
    public void setGoodsListVisibility(int visibility) {

    }

    @Override
    public void setToatlAmtVisibility(int visibility) {

    }

    @Override
    public void setGridViewHeigth() {
        // Full width (-1 is MATCH_PARENT) and two rows of itemHeight.
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(-1, itemHeight * 2));
    }

    @Override
    public void setSingleViewHeigth() {
        // Full width and one row of itemHeight.
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(-1, itemHeight));
    }

    @Override
    public void setBrandGridViewHeigth() {
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(-1, itemHeight * 2));
    }

    @Override
    public void setBrandSingleViewHeigth() {
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(-1, itemHeight));
    }

    @Override
    public void searchGoodsResult(List<ItemBean> goodsList, String searchKey, boolean isScan,boolean isBarCode) {
        // isScan true comes from the delayed typing search and only refreshes the grid; otherwise
        // one match is taken at once, several open a picker, and none shows a message.
        if (!isScan) {
            if (goodsList != null && goodsList.size() == 1) {
                try {
                    // After a barcode scan the box is only cleared and stays open; after a
                    // keyboard search the label comes back and the box is hidden.
                    if(isBarCode){
                        if (et_search != null) {
                            et_search.setText("");
                        }
                    }else {
                        tv_search.setVisibility(View.VISIBLE);
                        if (et_search != null) {
                            et_search.setText("");
                            et_search.setVisibility(View.GONE);
                        }
                    }
                    itemDatas = goodsList;
                    itemRecyclerAdapter.setmData(itemDatas);
                    itemRecyclerAdapter.notifyDataSetChanged();
                    // A colour/size item that already has a colorId or sizeId is posted directly;
                    // the dialog opens only when the flag is "1" and both ids are empty.
                    if ("1".equals(goodsList.get(0).getCSItemFlag()) && TextUtils.isEmpty(goodsList.get(0).colorId) && TextUtils.isEmpty(goodsList.get(0).sizeId)) {
                        showGoodsColorSizeDialog("", goodsList.get(0));
                    } else {
                        ReturnGoodEvent returnGoodEvent = new ReturnGoodEvent();
                        ReturnGoodEvent.RereturnGoodsBean returnGoodsBean = new ReturnGoodEvent.RereturnGoodsBean();
                        returnGoodsBean.itemId = goodsList.get(0).getId();
                        returnGoodsBean.colorId = goodsList.get(0).colorId;
                        returnGoodsBean.sizeId = goodsList.get(0).sizeId;
                        returnGoodEvent.datas.add(returnGoodsBean);

                        EventBus.getDefault().post(returnGoodEvent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (goodsList != null && goodsList.size() > 1){
                // The picked item follows the grid-tap rule: colour/size items open the dialog,
                // all others post one ReturnGoodEvent.
                GoodsDialog goodsDialog = new GoodsDialog(context, goodsList, new GoodsDialog.OnClickListener() {
                    @Override
                    public void onClick(ItemBean bean) {
                        if (bean != null) {
                            // With str empty the header label comes back and the box is hidden;
                            // otherwise the box is only cleared.
                            if (TextUtils.isEmpty(str)) {
                                if (tv_search != null)
                                    tv_search.setVisibility(View.VISIBLE);
                                if (et_search != null) {
                                    et_search.setText("");
                                    et_search.setVisibility(View.GONE);
                                }
                            } else {
                                if (et_search != null) {
                                    et_search.setText("");
                                }
                            }
                            hideKeyBoard(et_search);
                            if ("1".equals(bean.getCSItemFlag())) {
                                showGoodsColorSizeDialog("", bean);

                            } else {
                                ReturnGoodEvent returnGoodEvent = new ReturnGoodEvent();

                                ReturnGoodEvent.RereturnGoodsBean returnGoodsBean = new ReturnGoodEvent.RereturnGoodsBean();
                                returnGoodsBean.itemId=bean .getId();
                                returnGoodsBean.colorId=bean.colorId;
                                returnGoodsBean.sizeId=bean.sizeId;
                                returnGoodEvent.datas.add(returnGoodsBean);

                                EventBus.getDefault().post(returnGoodEvent);
                            }
                        }
                    }
                });
                goodsDialog.show();
            } else {
                // A null list or zero matches shows this message and clears the box.
                showToast("商品不存在");
                if (et_search != null)
                    et_search.setText("");
            }
        } else {
            itemDatas = goodsList;
            itemRecyclerAdapter.setmData(itemDatas);
            itemRecyclerAdapter.notifyDataSetChanged();
        }
    }


    private GoodsColorSizeDialog returnGoodsColorSizeDialog;

    public void showGoodsColorSizeDialog(String searchKey, ItemBean bean) {
        // A new dialog is made on every call, always in TYPE_RETURNGOODS mode. Only the latest
        // dialog can be dismissed below.
        returnGoodsColorSizeDialog = new GoodsColorSizeDialog(context, bean, searchKey, GoodsColorSizeDialog.TYPE_RETURNGOODS);
        if (!returnGoodsColorSizeDialog.isShowing()) {
            returnGoodsColorSizeDialog.show();
        }
    }

    public void dismissRequestGoodsColorSizeDialog() {
        if (returnGoodsColorSizeDialog != null && returnGoodsColorSizeDialog.isShowing())
            returnGoodsColorSizeDialog.dismiss();
    }

    /**
     * Every key event is passed to the barcode scanner, and the method returns false in all cases.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        scanKeyHelper.onKeyEvent(event);
        return false;
    }

    /**
     * While the custom keyboard is showing, a touch above its top edge and outside et_search hides
     * it; the method returns false in all cases.
     */
    public boolean onActivityTouch(MotionEvent org) {
        if (keyboardUtil != null && keyboardUtil.isShowing()) {
            if (org.getY() < keyboardUtil.getKeyboardTop() && !ViewTouchUtils.isPointInView(et_search, (int) org.getRawX(), (int) org.getRawY())) {
                keyboardUtil.hideKeyboard();
            }
        }
        return false;
    }
}
