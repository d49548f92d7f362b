/*
 * Left-hand pane of a batch stock-count screen: it shows the counted entries, the scale readout
 * and state icons, and the chosen batch id, and leaves data work to BatchCheckStockLeftPresenter.
 * The fragment, presenter and adapter share one list, mList. The presenter fills it and calls back
 * through the BatchView and ScaleDisplayView methods here (notify*, setWeight, setBatchId and
 * others), and the adapter renders it. initViewsAndEvents creates the presenter, so it must run
 * before onStart, onStop or onDestroyView reach it. The confirmation, clean-up and batch-select
 * dialogs all reset the presenter's save and history flags.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.fragment.BaseLeftFragment;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.DividerItemDecoration2;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.BatchBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.BatchCheckStockLeftPresenter;
import com.garsavel.kmshopandroid.ui.dialog.BatchSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.BatchView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.util.ArrayList;
import java.util.List;

public class BatchCheckStockLeftFragment extends BaseLeftFragment implements BatchView, ScaleDisplayView {


    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.rel_cheng)
    RelativeLayout relCheng;
    @Bind(R.id.v_cheng_divider)
    View vChengDivider;

    @Bind(R.id.tv_back)
    TextView mtv_back;

    private BatchCheckStockLeftPresenter presenter;
    /**
     * Passed by reference to both the presenter and the adapter. It must be changed in place
     * (clear, add, remove) rather than reassigned, or the two would stop seeing the same entries.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();
    private Myadapter adapter;

    @Bind(R.id.iv_wending)
    ImageView ivWending;
    @Bind(R.id.iv_lingwei)
    ImageView ivLingwei;
    @Bind(R.id.iv_jingzhong)
    ImageView ivJingzhong;
    @Bind(R.id.tv_batch)
    TextView tvBatch;

    /**
     * Created on the first row tap and reused after that; later taps point it at the tapped entry.
     */
    private CheckStockNumDialog checkStockNumDialog;

    private SysSettingBean pos_show_barcode; //对于母婴版，商品搜索这里是否是通过编号显示货号，0：不显示 1：不显示 3：显示

    /**
     * Stays "0" when no Pos_Show_Barcode row exists. The adapter shows the article-number row only
     * when this is "3" on the Muying build.
     */
    private String showBarcodeType = "0";

    /**
     * Delegates to the adapter, which is null until initViewsAndEvents has run.
     */
    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields against the view returned by the base class, so that layout
        // must contain every bound id.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before ButterKnife.unbind, so the view fields are still set while the presenter
        // shuts down.
        presenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_batch_check_stock_left;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents() {
        // The scale section is hidden when the configured scale type is empty or equals the
        // literal none value; any other value shows it.
        String type = ConfigUtils.getConfigValue("Retail_WeighScale_Type");// 电子秤类型
        if (TextUtils.isEmpty(type) || "无".equals(type)) {
            setWeightLayoutVisibility(View.GONE);
        } else {
            setWeightLayoutVisibility(View.VISIBLE);
        }

        // unique() yields null when no settings row has this id, and showBarcodeType then keeps
        // its default.
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(
                SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        if (pos_show_barcode != null) {
            showBarcodeType = pos_show_barcode.getValue();
        }

        mtv_back.setText("盘点录入单");
        // The presenter gets the same mList, and this fragment as both of its view interfaces, so
        // its edits land in the list the adapter draws.
        presenter = new BatchCheckStockLeftPresenter(mList, context, this, this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context, 1));
        adapter = new Myadapter(context, mList);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int posposition) {
                // A history sheet that is already approved is read-only, so row taps are ignored.
                if (presenter.isHistorySheet() && presenter.isApprove()) {
                    return;
                }

                // A single dialog is reused. A tap while it is showing does nothing; otherwise it
                // is retargeted. For example, tapping row 2, closing, then tapping row 5 calls
                // setPostion(5) and setRetailEntryBean(mList.get(5)) before show.
                if (checkStockNumDialog == null) {
                    checkStockNumDialog = new CheckStockNumDialog(context, mList.get(posposition), posposition);
                } else {
                    if (checkStockNumDialog.isShowing()) {
                        return;
                    }
                    checkStockNumDialog.setPostion(posposition);
                    checkStockNumDialog.setRetailEntryBean(mList.get(posposition));
                }
                checkStockNumDialog.show();
            }
        });

        // Called only after the list, adapter and click listener are in place, so entries the
        // presenter loads can be displayed.
        presenter.onCreate(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // For a history sheet the cached data is dropped instead of passing onStop to the
        // presenter.
        if (presenter.isHistorySheet()) {
            presenter.clearCache();
        } else {
            presenter.onStop();

        }
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int postion) {
        adapter.notifyItemRemoved(postion);
    }

    @Override
    public void notifyItemChanged(int postion) {
        adapter.notifyItemChanged(postion);
    }

    public void notifyItemInserted(int postion) {
        adapter.notifyItemInserted(postion);
    }

    /**
     * setWeight and setChangeAmt both write to tvWeight and show only the formatted string, so the
     * last call wins.
     */
    @Override
    public void setWeight(double itemWeight, String weightString) {
        tvWeight.setText(weightString);
    }

    @Override
    public void setChangeAmt(double changeAmt, String changeAmtString) {
        tvWeight.setText(changeAmtString);
    }

    @Override
    public void setChengStateWenDing(boolean b) {
        // Each scale state is shown only through the enabled flag of its icon.
        ivWending.setEnabled(b);
    }

    @Override
    public void setBatchId(String batchId) {
        tvBatch.setText(batchId);
    }

    @Override
    public String getBatchId() {
        // Returns an empty string when no batch has been chosen, or after clearViewData blanked
        // the field.
        return tvBatch.getText().toString().trim();
    }

    @Override
    public void setChengStateLingWei(boolean b) {
        ivLingwei.setEnabled(b);
    }

    @Override
    public void setChengStateJingzhong(boolean b) {
        ivJingzhong.setEnabled(b);
    }

    /**
     * The adapter redraws both the old and the new selected row.
     */
    @Override
    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public void setSelection(int position) {
        rvList.scrollToPosition(position);

    }

    @Override
    public void setChangeAmtVisibility(int visibility) {

    }

    public BatchCheckStockLeftPresenter getPresenter() {
        return presenter;
    }

    public void setGoodsListVisibility(int visibility) {

    }

    public void setToatlAmtVisibility(int visibility) {

    }

    public void setOrderAmount(double effectAmt, String effectAmtString) {

    }

    public void setOrderDiscountAmount(String discountAmtString) {

    }

    public void setTotalPiece(int totalPiece) {

    }

    @Override
    public void setWeightLayoutVisibility(int visibility) {
        relCheng.setVisibility(visibility);
        vChengDivider.setVisibility(visibility);
    }

    public void setHideKeyboard() {

    }

    /**
     * The save and history buttons show only on the Muying brand build.
     */
    @Override
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuyingBrand();
    }

    @Override
    public void showToast(String toast) {
        ToastManager.getInstance().showToast(context, toast);
    }

    @Override
    public void showCheckDialog(boolean showConfirmBtn, String msg) {
        RequestGoodsDialog reDialog = new RequestGoodsDialog(context, msg, "");
        reDialog.show();
        // Either button resets the screen through clearViewData.
        reDialog.setCallBack(new RequestGoodsDialog.CallBack() {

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

    @Override
    public void showCheckOkDialog() {
        RequestGoodsDialog reDialog = new RequestGoodsDialog(context, "保存审核成功", "");
        reDialog.show();
        reDialog.setCallBack(new RequestGoodsDialog.CallBack() {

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

    /**
     * Empties the shared list in place and redraws it, then blanks the batch id so getBatchId
     * returns "". It then resets the presenter's cache and its save and history flags, so the next
     * count starts fresh.
     */
    private void clearViewData() {
        mList.clear();
        adapter.notifyDataSetChanged();
        tvBatch.setText("");
        presenter.clearCache();
        presenter.resetSaveStatus();
        presenter.resetHistoryStatus();
    }

    /**
     * The binder sends clicks on all four ids here, and the view id picks the branch.
     */
    @OnClick({R.id.img_back, R.id.clean_up, R.id.bt_select, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.tv_back:
                ((Activity) context).finish();
                break;

            case R.id.clean_up:
                // An empty list does nothing, with no prompt. On confirm the reset matches
                // clearViewData, except that the batch id is kept.
                if (mList.size() > 0) {
                    new HintDialog(context).setMsg("确定清空吗？").setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mList.clear();
                            presenter.clearCache();
                            notifyDataSetChanged();
                            presenter.resetHistoryStatus();
                            presenter.resetSaveStatus();
                        }
                    }).show();
                }
                break;


            case R.id.bt_select:
                new BatchSelectDialog(context, new BatchSelectDialog.OnClickListener() {
                    @Override
                    public void onClick(BatchBean batchBean) {
                        // A null selection leaves everything unchanged. Choosing a batch resets
                        // the save and history flags and shows its id, but the list is not
                        // cleared.
                        if (batchBean != null) {
                            presenter.resetHistoryStatus();
                            presenter.resetSaveStatus();

                            tvBatch.setText(batchBean.getId());
                        }

                    }
                }).show();
                break;
        }
    }


    // 适配器
    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean> {
        /**
         * Renders the same mList the fragment and presenter share, so notify calls from the
         * presenter refresh it directly.
         */
        public Myadapter(Context context, List<RetailEntryBean> list) {
            super(context, list);
        }

        public void bindData(CommonViewHolder holder, int position, RetailEntryBean bean) {
            if (bean != null) {
                // The row number is 1-based, so position 0 shows "1".
                holder.getTextView(R.id.tv_no).setText("" + (position + 1));
                // For items with CSItemFlag "1", the color and size names are looked up on every
                // bind. For example, an item with a red color row and an M size row shows its name
                // followed by "(redM)". The name is shown alone if either lookup finds nothing.
                if ("1".equals(bean.getItemBean().getCSItemFlag())) {
                    List<ClothesColorBean> cList = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder()
                            .where(ClothesColorBeanDao.Properties.Id.eq(bean.getColorId() + "")).list();
                    List<ClothesSizeBean> sList = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder()
                            .where(ClothesSizeBeanDao.Properties.Id.eq(bean.getSizeId() + "")).list();
                    if (cList != null && cList.size() > 0 && sList != null && sList.size() > 0) { // 多色码的商品需要把物品款式、颜色、尺码名称信息显示出来
                        holder.getTextView(R.id.tv_name).setText(bean.getItemBean().getName() + "(" + cList.get(0).getName() + sList.get(0).getName() + ")");
                    } else {
                        holder.getTextView(R.id.tv_name).setText(bean.getItemBean().getName());
                    }
                } else {
                    holder.getTextView(R.id.tv_name).setText(bean.getItemBean().getName());
                }

                // Items with ValuationFlag "1" show the quantity to three decimals; others are
                // cast to int, so 2.7 shows "2".
                if (bean.getItemBean().getValuationFlag().equals("1")) {
                    holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(bean.getActualQty()));
                } else {
                    holder.getTextView(R.id.tv_weight).setText(((int) bean.getActualQty()) + "");
                }

                // Unit price and subtotal are shown to two decimals after the currency string
                // resource.
                holder.getTextView(R.id.tv_item_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(bean.getOriginalPrice()));
                holder.getTextView(R.id.tv_total_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(bean.getSubAmt()));

                if (BrandConfig.isMuying() && TextUtils.equals(showBarcodeType, "3")) { // 对于母婴版，编号显示（简码显示货号）
                    holder.getView(R.id.lin_top).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_article_number).setText(Cache.getInstance().queryItemArticleNumber(bean.getItemId()));
                } else {
                    holder.getView(R.id.lin_top).setVisibility(View.GONE);
                }

                // The selected flag is set or cleared on each bind because holders are recycled
                // between rows.
                if (selectedPosition == position) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
            }
        }

        public int getItemLayoutId(int position) {
            return R.layout.item_fast_check_stock_left;
        }

        /**
         * -1 means no row is selected.
         */
        public int selectedPosition = -1;

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Redraws the old row so it loses its highlight, then the new one. For example, going from
         * 3 to 7 rebinds rows 3 and 7; from -1 only the new row is redrawn.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (this.selectedPosition != -1) {
                notifyItemChanged(this.selectedPosition);
            }
            this.selectedPosition = selectedPosition;
            notifyItemChanged(selectedPosition);
        }

    }
}
