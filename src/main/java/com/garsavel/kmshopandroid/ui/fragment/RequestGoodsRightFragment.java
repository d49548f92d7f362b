/*
 * Lets the user pick goods for a goods request from a product grid, filtered by top-level and sub
 * category, by brand and sub brand, or by text search and barcode scan. Category and brand clicks
 * ask SaleMainRightPresenter for data, and the presenter calls back through the GoodsSearchView
 * methods (setItemDatas, setItemClsDatas, setSubItemClsDatas, searchGoodsResult and others) to
 * fill the adapters. A chosen good is posted on the EventBus as a RequestGoodEvent. When the good
 * needs a colour and size, a GoodsColorSizeDialog opens instead. Typed text is debounced and then
 * searched through the Handler-posted MyRunnable. Key events go through BarcodeScanner, whose scan
 * result cancels that pending search. An approved sheet, reported by GetSheetDetailEvent, blocks
 * product clicks.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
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
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.GoodsSearchView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.GetSheetDetailEvent;
import com.garsavel.kmshopandroid.events.RequestGoodEvent;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainRightPresenter;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemClsAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemClsAdp;
import com.garsavel.kmshopandroid.ui.dialog.GoodsColorSizeDialog;
import com.garsavel.kmshopandroid.ui.dialog.GoodsDialog;
import com.garsavel.kmshopandroid.utils.ViewTouchUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.BarcodeScanner;
import com.garsavel.kmshopandroid.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RequestGoodsRightFragment extends BaseGridFragment implements GoodsSearchView {
    @Bind(R.id.rv_item)
    RecyclerView rvItem;

    @Bind(R.id.gv_item_cls)
    GridView gvItemCls;

    @Bind(R.id.rv_sub_item_cls)
    RecyclerView rvSubItemCls;

    @Bind(R.id.gv_item_brand)
    GridView gvItemBrand;

    @Bind(R.id.rv_sub_item_brand)
    RecyclerView rvSubItemBrand;

    @Bind(R.id.include_item_brands)
    RelativeLayout includeItemBrands;

    int postDelayedCount;
    int removeCallbacksCount;
    /**
     * Parses value as a decimal integer and returns the one character with that code. For example
     * "65" gives "A". Non-numeric input throws NumberFormatException.
     */
    public static String asciiToString(String value) {
        StringBuffer sbu = new StringBuffer();
        int chars = Integer.parseInt(value);
        sbu.append((char) chars);
        return sbu.toString();
    }

    private SaleItemAdp itemRecyclerAdapter;

    /**
     * Height in pixels of one row of the category or brand grid, read in initViewsAndEvents. The
     * height setters use it for one row or two.
     */
    private int itemHeight;
    private int itemWidth;

    private SaleItemClsAdp saleItemClsAdp = null;
    private List<ItemBean> itemDatas = new ArrayList<>();
    private List<ItemClsBean> itemClsDatas = new ArrayList<>();
    private List<ItemClsBean> subItemClsDatas = new ArrayList<>();
    private SaleSubItemClsAdp saleSubItemClsAdp;

    private SaleItemBrandAdp saleItemBrandAdp;
    private SaleSubItemBrandAdp saleSubItemBrandAdp;
    private List<ItemBrandBean> itemBrandDatas = new ArrayList<>();
    private List<ItemBrandBean> subItemBrandDatas = new ArrayList<>();

    private SaleMainRightPresenter saleMainRightPresenter;
    Observable<CharSequence> charSequenceObservable;
    private Subscription searchsSub = null;
    /**
     * Id of the last clicked top-level category. An empty value means none has been clicked yet.
     * Comparing it with the new click tells a first click apart from a repeated click on the same
     * category.
     */
    private String selectedClsId = "";
    private String selectedBrandId = "";
    private String txtdata ="";
    /**
     * Set once in initViewsAndEvents. When false, category clicks load goods only and never query
     * sub categories.
     */
    private boolean showSubItemCls;
    private String showBrand;
    private TextView tv_search;
    private TextView et_search;
    /**
     * Receives every key event from onKeyDown and reports either typed text (onKeyBoard) or a
     * finished scan (onScanSuccess).
     */
    private BarcodeScanner scanKeyHelper = new BarcodeScanner();
    private KeyboardUtil keyboardUtil;
    private String str;
    private SysSettingBean pos_show_barcode;
    private String salesMode;

    private boolean scan;
    private boolean isApprove=false;
    public static final String digists="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\n";
    /**
     * Creates the on-screen keyboard on first use with this field, then rebinds it to the given
     * field every time, because the search view can be recreated by the grid.
     */
    private void showKeyBoard(TextView et_search) {
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, et_search);
        }
        keyboardUtil.attachTo(et_search);
        keyboardUtil.show();
    }

    private void hideKeyBoard(TextView et_search) {
        if (keyboardUtil != null) {
            keyboardUtil.attachTo(et_search);
            keyboardUtil.show();
        }
    }

    /**
     * 顶部品牌
     */
    private void initItemBrandAdapter() {
        // The brand adapter gets the presenter as well as the list it shows.
        saleItemBrandAdp = new SaleItemBrandAdp(context, saleMainRightPresenter, itemBrandDatas);
        gvItemBrand.setAdapter(saleItemBrandAdp);
        gvItemBrand.setFocusable(false);
        gvItemBrand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 切换大类的时候  默认把上一个大类的选中的状态设置成没有选中
                 */
                if (saleItemClsAdp != null) {
                    saleItemClsAdp.setSelectedId("");
                    saleItemClsAdp.notifyDataSetChanged();
                }
                ItemBrandBean item = saleItemBrandAdp.getItem(position);

                if (item != null) {
                    saleItemBrandAdp.setSelectedId(item.getId());
                    saleItemBrandAdp.notifyDataSetChanged();

                    /**
                     * 重置之前的状态
                     */
                    if (!TextUtils.isEmpty(selectedBrandId) && !selectedBrandId.equals(item.getId())) {
                        saleSubItemBrandAdp.setSelectedPos(-1);
                    }

                    if(TextUtils.equals("1","1")) {
                        // First click on a brand scrolls the goods to the top, loads that brand's
                        // goods and queries its sub brands. setSubItemBrandDatas later shows or
                        // hides the sub brand row from the result.
                        if (TextUtils.isEmpty(selectedBrandId) || !selectedBrandId.equals(item.getId())) {
                            //处理是否显示子品牌
                            rvItem.scrollToPosition(0);
                            saleMainRightPresenter.getItemDatasByItemBrand(item.getId());
                            saleMainRightPresenter.querySubItemBrandDatas(item.getId());
                        } else {
                            // Clicking the selected brand again toggles the sub brand row when the
                            // brand has sub brands. A brand without sub brands is simply reloaded.
                            if (selectedBrandId.equals(item.getId())) {
                                if (null != subItemBrandDatas && subItemBrandDatas.size() > 0) {
                                    //是否有子品牌
                                    if (rvSubItemBrand.getVisibility() == View.GONE) {
                                        rvSubItemBrand.setVisibility(View.VISIBLE);
                                    } else {
                                    /**
                                     * 如果是子分类
                                     * 点击了一级分类，先关闭二级分类页面
                                     */
                                        rvSubItemBrand.setVisibility(View.GONE);
                                    }
                                }else{
                                    rvItem.scrollToPosition(0);
                                    saleMainRightPresenter.getItemDatasByItemBrand(item.getId());
                                    saleMainRightPresenter.querySubItemBrandDatas(item.getId());
                                }

                            }
                        }
                    }else{
                        rvItem.scrollToPosition(0);
                        saleMainRightPresenter.getItemDatasByItemBrand(item.getId());
                    }
                    // Stored after the branches above, so they compare against the previous brand.
                    selectedBrandId = item.getId();
                }
            }
        });
    }

    /**
     * 二级品牌
     */
    private void initSubItemBrand() {
        // Sub brands are shown seven per row.
        rvSubItemBrand.setLayoutManager(new GridLayoutManager(context, 7));
        rvSubItemBrand.setHasFixedSize(true);
        saleSubItemBrandAdp = new SaleSubItemBrandAdp(context, subItemBrandDatas);
        rvSubItemBrand.setAdapter(saleSubItemBrandAdp);
        saleSubItemBrandAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                saleSubItemBrandAdp.setSelectedPos(position);
                saleSubItemBrandAdp.notifyDataSetChanged();

                // Picking a sub brand closes the row and loads goods for the sub brand's id, while
                // the parent brand stays highlighted.
                rvSubItemBrand.setVisibility(View.GONE);
                ItemBrandBean subItem = saleSubItemBrandAdp.getItem(position);
                saleMainRightPresenter.getItemDatasByItemBrand(subItem.getId());
            }
        });
        rvSubItemBrand.setFocusable(false);
    }



    /**
     * item大类
     */
    private void initItemClsAdapter() {
        // Built in initViewsAndEvents after the presenter, which it receives.
        saleItemClsAdp = new SaleItemClsAdp(context, saleMainRightPresenter, itemClsDatas);
        gvItemCls.setAdapter(saleItemClsAdp);
        gvItemCls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 * 切换大类的时候  默认把上一个大类的选中的状态设置成没有选中
                 */
                if (saleItemBrandAdp != null) {
                    saleItemBrandAdp.setSelectedId("");
                    saleItemBrandAdp.notifyDataSetChanged();
                }
                ItemClsBean item = saleItemClsAdp.getItem(position);

                if (item != null) {
                    saleItemClsAdp.setSelectedId(item.getId());
                    saleItemClsAdp.notifyDataSetChanged();

                    /**
                     * 重置之前的状态
                     */
                    if (!TextUtils.isEmpty(selectedClsId) && !selectedClsId.equals(item.getId())) {
                        saleSubItemClsAdp.setSelectedPos(-1);
                    }

                        // Sub categories are handled only when the presenter reports a sub class
                        // level; otherwise goods for the clicked category are loaded directly.
                        if (showSubItemCls) {
                            /**
                             * 如果显示子分类
                             */
                            if (TextUtils.isEmpty(selectedClsId) || !selectedClsId.equals(item.getId())) {
                                saleMainRightPresenter.getItemDatasByItemCls(item.getId());
                                saleMainRightPresenter.querySubItemClsDatas(item.getId(),"YH");
                            } else {
                                if (selectedClsId.equals(item.getId())) {
                                    // A repeat click toggles the sub category row if there are sub
                                    // categories; otherwise it reloads the goods and queries
                                    // again.
                                    if (null != subItemClsDatas && subItemClsDatas.size() > 0) {
                                        //是否有子分类
                                        if (rvSubItemCls.getVisibility() == View.GONE) {
                                            rvSubItemCls.setVisibility(View.VISIBLE);
                                        } else {
                                            /**
                                             * 如果是子分类
                                             * 点击了一级分类，先关闭二级分类页面
                                             */
                                            rvSubItemCls.setVisibility(View.GONE);
                                        }
                                    }else{
                                        saleMainRightPresenter.getItemDatasByItemCls(item.getId());
                                        saleMainRightPresenter.querySubItemClsDatas(item.getId(),"YH");
                                    }

                                }
                            }
                        }else{
                            saleMainRightPresenter.getItemDatasByItemCls(item.getId());
                        }

                        // Updated after the checks above, so that the next click compares against
                        // this category.
                        selectedClsId = item.getId();

                }
            }
        });
        gvItemCls.setFocusable(false);
    }


    /**
     * 二级分类
     */
    private void initSubItemCls() {
        // Sub categories are also laid out seven per row, like sub brands.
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

                // The row closes as soon as a sub category is chosen, and the goods list is
                // reloaded for that sub category's id.
                rvSubItemCls.setVisibility(View.GONE);
                ItemClsBean subItem = saleSubItemClsAdp.getItem(position);
                saleMainRightPresenter.getItemDatasByItemCls(subItem.getId());
            }
        });
    }

    public KeyboardUtil getKeyboardUtil() {
        return keyboardUtil;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_request_goods_right;
    }

    @Override
    protected void initViewsAndEvents() {

        // Registration lets onGetSheetDetailEvent receive GetSheetDetailEvent posts.
        EventBus.getDefault().register(this);
        // The presenter must exist before any adapter is built, because the category and brand
        // adapters take it. The presenter receives itemDatas and itemClsDatas as they stand at
        // this point.
        saleMainRightPresenter = new SaleMainRightPresenter(context, itemDatas, itemClsDatas, this);
        // A non-empty sub class level setting turns on the sub category row for category clicks.
        showSubItemCls = !TextUtils.isEmpty(saleMainRightPresenter.querySub_Class_Level());
        initItemClsAdapter();
        // Product pictures show only when the config value Pos_Show_Pic is "1". The default "0"
        // hides them.
        itemRecyclerAdapter = new SaleItemAdp(context, itemDatas, (TextUtils.equals(ConfigUtils.getString("Pos_Show_Pic", "0"), "1")));
        // The goods grid has four columns, spaced by SpaceItemDecoration(14).
        rvItem.setLayoutManager(new GridLayoutManager(context, 4));
        rvItem.addItemDecoration(new SpaceItemDecoration(14));
        rvItem.setHasFixedSize(true);
        rvItem.setAdapter(itemRecyclerAdapter);
        rvItem.setFocusable(false);
        itemRecyclerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // ClickFilter.isRapidTap drops repeated taps that come too close together, and
                // isApprove blocks picking goods once the sheet is approved.
                if (ClickFilter.isRapidTap()) return;
                if (isApprove)
                {
                    return;
                }
                salesMode = PrefsHelper.getInstance(context).getString("sales_mode");

                // Adapter position 0 is the search cell, so goods sit one place later than in
                // mData. For example, position 3 reads mData.get(2). Any exception while posting
                // is caught and printed, so a bad position does not crash the click.
                if (position != 0) {
                    try {
                        List<ItemBean> mData = itemRecyclerAdapter.getmData();
                        // Goods with CSItemFlag "1" need a colour and size, so they open the
                        // dialog instead of being posted directly.
                        if ("1".equals(mData.get(position - 1).getCSItemFlag())) {
                            showGoodsColorSizeDialog("", itemRecyclerAdapter.getmData().get(position - 1));
                            return;
                        }
                        RequestGoodEvent requestGoodEvent = new RequestGoodEvent();
                        RequestGoodEvent.RequestGoodsBean bean = new RequestGoodEvent.RequestGoodsBean();
                        // Only the item id is set here. Colour and size stay unset for goods that
                        // do not use them.
                        bean.itemId = (itemRecyclerAdapter.getmData().get(position - 1).getId());
                        requestGoodEvent.datas.add(bean);
                        EventBus.getDefault().post(requestGoodEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // Tapping the search cell finds its label and input views, which are stored in
                    // fields for the result callbacks, and opens the custom keyboard on the input.
                    tv_search = (TextView) view.findViewById(R.id.tv_search);
                    et_search = (TextView) view.findViewById(R.id.et_search);
                    et_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showKeyBoard(et_search);
                        }
                    });
                    showKeyBoard(et_search);

                    // When the keyboard finishes, an empty entry switches the cell back to its
                    // label. A non-empty entry runs a full search with loadMore false and isScan
                    // false, whose result in searchGoodsResult may add the good directly.
                    keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
                        @Override
                        public void onFinish(TextView et_search) {
                            String searchText = et_search.getText().toString().trim();
                            KeyboardUtils.hideKeyboardFromView(RequestGoodsRightFragment.this.et_search);
                            if (TextUtils.isEmpty(searchText)) {
                                tv_search.setVisibility(View.VISIBLE);
                                RequestGoodsRightFragment.this.et_search.setVisibility(View.GONE);
                            } else {
                                saleMainRightPresenter.search(searchText, false, false);
                            }
                        }
                    });

                    // The text watcher is attached only once, to the first search input seen.
                    // Later taps reuse it.
                    if (charSequenceObservable == null) {
                        charSequenceObservable = RxTextView.textChanges(RequestGoodsRightFragment.this.et_search);
                        // Text changes are debounced by 200 ms. Each non-empty value is then
                        // stored in myRunnable and posted with a 500 ms delay, so a type-ahead
                        // search starts about 700 ms after the last keystroke.
                        charSequenceObservable.debounce(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(CharSequence charSequence) {
                                String searchText = charSequence.toString().trim();
                                // Blank or whitespace-only text never triggers a search.
                                if (searchText.length() > 0) {
                                    myRunnable.setCode(searchText);
                                    handler.postDelayed(myRunnable, 500L);
                                }
                            }
                        });
                    }
                    tv_search.setVisibility(View.GONE);
                    RequestGoodsRightFragment.this.et_search.setVisibility(View.VISIBLE);
                }
            }
        });
        // Reads the one-row height from DIMEN_68PX. The grid height setters use it as one row or
        // two.
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.DIMEN_68PX);

        // The sub category and sub brand adapters are created here, before any click can reach the
        // listeners that use them.
        initSubItemCls();
        initItemBrandAdapter();
        initSubItemBrand();

        // The brand panel is shown only when the child brand setting is "1".
        showBrand = new SettingsManager().loadShowChildBrand();
        if (TextUtils.equals(showBrand, "1")) {
            includeItemBrands.setVisibility(View.VISIBLE);
        } else {
            includeItemBrands.setVisibility(View.GONE);
        }
        /**
         * 获取品牌大类
         */
        saleMainRightPresenter.getItemBrandDatasForSql();
        // Loads the top-level categories at the presenter's big class level. The result arrives in
        // setItemClsDatas.
        saleMainRightPresenter.getItemClsDatasForSql(saleMainRightPresenter.queryBig_Class_Level(),"YH");

        // Keystrokes that BarcodeScanner does not take as a scan are routed into the search cell.
        scanKeyHelper.setListener(new BarcodeScanner.ScanListener() {
            @Override
            public void onKeyBoard(String text) {
                // The search views are looked up inside the goods grid. They are null when the
                // search cell is not bound, and then the method stops.
                tv_search = (TextView) rvItem.findViewById(R.id.tv_search);
                et_search = (TextView) rvItem.findViewById(R.id.et_search);

                if (tv_search != null) {
                    tv_search.setVisibility(View.GONE);
                }
                if (et_search != null) {
                    et_search.setVisibility(View.VISIBLE);
                    et_search.setText(text);
                }
                if (et_search == null) {
                    return;
                }
                // The scanner's buffer is kept in step with on-screen key presses only when this
                // callback is the one that creates the keyboard.
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(context, et_search);
                    keyboardUtil.setOnItemClickListener(new KeyboardUtil.OnItemClickListener() {
                        @Override
                        public void OnChange(String value) {
                            scanKeyHelper.setBufferText(value);
                        }
                    });
                }
                keyboardUtil.attachTo(et_search);

                // The same single text watcher as the search cell tap path, shared through
                // charSequenceObservable.
                if (charSequenceObservable == null) {
                    charSequenceObservable = RxTextView.textChanges(et_search);
                    charSequenceObservable.debounce(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(CharSequence charSequence) {
                            String searchText = charSequence.toString().trim();
                            if (searchText.length() > 0) {
                                myRunnable.setCode(searchText);
                                handler.postDelayed(myRunnable, 500L);
                            }
                        }
                    });
                }
            }

            @Override
            public void onScanSuccess(String value, boolean isUPCA) {
                // A finished scan cancels any pending type-ahead search, then searches the scanned
                // value with isScan true.
                handler.removeCallbacks(myRunnable);
                saleMainRightPresenter.search(value, false, true);
            }
        });
    }

    /**
     * Once the Activity is finishing, events are ignored.
     */
    @Subcriber
    public void onGetSheetDetailEvent(GetSheetDetailEvent event) {
        if (((Activity) context).isFinishing()) {
            return;
        }
        if (null == event) {
            return;
        }
        // Only an ApproveFlag of "1" sets approval. Any other value, including null, clears it.
        isApprove = TextUtils.equals("1", event.ApproveFlag);
    }

    /**
     * Loads the full goods list. The result arrives in setItemDatas.
     */
    @Override
    protected void initData() {
        saleMainRightPresenter.queryAllItemDatas();
    }

    /**
     * Handles search results from the presenter. A type-ahead search (loadMore true) only replaces
     * the grid contents. A full search or scan picks the good when exactly one matches, offers a
     * picker for several, and shows a toast when none match.
     */
    @Override
    public void searchGoodsResult(final List<ItemBean> itemBeen, String keyCode, boolean loadMore, boolean isScan) {
        if (loadMore) {
            this.itemDatas = itemBeen;
            itemRecyclerAdapter.setmData(this.itemDatas);
            itemRecyclerAdapter.notifyDataSetChanged();
        } else {
            // With exactly one match, the input is cleared first. A scan keeps the input open for
            // the next code, while a typed search closes it back to the label.
            if (itemBeen != null && itemBeen.size() == 1) {
                try {
                    if (isScan) {
                        if (et_search != null) {
                            scanKeyHelper.clearBuffer();
                            et_search.setText("");
                        }
                    } else {
                        tv_search.setVisibility(View.VISIBLE);

                        if (et_search != null) {
                            et_search.setText("");
                            scanKeyHelper.clearBuffer();
                            et_search.setVisibility(View.GONE);
                        }
                    }
                    // The grid is replaced by the single match before the match is posted or
                    // opened.
                    this.itemDatas = itemBeen;
                    itemRecyclerAdapter.setmData(this.itemDatas, true);
                    itemRecyclerAdapter.notifyDataSetChanged();

                    // The colour and size dialog opens only for goods with CSItemFlag "1" whose
                    // colour and size are both empty. A match that already has a colour or size,
                    // such as one found by a variant barcode, is posted directly with those
                    // values.
                    if ("1".equals(itemBeen.get(0).getCSItemFlag()) && TextUtils.isEmpty(itemBeen.get(0).colorId) && TextUtils.isEmpty(itemBeen.get(0).sizeId)) {
                        showGoodsColorSizeDialog("", this.itemDatas.get(0));
                    } else {
                        RequestGoodEvent requestGoodEvent = new RequestGoodEvent();
                        RequestGoodEvent.RequestGoodsBean bean = new RequestGoodEvent.RequestGoodsBean();
                        bean.itemId = (this.itemDatas.get(0).getId());
                        bean.colorId = (this.itemDatas.get(0).colorId);
                        bean.sizeId = (this.itemDatas.get(0).sizeId);
                        requestGoodEvent.datas.add(bean);
                        EventBus.getDefault().post(requestGoodEvent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemBeen != null && itemBeen.size() > 1) {

                // GoodsDialog lets the user pick one of several matches. The pick follows the same
                // colour/size rule as a grid click, but it checks only CSItemFlag.
                new GoodsDialog(context, itemBeen, new GoodsDialog.OnClickListener() {
                    @Override
                    public void onClick(ItemBean itemBeen) {
                        // When str is empty the input is cleared and closed back to the label;
                        // otherwise it is only cleared.
                        if (itemBeen != null) {
                            if (TextUtils.isEmpty(str)) {
                                if (tv_search != null) {
                                    tv_search.setVisibility(View.VISIBLE);
                                }
                                if (et_search != null) {
                                    et_search.setText("");
                                    scanKeyHelper.clearBuffer();
                                    et_search.setVisibility(View.GONE);
                                }
                            } else {
                                if (et_search != null) {
                                    et_search.setText("");
                                    scanKeyHelper.clearBuffer();
                                }
                            }
                            hideKeyBoard(et_search);

                            if ("1".equals(itemBeen.getCSItemFlag())) {
                                showGoodsColorSizeDialog("", itemBeen);
                                return;
                            }
                            RequestGoodEvent requestGoodEvent = new RequestGoodEvent();
                            RequestGoodEvent.RequestGoodsBean bean = new RequestGoodEvent.RequestGoodsBean();
                            bean.itemId = (itemBeen.getId());
                            bean.colorId = (itemBeen.colorId);
                            bean.sizeId = (itemBeen.sizeId);
                            requestGoodEvent.datas.add(bean);
                            EventBus.getDefault().post(requestGoodEvent);
                        }
                    }
                }).show();
            } else {
                // No match, or a null list, clears the input and the scanner buffer so that the
                // next scan starts fresh.
                showToast("商品不存在");
                if (et_search != null) {
                    et_search.setText("");
                    scanKeyHelper.clearBuffer();
                }
            }
        }
    }

    /**
     * 显示商品大类
     *
     * @param itemClsBeen
     */
    @Override
    public void setItemClsDatas(List<ItemClsBean> itemClsBeen) {
        // Only the first page of categories is shown, from 0 to getFirstPageNum, taken from the
        // presenter.
        this.itemClsDatas = itemClsBeen;
        /**
         * 默认 选中 第一个 大类
         */
        saleItemClsAdp.setItemClsDatas(saleMainRightPresenter.subItemClsDatas(0, saleMainRightPresenter.getFirstPageNum()));
        saleItemClsAdp.notifyDataSetChanged();
        if (null != itemClsBeen) {
            if (itemClsBeen.size() > 0) {
                // The first category is highlighted and its goods loaded. selectedClsId stays
                // unchanged, so a later click on the same category counts as a first click.
                saleItemClsAdp.setSelectedId(itemClsBeen.get(0).getId());
                saleMainRightPresenter.getItemDatasByItemCls(itemClsBeen.get(0).getId());
            }
        }
    }

    @Override
    public void setItemBrandDatas(List<ItemBrandBean> itemBrandBeen) {
        // Like the categories, the brands show their first page. No brand is highlighted, so the
        // goods list keeps following the category selection.
        this.itemBrandDatas = itemBrandBeen;
        saleItemBrandAdp.setItemBrandDatas(saleMainRightPresenter.subItemBrandDatas(0, saleMainRightPresenter.getBrandFirstPageNum()));
        saleItemBrandAdp.notifyDataSetChanged();
        if (null != itemBrandBeen) {
            if (itemBrandBeen.size() > 0) {
                saleItemBrandAdp.setSelectedId("");
            }
        }
    }

    /**
     * 显示商品
     *
     * @param itemBeen
     */
    @Override
    public void setItemDatas(final List<ItemBean> itemBeen) {
        // Reads the Pos_Show_Barcode setting each time goods arrive. The barcode flag is applied
        // only when the setting row exists.
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        if (itemRecyclerAdapter != null && pos_show_barcode != null) {
            itemRecyclerAdapter.setShowBarcode(pos_show_barcode.getValue());
        }
        itemDatas = new ArrayList<>();
        // Keeps only goods whose normalized ServesItemFlag is "0" and whose StockFlag is "1". For
        // example, a good with StockFlag "0" is left out of the grid.
        for (ItemBean bean : itemBeen) {
            if ("0".equals(StringUtil.normalize(bean.getServesItemFlag())) && "1".equals(bean.getStockFlag()))
                itemDatas.add(bean);
        }
        itemRecyclerAdapter.setmData(itemDatas, true);
        itemRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * 显示商品子类
     *
     * @param subItemClsDatas
     */
    @Override
    public void setSubItemClsDatas(String id, List<ItemClsBean> subItemClsDatas) {
        // The field and the adapter both point to the presenter's list. The sub category row opens
        // only when that list is non-empty.
        this.subItemClsDatas = subItemClsDatas;
        saleSubItemClsAdp.setmData(this.subItemClsDatas);
        /**
         * 根据获取到的子类 是否 显示
         */
        if (null != subItemClsDatas && subItemClsDatas.size() > 0) {
            rvSubItemCls.setVisibility(View.VISIBLE);
            saleSubItemClsAdp.notifyDataSetChanged();
        } else {
            rvSubItemCls.setVisibility(View.GONE);
        }
    }

    /**
     * 显示子品牌
     *
     * @param subItemBrandDatas
     */
    @Override
    public void setSubItemBrandDatas(String id, List<ItemBrandBean> subItemBrandDatas) {
        // Same rule as sub categories: the sub brand row is visible only for a non-empty list.
        this.subItemBrandDatas = subItemBrandDatas;
        saleSubItemBrandAdp.setmData(this.subItemBrandDatas);
        /**
         * 根据获取到的子类 是否 显示
         */
        if (null != subItemBrandDatas && subItemBrandDatas.size() > 0) {
            rvSubItemBrand.setVisibility(View.VISIBLE);
            saleSubItemBrandAdp.notifyDataSetChanged();
        } else {
            rvSubItemBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSingleViewHeigth() {
        // One row tall, at the itemHeight set in initViewsAndEvents.
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public void setGridViewHeigth() {
        // Two rows tall, twice itemHeight.
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight * 2));
    }

    @Override
    public void setBrandSingleViewHeigth() {
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public void setBrandGridViewHeigth() {
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight * 2));
    }

    /**
     * Part of GoodsSearchView. This screen has no goods list or total amount views, so this setter
     * and the next are empty.
     */
    @Override
    public void setGoodsListVisibility(int visibility) {
    }

    @Override
    public void setToatlAmtVisibility(int visibility) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the inflated view through the generated ViewBinder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is shut down before ButterKnife.unbind nulls the view fields.
        saleMainRightPresenter.onDestroyView();
        ButterKnife.unbind(this);
        if (searchsSub != null) {
            searchsSub.unsubscribe();
        }
    }

    /**
     * Hides the custom keyboard when the touch Y is below the keyboard height value and the touch
     * falls outside the search input. It returns false so the Activity still dispatches the event.
     */
    public boolean onActivityTouch(MotionEvent ev) {
        if (keyboardUtil != null && keyboardUtil.isShowing() && ev.getY() < keyboardUtil.getKeyboardHeight()) {
            if (!ViewTouchUtils.isPointInView(et_search, (int) ev.getRawX(), (int) ev.getRawY())) {
                keyboardUtil.hide();
            }
        }
        return false;
    }

    /**
     * Every key event goes to the barcode scanner. Returning false leaves the event unconsumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        scanKeyHelper.onKeyEvent(event);
        return false;
    }


    /**
     * Handler for the delayed type-ahead search, created on the thread that builds the fragment.
     */
    Handler handler = new Handler();
    MyRunnable myRunnable = new MyRunnable();

    /**
     * One shared instance is posted for every type-ahead search, and it reads code only when it
     * runs. A later setCode therefore changes what any still-pending post will search for.
     */
    class MyRunnable implements Runnable {
        String code;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public void run() {
            // loadMore true tells searchGoodsResult to only refresh the grid, never to pick a
            // good.
            saleMainRightPresenter.search(code, true, false);
        }
    }

    /**
     * Closes the dialog opened most recently by showGoodsColorSizeDialog, if it is still showing.
     */
    public void dismissRequestGoodsColorSizeDialog() {
        if (goodsColorSizeDialog != null && goodsColorSizeDialog.isShowing()) {
            goodsColorSizeDialog.dismiss();
        }
    }

    private GoodsColorSizeDialog goodsColorSizeDialog;

    /**
     * Builds a new colour/size dialog of the request goods type on each call and keeps it in the
     * field, so the field always holds the latest dialog. The order number is passed as given; the
     * callers in this class always pass "".
     */
    public void showGoodsColorSizeDialog(String orderNo, ItemBean item) {
        goodsColorSizeDialog = new GoodsColorSizeDialog(context, item, orderNo, GoodsColorSizeDialog.TYPE_REQUESTGOODS);
        if (!goodsColorSizeDialog.isShowing()) {
            goodsColorSizeDialog.show();
        }
    }
}
