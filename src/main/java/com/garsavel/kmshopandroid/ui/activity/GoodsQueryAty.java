/*
 * Searches items for the current user's branch by name, brand, class and price range, and shows
 * the results in a paged list with pull-to-refresh and load-more. initData prepares the selection
 * dialog, the brand and class lists, the adapter and the refresh layout, then runs the first
 * query. A query tap, a dialog selection and a pull-to-refresh all go through refreshData, which
 * resets paging and clears the list. Load-more advances currentPage and appends the next page. The
 * paging counters and the selected brand and class are shared state that goodsQuery reads on every
 * call.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.model.item.ItemQueryDao;
import com.garsavel.kmshopandroid.ui.dialog.SelectBrandOrClsDialog;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodsQueryAty extends BaseAty {

    @Bind(R.id.et_goods_query)
    ClearEditText etGoodsQuery;
    @Bind(R.id.et_goods_lowest_price)
    EditText etGoodsLowestPrice;
    @Bind(R.id.et_goods_highest_price)
    EditText etGoodsHighestPrice;
    @Bind(R.id.tv_query)
    TextView tvQuery;
    @Bind(R.id.tv_item_brand)
    TextView tvItemBrand;
    @Bind(R.id.tv_item_cls)
    TextView tvItemCls;
    @Bind(R.id.recycle_item)
    RecyclerView recycleItem;
    @Bind(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Backing list handed to the adapter; it is cleared and appended in place so the adapter sees
     * each change.
     */
    private List<ItemBean> itemBeanList = new ArrayList<>();
    private ItemQueryDao itemBeanMDao = new ItemQueryDao();
    private SelectBrandOrClsDialog selectBrandOrClsDialog;
    private SimpleRecyclerAdapter itemAdapter;

    /**
     * Pages are numbered from 0 and hold up to 30 items each.
     */
    private final int FIRST_PAGE = 0;
    private final int PAGE_SIZE = 30;
    private int currentPage = FIRST_PAGE;
    private List<ItemBrandBean> itemBrandBeanList;
    private List<ItemClsBean> itemClsBeanList;
    private ItemBrandBean selectItemBrandBean;
    private ItemClsBean selectItemClsBean;
    /**
     * Set once a page comes back short; load-more then stops querying until refreshData resets it.
     */
    private boolean isLastPage = false;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_goods_query;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.goods_query));
        initData();
    }

    /**
     * Needs itemAdapter, so initItemRecyclerView has to run before the first refreshData.
     */
    private void clearRecyclerViewData() {
        itemBeanList.clear();
        itemAdapter.notifyDataSetChanged();
    }

    private String brandOrClsId = "";


    /**
     * Price bounds are passed as trimmed strings, and the selected brand and class ids are passed
     * as they are. The "all" entries carry an empty id. Page 0 returning 30 rows leaves isLastPage
     * false, while page 1 returning 12 sets it. If the final page holds exactly 30, one more load
     * returns zero rows, which then sets it.
     */
    private void goodsQuery() {
        String goodsName = etGoodsQuery.getText().toString().trim();
        String minPrice = etGoodsLowestPrice.getText().toString().trim();
        String maxPrice = etGoodsHighestPrice.getText().toString().trim();
        List<ItemBean> itemBeans = itemBeanMDao.queryItemsPaged(MyApp
                .getInstance().getCurrentUser().posBranchId, goodsName, selectItemBrandBean.getId(), selectItemClsBean.getId(), minPrice, maxPrice, currentPage, PAGE_SIZE);
        if (itemBeans.size() < PAGE_SIZE) {
            isLastPage = true;
        }
        itemBeanList.addAll(itemBeans);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * The order is required: the brand and class setup sets the selections goodsQuery
     * dereferences, and the adapter must exist before refreshData clears the list.
     */
    private void initData() {
        initSelectBrandOrClsDialog();
        initItemBrandList();
        initItemClsList();
        initItemRecyclerView();
        initSmartRefreshLayout();
        refreshData();
    }

    /**
     * Takes brands with no parent id and puts a "所有品牌" entry with an empty id at index 0. That
     * entry is the default selection.
     */
    private void initItemBrandList() {
        itemBrandBeanList = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao.Properties.ParentId.isNull()).list();
        ItemBrandBean itemBrandBean = new ItemBrandBean();
        itemBrandBean.setId("");
        itemBrandBean.setName("所有品牌");
        itemBrandBeanList.add(0, itemBrandBean);
        selectItemBrandBean = itemBrandBean;
    }

    /**
     * Builds the class choices from Cache's big classes, with a "所有类别" entry with an empty id in
     * front as the default.
     */
    private void initItemClsList() {
        itemClsBeanList = new ArrayList<>(Cache.getInstance().getBigCls());
        ItemClsBean itemClsBean = new ItemClsBean();
        itemClsBean.setId("");
        itemClsBean.setName("所有类别");
        // Inserts into a copy of the list returned by Cache, so the cached list itself never
        // gains the "all classes" entry.
        itemClsBeanList.add(0, itemClsBean);
        selectItemClsBean = itemClsBean;
    }

    private void initItemRecyclerView() {
        recycleItem.setLayoutManager(new LinearLayoutManager(this));
        recycleItem.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Each row shows the item's id, name and barcode, plus its retail and VIP prices formatted
        // with MathUtil.formatTrimmed.
        itemAdapter = new SimpleRecyclerAdapter<ItemBean>(this, itemBeanList) {

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_goods_query;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, ItemBean o) {
                if (o == null) {
                    return;
                }
                holder.getTextView(R.id.tv_item_id).setText(o.getId());
                holder.getTextView(R.id.tv_item_name).setText(o.getName());
                holder.getTextView(R.id.tv_item_barcode).setText(o.getBarcode());
                holder.getTextView(R.id.tv_item_price).setText(com.garsavel.basemoudle.util.MathUtil.formatTrimmed(o.getRetailPrice()));
                holder.getTextView(R.id.tv_item_price_vip).setText(MathUtil.formatTrimmed(o.getVipPrice()));
            }
        };
        recycleItem.setAdapter(itemAdapter);
    }

    /**
     * One dialog serves both brands and classes. The callback tells them apart by the selected
     * object's type, updates the matching label, and restarts the search from the first page.
     */
    private void initSelectBrandOrClsDialog() {
        selectBrandOrClsDialog = new SelectBrandOrClsDialog<>(this);
        selectBrandOrClsDialog.setOnSelectCallBack(new SelectBrandOrClsDialog.OnSelectCallBack() {
            @Override
            public void onSelect(Object obj) {
                if (obj instanceof ItemBrandBean) {
                    selectItemBrandBean = (ItemBrandBean) obj;
                    tvItemBrand.setText(selectItemBrandBean.getName());
                } else if (obj instanceof ItemClsBean) {
                    selectItemClsBean = (ItemClsBean) obj;
                    tvItemCls.setText(selectItemClsBean.getName());
                }
                refreshData();
            }
        });
    }

    private void initSmartRefreshLayout() {
        //设置 Header 为经典样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        //给控件设置监听
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
                // The 2000 passed here is a delay in milliseconds before the refresh header
                // closes; the data is already reloaded by then.
                refreshLayout.finishRefresh(2000);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                if (isLastPage) {
                    showToast("已经加载全部数据");
                    refreshLayout.finishLoadMore();
                } else {
                    // Advances the page before querying, so goodsQuery appends page currentPage
                    // behind the rows already shown.
                    currentPage++;
                    goodsQuery();
                    refreshLayout.finishLoadMore(2000);
                }
            }
        });
    }

    /**
     * Resets paging and empties the list before querying, so a new search starts at page 0 instead
     * of appending to old results.
     */
    private void refreshData() {
        currentPage = FIRST_PAGE;
        isLastPage = false;
        clearRecyclerViewData();
        goodsQuery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The brand and class labels reuse the one dialog, swapping its data list before showing it.
     * The title is set after show().
     */
    @OnClick({R.id.tv_query, R.id.tv_item_brand, R.id.tv_item_cls})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_query:
                refreshData();
                KeyboardUtils.hideKeyboard(GoodsQueryAty.this);
                break;
            case R.id.tv_item_brand:
                selectBrandOrClsDialog.setDataList(itemBrandBeanList);
                selectBrandOrClsDialog.show();
                selectBrandOrClsDialog.setTitle("选择品牌");
                break;
            case R.id.tv_item_cls:
                selectBrandOrClsDialog.setDataList(itemClsBeanList);
                selectBrandOrClsDialog.show();
                selectBrandOrClsDialog.setTitle("选择类别");
                break;
        }
    }
}
