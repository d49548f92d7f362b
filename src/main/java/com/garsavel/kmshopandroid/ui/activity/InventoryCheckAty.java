/*
 * Inventory query screen: the user enters an item key, picks a branch and a stock filter, and
 * search passes these to the presenter, whose getInventoryInfo callback fills the list and the row
 * and quantity totals. The "type" intent extra picks plain or colour/size mode, and that decides
 * which single adapter initEvent creates and which one later callbacks use; the other stays null.
 * branchId comes from the presenter's default-branch callback or from a BranchEntity posted on
 * EventBus. initView must run before any click, because it creates the presenter, the branch
 * dialog and the adapter.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.views.ClearEditText;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.BranchInventoryView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.http.resp.BranchEntity;
import com.garsavel.kmshopandroid.bean.http.resp.StockEntity;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.InventoryCheckPresenterImpl;
import com.garsavel.kmshopandroid.ui.adapter.ColorSizeInventoryAdp;
import com.garsavel.kmshopandroid.ui.adapter.InventoryAdp;
import com.garsavel.kmshopandroid.ui.dialog.BaseBranchDialog;
import com.garsavel.kmshopandroid.utils.KeyboardUtils;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import java.util.List;

import org.simple.eventbus.Subcriber;
import org.simple.eventbus.EventBus;

/**
 * 类描述：库存查询页面
 */
public class InventoryCheckAty extends BaseAty implements BranchInventoryView {

    /**
     * Values of the "type" intent extra: 1 is plain stock, 2 adds the colour and size columns.
     */
    public static final int TYPE_STOCKNUM = 1;
    public static final int TYPE_COLOR_STOCKNUM = 2;
    @Bind(R.id.inventory_search_item_key)
    ClearEditText inventorySearchItemKey;
    @Bind(R.id.inventory_select_branch)
    TextView inventorySelectBranch;
    @Bind(R.id.inventory_search)
    Button inventorySearch;
    @Bind(R.id.inventory_rv)
    ListView inventoryRv;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.costPrice)
    TextView costPrice;

    @Bind(R.id.tvColorName)
    TextView tvColorName;
    @Bind(R.id.tvSizeName)
    TextView tvSizeName;
    @Bind(R.id.rdgp_stock_select)
    RadioGroup rdgpStockSelect;
    @Bind(R.id.tv_title_item_num)
    TextView tvTitleItemNum;
    @Bind(R.id.tv_total_row)
    TextView tvTotalRow;
    @Bind(R.id.tv_total_number)
    TextView tvTotalNumber;
    /**
     * Stays null until a default branch or a selected branch arrives; a search sent before then
     * passes null.
     */
    private String branchId;
    private InventoryCheckPresenterImpl inventoryCheckPresenter;
    private InventoryAdp inventoryAdp;
    private BaseBranchDialog<BranchEntity> aroundBranchDialog;
    private ColorSizeInventoryAdp colorSizeInventoryAdp;
    /**
     * The adapter receives this same list, so clearing it in place also empties what the adapter
     * shows.
     */
    private List<StockEntity> stockEntityList;
    private String itemInfo;
    /**
     * Matches the radio mapping in initView: "0" above zero (the default), "1" below zero, "2"
     * equal to zero.
     */
    private String stockSearchType = "0";
    private int type = TYPE_STOCKNUM;

    /**
     * Creates only the adapter for the current mode, so type must already be read from the intent,
     * as initView does before calling this.
     */
    private void initEvent() {
        if (type == TYPE_COLOR_STOCKNUM) {
            //颜色尺码库存
            colorSizeInventoryAdp = new ColorSizeInventoryAdp(this);
            inventoryRv.setAdapter(colorSizeInventoryAdp);
        } else {
            //库存页面
            inventoryAdp = new InventoryAdp(this);
            inventoryRv.setAdapter(inventoryAdp);
        }
    }

    /**
     * Receives BranchEntity objects posted on the default EventBus, which this activity registers
     * with in initView; a null bean leaves the current branch unchanged.
     */
    @Subcriber
    private void setInventoryBranch(BranchEntity bean) {
        if (bean != null) {
            branchId = bean.getBranchId();
            inventorySelectBranch.setText(bean.getName());
        }
    }

    /**
     * Fills the branch dialog and shows it; a null list shows nothing.
     */
    @Override
    public void getBranchBeanInfo(List<BranchEntity> aroundBranch) {
        if (aroundBranch != null) {
            aroundBranchDialog.setDataList(aroundBranch);
            aroundBranchDialog.show();
        }
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_inventory;
    }

    /**
     * A null or empty result goes to the else branch; otherwise the list, the header visibility
     * and both totals are refreshed.
     */
    @Override
    public void getInventoryInfo(List<StockEntity> list) {
        stockEntityList = list;
        if (stockEntityList != null && stockEntityList.size() > 0) {
            Logger.logDebug("查到服务器库存数据list.size()==" + stockEntityList.size());
            // Only the first entry's flag is read and applied to the whole list: "0" passes true
            // to sethideCostPricet, and any other value, null included, passes false.
            if ("0".equals(stockEntityList.get(0).getHideCostPriceFlag())) {
                if (type == TYPE_COLOR_STOCKNUM) {
                    colorSizeInventoryAdp.sethideCostPricet(true);
                } else {
                    inventoryAdp.sethideCostPricet(true);
                }
            } else {
                if (type == TYPE_COLOR_STOCKNUM) {
                    colorSizeInventoryAdp.sethideCostPricet(false);
                } else {
                    inventoryAdp.sethideCostPricet(false);
                }
            }

            // The price and cost-price headers are hidden whenever data arrives.
            price.setVisibility(View.GONE);
            costPrice.setVisibility(View.GONE);
            if (type == TYPE_COLOR_STOCKNUM) {
                colorSizeInventoryAdp.setDataList(stockEntityList);
            } else {
                inventoryAdp.setDataList(stockEntityList);
            }
            tvTotalRow.setText("" + stockEntityList.size());
            // Quantities are summed with MathUtil.add2; the total prints as a double, so a whole
            // sum such as 4 shows as "4.0".
            double totalNum = 0;
            for (int i = 0; i < stockEntityList.size(); i++) {
                totalNum = MathUtil.add2(totalNum, stockEntityList.get(i).getStockQty());
            }
            tvTotalNumber.setText(totalNum + "");
        } else {
            // The list is not reset here, but a search that had earlier results already cleared it
            // before sending the request.
            showToast(getString(R.string.noItemInfo));
            tvTotalRow.setText("");
            tvTotalNumber.setText("");
        }
    }

    /**
     * 获取默认仓库
     *
     * @param branchBean
     */
    @Override
    public void getdefaultBranch(BranchBean branchBean) {
        // With a null bean branchId keeps its earlier value, which is null on first load.
        if (branchBean != null) {
            branchId = branchBean.getId();
            inventorySelectBranch.setText(branchBean.getName());
        }
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // A missing extra defaults to plain mode; any value other than 2 is treated as plain.
        type = getIntent().getIntExtra("type", TYPE_STOCKNUM);
        if (type == TYPE_COLOR_STOCKNUM) {
            setTitle(getString(R.string.colorsize_inventory_check));
            tvColorName.setVisibility(View.VISIBLE);
            tvSizeName.setVisibility(View.VISIBLE);
        } else {
            setTitle(getString(R.string.inventory_check));
            tvColorName.setVisibility(View.GONE);
            tvSizeName.setVisibility(View.GONE);
        }
        // The item-number header shows only when the brand config says so.
        if (BrandConfig.isMuying()) {
            tvTitleItemNum.setVisibility(View.VISIBLE);
        } else {
            tvTitleItemNum.setVisibility(View.GONE);
        }
        // The presenter must exist before the default-branch request, and the dialog before the
        // user can choose a branch.
        inventoryCheckPresenter = new InventoryCheckPresenterImpl(this);
        inventoryCheckPresenter.getdefaultBranch();
        aroundBranchDialog = new BaseBranchDialog<>(this, getString(R.string.local_store));
        initEvent();

        // Updates the filter code sent with the next search; a checked ID not in the switch keeps
        // the previous code.
        rdgpStockSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rdbtn_stock_equal_zero:
                        stockSearchType = "2";
                        break;
                    case R.id.rdbtn_stock_blew_zero:
                        stockSearchType = "1";
                        break;
                    case R.id.rdbtn_stock_above_zero:
                        stockSearchType = "0";
                        break;
                }
            }
        });

    }

    @Override
    @OnClick({R.id.inventory_search, R.id.inventory_select_branch})
    public void onClick(View view) {
        // Rapid taps return early, before the network check.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        // Both actions need a connection; when offline a toast is shown and nothing is requested.
        if (!NetworkUtils.isConnectedToInternet()) {
            showToast(getString(R.string.no_network));
            return;
        }
        switch (view.getId()) {
            case R.id.inventory_search:
                Logger.logInfo("查询库存");
                // Empties the shared list and pushes it to the adapter, so old rows vanish while
                // the new request is pending.
                if (stockEntityList != null) {
                    stockEntityList.clear();
                    if (type == TYPE_COLOR_STOCKNUM) {
                        colorSizeInventoryAdp.setDataList(stockEntityList);
                    } else {
                        inventoryAdp.setDataList(stockEntityList);
                    }
                }
                // The trimmed key is sent even when empty.
                itemInfo = inventorySearchItemKey.getText().toString().trim();
                inventoryCheckPresenter.getInventoryInfo(this, itemInfo, branchId, type, stockSearchType);
                KeyboardUtils.hideKeyboardFromView(inventorySearchItemKey);
                break;
            case R.id.inventory_select_branch:
                Logger.logInfo("选择仓库");
                inventoryCheckPresenter.getBranchBeanInfo(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initView so the bus no longer delivers branch events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
