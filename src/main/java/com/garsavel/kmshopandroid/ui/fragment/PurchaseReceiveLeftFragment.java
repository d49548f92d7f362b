/*
 * Left pane of the purchase receiving screen. It shows the list of received entries, a weight
 * readout with three state icons, the chosen source order and the supplier, and it passes user
 * actions to a PurchaseReceiveLeftPresenter. The fragment builds one list, mList, hands it to the
 * presenter and renders that same instance through its adapter. The presenter then drives the
 * screen through the OrderFormView and ScaleDisplayView callbacks here, which refresh rows,
 * scroll, select, set text or open dialogs. initViewsAndEvents uses the bound views, so
 * ButterKnife.bind in onCreateView must have run first. onStart, onStop and onDestroyView are
 * forwarded to the presenter.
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
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.resp.GetSupplierRespBean;
import com.garsavel.kmshopandroid.bean.http.resp.RectionReturnParamBean;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.PurchaseReceiveLeftPresenter;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RectionReturnSelectOrderDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.ui.dialog.SupplierSelectDialog;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReceiveLeftFragment extends BaseLeftFragment implements OrderFormView, ScaleDisplayView {
    /**
     * Set and read only through setSaleMan/getSaleMan; nothing else in this class uses it.
     */
    private String SaleMan;
    /**
     * Shared with the presenter and the adapter. The code here only clears and refills it and
     * never replaces it, so all three keep seeing the same instance.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();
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
    private PurchaseReceiveLeftPresenter presenter;
    /**
     * Created lazily on the first row tap and then reused for later taps.
     */
    private CheckStockNumDialog checkStockNumDialog;//查看商品库存的dialog
    @Bind(R.id.tv_original_order)
    TextView tvOriginalOrder;//所选单据id
    @Bind(R.id.in_stock)
    TextView tvInStock;
    @Bind(R.id.tv_in_stock)
    TextView tvDestBranchId;//供应商
    @Bind(R.id.bt_dest_stock)
    Button btDestStock;//供应商button
    /**
     * Row for the Pos_Show_Barcode setting. showBarcodeType stays "0" when that row is absent, and
     * the adapter checks it for "3".
     */
    private SysSettingBean pos_show_barcode;
    private String showBarcodeType = "0";

    public PurchaseReceiveLeftPresenter getPresenter() {
        return presenter;
    }

    /**
     * Filled, trimmed, from whichever dialog last picked a supplier or an order.
     */
    private String supplierId;


    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_transfer_out_left;
    }

    @Override
    protected void initViewsAndEvents() {
        tvInStock.setText("供应商\u3000");
        // The weight area is shown only when the scale type setting is non-empty and differs from
        // "无"; a null or empty value hides it.
        String cs_WeightType = ConfigUtils.getValue("Retail_WeighScale_Type");
        if (!TextUtils.isEmpty(cs_WeightType) && !"无".equals(cs_WeightType)) {
            setWeightLayoutVisibility(View.VISIBLE);
        } else {
            setWeightLayoutVisibility(View.GONE);
        }

        // unique() yields null when no setting row matches, which keeps the default type.
        pos_show_barcode = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        if (pos_show_barcode != null) {
            showBarcodeType = pos_show_barcode.getValue();
        }
        // The presenter receives mList before the adapter is built on the same list, so entries
        // the presenter adds are what the adapter draws.
        presenter = new PurchaseReceiveLeftPresenter(mList, context, this, this);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context, 1));
        adapter = new Myadapter(context, mList);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        mtv_back.setText("采购收货单");

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // For an approved history sheet, row taps do nothing.
                if (presenter.isHistorySheet() && presenter.isApprove()) {//如果是审核过的 就不弹window了
                }else {
                    // Only one dialog is used. The first tap creates it, and a later tap while it
                    // is hidden retargets it to the tapped row and entry. A tap while it is
                    // showing is ignored.
                    if (checkStockNumDialog == null) {
                        checkStockNumDialog = new CheckStockNumDialog(context, mList.get(pos), pos);
                    } else if (!checkStockNumDialog.isShowing()) {
                        checkStockNumDialog.setPostion(pos);
                        checkStockNumDialog.setRetailEntryBean(mList.get(pos));
                    } else {
                        return;
                    }
                    checkStockNumDialog.show();
                }
            }
        });

        // Runs after ButterKnife has attached the click listener, which made the view clickable,
        // so setClickable(false) here really disables supplier picking when the setting is "1".
        if ("1".equals(ConfigUtils.getValue(VipSettingKeys.transferOutCheckOrderKey))) {
            tvDestBranchId.setClickable(false);
            tvDestBranchId.setCompoundDrawables(null, null, null, null);
        }else{
            Drawable searchDrawable = ContextCompat.getDrawable(context,R.mipmap.search_left);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // search icon would have zero size.
            searchDrawable.setBounds(0,0,searchDrawable.getMinimumWidth(),searchDrawable.getMinimumHeight());
            tvDestBranchId.setClickable(true);
            tvDestBranchId.setCompoundDrawables(null,null,searchDrawable,null);
        }

        // Called last, once the list, adapter and views exist, so any callback it makes can reach
        // them.
        presenter.onCreate(null);
    }

    @Override
    protected void initData() {

    }


    /**
     * Resets the form: the rows, the order number, the supplier text and the presenter's cache.
     * The list is cleared in place so the adapter stays in step.
     */
    private void clearViewData() {
        mList.clear();
        adapter.notifyDataSetChanged();
        tvOriginalOrder.setText("");
        tvDestBranchId.setText("");
        presenter.clearCache();
    }

    @Override
    public void setDataList(List<RetailEntryBean> list) {
        // Copies into mList rather than keeping list, which preserves the instance the presenter
        // and adapter share.
        mList.clear();
        mList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChanged(int pos) {
        adapter.notifyItemChanged(pos);
    }

    public void notifyItemInserted(int pos) {
        adapter.notifyItemInserted(pos);
    }

    @Override
    public void notifyItemRemoved(int pos) {
        adapter.notifyItemRemoved(pos);
    }

    @Override
    public void setSelection(int pos) {
        // Scrolls just far enough to bring the row into view; it does not change the highlighted
        // row.
        rvList.scrollToPosition(pos);
    }

    public void setOrderDiscountAmount(String discountAount) {
    }

    @Override
    public void setWeightLayoutVisibility(int visible) {
        // The weight area and its divider always switch together.
        relCheng.setVisibility(visible);
        vChengDivider.setVisibility(visible);
    }

    public void setGoodsListVisibility(int visibility) {

    }

    @Override
    public void setChangeAmtVisibility(int visibility) {
    }

    @Override
    public void setSelectedPosition(int pos) {
        adapter.setSelectedPosition(pos);
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    public void setOrderAmount(double amt, String amount) {
    }

    /**
     * Only the preformatted string is displayed; the numeric weight is not used here.
     */
    @Override
    public void setWeight(double weight, String weightStr) {
        tvWeight.setText(weightStr);
    }

    @Override
    public void setChangeAmt(double amt, String amount) {
        tvWeight.setText(amount);
    }

    /**
     * The three state icons reflect the scale state only through their enabled flag.
     */
    @Override
    public void setChengStateWenDing(boolean state) {
        ivWending.setEnabled(state);
    }

    @Override
    public void setChengStateLingWei(boolean state) {
        ivLingwei.setEnabled(state);
    }

    @Override
    public void setChengStateJingzhong(boolean state) {
        ivJingzhong.setEnabled(state);
    }

    public void setToatlAmtVisibility(int visible) {
    }

    @Override
    public void setOriginalOrderId(String orderId) {//单据号
        tvOriginalOrder.setText(orderId);
    }

    @Override
    public String getOriginalOrderId() {
        // Returns an empty string when no order has been chosen.
        return tvOriginalOrder.getText().toString().trim();
    }

    @Override
    public void setDestBranchId(String s) {

        tvDestBranchId.setText(s);
    }

    @Override
    public String getDestBranchId() {
        // Returns the displayed text, which both dialogs fill with a supplier name; the supplier's
        // id is kept separately in supplierId.
        return tvDestBranchId.getText().toString().trim();
    }

    @Override
    public void setSaleMan(String saleMan) {
        SaleMan = saleMan;
    }

    @Override
    public String getSaleMan() {
        return SaleMan;
    }

    public void setTotalPiece(int count) {

    }

    public void setHideKeyboard() {

    }

    @Override
    public void setSupplierId(String supplierId) {

        this.supplierId = supplierId;

    }

    @Override
    public String getReason() {
        return null;
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return BrandConfig.isMuyingBrand();
    }


    @Override
    public void showCheckOkDialog() {
        // Whichever button is pressed, the form is cleared after the dialog.
        RequestGoodsDialog requestGoods = new RequestGoodsDialog(context, "保存审核成功", "");
        requestGoods.show();
        requestGoods.setCallBack(new RequestGoodsDialog.CallBack() {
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
    public void showCheckDialog(boolean isHangup, String msg) {
        // isHangup is not used; msg is shown and either button clears the form.
        RequestGoodsDialog requestGoods = new RequestGoodsDialog(context, msg, "");
        requestGoods.show();
        requestGoods.setCallBack(new RequestGoodsDialog.CallBack() {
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
    public void showToast(String msg) {
        ToastManager.getInstance().showToast(context, msg);
    }


    /**
     * Row adapter over mList that also tracks one highlighted row.
     */
    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean> {

        /**
         * -1 means no row is highlighted.
         */
        public int selectedPosition = -1;//当前选择的position

        public Myadapter(Context context, List<RetailEntryBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_fast_check_stock_left;
        }

        @Override
        public void bindData(CommonViewHolder holder, final int position, RetailEntryBean item) {
            if (item != null) {
                // Rows are numbered from one, so position 0 shows "1".
                holder.getTextView(R.id.tv_no).setText(position + 1 + "");

                // Color and size are appended only when both lookups by id find a row; for
                // example, a name "Shirt" with color "Red" and size "M" shows "Shirt(RedM)". If
                // either lookup is missing, only the name is shown.
                if ("1".equals(item.getItemBean().getCSItemFlag())) {//服装才显示颜色
                    List<ClothesColorBean> colorBeans = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder()
                            .where(ClothesColorBeanDao.Properties.Id.eq(item.getColorId() + "")).list();

                    List<ClothesSizeBean> sizeBeans = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder()
                            .where(ClothesSizeBeanDao.Properties.Id.eq(item.getSizeId() + "")).list();
                    if (colorBeans != null && colorBeans.size() > 0 && sizeBeans != null && sizeBeans.size() > 0) {
                        holder.getTextView(R.id.tv_name).setText(item.getItemBean().getName() + "(" + colorBeans.get(0).getName() + sizeBeans.get(0).getName() + ")");
                    } else {
                        holder.getTextView(R.id.tv_name).setText(item.getItemBean().getName());
                    }
                } else {
                    holder.getTextView(R.id.tv_name).setText(item.getItemBean().getName());
                }
                // Weighed items show three decimals, while others are cast to int, which
                // truncates; for example, 2.9 shows as "2".
                if ("1".equals(item.getItemBean().getValuationFlag())) {//称重
                    holder.getTextView(R.id.tv_weight).setText(MathUtil.formatThreeDecimal(item.getActualQty()));
                } else {
                    holder.getTextView(R.id.tv_weight).setText("" + (int) item.getActualQty());
                }


                // Unit price and line amount both get the currency string from resources and two
                // decimals.
                holder.getTextView(R.id.tv_item_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(item.getOriginalPrice()));//单价
                holder.getTextView(R.id.tv_total_price).setText(context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(item.getSubAmt()));//金额
                // The article number row appears only when BrandConfig.isMuying() is true and the
                // barcode setting is "3"; otherwise it is hidden so that recycled rows do not keep
                // stale values.
                if (BrandConfig.isMuying() && TextUtils.equals(showBarcodeType, "3")) {
                    holder.getRelativeLayout(R.id.lin_top).setVisibility(View.VISIBLE);
                    String articleNumber = Cache.getInstance().queryItemArticleNumber(item.getItemId());
                    holder.getTextView(R.id.tv_article_number).setText(articleNumber);
                } else {
                    holder.getRelativeLayout(R.id.lin_top).setVisibility(View.GONE);
                }
                // Set on every bind, both true and false, so a recycled view never carries an old
                // highlight.
                if (selectedPosition == position) {
                    holder.itemView.setSelected(true);
                } else {
                    holder.itemView.setSelected(false);
                }
            }
        }

        /**
         * 设置条目选中
         *
         * @param position
         */
        public void setSelectedPosition(int position) {
            // Redraws the previous row so it drops its highlight, then the new one. For example,
            // moving from 2 to 5 rebinds rows 2 and 5.
            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = position;
            notifyItemChanged(selectedPosition);
        }

        public int getSelectedPosition() {//adapter 里面 有所选中的条目
            return selectedPosition;
        }
    }

    /**
     * One handler serves every clickable view in the layout, branching on the view id.
     */
    @OnClick({R.id.bt_original, R.id.tv_original_order, R.id.tv_back, R.id.img_back, R.id.clean_up, R.id.bt_dest_stock, R.id.tv_in_stock})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回上一级
            case R.id.img_back:
                ((Activity) context).finish();
                break;
            case R.id.clean_up://清空按钮
                // With an empty list nothing happens. Otherwise the form is cleared only after the
                // user confirms.
                if (mList.size() > 0) {
                    HintDialog dialog = new HintDialog(context);
                    dialog.setMsg("确定清空吗？").setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearViewData();
                        }
                    }).show();
                }

                break;
            case R.id.tv_in_stock://供应商按钮
            case R.id.bt_dest_stock:
                // Picking a supplier clears the chosen order number, shows the name, stores the
                // trimmed id, and then asks the presenter for that supplier's salesperson with the
                // same id.
                SupplierSelectDialog supplierSelectDialog = new SupplierSelectDialog(context, new SupplierSelectDialog.OnClickListener() {
                    @Override
                    public void onClick(GetSupplierRespBean supplier) {
                        if (supplier != null) {
                            tvOriginalOrder.setText("");//换了供应商 之前所选中的单据号清空
                            tvDestBranchId.setText(supplier.getName());  //供应商
                            setSupplierId(supplier.getId().trim());
                            presenter.getSupplierMan(supplier.getId().trim());
                        }
                    }
                });
                // The selection dialog opens with its label set to the supplier text.
                supplierSelectDialog.setBranchText("供应商").show();

                break;
            case R.id.tv_original_order://所选单据按钮
            case R.id.bt_original:
                showSelectAdjustmentOrderDialog();
                break;
        }
    }

    /**
     * 选择原单据
     */
    private void showSelectAdjustmentOrderDialog() {
        // Passes the fixed code "CG" to the order dialog. A chosen order fills the order number,
        // supplier name and trimmed supplier id before the presenter's getVoucherTable and
        // getSupplierMan run.
        RectionReturnSelectOrderDialog dialog = new RectionReturnSelectOrderDialog(context, "CG", new RectionReturnSelectOrderDialog.OnClickListener() {
            @Override
            public void onClick(RectionReturnParamBean returnGoodsEntity) {
                if (returnGoodsEntity != null) {
                    tvOriginalOrder.setText(returnGoodsEntity.getId());
                    tvDestBranchId.setText(returnGoodsEntity.getSupplierName());//供应商
                    setSupplierId(returnGoodsEntity.getSupplierId().trim());
                    presenter.getVoucherTable();
                    presenter.getSupplierMan(returnGoodsEntity.getSupplierId().trim());
                }
            }
        });
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes after the parent inflates the view, because the fields are looked up in v.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroyView();
        // After unbind the view fields are null, so nothing here should touch them until the next
        // onCreateView.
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
        // A history sheet has its presenter cache cleared when the screen stops, instead of
        // getting the usual presenter onStop.
        if (presenter.isHistorySheet()) {
            presenter.clearCache();
        } else {
            presenter.onStop();
        }
    }
}
