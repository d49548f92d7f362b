/*
 * Shows the line list of a quick stock-check sheet in a RecyclerView, with a weighing-scale panel,
 * and serves as the view for a FastCheckStockLeftPresenter. initViewsAndEvents reads the scale and
 * barcode settings, then builds the presenter and the adapter over one shared mList, so changes
 * made to that list appear once a notify method refreshes the adapter. Tapping a row opens a
 * reused CheckStockNumDialog unless the presenter reports an approved history sheet. Clearing,
 * from the clean-up button or from either result dialog, empties the list, refreshes the adapter
 * and tells the presenter to clear its cache. Start, stop and view destruction are forwarded to
 * the presenter.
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
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.FastCheckStockLeftPresenter;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.BaseView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.util.ArrayList;
import java.util.List;

public class FastCheckStockLeftFragment extends BaseLeftFragment implements ScaleDisplayView, BaseView{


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
    @Bind(R.id.iv_wending)
    ImageView ivWending;
    @Bind(R.id.iv_lingwei)
    ImageView ivLingwei;
    @Bind(R.id.iv_jingzhong)
    ImageView ivJingzhong;
    private Myadapter adapter;
    private CheckStockNumDialog checkStockNumDialog;
    private FastCheckStockLeftPresenter presenter;
    /**
     * The one list handed to both the adapter and the presenter; it must be changed in place,
     * never replaced, or the two would stop seeing the same rows.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();

    private SysSettingBean pos_show_barcode;

    /**
     * Barcode display mode from the Pos_Show_Barcode setting; it stays "0" when that setting row
     * is absent, and bindData shows the article number row only for "3".
     */
    private String showBarcodeType = "0";
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_fast_check_stock_left;
    }

    @Override
    protected void initViewsAndEvents() {
        // An empty value or the literal "无" hides the scale panel and its divider; any other
        // configured scale type shows them.
        String scaleType = ConfigUtils.getConfigValue("Retail_WeighScale_Type");
        if (!TextUtils.isEmpty(scaleType) && !"无".equals(scaleType)) {
            setWeightLayoutVisibility(View.VISIBLE);
        } else {
            setWeightLayoutVisibility(View.GONE);
        }
        // unique() yields null when no setting row has this id, which is why the default barcode
        // type is kept in that case.
        SysSettingBean db_setting = MyApp.getInstance().getDaoSession()
                .getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        pos_show_barcode = db_setting;
        if(pos_show_barcode!=null){
            showBarcodeType  = pos_show_barcode.getValue();
        }

        // The presenter must exist before the row click listener can run and before onCreate at
        // the end; this fragment is passed in two of its parameters.
        presenter = new FastCheckStockLeftPresenter(mList, context, this, this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL));
        // The adapter wraps the same mList, so clearing the list and then calling
        // notifyDataSetChanged keeps rows and data in step.
        adapter = new Myadapter(context, mList);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());

        mtv_back.setText("快速盘点单");

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 已审核的历史单据不允许编辑
                if (presenter.isHistorySheet() && presenter.isApprove()){
                    return;
                }
                // The dialog is built once and reused: later taps just point it at the tapped row
                // and index. A tap while it is still showing is ignored, so the row being edited
                // cannot change under an open dialog.
                if (checkStockNumDialog == null) {
                    checkStockNumDialog = new CheckStockNumDialog(context, mList.get(position), position);
                } else {
                    if (checkStockNumDialog.isShowing()) {
                        return;
                    } else {
                        checkStockNumDialog.setPostion(position);
                        checkStockNumDialog.setRetailEntryBean(mList.get(position));
                    }
                }
                checkStockNumDialog.show();
            }
        });
        // Called last, once the list view, adapter and click listener are ready.
        presenter.onCreate(null);
    }


    @OnClick({R.id.img_back, R.id.clean_up, R.id.tv_back})
    public void onClick(View v) {
        // img_back and tv_back both close the host; context is cast to Activity, so the fragment
        // must be hosted by an Activity.
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.tv_back:
                ((Activity) context).finish();
                break;
            case R.id.clean_up:
                // With an empty list nothing happens; otherwise the list is cleared only after the
                // user confirms the dialog.
                if (mList.size() > 0) {
                    new HintDialog(context).setMsg("确定清空吗？")
                        .setPositiveLister(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clearViewData();
                            }
                        }).show();
                }
                break;
        }
    }

    /**
     * The adapter is told about the empty list right away, then the presenter clears its own
     * cache.
     */
    private void clearViewData() {
        mList.clear();
        notifyDataSetChanged();
        presenter.clearCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @Bind fields are set by this call on the view the base class returns;
        // ButterKnife.unbind in onDestroyView nulls them again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    public FastCheckStockLeftPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // presenter.onDestroyView runs before unbind, while the bound views are still assigned.
        presenter.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A history sheet has its cache cleared when the fragment stops; otherwise
        // presenter.onStop is called instead, so only one of the two runs.
        if (presenter.isHistorySheet()){
            presenter.clearCache();
        }else {
            presenter.onStop();
        }
    }

    @Override
    public void setChengStateWenDing(boolean isEnabled) {
        // Each scale status callback enables or disables one icon rather than changing its
        // visibility.
        ivWending.setEnabled(isEnabled);
    }

    @Override
    public void setChengStateLingWei(boolean isEnabled) {
        ivLingwei.setEnabled(isEnabled);
    }

    @Override
    public void setChengStateJingzhong(boolean isEnabled) {
        ivJingzhong.setEnabled(isEnabled);
    }

    /**
     * This and the other empty setters below take no action in this fragment.
     */
    public void setHideKeyboard() {
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    @Override
    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public void setSelection(int position) {
        rvList.scrollToPosition(position);
    }

    public void setTotalPiece(int retailList) {
    }

    public void setOrderAmount(double amount, String value) {
    }

    @Override
    public void setChangeAmt(double amount, String value) {
        // setChangeAmt and setWeight both write their text into the same tvWeight label; the
        // numeric amount is not shown.
        tvWeight.setText(value);
    }

    @Override
    public void setWeight(double amount, String value) {
        tvWeight.setText(value);
    }

    @Override
    public void setWeightLayoutVisibility(int v) {
        // Panel and divider share one visibility value so they always hide or show together.
        relCheng.setVisibility(v);
        vChengDivider.setVisibility(v);
    }

    public void setToatlAmtVisibility(int v) {
    }

    @Override
    public void setChangeAmtVisibility(int v) {
    }

    public void setGoodsListVisibility(int v) {
    }

    public void setOrderDiscountAmount(String discountMoney) {
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void showCheckDialog(boolean isSuccess, String data) {
        // Both buttons of the result dialog clear the sheet, so the screen is emptied whichever
        // way the dialog is closed.
        RequestGoodsDialog requestDialog = new RequestGoodsDialog(context, data, "");
        requestDialog.show();
        requestDialog.setCallBack(new RequestGoodsDialog.CallBack() {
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
    public void showToast(String s) {
        ToastManager.getInstance().showToast(context, s);
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        // Save and history buttons are offered only when BrandConfig.isMuyingBrand() returns true.
        return BrandConfig.isMuyingBrand();
    }

    @Override
    public void showCheckOkDialog() {
        RequestGoodsDialog requestDialog = new RequestGoodsDialog(context, "保存审核成功", "");
        requestDialog.show();
        requestDialog.setCallBack(new RequestGoodsDialog.CallBack() {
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
     * Renders rows of mList and highlights at most one row, at selectedPosition, where -1 means
     * none is selected.
     */
    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean> {

        public int selectedPosition = -1;

        public Myadapter(Context context, List<RetailEntryBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int position) {
            return R.layout.item_fast_check_stock_left;
        }

        @Override
        public void bindData(CommonViewHolder holder, int position, RetailEntryBean bean) {
            if (bean != null) {
                // Row numbers are 1-based: position 0 shows "1".
                holder.getTextView(R.id.tv_no).setText("" + (position + 1));
                // For items whose CSItemFlag is "1", the color and size names found by id are
                // appended, e.g. names "Red" and "M" give "Name(RedM)"; if either lookup returns
                // no row, the bare name is shown.
                if ("1".equals(bean.getItemBean().getCSItemFlag())) {
                    List<ClothesColorBean> clothesColorBeen = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder()
                            .where(ClothesColorBeanDao.Properties.Id.eq(bean.getColorId() + "")).list();

                    List<ClothesSizeBean> clothesSizeBeen = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder()
                            .where(ClothesSizeBeanDao.Properties.Id.eq(bean.getSizeId() + "")).list();
                    if (clothesColorBeen != null && clothesColorBeen.size() > 0 && clothesSizeBeen != null && clothesSizeBeen.size() > 0) {
                        holder.getTextView(R.id.tv_name).setText(bean.getItemBean().getName() + "(" + clothesColorBeen.get(0).getName() + clothesSizeBeen.get(0).getName() + ")");
                    } else {
                        holder.getTextView(R.id.tv_name).setText(bean.getItemBean().getName());
                    }
                } else {
                    holder.getTextView(R.id.tv_name).setText(bean.getItemBean().getName());
                }
                // Valuation flag "1" formats the quantity through MathUtil.formatThreeDecimal;
                // other items cast it to int, which drops the fraction, so 2.7 shows "2".
                if (bean.getItemBean().getValuationFlag().equals("1")) {
                    holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(bean.getActualQty()));
                } else {
                    holder.getTextView(R.id.tv_weight).setText(((int)bean.getActualQty()+ ""));
                }
                holder.getTextView(R.id.tv_item_price).setText(context.getString(R.string.rmb) + (MathUtil.formatTwoDecimal(bean.getOriginalPrice())));
                holder.getTextView(R.id.tv_total_price).setText(context.getString(R.string.rmb) + (MathUtil.formatTwoDecimal(bean.getSubAmt())));
                // The article-number row appears only when BrandConfig.isMuying() is true and the
                // barcode setting is "3"; it is hidden explicitly otherwise so a recycled row does
                // not keep it visible.
                if ((BrandConfig.isMuying()) && TextUtils.equals(showBarcodeType,"3")) {
                    holder.getRelativeLayout(R.id.lin_top).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_article_number).setText(Cache.getInstance().queryItemArticleNumber(bean.getItemId()));
                } else {
                    holder.getRelativeLayout(R.id.lin_top).setVisibility(View.GONE);
                }
                // The selected state is set in both branches on every bind, since a recycled
                // holder would otherwise keep its previous state.
                if (selectedPosition == position) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
            }
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedPosition) {
            // The old row is refreshed first so its highlight is removed, then the new one; the -1
            // check skips the refresh when nothing was selected before.
            if (this.selectedPosition != -1) {
                notifyItemChanged(this.selectedPosition);
            }
            this.selectedPosition = selectedPosition;
            notifyItemChanged(this.selectedPosition);
        }
    }
}
