/*
 * Drives the left-pane list of a return order: it shows the entries held in mList, lets the user
 * pick an original order and its supplier, and displays scale readings and scale state.
 * initViewsAndEvents reads two settings, then creates a RectionReturnLeftPresenter and a Myadapter
 * that both receive the same mList instance, so the list is only ever changed in place and the
 * fragment's notify methods refresh the RecyclerView afterwards. Through OrderFormView and
 * ScaleDisplayView the fragment exposes form values through getters and accepts weight, state and
 * list updates through setters. onStart, onStop and onDestroyView are forwarded to the presenter,
 * and ButterKnife binds views in onCreateView and unbinds them in onDestroyView.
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
import com.garsavel.basemoudle.util.Logger;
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
import com.garsavel.kmshopandroid.bean.http.resp.RectionReturnParamBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.RectionReturnLeftPresenter;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RectionReturnSelectOrderDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.utils.UserScopedCache;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.util.ArrayList;
import java.util.List;

public class RectionReturnFragment extends BaseLeftFragment implements OrderFormView,ScaleDisplayView {
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.rel_cheng)
    RelativeLayout relCheng;
    @Bind(R.id.v_cheng_divider)
    View vChengDivider;
    private Myadapter adapter;
    /**
     * Single backing list shared by the adapter and the presenter; it is cleared and refilled in
     * place rather than reassigned, or the two would stop seeing the same data.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();
    private RectionReturnLeftPresenter presenter;
    @Bind(R.id.tv_back)
    TextView mtv_back;
    @Bind(R.id.iv_wending)
    ImageView ivWending;
    @Bind(R.id.iv_lingwei)
    ImageView ivLingwei;
    @Bind(R.id.iv_jingzhong)
    ImageView ivJingzhong;
    @Bind(R.id.tv_original_order)
    TextView tvOriginalOrder;//原单
    @Bind(R.id.tv_in_stock)
    TextView tvDestBranchId;//卖家
    /**
     * saleMan is filled by setSaleMan and supplierId by the original-order picker; both start as
     * empty strings until then.
     */
    private  String saleMan = "";
    private  String supplierId = "";

    private SysSettingBean pos_show_barcode;
    private CheckStockNumDialog checkStockNumDialog;

    /**
     * Defaults to "0" and is replaced by the Pos_Show_Barcode setting value when that row exists;
     * the adapter shows the article number row only when it equals "3" and BrandConfig.isMuying()
     * is true.
     */
    private String showBarcodeType = "0";

    @Override
    public String getDestBranchId() {
        // Returns the trimmed text of tvDestBranchId, which the original-order picker fills with
        // the supplier name and setDestBranchId can overwrite.
        return tvDestBranchId.getText().toString().trim();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_rection_return_left;
    }

    @Override
    public String getOriginalOrderId() {
        // Trimmed text of tvOriginalOrder, filled by the order picker or setOriginalOrderId and
        // reset to empty by the callbacks of showCheckOkDialog.
        return tvOriginalOrder.getText().toString().trim();
    }

    public RectionReturnLeftPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getSaleMan() {
        return this.saleMan;
    }

    public int getSelectedPosition() {
        // Delegates to the adapter, which reports -1 until setSelectedPosition is first called.
        return this.adapter.getSelectedPosition();
    }

    @Override
    public String getSupplierId() {
        return this.supplierId;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents() {

        // An empty scale type or the literal value compared below hides the weight row and its
        // divider; any other value shows them.
        String scaleType = ConfigUtils.getString("Retail_WeighScale_Type");
        if (TextUtils.isEmpty(scaleType) || "无".equals(scaleType)){
            setWeightLayoutVisibility(View.GONE);
        } else {
            setWeightLayoutVisibility(View.VISIBLE);
        }
        // unique() returns null when no setting row matches, in which case showBarcodeType keeps
        // its "0" default; it throws if more than one row matches.
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        if (pos_show_barcode != null) showBarcodeType = pos_show_barcode.getValue();

        // The fragment is passed as both view arguments; the presenter gets mList before the
        // adapter is created, so both hold the same instance.
        presenter = new RectionReturnLeftPresenter(mList, context, this, this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context, 1));
        adapter = new Myadapter(context, mList);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        mtv_back.setText("直配退货");
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // One CheckStockNumDialog is reused: created on the first tap, then retargeted to
                // the tapped entry and position; a tap while it is showing is ignored.
                if (checkStockNumDialog == null) {
                    checkStockNumDialog = new CheckStockNumDialog(context, mList.get(position), position);
                } else {
                    if (checkStockNumDialog.isShowing()) return;
                    checkStockNumDialog.setPostion(position);
                    checkStockNumDialog.setRetailEntryBean(mList.get(position));
                }
                checkStockNumDialog.show();
            }
        });
        ConfigUtils.getString(VipSettingKeys.transferOutCheckOrderKey);
        // presenter.onCreate runs only after the adapter, decoration and click listener are in
        // place.
        presenter.onCreate(null);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    @OnClick({R.id.bt_original, R.id.clean_up, R.id.img_back, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back controls finish the host; context is cast to Activity, so this fragment
            // must be hosted by one.
            case R.id.img_back:
            case R.id.tv_back:
                ((Activity) context).finish();
                break;
            case R.id.clean_up:
                // Nothing happens when the list is already empty; otherwise a confirmation dialog
                // is shown, and confirming clears mList and refreshes every row.
                if (mList.size()>0){
                    new HintDialog(context).setMsg("确定清空吗？").setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.clear();
                            notifyDataSetChanged();
                        }
                    }).show();
                }
                break;
            case R.id.bt_original:
                // A null choice from the picker changes nothing; a non-null one fills the order id
                // and supplier name, stores the trimmed supplier id, then asks the presenter for
                // the voucher table and for the supplier's sales person using that same trimmed
                // id.
                new RectionReturnSelectOrderDialog(context, "ZT", new RectionReturnSelectOrderDialog.OnClickListener() {
                    @Override
                    public void onClick(RectionReturnParamBean b) {
                        if (b != null) {
                            tvOriginalOrder.setText(b.getId());
                            tvDestBranchId.setText(b.getSupplierName());
                            supplierId = b.getSupplierId().trim();
                            presenter.getVoucherTable();
                            presenter.getSupplierMan(b.getSupplierId().trim());
                        }

                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields and click handlers to the view the base class returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified before ButterKnife.unbind nulls the view fields.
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
        presenter.onStop();
    }

    @Override
    public void setChangeAmt(double actualAmt, String amtStr) {
        // Writes to the same text view as setWeight; actualAmt is not used.
        tvWeight.setText(amtStr);
    }
    @Override
    public void setChangeAmtVisibility(int visibility) {

    }
    @Override
    public void setChengStateJingzhong(boolean isJingZhong) {
        // Each scale-state icon is enabled or disabled on its own flag; the three are independent
        // of one another.
        ivJingzhong.setEnabled(isJingZhong);
    }

    @Override
    public void setChengStateLingWei(boolean isLingWei) {
        ivLingwei.setEnabled(isLingWei);
    }

    @Override
    public void setChengStateWenDing(boolean isWending) {
        ivWending.setEnabled(isWending);
    }

    @Override
    public void setDataList(List<RetailEntryBean> list) {
        // Copies into the shared list instead of replacing it; passing mList itself would leave it
        // empty, because it is cleared before the copy.
        mList.clear();
        mList.addAll(list);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setDestBranchId(String destBranchId) {
        tvDestBranchId.setText(destBranchId);
    }

    public void setGoodsListVisibility(int visibility) {
    }

    public void setHideKeyboard() {
    }

    public void setOrderAmount(double actualAmt, String amtStr) {
    }

    public void setOrderDiscountAmount(String curAmt) {
    }

    @Override
    public void setOriginalOrderId(String originalOrderId) {
        tvOriginalOrder.setText(originalOrderId);
    }

    @Override
    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
        Logger.logInfo(">>>>SaleMan>>>>>>"+saleMan);
    }

    @Override
    public void setSelectedPosition(int position) {
        // Myadapter.setSelectedPosition refreshes both the old and the new row.
        adapter.setSelectedPosition(position);
    }

    @Override
    public void setSelection(int position) {
        // Scrolls only; the highlight is set separately through setSelectedPosition.
        rvList.scrollToPosition(position);
    }

    @Override
    public void setSupplierId(String supplierId) {
    }

    public void setToatlAmtVisibility(int visibility) {
    }

    public void setTotalPiece(int totalPiece) {
    }

    @Override
    public void setWeight(double newWeight, String weightStr) {
        tvWeight.setText(weightStr);
    }

    @Override
    public void setWeightLayoutVisibility(int visibility) {
        // The weight row and its divider always change visibility together.
        relCheng.setVisibility(visibility);
        vChengDivider.setVisibility(visibility);
    }

    @Override
    public void showCheckDialog(boolean isAuth, String token) {

    }

    @Override
    public void showCheckOkDialog() {
        // Either button resets the form the same way: the list is emptied and both the original
        // order and supplier name texts are cleared.
        RequestGoodsDialog dialog=new RequestGoodsDialog(context,"保存审核成功","");
        dialog.show();
        dialog.setCallBack(new RequestGoodsDialog.CallBack() {
            @Override
            public void btnCancel() {
                //取消
                mList.clear();
                adapter.notifyDataSetChanged();
                tvOriginalOrder.setText("");//原单
                tvDestBranchId.setText("");//卖家
                UserScopedCache.getInstance(context).contains("RectionReturnVoucherId");
                UserScopedCache.getInstance(context).contains("RectionReturnDestBranchId");
            }

            @Override
            public void btnOk() {
                mList.clear();
                adapter.notifyDataSetChanged();
                tvOriginalOrder.setText("");//原单
                tvDestBranchId.setText("");//卖家
                UserScopedCache.getInstance(context).contains("RectionReturnVoucherId");
                UserScopedCache.getInstance(context).contains("RectionReturnDestBranchId");
            }
        });
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return false;
    }

    @Override
    public void showToast(String msg) {
        ToastManager.getInstance().showToast(context,msg);
    }
    /**
     * Renders each RetailEntryBean as a numbered row and highlights at most one row, tracked by
     * position, with -1 meaning none.
     */
    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean> {

        public int selectedPosition = -1;

        public Myadapter(Context context, List<RetailEntryBean> datas) {
            super(context, datas);
        }

        @Override
        public void bindData(CommonViewHolder holder, int position, RetailEntryBean retailEntryBean) {
            if (null != retailEntryBean) {
                // Row numbers are 1-based: position 0 shows 1.
                holder.getTextView(R.id.tv_no).setText((position + 1) + "");
                // For items whose CSItemFlag is "1", the name gets a suffix of color and size
                // names found by id, with no separator; for example Tee, Red and M give Tee(RedM).
                // If either lookup finds nothing, only the plain name shows. Both queries run on
                // every bind.
                if ("1".equals(retailEntryBean.getItemBean().getCSItemFlag())) {
                    List<ClothesColorBean> colorBeanList = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq("" + retailEntryBean.getColorId())).list();
                    List<ClothesSizeBean> sizeBeanList = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq("" + retailEntryBean.getSizeId())).list();

                    if (colorBeanList != null && colorBeanList.size() > 0 && sizeBeanList != null && sizeBeanList.size() > 0) {
                        holder.getTextView(R.id.tv_name).setText(retailEntryBean.getItemBean().getName() + "(" + colorBeanList.get(0).getName() + sizeBeanList.get(0).getName() + ")");
                    } else {
                        holder.getTextView(R.id.tv_name).setText(retailEntryBean.getItemBean().getName());
                    }
                } else {
                    holder.getTextView(R.id.tv_name).setText(retailEntryBean.getItemBean().getName());
                }
                // ValuationFlag "1" shows the quantity to three decimals; otherwise the quantity
                // is cast to int, which drops the fraction, so 2.7 shows as 2.
                if ("1".equals(retailEntryBean.getItemBean().getValuationFlag())){
                    holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(retailEntryBean.getActualQty()));
                } else {
                    holder.getTextView(R.id.tv_weight).setText(""+(int)retailEntryBean.getActualQty());
                }

                // Both prices get the rmb string resource as a prefix and two decimals.
                holder.getTextView(R.id.tv_item_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(retailEntryBean.getOriginalPrice()));
                holder.getTextView(R.id.tv_total_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(retailEntryBean.getSubAmt()));
                //款号
                if (BrandConfig.isMuying() && TextUtils.equals(showBarcodeType, "3")) {
                    holder.getRelativeLayout(R.id.lin_top).setVisibility(View.VISIBLE);
                    holder.getTextView(R.id.tv_article_number).setText(Cache.getInstance().queryItemArticleNumber(retailEntryBean.getItemId()));
                } else {
                    holder.getRelativeLayout(R.id.lin_top).setVisibility(View.GONE);
                }
                // The highlight is set or cleared on every bind, so a recycled row never keeps one
                // from its previous position.
                if (selectedPosition == position){
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }

            }
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_fast_check_stock_left;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Refreshes the previously highlighted row, if any, so it loses the highlight, then the
         * new one; moving from 2 to 5 refreshes rows 2 and 5, while a first call refreshes only
         * the new row.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (this.selectedPosition != -1){
                notifyItemChanged(this.selectedPosition);
            }
            this.selectedPosition = selectedPosition;
            notifyItemChanged(this.selectedPosition);
        }
    }
}
