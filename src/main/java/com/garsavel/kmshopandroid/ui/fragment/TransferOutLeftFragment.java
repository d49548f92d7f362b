/*
 * Shows the left side of the transfer-out screen: the goods list, the scale readout with its three
 * status icons, and the original-order and destination-branch texts. TransferOutLeftPresenter
 * holds the logic and calls back into this fragment through the OrderFormView and ScaleDisplayView
 * methods. The presenter and the adapter share one list, mList, with this fragment. Views are
 * bound in onCreateView, and initViewsAndEvents then builds the presenter and adapter and finally
 * calls presenter.onCreate. The start, stop and destroy-view lifecycle callbacks are forwarded to
 * the presenter.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.resp.GetTransferBranchResp;
import com.garsavel.kmshopandroid.bean.http.resp.VoucherParamBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.TransferOutLeftPresenter;
import com.garsavel.kmshopandroid.ui.dialog.BranchSelectDialog;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectOrderDialog;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferOutLeftFragment extends BaseLeftFragment implements OrderFormView, ScaleDisplayView {

    /**
     * 商品列表
     */
    @Bind(R.id.rv_list)
    RecyclerView rvList;

    @Bind(R.id.tv_weight)
    TextView tvWeight;

    @Bind(R.id.rel_cheng)
    RelativeLayout relCheng;

    @Bind(R.id.v_cheng_divider)
    View vChengDivider;

    /**
     * 返回键
     */
    @Bind(R.id.tv_back)
    TextView mtv_back;

    @Bind(R.id.iv_wending)
    ImageView ivWending;

    @Bind(R.id.iv_lingwei)
    ImageView ivLingwei;

    @Bind(R.id.iv_jingzhong)
    ImageView ivJingzhong;

    @Bind(R.id.tv_original_order)
    TextView tvOriginalOrder;
    @Bind(R.id.tv_in_stock)
    TextView tvDestBranchId;
    @Bind(R.id.bt_dest_stock)
    Button btDestStock;

    /**
     * The presenter and the adapter are both given this same instance. It must be changed in place
     * with clear and addAll, never reassigned, or the three would stop sharing rows.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();
    private TransferOutLeftPresenter presenter;
    private Myadapter adapter;
    /**
     * Created on the first row tap and then reused. Later taps retarget it instead of building a
     * new dialog.
     */
    private CheckStockNumDialog checkStockNumDialog;
    private SysSettingBean pos_show_barcode;
    @Override
    public String getReason() {
        return null;
    }

    @Override
    public String getSupplierId() {
        return null;
    }

    @Override
    public String getSaleMan() {
        return null;
    }


    /**
     * Defaults to "0" when the Pos_Show_Barcode setting row is missing. bindData shows the
     * article-number line only when this is "3" on a Muying build.
     */
    private String showBarcodeType = "0";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_transfer_out_left;
    }

    /**
     * Empties the list and both header texts, then clears the presenter's cache. It dereferences
     * adapter and presenter, so it only works after initViewsAndEvents. The check dialogs call it
     * on either button.
     */
    private void clearViewData(){
        mList.clear();
        adapter.notifyDataSetChanged();
        tvOriginalOrder.setText("");
        tvDestBranchId.setText("");
        presenter.clearCache();
    }
    @Override
    protected void initViewsAndEvents() {
        String weight = ConfigUtils.getConfigValue("Retail_WeighScale_Type");
        //未配置电子秤时隐藏称重界面
        if (TextUtils.isEmpty(weight) || "无".equals(weight))
            setWeightLayoutVisibility(View.GONE);
        else {
            // Any scale type other than empty or "无" shows the scale panel.
            setWeightLayoutVisibility(View.VISIBLE);
        }

        // unique() yields null when no setting row matches, which the null check below covers.
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder().where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        if (null != pos_show_barcode){
            showBarcodeType = pos_show_barcode.getValue();
        }

        // The fragment passes itself as both the order-form view and the scale view. Click
        // handlers, clearViewData and the view getters all depend on this presenter existing.
        presenter = new TransferOutLeftPresenter(mList, context, TransferOutLeftFragment.this, TransferOutLeftFragment.this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context, LinearLayoutManager.VERTICAL));
        adapter = new Myadapter(context, mList);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        mtv_back.setText("调拨出库单");

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // If the reused dialog is still open, a second tap is ignored rather than swapping
                // its row under the user. Otherwise the dialog is pointed at the tapped row and
                // index before it is shown.
                if (checkStockNumDialog == null) {
                    checkStockNumDialog = new CheckStockNumDialog(context, mList.get(position), position);
                } else {
                    if (checkStockNumDialog.isShowing())
                        return;
                    checkStockNumDialog.setPostion(position);
                    checkStockNumDialog.setRetailEntryBean(mList.get(position));
                }
                checkStockNumDialog.show();
            }
        });

        // This changes only tvDestBranchId. The bt_dest_stock button keeps its click binding.
        if("1".equals(ConfigUtils.getConfigValue(VipSettingKeys.transferOutCheckOrderKey))){ //如果扫原单才可以出库那么就设置分店不能手动选择
            tvDestBranchId.setClickable(false);
            tvDestBranchId.setCompoundDrawables(null,null,null,null);
        }else{
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.search_left);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvDestBranchId.setClickable(true);
            tvDestBranchId.setCompoundDrawables(null,null,drawable,null);
        }

        // Called last, after the list, adapter and branch text are set up, so the presenter starts
        // against a ready view.
        presenter.onCreate(null);

    }



    @Override
    protected void initData() {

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

    @Override
    public void setSelection(int index) {
        rvList.scrollToPosition(index);
    }

    @Override
    public void setSupplierId(String supplierId) {

    }

    @Override
    public void setSaleMan(String saleMan) {

    }

    public void setToatlAmtVisibility(int visibility) {

    }

    public void setGoodsListVisibility(int visibility) {

    }

    public void setTotalPiece(int totalPiece) {

    }

    /**
     * The change amount is written into the weight text view, the same view that setWeight uses.
     */
    @Override
    public void setChangeAmt(double changeAmt, String amtStr) {
        tvWeight.setText(amtStr);
    }

    @Override
    public void setChangeAmtVisibility(int visibility) {

    }

    public void setOrderDiscountAmount(String str) {

    }

    @Override
    public void setWeightLayoutVisibility(int visibility) {
        // The scale panel and its divider are always shown or hidden together.
        relCheng.setVisibility(visibility);
        vChengDivider.setVisibility(visibility);
    }

    @Override
    public void setWeight(double weight, String weightStr) {
        tvWeight.setText(weightStr);
    }


    /**
     * Each scale status icon is enabled when the presenter reports that state as parsed, and
     * disabled otherwise.
     */
    @Override
    public void setChengStateWenDing(boolean isParsed) {
        ivWending.setEnabled(isParsed);
    }

    @Override
    public void setChengStateLingWei(boolean isParsed) {
        ivLingwei.setEnabled(isParsed);
    }

    @Override
    public void setChengStateJingzhong(boolean isParsed) {
        ivJingzhong.setEnabled(isParsed);
    }

    @OnClick({R.id.img_back, R.id.tv_back, R.id.clean_up,R.id.bt_original,R.id.tv_original_order,R.id.tv_in_stock,R.id.bt_dest_stock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.tv_back:
                ((Activity) context).finish();
                break;
            case R.id.clean_up:
                // With an empty list the tap does nothing. Confirming clears only the rows. The
                // order and branch texts and the presenter cache stay, unlike clearViewData.
                if (mList.size() > 0)
                    new HintDialog(context).setMsg("确定清空吗？").setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.clear();
                            notifyDataSetChanged();
                        }
                    }).show();
                break;
            case R.id.bt_dest_stock:
            case R.id.tv_in_stock:
                BranchSelectDialog selectDialog = new BranchSelectDialog(context, new BranchSelectDialog.OnClickListener() {
                    @Override
                    public void onClick(GetTransferBranchResp entity) {
                        if (entity != null){
                            // The branch is shown as "[id]name" with the id trimmed. For example,
                            // id " 012 " and name "East" give "[012]East". The original order is
                            // cleared because the branch was chosen by hand.
                            tvDestBranchId.setText("[" + entity.getId().trim() + "]" + entity.getName());
                            tvOriginalOrder.setText("");
                        }
                    }
                });
                selectDialog.setBranchText("调拨入库机构").show();
                break;
            case R.id.bt_original:
            case R.id.tv_original_order:
                // "TB" is passed to the order picker. On a pick, both texts are filled in before
                // presenter.getVoucherTable() runs, so getOriginalOrderId and getDestBranchId
                // already return the chosen values during that call.
                new SelectOrderDialog(context, "TB", new SelectOrderDialog.OnClickListener() {
                    @Override
                    public void onClick(VoucherParamBean entity) {
                        if (entity != null){
                            tvOriginalOrder.setText(entity.getId());
                            tvDestBranchId.setText("[" + entity.getBranchId().trim() + "]" + entity.getBranchName());
                            presenter.getVoucherTable();
                        }
                    }
                }).setBranchText("调拨入库机构").show();
                break;
        }
    }


    @Override
    public void setSelectedPosition(int pos) {
        adapter.setSelectedPosition(pos);
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound to the view that the base class returns. They stay null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is notified before unbind nulls the view fields.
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
    public void setDataList(List<RetailEntryBean> data) {
        // The shared list is refilled in place, so the presenter and adapter still see the same
        // rows.
        mList.clear();
        mList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setHideKeyboard() {

    }

    public void setOrderAmount(double amt, String amtStr) {

    }


    @Override
    public void showToast(String msg) {
        ToastManager.getInstance().showToast(context, msg);
    }


    @Override
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuyingBrand();
    }

    @Override
    public void showCheckDialog(boolean isSave,String msg) {
        // isSave is not used. The message is shown, and either button resets the screen through
        // clearViewData.
        RequestGoodsDialog requestGoodsDialog = new RequestGoodsDialog(context, msg, "");
        requestGoodsDialog.show();
        requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {
            @Override
            public void btnCancel() {
                clearViewData();
            }

            @Override
            public void btnOk() {
                clearViewData();
            }
        });
    }

    @Override
    public void showCheckOkDialog() {
        RequestGoodsDialog requestGoodsDialog = new RequestGoodsDialog(context, "保存审核成功","");
        requestGoodsDialog.show();
        requestGoodsDialog.setCallBack(new RequestGoodsDialog.CallBack() {
            @Override
            public void btnCancel() {
                clearViewData();
            }

            @Override
            public void btnOk() {
                clearViewData();
            }
        });
    }

    @Override
    public String getOriginalOrderId() {
        // Both getters return the trimmed display text. For the branch this is the whole
        // "[id]name" string, not a bare id.
        return tvOriginalOrder.getText().toString().trim();
    }

    @Override
    public String getDestBranchId() {
        return tvDestBranchId.getText().toString().trim();
    }

    @Override
    public void setOriginalOrderId(String originalOrderId) {
        tvOriginalOrder.setText(originalOrderId);
    }

    @Override
    public void setDestBranchId(String branchId) {
        // An empty string or any text containing "null" is shown blank. For example, "[null]"
        // becomes "".
        if (TextUtils.isEmpty(branchId) || branchId.contains("null"))
            branchId = "";
        tvDestBranchId.setText(branchId);
    }

    public TransferOutLeftPresenter getPresenter() {
        return presenter;
    }

    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean> {

        /**
         * -1 means no row is selected. bindData marks only the row whose index equals this value.
         */
        public int selectedPosition = -1;
        public Myadapter(Context mContext, List<RetailEntryBean> datas) {
            super(mContext, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_fast_check_stock_left;
        }

        @Override
        public void bindData(CommonViewHolder holder, int position, RetailEntryBean data) {
            if (data == null)
                return;
            // Row numbers are 1-based, so position 0 shows "1".
            holder.getTextView(R.id.tv_no).setText((position + 1) + "");

            // Items with CSItemFlag "1" look up their color and size by id on every bind. The
            // suffix is added only when both are found. For example, "Shirt", "Red" and "L" give
            // "Shirt(RedL)"; otherwise only the plain name is shown.
            if ("1".equals(data.getItemBean().getCSItemFlag())) {
                List<ClothesColorBean> colorbeans = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(data.getColorId() + "")).list();
                List<ClothesSizeBean> sizeBeans = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(data.getSizeId() + "")).list();
                if (colorbeans != null && colorbeans.size() > 0 && sizeBeans != null && sizeBeans.size() > 0) {
                    holder.getTextView(R.id.tv_name).setText(data.getItemBean().getName() + "(" + colorbeans.get(0).getName() + sizeBeans.get(0).getName() + ")");
                } else
                    holder.getTextView(R.id.tv_name).setText(data.getItemBean().getName());
            } else {
                holder.getTextView(R.id.tv_name).setText(data.getItemBean().getName());
            }

            //如果是计件商品，那么按整数显示
            if ("1".equals(data.getItemBean().getValuationFlag())) {
                holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(data.getActualQty()));
            } else {
                // The int cast truncates the quantity, so 2.7 is shown as "2".
                holder.getTextView(R.id.tv_weight).setText((int)data.getActualQty() + "");
            }
            holder.getTextView(R.id.tv_item_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(data.getOriginalPrice()));
            holder.getTextView(R.id.tv_total_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(data.getSubAmt()));

            if (BrandConfig.isMuying() && TextUtils.equals(showBarcodeType, "3")){//如果显示货号
                holder.getRelativeLayout(R.id.lin_top).setVisibility(View.VISIBLE);
               holder.getTextView(R.id.tv_article_number).setText(Cache.getInstance().queryItemArticleNumber(data.getItemId()));
            }else {
                holder.getRelativeLayout(R.id.lin_top).setVisibility(View.GONE);
            }

            // Selection is set or cleared on every bind, because recycled holders would otherwise
            // keep a stale highlight.
            if (selectedPosition == position)
                holder.itemView.setSelected(true);
            else
                holder.itemView.setSelected(false);

        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * The old row is refreshed first to drop its highlight, then the new one. Moving from 2 to
         * 5 refreshes rows 2 and 5. From -1, only the new row is refreshed.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (this.selectedPosition != -1) {
                notifyItemChanged(this.selectedPosition);
            }
            this.selectedPosition = selectedPosition;
            notifyItemChanged(this.selectedPosition);
        }


    }


}
