/*
 * Sells coupon packages at the point of sale, optionally to a member passed in the intent. The
 * user opens a search dialog that loads packages from the server, picks some into the left list,
 * and changes quantities through a count dialog. The right list shows the coupons of the
 * highlighted package, and every change recomputes the total from the per-row totals. Confirming
 * saves the sales mode and opens the settlement screen with the total. The payment lines come back
 * through an event-bus event, after which the sale and its payments are posted to the server, the
 * receipt is printed and the screen closes. The selected list, the highlighted position and the
 * total are shared by the list callbacks, both dialogs and the request builders.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.recyclerview.CommonViewHolder;
import com.garsavel.basemoudle.recyclerview.SimpleRecyclerAdapter;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.CouponRetailEntryBean;
import com.garsavel.kmshopandroid.bean.CouponRetailPayBean;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBean;
import com.garsavel.kmshopandroid.bean.PosBasicSettingsBeanDao;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.bean.http.req.GetCouponPackageInfoReq;
import com.garsavel.kmshopandroid.bean.http.req.GetCouponsPackageListReq;
import com.garsavel.kmshopandroid.bean.http.req.InsertCouponRetailReq;
import com.garsavel.kmshopandroid.bean.http.resp.CouponsPackageBean;
import com.garsavel.kmshopandroid.bean.http.resp.CouponsPackageDetailInfoBean;
import com.garsavel.kmshopandroid.bean.http.resp.InsertCouponRetailResp;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.events.CouponsPackagePayEvent;
import com.garsavel.kmshopandroid.ui.dialog.ChangeCountDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectCouponsPackageDialog;
import com.garsavel.kmshopandroid.ui.dialog.SelectShopAssistantDialog;
import com.garsavel.kmshopandroid.utils.PrefsHelper;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;
import org.evlanex.serial.utils.PrinterUtills;

/**
 * 优惠券销售
 */

public class CouponsPackageSaleAty extends BaseAty {
    /**
     * These view fields are filled by ButterKnife.bind in initView and cleared by unbind in
     * onDestroy, so they are null outside that span.
     */
    @Bind(R.id.tv_card_id)
    TextView tvCardId;
    @Bind(R.id.tv_user_nam)
    TextView tvUserNam;
    @Bind(R.id.tv_shop_assistant)
    TextView tvShopAssistant;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_select_coupon)
    TextView tvSelectCoupon;
    @Bind(R.id.recycle_coupons)
    RecyclerView recycleCoupons;
    @Bind(R.id.recycle_coupon_info)
    RecyclerView recycleCouponInfo;


    /**
     * Read from the "VIPCLASS" extra. It may be null, but the "L" pay branch dereferences it
     * without a check.
     */
    private VipMEntityBean vipBean;
    /**
     * A new dialog is created on each assistant click.
     */
    private SelectShopAssistantDialog selectShopAssistantDialog;
    /**
     * Salesperson chosen in the assistant dialog; while it is null, the sale is sent with an empty
     * SalesMan.
     */
    private OperatorBean operatorBean;
    /**
     * 查询到的可选券包
     */
    private List<CouponsPackageBean> couponsPackageBeanList = new ArrayList<>();

    private SelectCouponsPackageDialog selectCouponsPackageDialog;
    private ChangeCountDialog changeCountDialog;

    private SimpleRecyclerAdapter couponPackageAdapter;
    /**
     * Packages chosen in the selection dialog. They are shown in the left list, edited by delete
     * and count changes, and read when totalling and when building the sale. The list is null
     * until the first selection, which the confirm click checks for.
     */
    private List<CouponsPackageBean> selectCouponsPackageBeanList;
    /**
     * Index of the highlighted left-list row, whose coupons the right list shows; it is reset to 0
     * on each new selection.
     */
    private int selectPosition = 0;
    private SimpleRecyclerAdapter couponPackageInfoAdapter;
    /**
     * Coupons of the highlighted package; replaced only when a detail response carries at least
     * one row.
     */
    private List<CouponsPackageDetailInfoBean> couponsPackageDetailInfoBeanList;
    /**
     * Sum of the selected rows' totals, kept by calculateTotalPrice. It is sent as the order
     * amount to settlement and as both Amount and PayAmt of the sale.
     */
    private double totalPrice;

    /**
     * Payment lines from the settlement flow, delivered by the pay event just before the sale is
     * posted.
     */
    private List<RetailPayBean> payList;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_coupons_package_sale;
    }

    @Override
    protected void initView() {
        super.initView();
        // bind must run before initData writes the card and name views, and the dialogs are
        // created before the lists whose row callbacks open them.
        ButterKnife.bind(this);

        setTitle(getString(R.string.coupons_sale));
        initData();

        initSelectCouponsPackageDialog();
        initChangeCountDialog();

        initLeftRecycleView();
        initRightRecycleView();
    }

    private void initData() {
        // Registration here pairs with the unregister in onDestroy; the pay event can only arrive
        // while this screen is registered.
        EventBus.getDefault().register(this);
        vipBean = (VipMEntityBean) getIntent().getSerializableExtra("VIPCLASS");

        // Without a member, or with a member whose VipId is empty, the header is blanked.
        if (vipBean != null && !TextUtils.isEmpty(vipBean.VipId)) {
            tvCardId.setText(vipBean.VipId);
            tvUserNam.setText(vipBean.Name);
        } else {
            tvCardId.setText("");
            tvUserNam.setText("");
        }
    }

    /**
     * 创建左侧列表
     */
    private void initLeftRecycleView() {
        recycleCoupons.setLayoutManager(new LinearLayoutManager(this));
        recycleCoupons.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));

        // The adapter starts on the selection list while it is still null; onSelect later hands it
        // the real list through setmData.
        couponPackageAdapter = new SimpleRecyclerAdapter<CouponsPackageBean>(this, selectCouponsPackageBeanList) {
            @Override
            public void bindData(CommonViewHolder holder, final int position, CouponsPackageBean bean) {
                if (bean == null) {
                    return;
                }
                // Only the row matching selectPosition is highlighted; rebinding the whole list
                // after a tap moves the highlight.
                holder.itemView.setBackgroundResource(selectPosition == position ? R.color.colorPrimary : R.color.white);

                holder.getTextView(R.id.tv_coupon_package_id).setText(bean.Id);
                holder.getTextView(R.id.tv_coupon_package_name).setText(bean.Name);
                holder.getTextView(R.id.tv_coupon_package_price).setText("￥" + bean.RetailPrice);
                holder.getTextView(R.id.tv_coupon_package_count).setText(bean.count + "");
                // totalPrice is a preformatted string set by the count callback, shown here as is.
                holder.getTextView(R.id.tv_coupon_package_total).setText(bean.totalPrice);

                holder.getTextView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the row at the bound position, then refreshes the whole list and
                        // the total.
                        selectCouponsPackageBeanList.remove(position);
                        couponPackageAdapter.notifyDataSetChanged();
                        calculateTotalPrice();
                    }
                });

                holder.getTextView(R.id.tv_coupon_package_count).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against opening the dialog twice. The dialog is seeded with the
                        // row's position and current count so its callback knows which row to
                        // change.
                        if (!changeCountDialog.isShowing()) {
                            changeCountDialog.setPosition(position);
                            changeCountDialog.setCount(selectCouponsPackageBeanList.get(position).count);
                            changeCountDialog.show();
                        }
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_coupons_package;
            }
        };

        couponPackageAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A tap moves the highlight, requests that package's coupons for the right list,
                // and recomputes the total.
                selectPosition = position;
                couponPackageAdapter.notifyDataSetChanged();

                getCouponPackageInfo(selectCouponsPackageBeanList.get(position));
                calculateTotalPrice();
            }
        });
        recycleCoupons.setAdapter(couponPackageAdapter);
    }

    /**
     * 创建右侧内容列表
     */
    private void initRightRecycleView() {
        recycleCouponInfo.setLayoutManager(new LinearLayoutManager(this));
        recycleCouponInfo.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));

        couponPackageInfoAdapter = new SimpleRecyclerAdapter<CouponsPackageDetailInfoBean>(this, couponsPackageDetailInfoBeanList) {
            @Override
            public void bindData(CommonViewHolder holder, final int position, CouponsPackageDetailInfoBean bean) {
                if (bean == null) {
                    return;
                }

                // Numbering is 1-based from the adapter position, e.g. the first row shows 1.
                holder.getTextView(R.id.tv_num).setText((position + 1) + "");
                holder.getTextView(R.id.tv_coupon_cls).setText(bean.clsId);
                holder.getTextView(R.id.tv_coupon_name).setText(bean.clsName);
                holder.getTextView(R.id.tv_coupon_type).setText(bean.clsType);
                holder.getTextView(R.id.tv_coupon_count).setText(bean.Num);
                holder.getTextView(R.id.tv_coupon_useful_time).setText(bean.PeriodStr);
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_coupons_package_detail_info;
            }
        };
        recycleCouponInfo.setAdapter(couponPackageInfoAdapter);
    }

    /**
     * 选择优惠券框
     */
    private void initSelectCouponsPackageDialog() {
        selectCouponsPackageDialog = new SelectCouponsPackageDialog(this);
        // Searches typed in the dialog reload its data through the same list request used to open
        // it.
        selectCouponsPackageDialog.setOnSelectCallBack(new SelectCouponsPackageDialog.OnSelectCallBack() {
            @Override
            public void onSearch(String searchStr) {
                //搜索
                getCouponsPackageList(searchStr);
            }

            @Override
            public void onSelect(List<CouponsPackageBean> list) {

                // The dialog's list replaces any earlier selection wholesale, and the first row
                // becomes highlighted. An empty list skips the detail request, so the right list
                // keeps the previous package's coupons.
                selectPosition = 0;

                selectCouponsPackageBeanList = list;

                couponPackageAdapter.setmData(selectCouponsPackageBeanList);
                couponPackageAdapter.notifyDataSetChanged();

                if (!selectCouponsPackageBeanList.isEmpty()) {
                    getCouponPackageInfo(selectCouponsPackageBeanList.get(selectPosition));
                }

                calculateTotalPrice();
            }
        });
    }

    /**
     * 改变数量
     */
    private void initChangeCountDialog() {
        changeCountDialog = new ChangeCountDialog(this, 1, 0);
        changeCountDialog.setOnChangeCountCallBack(new ChangeCountDialog.OnChangeCountCallBack() {
            @Override
            public void onChangeCount(int count, int position, boolean isRemove) {
                // isRemove drops the row. Otherwise the new count sets the row total to retail
                // price times count, formatted to two decimals, e.g. price "12.5" with count 3
                // gives 37.5.
                if (isRemove) {
                    selectCouponsPackageBeanList.remove(position);
                } else {
                    CouponsPackageBean bean = selectCouponsPackageBeanList.get(position);
                    bean.count = count;
                    double price = MathUtil.parseDoubleOrZero(bean.RetailPrice);
                    bean.totalPrice = MathUtil.formatTwoDecimal(price * count);
                }
                couponPackageAdapter.notifyDataSetChanged();
                calculateTotalPrice();
            }
        });

    }

    /**
     * 计算总价
     */
    private void calculateTotalPrice() {
        // The sum is rebuilt from scratch each time, so deletes and count edits never drift. Each
        // row's totalPrice string is parsed back to a double, e.g. rows "37.50" and "10.00" give
        // 47.5.
        totalPrice = 0;
        for (int i = 0; i < selectCouponsPackageBeanList.size(); i++) {
            totalPrice += Double.valueOf((selectCouponsPackageBeanList.get(i).totalPrice));
        }
        tvTotalPrice.setText("金额合计: " + totalPrice);
    }

    @OnClick({R.id.tv_shop_assistant, R.id.tv_comfirm, R.id.tv_select_coupon})
    public void onViewClicked(View view) {

        // The ids handled here are the three that the view binder attaches listeners to.
        switch (view.getId()) {
            case R.id.tv_shop_assistant://选择导购
                // The chosen operator becomes the salesperson. A null choice clears the stored
                // salesperson but leaves the label text as it was.
                selectShopAssistantDialog = new SelectShopAssistantDialog(this);
                selectShopAssistantDialog.show();
                selectShopAssistantDialog.setSelectShopAssistantInterface(
                        new SelectShopAssistantDialog.SelectShopAssistantInterface() {
                            @Override
                            public void selectShopAssistant(OperatorBean operatorBean) {
                                CouponsPackageSaleAty.this.operatorBean = operatorBean;
                                if (CouponsPackageSaleAty.this.operatorBean != null) {
                                    tvShopAssistant.setText(CouponsPackageSaleAty.this.operatorBean.getName());
                                }
                            }
                        }
                );
                break;
            case R.id.tv_comfirm:
                // Confirm needs at least one package; the check covers both a list that was never
                // selected (null) and one emptied by deletes.
                if (selectCouponsPackageBeanList == null || selectCouponsPackageBeanList.isEmpty()) {
                    showToast("请选择券包");
                    break;
                }
                goToPay();
                break;
            case R.id.tv_select_coupon:
                // An empty search string is what makes the response open the dialog.
                getCouponsPackageList("");
                break;
        }
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponsPackageList(String inputStr) {
        // The current results are cleared before the request; a successful reply then replaces the
        // list object rather than refilling it.
        couponsPackageBeanList.clear();

        GetCouponsPackageListReq req = new GetCouponsPackageListReq();
        req.Func = "GetCouponPackageList";
        req.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
        // Without a member, the class filter is sent empty.
        req.VipClsId = vipBean == null ? "" : vipBean.getVipClsId();
        req.InputStr = inputStr;
        GsonSubscriber subscriber = new GsonSubscriber(
                new SubscriberOnNextListener<RespListBean<CouponsPackageBean>>() {

                    @Override
                    public void onNext(RespListBean<CouponsPackageBean> couponsPackageBeanRespListBean) {
                        // Only status 0 with a non-null table and row list updates the dialog;
                        // otherwise the dialog keeps its old data and nothing opens.
                        if (couponsPackageBeanRespListBean.status == 0) {
                            if (couponsPackageBeanRespListBean.table != null && couponsPackageBeanRespListBean.table.row != null) {
                                couponsPackageBeanList = couponsPackageBeanRespListBean.table.row;
                                selectCouponsPackageDialog.setDataList(couponsPackageBeanList);

                                // Only the empty-string call from the select button opens the
                                // dialog; searches made inside the dialog just refresh its data.
                                if (TextUtils.isEmpty(inputStr)) {
                                    selectCouponsPackageDialog.show();
                                }
                            }
                        }
                    }
                }, new TypeToken<RespListBean<CouponsPackageBean>>() {
        }.getType());

        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 获取优惠券信息
     */
    private void getCouponPackageInfo(CouponsPackageBean bean) {
        GetCouponPackageInfoReq req = new GetCouponPackageInfoReq();
        req.Func = "GetCouponPackageInfo";
        // The package id is wrapped in single quotes, e.g. id P01 is sent as 'P01'.
        req.SheetIds = "'" + bean.Id + "'";
        GsonSubscriber subscriber = new GsonSubscriber(
                new SubscriberOnNextListener<RespListBean<CouponsPackageDetailInfoBean>>() {
                    @Override

                    public void onNext(RespListBean<CouponsPackageDetailInfoBean> couponsPackageBeanRespListBean) {
                        if (couponsPackageBeanRespListBean.status == 0) {
                            // An empty row list is ignored, so the right list keeps the previous
                            // package's coupons.
                            if (couponsPackageBeanRespListBean.table != null && couponsPackageBeanRespListBean.table.row != null && couponsPackageBeanRespListBean.table.row.size() != 0) {
                                couponsPackageDetailInfoBeanList = couponsPackageBeanRespListBean.table.row;
                                couponPackageInfoAdapter.setmData(couponsPackageDetailInfoBeanList);
                                couponPackageInfoAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, new TypeToken<RespListBean<CouponsPackageDetailInfoBean>>() {
        }.getType());

        ApiClient.getInstance().postRequest(subscriber, req);
    }

    /**
     * 去支付
     */
    private void goToPay() {
        //保存销售类型
        PrefsHelper.getInstance(this).putString("sales_mode", "AC");

        // The "AC" sales mode saved just above is the code that updateCouponsPackage later maps to
        // "A" on payment lines. Only the member and total go into the order; the package rows stay
        // in this activity until the pay event returns.
        RetailBean bean = new RetailBean();
        bean.setVipBean(vipBean);
        bean.setAmount(totalPrice);
        Intent intent = new Intent(this, SettlementAty.class);
        intent.putExtra("order_info", bean);
        startActivity(intent);
    }

    /**
     * 保存优惠券销售数据
     */

    private void updateCouponsPackage() {
        // Builds one sale request from the current screen state, then posts it: header fields, one
        // entry per selected package and one pay line per payment.
        final InsertCouponRetailReq insertCouponRetailReq = new InsertCouponRetailReq();
        insertCouponRetailReq.Func = "InsertCouponRetail";
        insertCouponRetailReq.SellWay = "A";
        insertCouponRetailReq.BranchId = MyApp.getInstance().getLoginUser().posBranchId;
        insertCouponRetailReq.VipId = vipBean == null ? "" : vipBean.VipId;
        insertCouponRetailReq.Amount = String.valueOf(totalPrice);
        // Amount and PayAmt are both the full total.
        insertCouponRetailReq.PayAmt = String.valueOf(totalPrice);
        insertCouponRetailReq.OperId = MyApp.getInstance().getLoginUser().getId();
        insertCouponRetailReq.SalesMan = operatorBean == null ? "" : operatorBean.getId();
        insertCouponRetailReq.Memo = etRemark.getText().toString().trim();
        // The operating branch comes from the locally stored POS setting with id
        // "Retail_POSStorageId". unique() yields the single match or null, and with no match or a
        // null value OperBranchId is left unset.
        QueryBuilder<PosBasicSettingsBean> posBasicSettingsBeanQueryBuilder = MyApp.getInstance().getDaoSession().getPosBasicSettingsBeanDao().queryBuilder().where(PosBasicSettingsBeanDao.Properties.Id.eq("Retail_POSStorageId"));
        PosBasicSettingsBean posBasicSettingsBean = posBasicSettingsBeanQueryBuilder.build().unique();
        if (posBasicSettingsBean != null && posBasicSettingsBean.getValue() != null) {
            insertCouponRetailReq.OperBranchId = posBasicSettingsBean.getValue();
        }
        Date date = new Date();
        // The operation time is the device's local clock in yyyy-MM-dd HH:mm:ss form.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        insertCouponRetailReq.OperDate = format.format(date);
        List<CouponRetailEntryBean> couponRetailEntryBeanList = new ArrayList<>();
        for (int i = 0; i < selectCouponsPackageBeanList.size(); i++) {
            CouponRetailEntryBean bean = new CouponRetailEntryBean();
            // Sequences are 1-based strings, e.g. the third package gets "3". Quantity, retail
            // price and subtotal are copied from the row as shown on screen.
            bean.Sequence = (i + 1) + "";
            bean.PackageId = selectCouponsPackageBeanList.get(i).Id;
            bean.packageName = selectCouponsPackageBeanList.get(i).Name;
            bean.PackageQty = selectCouponsPackageBeanList.get(i).count + "";
            bean.RetailPrice = selectCouponsPackageBeanList.get(i).RetailPrice;
            bean.SubAmt = selectCouponsPackageBeanList.get(i).totalPrice;
            couponRetailEntryBeanList.add(bean);
        }
        insertCouponRetailReq.CouponRetailEntry = new InsertCouponRetailReq.CouponRetailEntryBeans();
        insertCouponRetailReq.CouponRetailEntry.row = couponRetailEntryBeanList;

        List<CouponRetailPayBean> couponRetailPayBeanList = new ArrayList<>();
        for (int j = 0; j < payList.size(); j++) {
            CouponRetailPayBean bean = new CouponRetailPayBean();
            bean.Sequence = (j + 1) + "";
            // The "AC" sell way is sent as "A", matching the header's SellWay; any other value
            // passes through unchanged.
            bean.SellWay = TextUtils.equals("AC", payList.get(j).getSellWay()) ? "A" :
                    payList.get(j).getSellWay();
            bean.PayWay = payList.get(j).getPayWay();
            // A null or empty card id becomes "". A payment of way "L" then takes the member's
            // card id instead.
            bean.CardId = TextUtils.isEmpty(payList.get(j).getCardId()) ? "" : payList.get(j).getCardId();
            bean.CoinId = payList.get(j).getCoinId();
            bean.ExchangeRate = String.valueOf(payList.get(j).getExchangeRate());
            bean.PayAmt = String.valueOf(payList.get(j).getPayAmt());
            // 支付方式 "L" 使用会员卡号
            if (TextUtils.equals("L", payList.get(j).getPayWay())) {
                bean.CardId = vipBean.getVipId();
            }
            couponRetailPayBeanList.add(bean);
        }

        insertCouponRetailReq.CouponRetailPay = new InsertCouponRetailReq.CouponRetailPayBeans();
        insertCouponRetailReq.CouponRetailPay.row = couponRetailPayBeanList;
        // Logs the whole request as JSON at verbose level.
        Logger.logVerbose(new Gson().toJson(insertCouponRetailReq));


        final GsonSubscriber subscriber = new GsonSubscriber(
                new SubscriberOnNextListener<InsertCouponRetailResp>() {
                    @Override

                    public void onNext(InsertCouponRetailResp insertCouponRetailResp) {
                        // Only status 0 prints the receipt from the request and response, shows
                        // success and closes the screen; any other status leaves the screen open
                        // with its selections.
                        if (insertCouponRetailResp.status == 0) {
                            //打印
                            PrinterUtills.getInstance().vipCouponsPackageSalePrint(insertCouponRetailReq, insertCouponRetailResp);
                            showToast("券包购买成功");
                            finish();
                        }
                    }
                }, new TypeToken<InsertCouponRetailResp>() {
        }.getType());
        ApiClient.getInstance().postRequest(subscriber, insertCouponRetailReq);
    }

    /**
     * 支付信息
     */
    @Subcriber
    public void onCouponsPackagePayEvent(CouponsPackagePayEvent event) {
        // The payment list must be stored before updateCouponsPackage reads it.
        payList = event.payList;
        updateCouponsPackage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, a later pay event no longer reaches this finished screen; unbind
        // then releases the bound views.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
