/*
 * Shows a breakage order form made of three parts: a list of entry lines in a RecyclerView, a
 * spinner of breakage reasons, and a weighing panel whose visibility comes from the scale-type
 * config value. Views are bound in onCreateView. initViewsAndEvents builds the adapter over mList,
 * creates BreakageLeftPresenter with that same list and this fragment as both view interfaces,
 * fills the reason spinner and finally calls presenter.onCreate. After that the presenter drives
 * the screen through the OrderFormView and ScaleDisplayView callbacks, which change mList in place
 * and refresh the adapter. onStart, onStop and onDestroyView are forwarded to the presenter.
 */
package com.garsavel.kmshopandroid.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.garsavel.kmshopandroid.bean.BreakageBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBean;
import com.garsavel.kmshopandroid.bean.ClothesColorBeanDao;
import com.garsavel.kmshopandroid.bean.ClothesSizeBean;
import com.garsavel.kmshopandroid.bean.ClothesSizeBeanDao;
import com.garsavel.kmshopandroid.bean.DictTableBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.config.Cache;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.info.VipSettingKeys;
import com.garsavel.kmshopandroid.presenter.impl.BreakageLeftPresenter;
import com.garsavel.kmshopandroid.ui.adapter.BreakageSpinnerAdp;
import com.garsavel.kmshopandroid.ui.dialog.CheckStockNumDialog;
import com.garsavel.kmshopandroid.ui.dialog.HintDialog;
import com.garsavel.kmshopandroid.ui.dialog.RequestGoodsDialog;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.OrderFormView;
import com.garsavel.kmshopandroid.view.ScaleDisplayView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class BreakageFragment extends BaseLeftFragment implements OrderFormView,ScaleDisplayView {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.rel_top)
    RelativeLayout relTop;
    @Bind(R.id.tv_jingzhong)
    TextView tvJingzhong;
    @Bind(R.id.lin_jingzhong)
    LinearLayout linJingzhong;
    @Bind(R.id.iv_wending)
    ImageView ivWending;
    @Bind(R.id.tv_wending)
    TextView tvWending;
    @Bind(R.id.lin_wending)
    LinearLayout linWending;
    @Bind(R.id.iv_lingwei)
    ImageView ivLingwei;
    @Bind(R.id.iv_jingzhong)
    ImageView ivJingzhong;
    @Bind(R.id.tv_lingwei)
    TextView tvLingwei;
    @Bind(R.id.lin_lingwei)
    LinearLayout linLingwei;
    @Bind(R.id.tv_weight)
    TextView tvWeight;
    @Bind(R.id.rel_cheng)
    RelativeLayout relCheng;
    @Bind(R.id.v_cheng_divider)
    View vChengDivider;
    @Bind(R.id.original)
    TextView original;
    @Bind(R.id.sp_reason)
    Spinner spReason;
    private BreakageLeftPresenter presenter;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @Bind(R.id.line_bottom)
    View lineBottom;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.clean_up)
    LinearLayout cleanUp;

    /**
     * Adapter over mList. It also tracks the single highlighted row.
     */
    private Myadapter adapter;
    /**
     * Backing list shared by the adapter and the presenter. Code here clears and refills this
     * object instead of replacing it, so both keep pointing at the current lines.
     */
    private List<RetailEntryBean> mList = new ArrayList<>();

    private String saleMan = "";
    private String supplierId = "";
    /**
     * Reason last picked in the spinner. It stays null until onItemSelected fires, and until then
     * getReason reports an empty id.
     */
    private DictTableBean reason;

    private List<BreakageBean> breakageBeanList = new ArrayList<>();
    private BreakageSpinnerAdp spinnerAdp;
    private List<DictTableBean> reasonList = new ArrayList<>();

    /**
     * Created on the first row tap and then reused, so this fragment builds at most one stock
     * dialog.
     */
    private CheckStockNumDialog checkStockNumDialog;

    private SysSettingBean pos_show_barcode;

    /**
     * Barcode display mode taken from the Pos_Show_Barcode setting. It stays "0" when no such
     * setting row exists, and only "3" shows the article-number row in the list.
     */
    private  String showBarcodeType="0";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_breakage_left;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewsAndEvents() {
        // A missing value or the literal "无" means no scale is configured, so the weighing panel
        // and its divider are hidden; any other value shows them.
        String weight = ConfigUtils.getConfigValue("Retail_WeighScale_Type");
        if (TextUtils.isEmpty(weight)||"无".equals(weight)) {
            //没有加磅的方式
            setWeightLayoutVisibility(View.GONE);
        } else {
            //加磅
            setWeightLayoutVisibility(View.VISIBLE);
        }

         //后台设置的货号显示开关
        pos_show_barcode  = MyApp.getInstance().getDaoSession().getSysSettingBeanDao().queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("Pos_Show_Barcode")).build().unique();
        // unique() yields null when no setting has that id, and in that case this check keeps the
        // default mode.
        if (pos_show_barcode!=null){
            showBarcodeType = pos_show_barcode.getValue();
        }
        tvBack.setText("报损单");
        // The presenter receives mList itself, so the lines it adds or removes are the same ones
        // the adapter renders.
        presenter = new BreakageLeftPresenter(mList, context, this, this);
        // reasonList is read once here. Spinner positions index straight into it, so it must keep
        // the same order as the strings built below.
        reasonList = presenter.getBreakageReason();
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new DividerItemDecoration2(context, 1));
        adapter = new Myadapter(context, mList);
        rvList.setAdapter(adapter);
        rvList.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // A row tap opens the stock dialog for that line. While the dialog is showing,
                // further taps are ignored; otherwise the existing dialog is repointed at the
                // tapped position and entry before being shown again.
                if (checkStockNumDialog == null) {
                    checkStockNumDialog = new CheckStockNumDialog(context, mList.get(position), position);
                } else if (checkStockNumDialog.isShowing()){
                    return;
                }else {
                    checkStockNumDialog.setPostion(position);
                    checkStockNumDialog.setRetailEntryBean(mList.get(position));
                }
                checkStockNumDialog.show();
            }
        });
        ConfigUtils.getConfigValue(VipSettingKeys.transferOutCheckOrderKey);

        spReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into reasonList because the spinner's strings were
                // built from it in the same order; for example, position 2 selects the third
                // reason.
                reason = reasonList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        final List<String> strings = new ArrayList<>();
        // No scheduler is involved, so the Observable emits synchronously and strings already
        // holds every option name when the ArrayAdapter below is created.
        Observable.from(reasonList).map(new Func1<DictTableBean, String>() {
            @Override
            public String call(DictTableBean bean) {
                return bean.getOptionName();
            }
        }).toList().subscribe(new Subscriber<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<String> list) {
                    strings.addAll(list);
            }
        });
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_checked_text,
                strings){
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Drop-down rows are inflated from item_breakage every time, with no convertView
                // reuse. The label is read from reasonList rather than from strings, and both hold
                // the same name at each index.
                View view = View.inflate(getContext(),R.layout.item_breakage,null);
                TextView reasonTv = (TextView) view.findViewById(R.id.reason_tv);
                reasonTv.setText(reasonList.get(position).getOptionName());
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.item_breakage);
        spReason.setAdapter(arrayAdapter);
        spReason.setFocusable(false);

        // Called last so the adapter, list and spinner already exist before the presenter starts
        // pushing data into them.
        presenter.onCreate(null);
    }

    @Override
    public void setOriginalOrderId(String originalOrderId) {

    }

    @Override
    public String getReason() {
        // Returns the chosen reason's option id, or an empty string when no reason has been
        // selected yet.
        return reason==null?"":reason.getOptionId();
    }

    @Override
    public String getSaleMan() {
        return saleMan;
    }

    @Override
    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
        Logger.logInfo(">>>>SaleMan>>>>>>" + saleMan);
    }

    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        adapter.setSelectedPosition(selectedPosition);
    }

    @Override
    public void setDataList(List<RetailEntryBean> dataList) {
        // Copies into the existing list instead of assigning a new one, so the adapter's and the
        // presenter's references stay valid.
        mList.clear();
        mList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSelection(int index) {
        rvList.scrollToPosition(index);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemRemoved(int index) {
        adapter.notifyItemRemoved(index);

    }

    @Override
    public void notifyItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

    public void notifyItemInserted(int index) {
        adapter.notifyItemInserted(index);
    }

    @Override
    public void setDestBranchId(String destBranchId) {

    }

    /**
     * Always returns null, so callers must accept a null destination branch id.
     */
    @Override
    public String getDestBranchId() {
        return null;
    }

    @Override
    public String getSupplierId() {
        return supplierId;
    }

    @Override
    public void setSupplierId(String supplierId) {

    }

    @Override
    public String getOriginalOrderId() {
        // Always returns null, so callers must accept a null original order id.
        return null;
    }

    public void setOrderAmount(double oderAmount, String format) {

    }

    @Override
    public void setChangeAmtVisibility(int changeAmtVisibility) {

    }

    @Override
    public void setWeightLayoutVisibility(int weightLayoutVisibility) {
        // The scale panel and its divider are switched together, so the divider never shows
        // without the panel.
        relCheng.setVisibility(weightLayoutVisibility);
        vChengDivider.setVisibility(weightLayoutVisibility);
    }

    public void setToatlAmtVisibility(int totalPriceVisibility) {

    }

    public void setTotalPiece(int PiecesNum) {

    }

    public void setOrderDiscountAmount(String orderDiscountAmount) {

    }

    @Override
    public void showCheckOkDialog() {
        RequestGoodsDialog dialog = new RequestGoodsDialog(context,"保存审核成功","");
        dialog.show();
        // Both dialog buttons do the same reset: the lines are cleared in place, the adapter is
        // refreshed and the reason spinner returns to the first option, ready for a new order.
        dialog.setCallBack(new RequestGoodsDialog.CallBack() {
            @Override
            public void btnCancel() {
                mList.clear();
                adapter.notifyDataSetChanged();
                spReason.setSelection(0);
            }

            @Override
            public void btnOk() {
                mList.clear();
                adapter.notifyDataSetChanged();
                spReason.setSelection(0);
            }
        });
    }

    @Override
    public boolean showSaveAndHistoryBt() {
        return false;
    }

    @Override
    public void showCheckDialog(boolean checkResult, String hint) {

    }

    @Override
    public void showToast(String msg) {
        ToastManager.getInstance().showToast(context,msg);
    }

    public void setHideKeyboard() {

    }

    @Override
    public void setChengStateWenDing(boolean checked) {
        // Scale status is shown through each icon's enabled state rather than its visibility.
        ivWending.setEnabled(checked);
    }

    @Override
    public void setChengStateLingWei(boolean checked) {
        ivLingwei.setEnabled(checked);
    }

    @Override
    public void setChengStateJingzhong(boolean checked) {
        ivJingzhong.setEnabled(checked);
    }

    public void setGoodsListVisibility(int goodsListVisibility) {

    }
    @OnClick({R.id.clean_up,R.id.img_back, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both back views finish the host, so context must be an Activity here or the cast
            // throws ClassCastException.
            case R.id.img_back:
            case R.id.tv_back:
                ((Activity)context).finish();
                break;
            case R.id.clean_up:
                // The clear confirmation appears only when there are lines, so with an empty list
                // the tap does nothing. The positive button clears mList in place and refreshes
                // the adapter.
                if (mList.size()>0){
                    HintDialog hintDialog = new HintDialog(context);
                    hintDialog.setMsg("确定清空吗？").setPositiveLister(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mList.clear();
                            notifyDataSetChanged();
                        }
                    }).show();
                }
                break;
        }
    }



    /**
     * Renders each RetailEntryBean as a numbered row and highlights the row at selectedPosition. A
     * value of -1 means no row is highlighted.
     */
    private class Myadapter extends SimpleRecyclerAdapter<RetailEntryBean> {
        public int selectedPosition = -1;

        public Myadapter(Context context, List<RetailEntryBean> list) {
            super(context, list);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_fast_check_stock_left;
        }

        @Override
        public void bindData(CommonViewHolder holder, int position, RetailEntryBean entity) {
            // A null entry returns early and leaves the recycled row showing whatever it last
            // displayed.
            if (entity==null)
                return;
            // Row numbers are 1-based, so position 0 shows "1".
            holder.getTextView(R.id.tv_no).setText(position+1+"");
            // For items with CSItemFlag "1", the color and size names are looked up by id and
            // appended to the name. For example, name Shirt, color Red and size M gives
            // "Shirt(RedM)". If either lookup finds nothing, only the name is shown.
            if ("1".equals(entity.getItemBean().getCSItemFlag())){
                //是服装 刷服型还需要添加颜色、尺码
                List<ClothesColorBean> clothesColorBeans = MyApp.getInstance().getDaoSession().getClothesColorBeanDao().queryBuilder().where(ClothesColorBeanDao.Properties.Id.eq(entity.getColorId() + "")).list();
                List<ClothesSizeBean> clothesSizeBeans = MyApp.getInstance().getDaoSession().getClothesSizeBeanDao().queryBuilder().where(ClothesSizeBeanDao.Properties.Id.eq(entity.getSizeId() + "")).list();
                if (clothesColorBeans!=null&&clothesColorBeans.size()>0&&clothesSizeBeans!=null&&clothesSizeBeans.size()>0){
                    holder.getTextView(R.id.tv_name).setText(entity.getItemBean().getName()+"("+clothesColorBeans.get(0).getName()+clothesSizeBeans.get(0).getName()+")");
                }else {
                    holder.getTextView(R.id.tv_name).setText(entity.getItemBean().getName());
                }

            }else {
                holder.getTextView(R.id.tv_name).setText(entity.getItemBean().getName());
            }
            // Items with ValuationFlag "1" show the quantity through formatThreeDecimal. Others
            // show it cast to int, which truncates, so 2.7 shows as "2".
            holder.getTextView(R.id.tv_weight).setText("1".equals(entity.getItemBean().getValuationFlag())?
                    MathUtil.formatThreeDecimal(entity.getActualQty()):""+(int)entity.getActualQty());
            holder.getTextView(R.id.tv_item_price).setText(BreakageFragment.this.context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(entity.getOriginalPrice()));
            holder.getTextView(R.id.tv_total_price).setText(BreakageFragment.this.context.getString(R.string.rmb) + MathUtil.formatTwoDecimal(entity.getSubAmt()));
            // The article-number row appears only when BrandConfig.isMuying() is true and the
            // barcode mode is "3". Otherwise it is hidden explicitly, because recycled rows may
            // still have it visible.
            if (BrandConfig.isMuying()&&TextUtils.equals(showBarcodeType,"3")){
                //显示货号的品牌和模式，同时开关处于开启状态时
                holder.getRelativeLayout(R.id.lin_top).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_article_number).setText(Cache.getInstance().queryItemArticleNumber(entity.getItemId()));
            }else {
                holder.getRelativeLayout(R.id.lin_top).setVisibility(View.GONE);
            }
            // Selection is set both ways for the same reason: a recycled row may still carry the
            // highlight from another position.
            if (selectedPosition==position){
                holder.itemView.setSelected(true);
            }else {
                holder.itemView.setSelected(false);
            }
        }
        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Rebinds the previously selected row first so its highlight is cleared, then the new one.
         * For example, moving from 1 to 4 rebinds rows 1 and 4.
         */
        public void setSelectedPosition(int selectedPosition) {
            if (this.selectedPosition != -1) {
                notifyItemChanged(this.selectedPosition);
            }
            this.selectedPosition = selectedPosition;
            notifyItemChanged(this.selectedPosition);
        }
    }

    /**
     * setChangeAmt and setWeight both write into tvWeight, so whichever is called last decides the
     * text shown.
     */
    @Override
    public void setChangeAmt(double changeAmt, String format) {
        tvWeight.setText(format);
    }

    @Override
    public void setWeight(double weight, String format) {
        tvWeight.setText(format);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view returned by super.onCreateView, so they exist only
        // from this point on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is told the view is going away before unbind nulls the view fields.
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

    public BreakageLeftPresenter getPresenter() {
        return presenter;
    }
}
