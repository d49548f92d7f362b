/*
 * Runs the transfer-in document screen. The user picks a source order in SelectOrderDialog, the
 * chosen VoucherParamBean goes to TransferInPresenter, the order id and branch fill the two text
 * views, and the presenter is asked to load the order's lines into the list shown by Myadapter.
 * The presenter reaches the screen back through the SupplierOrderFormView methods here: the notify
 * methods refresh the adapter, and the order id and branch are read back from the text views.
 * Save, approve and history clicks go to the presenter, the brand setting picks which buttons
 * show, and lifecycle calls are forwarded to the presenter. Touch and key events go first to the
 * right-side fragment when it is present.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.DividerItemDecoration2;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.TransferInPresenter;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectOrderDialog;
import com.garsavel.kmshopandroid.ui.fragment.FastCheckStockRightFragment;
import com.garsavel.kmshopandroid.utils.ScreenUtils;
import com.garsavel.kmshopandroid.view.SupplierOrderFormView;

import java.util.ArrayList;
import java.util.List;

/**
 * 调拨入库单
 */
public class TransferInAty extends BaseAty implements SupplierOrderFormView {

    @Bind(R.id.rv_list)
    RecyclerView rvList;
    //左件
    @Bind(R.id.lin_left)
    LinearLayout linLeft;
    @Bind(R.id.tv_original_order)
    TextView tvOriginalOrder;
    @Bind(R.id.tv_dest_branch)
    TextView tvDestBranch;
    @Bind(R.id.btn_history_list)
    TextView mBtnHistoryList;

    //保存
    @Bind(R.id.bt_save)
    Button mBtSave;
    //审核
    @Bind(R.id.bt_confirm)
    Button mBtConfirm;
    //暂存
    @Bind(R.id.bt_temp)
    Button mBtTemp;

    private Myadapter adapter;
    /**
     * The same list object is given to the presenter and to the adapter. clearViewData and the
     * clear button empty it in place rather than replacing it.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_transfer_in;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        setLeftWidth();
        setTitle("调拨入库单");
        // When showSaveAndHistoryBt is true, the screen shows separate save and history buttons
        // and labels confirm as approve. Otherwise it hides both, shows bt_temp, and labels
        // confirm as save-and-approve.
        if (showSaveAndHistoryBt()){
            mBtnHistoryList.setVisibility(View.VISIBLE);
            mBtSave.setVisibility(View.VISIBLE);
            mBtTemp.setVisibility(View.GONE);
            mBtConfirm.setText(getString(R.string.text_approve));
        }else {
            mBtnHistoryList.setVisibility(View.INVISIBLE);
            mBtSave.setVisibility(View.GONE);
            mBtTemp.setVisibility(View.VISIBLE);
            mBtConfirm.setText(getString(R.string.text_save_approve));
        }
        // The presenter must exist before onClick or the lifecycle callbacks run, because each of
        // them calls it without a null check.
        presenter = new TransferInPresenter(mList, this, this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration2(this, 1));
        adapter = new Myadapter(this, mList);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        // presenter.onCreate runs last, after the adapter is attached, because the notify methods
        // the presenter may call use adapter.
        presenter.onCreate(null);
    }

    /**
     * Resets the whole document: the lines, the source order text, the destination branch text and
     * the presenter's cache. It runs after a check or approval dialog is closed.
     */
    private void clearViewData() {
        mList.clear();
        adapter.notifyDataSetChanged();
        tvOriginalOrder.setText("");
        tvDestBranch.setText("");
        presenter.clearCache();
    }

    @OnClick({R.id.bt_clear, R.id.bt_save, R.id.btn_history_list,
            R.id.bt_confirm, R.id.bt_original})
    @Override
    public void onClick(View v) {
        // Taps that ClickFilter judges too rapid are dropped here, in addition to the debouncing
        // listeners the binder installs.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_clear:
                // No dialog appears when the list is empty. Confirming clears only the lines and
                // keeps the source order, branch text and presenter cache, unlike clearViewData.
                if (mList.size() > 0) {
                    new HintDialog(this).setMsg("确定清空吗？").setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.clear();
                            notifyDataSetChanged();
                        }
                    }).show();
                }
                break;
            case R.id.bt_save:
                presenter.save();
                break;
            case R.id.btn_history_list:
                presenter.queryHistorySheetList();
                break;
            case R.id.bt_confirm:
                presenter.saveOrApproveWithFlavor();
                break;
            case R.id.bt_original://调拨出库单-源单据选择弹窗
                // The dialog is filtered by the presenter's sheet type. Its callback passes the
                // chosen bean to the presenter even when it is null, and only a non-null bean
                // fills the text views and asks for its lines.
                new SelectOrderDialog(this, presenter.getSheetType(), new SelectOrderDialog.OnClickListener() {
                    @Override
                    public void onClick(VoucherParamBean voucherParamBean) {
                        presenter.setVoucherParamBean(voucherParamBean);
                        if (voucherParamBean != null) {
                            tvOriginalOrder.setText(voucherParamBean.getId());
                            // Branch text is a trimmed id in brackets followed by the name: id "
                            // 012 " and name "North" give "[012]North". When BrandConfig.isBrand
                            // matches the checked brand, the DC branch fields are used instead of
                            // the plain branch fields.
                            if (BrandConfig.isBrand("xiaowa")) {
                                tvDestBranch.setText("[" + voucherParamBean.getDCBranchId().trim() + "]" +
                                        voucherParamBean.getDCBranchName());
                            } else {
                                tvDestBranch.setText("[" + voucherParamBean.getBranchId().trim() + "]" +
                                        voucherParamBean.getBranchName());
                            }

                            // This runs after setVoucherParamBean, so the presenter already holds
                            // the chosen bean when the lines are requested.
                            presenter.getVoucherTable();
                        }
                    }
                }).setBranchText("调拨出库机构").show();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    /**
     * Shows the line list with at most one selected row. A selectedPosition of -1 means no row is
     * selected.
     */
    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean> {

        public int selectedPosition = -1;

        public Myadapter(Context context, List<RetailEntryBean> datas) {
            super(context, datas);
        }

        @Override
        public void bindData(CommonViewHolder holder, final int position,
                             final RetailEntryBean itemBean) {
            // Null entries are skipped, so the recycled row keeps whatever it last showed.
            if (itemBean == null)
                return;
            holder.getTextView(R.id.item_id).setText(itemBean.getItemBean().getId());

            // For items whose CSItemFlag is "1", the color and size names are looked up by id in
            // the local database. They are appended only when both are found: "Shirt" with color
            // "Red" and size "L" shows "Shirt(RedL)". In every other case only the name shows.
            if ("1".equals(itemBean.getItemBean().getCSItemFlag())) {
                List<ClothesColorBean> colorBeans = MyApp.getInstance()
                        .getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq
                                (itemBean.getColorId() + "")).list();
                List<ClothesSizeBean> sizeBeans = MyApp.getInstance()
                        .getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq
                                (itemBean.getSizeId() + "")).list();

                if (colorBeans != null && colorBeans.size() > 0 && sizeBeans != null && sizeBeans.size() > 0) {
                    holder.getTextView(R.id.item_name).setText(itemBean.getItemBean().getName() + "(" + colorBeans.get
                            (0).getName() + sizeBeans.get(0).getName() + ")");
                } else {
                    holder.getTextView(R.id.item_name).setText(itemBean.getItemBean().getName());
                }
            } else {
                holder.getTextView(R.id.item_name).setText(itemBean.getItemBean().getName());
            }
            // Quantities of items whose ValuationFlag is "1" show three decimals. Other quantities
            // are cast to int, which drops the fraction, so 2.7 shows as "2".
            if ("1".equals(itemBean.getItemBean().getValuationFlag())) {
                holder.getTextView(R.id.item_num).setText(MathUtil.formatThreeDecimal(itemBean.getActualQty()));
            } else {
                holder.getTextView(R.id.item_num).setText((int) itemBean.getActualQty() + "");
            }
            holder.getTextView(R.id.item_price).setText(getString(R.string.rmb) + MathUtil.formatTwoDecimal(itemBean
                    .getOriginalPrice()));

            holder.getTextView(R.id.item_size).setText(itemBean.getUnitFactor());

            // Selection is set both ways on every bind, so a recycled row does not keep an old
            // highlight.
            if (selectedPosition == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_transfer_out_right;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Refreshes the previously selected row, if there is one, and the new row, so both redraw
         * with the right highlight.
         */
        public void setSelectedPosition(int selectedPosition) {
            int oldSelect = this.selectedPosition;
            if (oldSelect != -1) {
                notifyItemChanged(oldSelect);
            }
            this.selectedPosition = selectedPosition;
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Gives the left panel the full screen width and the parent's height. The RelativeLayout
     * params require linLeft to sit directly inside a RelativeLayout.
     */
    public void setLeftWidth() {
        int screenWidth = ScreenUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams
                .MATCH_PARENT);
        linLeft.setLayoutParams(params);
    }

    private TransferInPresenter presenter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The right fragment is looked up on every event. When it is present and reports the touch
        // as handled, the event stops here and no view in the activity receives it.
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_fast_check_stock_right);
        if (rightFragment != null) {
            if (rightFragment.onActivityTouch(ev)) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        FastCheckStockRightFragment rightFragment = (FastCheckStockRightFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_fast_check_stock_right);
        // The fragment sees each key press, but its result is ignored and the normal key handling
        // always runs as well.
        if (rightFragment != null) {
            rightFragment.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setSaleMan(String saleMan) {

    }

    @Override
    public String getSaleMan() {
        return null;
    }

    @Override
    public void setSupplierId(String supplierId) {
    }

    @Override
    public String getSupplierId() {
        return null;
    }

    /**
     * These pass the presenter's change notices on to the adapter. Each must follow the matching
     * change to the list and run on the main thread, as RecyclerView requires.
     */
    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    public void setHideKeyboard() {

    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {

    }

    @Override
    public void setSelection(int pos) {

    }

    public int getSelectedPosition() {
        return 0;
    }

    public void setOrderAmount(double totalAmt, String str) {

    }

    public void setToatlAmtVisibility(int visibility) {

    }

    @Override
    public void setOriginalOrderId(String id) {
        // The text view itself holds the source order id. getOriginalOrderId reads it back
        // trimmed, so the text set here or by the dialog is what the presenter receives.
        tvOriginalOrder.setText(id);
    }

    @Override
    public String getOriginalOrderId() {
        return tvOriginalOrder.getText().toString().trim();
    }

    @Override
    public void setDestBranchId(String id) {
        // An empty id, or any id containing "null" such as "[null]null", is shown as blank.
        if (TextUtils.isEmpty(id) || id.contains("null")) {
            id = "";
        }
        tvDestBranch.setText(id);
    }

    @Override
    public void setDataList(List<RetailEntryBean> list) {
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        // initView reads this once, so a later change of brand does not redo the button layout.
        return BrandConfig.isMuyingBrand();
    }

    @Override
    public String getDestBranchId() {
        // Returns the text as shown. After a source order is picked, that is the bracketed
        // "[id]name" form, not a bare id.
        return tvDestBranch.getText().toString().trim();
    }

    @Override
    public void showCheckDialog(final boolean isSuccess, String result) {
        // Closing the dialog either way resets the screen, but only when isSuccess is true.
        RequestGoodsDialog checkDialog = new RequestGoodsDialog(this, result, "");
        checkDialog.show();
        checkDialog.setCallBack(new RequestGoodsDialog.CallBack() {
            @Override
            public void btnOk() {
                if (isSuccess) clearViewData();
            }

            @Override
            public void btnCancel() {
                if (isSuccess) clearViewData();
            }
        });
    }

    @Override
    public void showCheckOkDialog() { //审核通过后，显示通过dialog
        // Unlike showCheckDialog, either button here always clears the screen.
        final RequestGoodsDialog okDialog = new RequestGoodsDialog(TransferInAty.this, "保存审核成功", "");
        okDialog.show();
        okDialog.setCallBack(new RequestGoodsDialog.CallBack() {
            @Override
            public void btnOk() {
                clearViewData();
            }

            @Override
            public void btnCancel() {
                clearViewData();
            }
        });
    }

    public void setTotalPiece(int totalPiece) {
    }

    public void setGoodsListVisibility(int visibility) {

    }

    public void setOrderDiscountAmount(String discountAmount) {

    }
}
