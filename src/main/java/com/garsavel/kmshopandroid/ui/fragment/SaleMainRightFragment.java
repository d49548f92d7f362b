/*
 * Runs the goods-picking panel of the sale screen: a four-column item grid whose first cell is a
 * search entry, category and brand grids, and pop-up rows of sub-categories and sub-brands. Item
 * taps, typed searches, barcode-scanner keystrokes and camera scans all end in
 * SaleMainRightPresenter.search or PresenterRouter.selectItem. The presenter pushes lists and
 * search results back through the GoodsSearchView methods. searchGoodsResult then either fills the
 * grid, selects the one match, offers a GoodsDialog for several, or handles a miss as a payment
 * code or a scan-failure prompt. initViewsAndEvents must run before initData and onResume, because
 * it creates the presenter and adapters they use. The search field, keyboard helper, scanner
 * buffer and isScanEctive flag are shared by all these paths, and EventBus events trigger reloads.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.garsavel.basemoudle.event.DialogDismissEvent;
import com.garsavel.basemoudle.keyboard.KeyboardUtil;
import com.garsavel.basemoudle.fragment.BaseGridFragment;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.recyclerview.SpaceItemDecoration;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.SharedPrefUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.GoodsSearchView;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.AutoSyncEvent;
import com.garsavel.kmshopandroid.events.BasicsSettingEvent;
import com.garsavel.kmshopandroid.events.DialogEvent;
import com.garsavel.kmshopandroid.events.LoadClsEvent;
import com.garsavel.kmshopandroid.events.ReLoadItemsEvent;
import com.garsavel.kmshopandroid.events.ShowPictureEvent;
import com.garsavel.kmshopandroid.info.SettingKeys;
import com.garsavel.kmshopandroid.model.SettingsManager;
import com.garsavel.kmshopandroid.presenter.impl.SaleMainRightPresenter;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleItemClsAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemBrandAdp;
import com.garsavel.kmshopandroid.ui.adapter.SaleSubItemClsAdp;
import com.garsavel.kmshopandroid.ui.dialog.GoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.ItemColorSizeDialog;
import com.garsavel.kmshopandroid.ui.dialog.LevelGoodsSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.NoticeSyncDialog;
import com.garsavel.kmshopandroid.ui.dialog.ScanPromptDialog;
import com.garsavel.kmshopandroid.utils.BarcodeScanner;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.PresenterRouter;
import com.garsavel.kmshopandroid.utils.ScanLauncher;
import com.garsavel.kmshopandroid.utils.ViewTouchUtils;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Implements GoodsSearchView so the presenter can push item, category and brand lists and search
 * results back into this fragment's adapters.
 */
public class SaleMainRightFragment extends BaseGridFragment implements GoodsSearchView {
    @Bind(R.id.rv_item)
    RecyclerView rvItem;
    @Bind(R.id.gv_item_cls)
    GridView gvItemCls;
    @Bind(R.id.gv_item_brand)
    GridView gvItemBrand;
    @Bind(R.id.rv_sub_item_cls)
    RecyclerView rvSubItemCls;
    @Bind(R.id.rv_sub_item_brand)
    RecyclerView rvSubItemBrand;
    @Bind(R.id.include_item_brands)
    RelativeLayout includeItemBrands;
    int postDelayedCount;
    int removeCallbacksCount;
    private SaleMainRightPresenter saleMainRightPresenter;
    private SaleItemAdp itemRecyclerAdapter;
    private SaleItemClsAdp saleItemClsAdp = null;
    private SaleItemBrandAdp saleItemBrandAdp;
    private SaleSubItemClsAdp saleSubItemClsAdp;
    private SaleSubItemBrandAdp saleSubItemBrandAdp;
    /**
     * Passed to the presenter and the item adapter when both are built; setItemDatas and
     * searchGoodsResult later replace this reference and hand the new list to the adapter with
     * setmData.
     */
    private List<ItemBean> itemDatas = new ArrayList<>();
    private List<ItemClsBean> itemClsDatas = new ArrayList<>();
    /**
     * Replaced by setSubItemClsDatas; the category click handler checks its size to decide whether
     * a repeat tap toggles the sub-category row or reloads.
     */
    private List<ItemClsBean> subItemClsDatas = new ArrayList<>();
    private List<ItemBrandBean> itemBrandDatas = new ArrayList<>();
    private List<ItemBrandBean> subItemBrandDatas = new ArrayList<>();
    private int itemHeight;
    /**
     * Label and input of the search cell at adapter position 0. They are looked up again on each
     * tap of that cell and on each scanner keystroke, so they stay null until one of those
     * happens; every later use checks for null.
     */
    private TextView tv_search, et_search;
    private Observable<CharSequence> charSequenceObservable;
    private Subscription searchsSub = null;
    /**
     * Id of the last tapped top-level category, empty before the first tap. The next tap compares
     * against it to tell a repeat tap from a new choice.
     */
    private String selectedClsId = "";
    /**
     * Brand counterpart of selectedClsId, used the same way by the brand click handler.
     */
    private String selectedBrandId = "";
    private NoticeSyncDialog noticeSyncDialog;
    private ItemColorSizeDialog itemColorSizeDialog;
    private KeyboardUtil keyboardUtil;
    private String txtdata = "";
    /**
     * Receives every key event from onKeyDown and reports to the listener set at the end of
     * initViewsAndEvents. Its buffer is cleared whenever et_search is emptied, so the buffer and
     * the field start over together.
     */
    private BarcodeScanner scanKeyHelper = new BarcodeScanner();
    /**
     * Grid position of the last tapped category. onAutoSync and onReLoadItems replay a tap at this
     * position to refresh the items.
     */
    private int selectClsPos = 0;
    private SysSettingBean pos_show_barcode;
    private boolean isShowPicture;
    public static final String digists = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789\n";
    private String showBrand;
    /**
     * Search text captured when a GoodsDialog opens; the dialog callback reads it later to decide
     * whether to collapse the search cell.
     */
    private String str;
    private ScanPromptDialog scanPromptDialog;

    @Subcriber
    private void dialogOpaition(DialogEvent event) {
        Logger.logDebug("--------" + this.getClass().getSimpleName() + " dialogEvent.operationType: " + event.operationType);
        if (event.operationType == 120) {
            isScanEctive = true;
        }
    }

    /**
     * Returns true only when the search field exists and holds text, which is the opposite of what
     * the name suggests. It returns false before the search cell has ever been opened.
     */
    public boolean isSearchEtEmpty() {
        if (et_search != null && !TextUtils.isEmpty(et_search.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * 关闭商品规格输入框
     */
    public void dismissColorSizeDialog() {
        if (itemColorSizeDialog != null && itemColorSizeDialog.isShowing()) {
            itemColorSizeDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sale_main_right;
    }


    @Override
    protected void initData() {
        // Needs saleMainRightPresenter, which initViewsAndEvents creates; if called before that,
        // this line throws a NullPointerException.
        saleMainRightPresenter.queryAllItemDatas();

    }

    @Override
    protected void initViewsAndEvents() {
        // Registers the @Subcriber methods of this class; onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        // The presenter receives the same list objects the adapters get below, and this fragment
        // as the view it reports to.
        saleMainRightPresenter = new SaleMainRightPresenter(context, itemDatas, itemClsDatas, this);
        saleMainRightPresenter.onCreate(null);
        saleItemClsAdp = new SaleItemClsAdp(context, saleMainRightPresenter, itemClsDatas);
        gvItemCls.setAdapter(saleItemClsAdp);
        gvItemCls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are filtered by a category or by a brand, so tapping a category first
                // removes any brand highlight.
                if (saleItemBrandAdp != null) {
                    saleItemBrandAdp.setSelectedId("");
                    saleItemBrandAdp.notifyDataSetChanged();
                }
                selectClsPos = position;
                ItemClsBean item = saleItemClsAdp.getItem(position);
                if (item != null) {
                    saleItemClsAdp.setSelectedId(item.getId());
                    saleItemClsAdp.notifyDataSetChanged();
                    // Moving to a different category drops the highlighted sub-category; a repeat
                    // tap keeps it.
                    if (!TextUtils.isEmpty(selectedClsId) && !selectedClsId.equals(item.getId())) {
                        saleSubItemClsAdp.setSelectedPos(-1);
                    }
                    // With no sub-class level configured, the category's items load directly and
                    // sub-categories are never queried.
                    if (TextUtils.isEmpty(saleMainRightPresenter.querySub_Class_Level())) {
                        rvItem.scrollToPosition(0);
                        saleMainRightPresenter.getItemDatasByItemCls(item.getId());
                    } else {
                        // A repeat tap on the current category that has sub-categories only
                        // toggles their row and reloads nothing. Example: tap A loads its items
                        // and sub-categories, the second tap hides the row, the third shows it
                        // again.
                        if (!TextUtils.isEmpty(selectedClsId) && selectedClsId.equals(item.getId()) && subItemClsDatas != null && subItemClsDatas.size() > 0) {
                            if (rvSubItemCls.getVisibility() == View.GONE) {
                                rvSubItemCls.setVisibility(View.VISIBLE);
                            } else {
                                rvSubItemCls.setVisibility(View.GONE);
                            }
                        } else {
                            rvItem.scrollToPosition(0);
                            saleMainRightPresenter.getItemDatasByItemCls(item.getId());
                            saleMainRightPresenter.querySubItemClsDatas(item.getId(), "");
                        }
                    }
                    // Stored only after the comparisons above, so they still see the previous
                    // selection.
                    selectedClsId = item.getId();
                }
            }
        });
        gvItemCls.setFocusable(false);

        // Grid of four columns with 14-pixel spacing; the adapter shows the search cell at
        // position 0 ahead of the items.
        rvItem.setLayoutManager(new GridLayoutManager(context, 4));
        rvItem.addItemDecoration(new SpaceItemDecoration(14));
        rvItem.setHasFixedSize(true);
        itemRecyclerAdapter = new SaleItemAdp(context, itemDatas);
        rvItem.setAdapter(itemRecyclerAdapter);
        rvItem.setFocusable(false);
        itemRecyclerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Item taps are ignored, with a toast, while MyApp reports a payment in progress
                // or an automatic sync running.
                if (MyApp.isXddPaying) {
                    ToastManager.getInstance().showToast(getContext(), "享多多支付未结束,请等待");
                    return;
                }
                if (MyApp.isAutoSync) {
                    ToastManager.getInstance().showToast(getContext(), "正在自动更新,请等待");
                    return;
                }
                if (position != 0) {
                    try {
                        // 第一个item担当搜索条目，后面商品列表的顺序需要往前挪一次
                        LogWriter.writeOperateLog(">>> 点击商品 itemName:" + itemRecyclerAdapter.getmData().get(position - 1).getName() + " id:" + itemRecyclerAdapter.getmData().get(position - 1).getId());
                        // Items with grade flag "1" open the level picker instead of being added
                        // directly.
                        if ("1".equals(itemRecyclerAdapter.getmData().get(position - 1).getGradeItemFlag())) {
                            toSelectLevelGoods(itemRecyclerAdapter.getmData().get(position - 1).getId(), itemRecyclerAdapter.getmData().get(position - 1).getItemBarcodeUnitBarcode(), position);
                            return;
                        }
                        //显示颜色尺码
                        ItemBean itemBean = itemRecyclerAdapter.getmData().get(position - 1);

                        // Items with colour/size flag "1" go to ItemColorSizeDialog with no
                        // barcode and are not selected here.
                        if (itemBean != null && itemBean.getCSItemFlag() != null && itemBean.getCSItemFlag().equals("1")) {
                            showColorSizeDialog(itemBean);
                            return;
                        }
                        showLoadding();
                        // Any other item is selected at once with empty barcode, colour and size
                        // arguments, behind a loading indicator; dissloading hides it when a
                        // DialogDismissEvent arrives.
                        PresenterRouter.getInstance().selectItem(itemBean.getId(), itemBean.getItemBarcodeUnitBarcode(), "", "", "", "", "", "", null);

                        // Adding an item ends any search in progress: the field and the scanner
                        // buffer are cleared together.
                        if (et_search != null) {
                            et_search.setText("");
                            scanKeyHelper.clearBuffer();
                        }
                    } catch (Exception e) {
                        // An exception from the lookups above is only printed, and the tap has no
                        // effect.
                        e.printStackTrace();
                    }
                } else {
                    // Position 0 is the search cell: find its views, open the on-screen keyboard
                    // on it, then wire the finish action and the live search.
                    tv_search = (TextView) itemView.findViewById(R.id.tv_search);
                    et_search = (TextView) itemView.findViewById(R.id.et_search);
                    // A later tap on the field fetches the views from the same cell again and
                    // reopens the keyboard.
                    et_search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tv_search = (TextView) itemView.findViewById(R.id.tv_search);
                            et_search = (TextView) itemView.findViewById(R.id.et_search);
                            showKeyBoard(et_search);
                        }
                    });
                    showKeyBoard(et_search);
                    // On finish, an empty trimmed text collapses the field back to its label. Any
                    // other text runs search with the second flag false, while the debounced
                    // typing search passes true.
                    keyboardUtil.setOnFinishListener(new KeyboardUtil.OnFinishListener() {
                        @Override
                        public void onFinish(TextView text) {
                            String str = text.getText().toString().trim();
                            KeyboardUtils.hideKeyboardFromView(et_search);
                            // 如果搜索内容不为空，查询一次
                            if (TextUtils.isEmpty(str)) {
                                tv_search.setVisibility(View.VISIBLE);
                                et_search.setVisibility(View.GONE);
                            } else {
                                saleMainRightPresenter.search(str, false, false);

                            }
                        }
                    });

                    // The text-change stream is built only once for the fragment. The null check
                    // stops later taps of the cell, or onKeyBoard, from adding another
                    // subscription.
                    if (charSequenceObservable == null) {
                        charSequenceObservable = RxTextView.textChanges(et_search);
                        // Changes are debounced by 200 ms. Each non-empty trimmed value is stored
                        // in myRunnable and posted 500 ms later, so a typed search runs about 0.7
                        // s after typing pauses. A scan arriving within that window cancels the
                        // post.
                        charSequenceObservable.debounce(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CharSequence>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(CharSequence charSequence) {
                                String txtdata = charSequence.toString().trim();
                                if (txtdata.length() > 0) {
                                    myRunnable.setCode(txtdata);
                                    handler.postDelayed(myRunnable, 500);
                                }
                            }
                        });
                    }
                    // The label is swapped for the input only after the keyboard and listeners are
                    // in place.
                    tv_search.setVisibility(View.GONE);
                    et_search.setVisibility(View.VISIBLE);


                }


            }
        });
        // Height of one row of the category and brand grids; the set*Heigth methods use one or two
        // of these.
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.DIMEN_68PX);
        initSubItemCls();
        initItemBrandAdapter();
        initSubItemBrand();
        // onScanSuccess receives a complete scanner code; onKeyBoard receives the text assembled
        // so far, so the search cell can show it.
        BarcodeScanner.ScanListener scanListener = new BarcodeScanner.ScanListener() {
            @Override
            public void onScanSuccess(String code, boolean is_scan_yun) {
                if (MyApp.isXddPaying) {
                    ToastManager.getInstance().showToast(getContext(), "享多多支付未结束,请等待");
                    return;
                }
                if (MyApp.isAutoSync) {
                    ToastManager.getInstance().showToast(getContext(), "正在自动更新,请等待");
                    return;
                }
                // The scanner's keystrokes also change et_search and may have queued the delayed
                // fuzzy search; removing it leaves only the exact search below.
                handler.removeCallbacks(myRunnable);
                // While the failed-scan prompt is open, scans are dropped, but the pending fuzzy
                // search has still been cancelled.
                if (!isScanEctive) {
                    return;
                }
                // The third flag true marks scanner input. searchGoodsResult then keeps the field
                // open on a single match and may treat a miss as a payment code.
                saleMainRightPresenter.search(code, false, true);
            }

            @Override
            public void onKeyBoard(String code) {
                // Looks the search cell up among rvItem's current children. The result is null
                // when that cell is not laid out, for example scrolled away, and the method then
                // only scrolls back to the top.
                tv_search = (TextView) rvItem.findViewById(R.id.tv_search);
                et_search = (TextView) rvItem.findViewById(R.id.et_search);
                if (tv_search != null) {
                    tv_search.setVisibility(View.GONE);
                    if (et_search != null) {
                        et_search.setVisibility(View.VISIBLE);
                        et_search.setText(code);
                        //扫码枪键盘适配
                        if (keyboardUtil == null) {
                            keyboardUtil = new KeyboardUtil(context, et_search);
                            keyboardUtil.setOnItemClickListener(new KeyboardUtil.OnItemClickListener() {
                                @Override
                                public void OnChange(String word) {
                                    scanKeyHelper.setBufferText(word);
                                }
                            });
                        }
                        keyboardUtil.bindEditText(et_search);
                        if (charSequenceObservable == null) {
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
                                    String txtdata = charSequence.toString().trim();
                                    if (txtdata.length() > 0) {
                                        myRunnable.setCode(txtdata);
                                        handler.postDelayed(myRunnable, 500);
                                    }
                                }
                            });
                        }
                        return;
                    }
                }
                // Reached when the search cell was not found: bring position 0 back so the next
                // keystroke can reach it.
                rvItem.scrollToPosition(0);
            }
        };
        scanKeyHelper.setListener(scanListener);
    }

    /**
     * 扫码失败弹窗显示时屏蔽扫码枪输入，弹窗关闭后恢复
     */
    private boolean isScanEctive = true;
    /**
     * Created on the thread that builds the fragment; it runs the delayed fuzzy search, and
     * onScanSuccess removes its pending callback.
     */
    Handler handler = new Handler();
    /**
     * A single shared runnable. setCode overwrites its code, so every queued run searches the
     * latest text.
     */
    MyRunnable myRunnable = new MyRunnable();

    @Subcriber
    public void dissloading(DialogDismissEvent eventDisloading) {

        dismissLoadding();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The camera scan button is in the activity's layout; it is shown only when the
        // camera_enable preference is true.
        if (getActivity() != null) {
            getActivity().findViewById(R.id.img_scanning).setVisibility(SharedPrefUtil.getBoolean(context, "camera_enable") ? View.VISIBLE : View.GONE);
            getActivity().findViewById(R.id.img_scanning).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScanLauncher.startScan(SaleMainRightFragment.this);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with data carries a list whose first map holds the barcode under VALUE.
        // Every other case, including request 1 without data, is decoded by ScanLauncher. Both
        // paths run an exact search with the scanner flag set.
        if (requestCode == 1 && data != null) {
            ArrayList list = (ArrayList) data.getExtras().getSerializable("data");
            HashMap<String, String> map = (HashMap<String, String>) list.get(0);
            String barcode = map.get("VALUE");
            saleMainRightPresenter.search(barcode, false, true);
        } else {
            String scanCode = ScanLauncher.getScanResult(requestCode, resultCode, data);
            saleMainRightPresenter.search(scanCode, false, true);
        }
    }

    /**
     * Runs the fuzzy search, with the second argument true, for the most recently set code.
     */
    class MyRunnable implements Runnable {
        String code;

        @Override
        public void run() {
            saleMainRightPresenter.search(code, true, false);

        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * 搜索结果
     */
    @Override
    public void searchGoodsResult(List<ItemBean> list, String code, boolean like, boolean is_scan_yun) {
        Logger.logWarn("search: like: " + like + "--code: " + code);
        // Fuzzy results only replace the grid contents; nothing is selected, and the field is left
        // as it is.
        if (like) {
            itemDatas = list;
            itemRecyclerAdapter.setmData(itemDatas);
            itemRecyclerAdapter.notifyDataSetChanged();
        } else {
            // Exactly one exact match is selected without asking.
            if (list != null && list.size() == 1) {
                try {
                    // Scanner input keeps the search field open and only empties it; typed input
                    // also collapses the field back to its label.
                    if (is_scan_yun) {
                        if (et_search != null) {
                            et_search.setText("");
                            scanKeyHelper.clearBuffer();
                        }
                    } else {
                        if (tv_search != null) {
                            tv_search.setVisibility(View.VISIBLE);
                        }
                        if (et_search != null) {
                            et_search.setText("");
                            scanKeyHelper.clearBuffer();
                            et_search.setVisibility(View.GONE);
                        }
                    }

                    itemDatas = list;

                    ItemBean itemBean = list.get(0);
                    // For a colour/size item, a match carrying neither colorId nor sizeId opens
                    // the dialog with the code. A match carrying either is selected with those
                    // values, and the early return leaves the grid unchanged.
                    if (itemBean != null && itemBean.getCSItemFlag() != null && itemBean.getCSItemFlag().equals("1")) {
                        if (TextUtils.isEmpty(list.get(0).colorId) && TextUtils.isEmpty(list.get(0).sizeId)) {
                            showColorSizeDialog(code, itemBean);
                            itemRecyclerAdapter.setmData(list);
                            itemRecyclerAdapter.notifyDataSetChanged();
                            if (et_search == null) {
                                return;
                            }
                            et_search.setText("");
                            scanKeyHelper.clearBuffer();
                            return;
                        } else {
                            showLoadding();
                            PresenterRouter.getInstance().selectItem(itemBean.getId(), itemBean.getItemBarcodeUnitBarcode(), code, "", "", "", list.get(0).colorId, list.get(0).sizeId, null);
                            return;
                        }
                    } else {
                        showLoadding();
                        PresenterRouter.getInstance().selectItem(itemBean.getId(), itemBean.getItemBarcodeUnitBarcode(), code, "", "", "", "", "", null);
                    }
                    // Reached only for plain items: the grid shows the single match, then the
                    // field and the scanner buffer are cleared.
                    itemRecyclerAdapter.setmData(list);
                    itemRecyclerAdapter.notifyDataSetChanged();
                    if (et_search == null) {
                        return;
                    }
                    et_search.setText("");
                    scanKeyHelper.clearBuffer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (list != null && list.size() > 1) {
                if (et_search != null) {
                    // Captured now, before any clearing, so the callback knows whether the field
                    // held text when the dialog opened.
                    str = et_search.getText().toString();
                }
                GoodsDialog goodsDialog = new GoodsDialog(context, list, new GoodsDialog.OnClickListener() {
                    @Override
                    public void onClick(ItemBean item) {
                        if (item != null) {
                            // If there was no text, the search cell collapses; otherwise the field
                            // is only emptied.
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
                            if (et_search != null) {
                                hideKeyBoard(et_search);
                            }
                            //显示颜色尺码
                            ItemBean itemBean1 = item;
                            // The picked item follows the colour/size flag alone; unlike a single
                            // match, there is no colorId or sizeId check.
                            if (itemBean1 != null && itemBean1.getCSItemFlag() != null && itemBean1.getCSItemFlag().equals("1")) {
                                showColorSizeDialog(code, itemBean1);
                            } else {
                                showLoadding();
                                PresenterRouter.getInstance().selectItem(item.getId(), item.getItemBarcodeUnitBarcode(), code, "", "", "", "", "", null);
                            }
                        }
                    }
                });
                goodsDialog.show();
            } else {
                //走到这里说明是没有该商品 扫一扫走支付
                if (!ConfigUtils.isXddPayEnabled() || is_scan_yun != true || code.length() < 16 || !SettingKeys.validPayCodes.contains(code.substring(0, 2))) {
                    //The dialog that scanning parse failed.
                    scanPromptDialog = new ScanPromptDialog(context);
                    scanPromptDialog.setCancelable(false);
                    scanPromptDialog.show();
                    //禁止扫码枪扫码
                    isScanEctive = false;
                } else {
                    // Looked up among this fragment's child fragments; if it is not there, the
                    // code is dropped.
                    SaleSettleAccountFragment saleSettleAccountFragment = (SaleSettleAccountFragment) getChildFragmentManager().findFragmentById(R.id.fragment_sale_settle_account);
                    if (saleSettleAccountFragment != null) {
                        saleSettleAccountFragment.xddFastPay(code);
                    }
                }
                // The field and the buffer are cleared in both branches.
                if (et_search != null) {
                    et_search.setText("");
                    scanKeyHelper.clearBuffer();
                }


            }
        }
    }

    private void initItemBrandAdapter() {
        saleItemBrandAdp = new SaleItemBrandAdp(context, saleMainRightPresenter, itemBrandDatas);
        gvItemBrand.setAdapter(saleItemBrandAdp);
        gvItemBrand.setFocusable(false);
        // Mirrors the category handler: a brand tap clears the category highlight. A repeat tap on
        // a brand with sub-brands toggles their row, and any other tap loads the brand's items and
        // sub-brands.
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
                    if (!TextUtils.isEmpty(selectedBrandId) && !selectedBrandId.equals(itemBrandBean.getId())) {
                        saleSubItemBrandAdp.setSelectedPos(-1);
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
                    // Stored after the comparisons, as in the category handler.
                    selectedBrandId = itemBrandBean.getId();
                }
            }
        });
    }

    private void initSubItemBrand() {
        // Seven-column row of sub-brands. Picking one highlights it, hides the row and loads that
        // sub-brand's items.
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

    private void initSubItemCls() {
        // Seven-column row of sub-categories, handled like the sub-brands: highlight the pick,
        // hide the row, load its items.
        rvSubItemCls.setLayoutManager(new GridLayoutManager(context, 7));
        rvSubItemCls.setHasFixedSize(true);
        saleSubItemClsAdp = new SaleSubItemClsAdp(context, subItemClsDatas);
        rvSubItemCls.setAdapter(saleSubItemClsAdp);
        saleSubItemClsAdp.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                saleSubItemClsAdp.setSelectedPos(position);
                saleSubItemClsAdp.notifyDataSetChanged();
                rvSubItemCls.setVisibility(View.GONE);

                saleMainRightPresenter.getItemDatasByItemCls(saleSubItemClsAdp.getItem(position).getId());
            }
        });
        rvSubItemCls.setFocusable(false);
    }

    @Override
    public void setItemDatas(List<ItemBean> itemBeans) {
        // The presenter supplies a fresh list; the reference is replaced and the grid redrawn.
        itemDatas = itemBeans;
        itemRecyclerAdapter.setmData(itemDatas);
        itemRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setItemClsDatas(List<ItemClsBean> itemClsBeen) {
        itemClsDatas = itemClsBeen;
        // The adapter gets only the first page, subItemClsDatas(0, getFirstPageNum()), not the
        // full list. Setting the adapter again rebuilds the GridView. A non-empty list then
        // highlights its first category and loads that category's items.
        saleItemClsAdp.setItemClsDatas(saleMainRightPresenter.subItemClsDatas(0, saleMainRightPresenter.getFirstPageNum()));
        gvItemCls.setAdapter(saleItemClsAdp);
        if (itemClsBeen != null && itemClsBeen.size() > 0) {
            saleItemClsAdp.setSelectedId(itemClsBeen.get(0).getId());
            saleMainRightPresenter.getItemDatasByItemCls(itemClsBeen.get(0).getId());
        }
    }

    @Override
    public void setItemBrandDatas(List<ItemBrandBean> itemBrandBeen) {
        itemBrandDatas = itemBrandBeen;
        // Only the first brand page is shown, and a non-empty list starts with no brand
        // highlighted and no brand items loaded.
        saleItemBrandAdp.setItemBrandDatas(saleMainRightPresenter.subItemBrandDatas(0, saleMainRightPresenter.getBrandFirstPageNum()));
        saleItemBrandAdp.notifyDataSetChanged();
        if (itemBrandBeen != null && itemBrandBeen.size() > 0) {
            //设置默认选中状态
            saleItemBrandAdp.setSelectedId("");
        }
    }

    @Override
    public void setSubItemClsDatas(String parentId, List<ItemClsBean> subItemClsDatas) {
        // The row is visible exactly when the list is non-empty; null or empty hides it.
        this.subItemClsDatas = subItemClsDatas;
        saleSubItemClsAdp.setmData(this.subItemClsDatas);
        if (subItemClsDatas == null || subItemClsDatas.size() <= 0) {
            rvSubItemCls.setVisibility(View.GONE);
        } else {
            rvSubItemCls.setVisibility(View.VISIBLE);
            saleSubItemClsAdp.notifyDataSetChanged();
        }
    }

    @Override
    public void setSubItemBrandDatas(String parentId, List<ItemBrandBean> subItemBrandDatas) {
        // Same rule for sub-brands: the row is shown only for a non-empty list.
        this.subItemBrandDatas = subItemBrandDatas;
        saleSubItemBrandAdp.setmData(this.subItemBrandDatas);
        if (subItemBrandDatas == null || subItemBrandDatas.size() <= 0) {
            rvSubItemBrand.setVisibility(View.GONE);
        } else {
            rvSubItemBrand.setVisibility(View.VISIBLE);
            saleSubItemBrandAdp.notifyDataSetChanged();
        }
    }

    @Override
    public void setSingleViewHeigth() {
        // Category grid height is one row of itemHeight here and two in setGridViewHeigth. For
        // example, a 68-pixel dimension gives 68 or 136 pixels.
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public void setGridViewHeigth() {
        gvItemCls.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight * 2));
    }

    @Override
    public void setBrandGridViewHeigth() {
        // Brand grid set to two rows; setBrandSingleViewHeigth below uses one.
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight * 2));
    }

    @Override
    public void setBrandSingleViewHeigth() {
        gvItemBrand.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public void setToatlAmtVisibility(int visibility) {
    }

    @Override
    public void setGoodsListVisibility(int visibility) {
    }

    /**
     * Opens the colour/size dialog without a scanned code.
     */
    public void showColorSizeDialog(ItemBean itemBean) {
        showColorSizeDialog("", itemBean);
    }

    public void showColorSizeDialog(String barcodeStr, ItemBean itemBean) {
        // A new dialog is built on every call and kept in itemColorSizeDialog, so
        // dismissColorSizeDialog closes the latest one.
        itemColorSizeDialog = new ItemColorSizeDialog(context, itemBean, barcodeStr);
        if (!itemColorSizeDialog.isShowing()) {
            itemColorSizeDialog.show();
        }
    }

    private void toSelectLevelGoods(String itemId, String barcode, int position) {
        // The level picker returns one item, which goes to the colour/size dialog when its flag is
        // "1" and is otherwise selected directly.
        LevelGoodsSelectDialog levelGoodsSelectDialog = new LevelGoodsSelectDialog(context, itemId, barcode, new LevelGoodsSelectDialog.onSelectGoodsListener() {
            @Override
            public void result(ItemBean item) {
                if (item != null && item.getCSItemFlag() != null && item.getCSItemFlag().equals("1")) {
                    showColorSizeDialog(item);
                } else {
                    showLoadding();
                    PresenterRouter.getInstance().selectItem(item.getId(), item.getItemBarcodeUnitBarcode(), "", "", "", "", "", "", null);
                }
            }
        });
        levelGoodsSelectDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //查询商品分类缓存
        saleMainRightPresenter.getItemClsDatasForSql(saleMainRightPresenter.queryBig_Class_Level(), "");
        //是否显示品牌
        showBrand = new SettingsManager().loadShowChildBrand();
        if (TextUtils.equals(showBrand, "1")) {
            includeItemBrands.setVisibility(View.VISIBLE);
        } else {
            includeItemBrands.setVisibility(View.GONE);
        }
        saleMainRightPresenter.getItemBrandDatasForSql();
        // The barcode display setting is the SysSettingBean row with id Pos_Show_Barcode; if that
        // row is missing, the adapter's barcode setting is left as it was.
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao()
                .queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        // 商品图片展示设置
        String picValue = ConfigUtils.getValue("Pos_Show_Pic", "0");
        // Pos_Show_Pic defaults to "0", and only "1" turns pictures on.
        isShowPicture = TextUtils.equals(picValue, "1");
        if (itemRecyclerAdapter != null) {
            if (pos_show_barcode != null) {
                itemRecyclerAdapter.setShowBarcode(pos_show_barcode.getValue());
            }
            itemRecyclerAdapter.setShowPicture(isShowPicture);
            itemRecyclerAdapter.notifyDataSetChanged();
        }
    }

    //自动同步标志
    @Subcriber
    public void onAutoSync(AutoSyncEvent autoSyncEvent) {
        // Acts only when the event reports sync has stopped. It reloads categories and replays a
        // tap at selectClsPos, whose listener ignores the null parent and view. When sub-classes
        // are configured and the category has them, the replay toggles the sub-category row
        // instead of reloading items.
        if (!autoSyncEvent.isAutoSync) {
            saleMainRightPresenter.getItemClsDatasForSql(saleMainRightPresenter.queryBig_Class_Level(), "");
            if (itemRecyclerAdapter != null) {
                itemRecyclerAdapter.notifyDataSetChanged();
            }
            gvItemCls.getOnItemClickListener().onItemClick(null, null, selectClsPos, 0);
        }
    }

    @Subcriber
    public void onShowProdPicture(ShowPictureEvent showPictureEvent) {
    }

    /**
     * Null until the search cell or the scanner's onKeyBoard first creates it.
     */
    public KeyboardUtil getKeyboardUtil() {
        return keyboardUtil;
    }

    /**
     * Creates the shared keyboard helper on first use, copying each change into the scanner
     * buffer. It then rebinds the helper to whichever field is passed and shows it.
     */
    private void showKeyBoard(TextView editText) {
        if (editText == null) {
            return;
        }
        if (keyboardUtil == null) {
            keyboardUtil = new KeyboardUtil(context, editText);
            keyboardUtil.setOnItemClickListener(new KeyboardUtil.OnItemClickListener() {
                @Override
                public void OnChange(String word) {
                    scanKeyHelper.setBufferText(word);
                }
            });
        }
        keyboardUtil.bindEditText(editText);
        keyboardUtil.showKeyboard();
    }

    private void hideKeyBoard(TextView editText) {
        if (editText == null) {
            return;
        }
        if (keyboardUtil != null) {
            keyboardUtil.bindEditText(editText);
            keyboardUtil.showKeyboard();
        }
    }

    @Subcriber
    public void loadCls(BasicsSettingEvent basicsSettingEvent) {
        if (basicsSettingEvent != null) {
            // Only the CameraSetting change is handled: the camera_enable preference is applied to
            // the scan button again and the item grid is redrawn.
            if (basicsSettingEvent.settingItem.equals("CameraSetting")) {
                if (getActivity() != null) {
                    getActivity().findViewById(R.id.img_scanning).setVisibility(SharedPrefUtil.getBoolean(context, "camera_enable") ? View.VISIBLE : View.GONE);
                    itemRecyclerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subcriber
    public void loadCls(LoadClsEvent loadClsEvent) {
        // After the cache reloads categories, the selection is reset, the sub-category row hidden
        // and the category adapter rebuilt. setItemClsDatas is the place that attaches
        // saleItemClsAdp to the grid.
        Cache.getInstance().loadCls(new Cache.LoadProgress() {
            @Override
            public void done() {
                selectedClsId = "";
                if (rvSubItemCls != null) {
                    rvSubItemCls.setVisibility(View.GONE);
                }
                saleItemClsAdp = new SaleItemClsAdp(context, saleMainRightPresenter, itemClsDatas);
                saleMainRightPresenter.getItemClsDatasForSql(saleMainRightPresenter.queryBig_Class_Level(), "");
            }
        });
    }

    @Subcriber
    public void onReLoadItems(ReLoadItemsEvent reLoadItemsEvent) {
        // After the cache reloads items, categories are refreshed and the last category tap is
        // replayed, as in onAutoSync.
        Cache.getInstance().loadItemList(new Cache.LoadProgress() {
            @Override
            public void done() {
                saleMainRightPresenter.getItemClsDatasForSql(saleMainRightPresenter.queryBig_Class_Level(), ""); // 刷新分类，就会加载商品
                if (itemRecyclerAdapter != null) {
                    itemRecyclerAdapter.notifyDataSetChanged();
                }
                gvItemCls.getOnItemClickListener().onItemClick(null, null, selectClsPos, 0);

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the presenter, the bound views and the EventBus registration together.
        super.onDestroyView();
        saleMainRightPresenter.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

        if (searchsSub != null) {
            searchsSub.unsubscribe();
        }
    }


    /**
     * Meant for the activity to forward touches. A touch above the custom keyboard and outside
     * et_search hides that keyboard. Returns false in every case.
     */
    public boolean onActivityTouch(MotionEvent event) {
        if (keyboardUtil != null && keyboardUtil.isShowing()
                && (event.getY() < keyboardUtil.getKeyboardTop())) {
            if (!ViewTouchUtils.isPointInView(et_search, (int) event.getRawX(), (int) event.getRawY())) {
                keyboardUtil.hideKeyboard();
            }
        }
        return false;
    }

    /**
     * Every key event goes to the scanner helper, which assembles codes and calls scanListener;
     * always returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        scanKeyHelper.onKeyEvent(event);
        return false;
    }
}
