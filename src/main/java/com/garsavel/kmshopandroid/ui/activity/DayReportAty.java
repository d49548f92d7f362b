/*
 * Builds the point-of-sale day-end report for the logged-in operator's branch and shows it in two
 * lists plus a set of counters. When the device is online, one server call fills both lists (till
 * sales by payment method, and member-card takings), and a later takeaway callback adds rows and
 * recomputes the sale total. When offline, separate presenter queries each push a value or list
 * back through a DayReportView callback, which stores it in a field. checkSaleData and
 * checkVipData then turn those fields into list rows. Picking a new date clears both lists and
 * reruns the same queries, and the print title sends the current lists and counters to the receipt
 * printer.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garsavel.basemoudle.activity.BaseAty;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.view.DayReportView;
import com.garsavel.kmshopandroid.bean.BranchBean;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailAndReturnCountBean;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.bean.http.resp.DayReportBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.DayReportPresenterImp;
import com.garsavel.kmshopandroid.ui.adapter.CloseSaleItemAdp;
import com.garsavel.kmshopandroid.ui.adapter.CloseVipSaleItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.SetDateDialog;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evlanex.serial.utils.PrinterUtills;

/**
 * The presenter reports each queried figure back through the DayReportView callbacks below. Most
 * of them only store the value in a field, which initView, initData, initData2 and the print
 * action read later.
 */
public class DayReportAty extends BaseAty implements DayReportView {
    /**
     * Payment methods received through getPaymentData; initData passes this field to
     * getPaymentMoney, getPaymentIndex and getFifterVIPBean, and it is null until that callback
     * has run.
     */
    List<SalePaymentBean> mList;
    /**
     * Payment names, index-aligned with mPaymentMoneylist: checkSaleData uses entry i as the key
     * to read map i.
     */
    List<String> indexList = new ArrayList<String>();
    List<UserLogBean> userLogBeanList;
    /**
     * Filtered payment methods for member sales, index-aligned with mVIPPaymentMoneylist;
     * checkVipData takes row i's name from here and its amount from the other list.
     */
    List<SalePaymentBean> mFiterList;
    /**
     * Member payment amounts, one per entry of mFiterList at the same index; only requested on the
     * offline path of initData.
     */
    List<Double> mVIPPaymentMoneylist;
    /**
     * Per-payment amounts as maps; each map is read with the name at the same position of
     * indexList.
     */
    List<Map<String, Object>> mPaymentMoneylist;
    /**
     * Reused for each navigation started from a grant callback in onClick.
     */
    private Intent mIntent;

    /**
     * Filled by initUserLogList with label/value pairs, the label in id and the value in currId,
     * and handed to the printer by the print title.
     */
    List<SalePaymentBean> userLogList;//用于打印的日志缓存

    //  view
    @Bind(R.id.lin_saletitle)
    LinearLayout linSaleSum;//商品销售汇总

    /**
     * Tapping this row asks for cashier grant 23 before opening the sales journal screen.
     */
    @Bind(R.id.lin_saletitle2)
    LinearLayout linSalelaundryList;//商品销售流水

    @Bind(R.id.rv_sale)
    RecyclerView rvSale;

    @Bind(R.id.rv_vip)
    RecyclerView rvVip;

    @Bind(R.id.tv_cashierlog)
    TextView tvCashierlog;

    @Bind(R.id.img_cashier_log)
    ImageView imgCashierLog;

    @Bind(R.id.tv_saleaccount)
    TextView tvSaleaccount;

    @Bind(R.id.tv_vipaccount)
    TextView tvVipaccount;

    @Bind(R.id.tv_saletitle)
    TextView tvSaletitle;
    @Bind(R.id.tv_saletitle2)
    TextView tvSaletitle2;
    @Bind(R.id.tv_viptitle)
    TextView tvViptitle;
    @Bind(R.id.tv_viptitle2)
    TextView tvViptitle2;
    @Bind(R.id.tv_saleaccount_num)
    TextView tvSaleaccountNum;
    @Bind(R.id.tv_refund_num)
    TextView tvRefundNum;
    @Bind(R.id.tv_donate_num)
    TextView tvDonateNum;
    @Bind(R.id.tv_vip_refund)
    TextView tvVipRefund;
    @Bind(R.id.tv_vip_recharge)
    TextView tvVipRecharge;
    @Bind(R.id.tv_vip_donate)
    TextView tvVipDonate;
    @Bind(R.id.tv_delete_count)
    TextView tvDeleteCount;
    @Bind(R.id.tv_delete_sum)
    TextView tvDeleteSum;
    @Bind(R.id.tv_retail_cancel_count)
    TextView tvRetailCancelCount;
    @Bind(R.id.tv_retail_cancel_sum)
    TextView tvRetailCancelSum;
    @Bind(R.id.tv_open_box_count)
    TextView tvOpenBoxCount;
    @Bind(R.id.tv_remove_pi_count)
    TextView tvRemovePiCount;
    @Bind(R.id.tv_remove_weight)
    TextView tvRemoveWeight;
    @Bind(R.id.tv_cashier)
    TextView tvCashier;

    @Bind(R.id.tv_item_hold_count)
    TextView tvItemHoldCount;
    @Bind(R.id.tv_item_hold_sum)
    TextView tvItemHoldSum;

    /**
     * Tapping this label opens the date dialog; a confirmed date is written back here and the
     * report reloads.
     */
    @Bind(R.id.sales_order_start_date)
    TextView salesOrderStartDate;//当前日结显示日期


    // 适配器
    CloseSaleItemAdp saleItemAdp;
    /**
     * Both adapters wrap SalePaymentCheckBeanList and VipPaymentCheckBeanList directly. Those
     * lists must therefore be changed in place (clear/add) and followed by notifyDataSetChanged,
     * never replaced with new list objects.
     */
    CloseVipSaleItemAdp closeVipSaleItemAdp;

    // Presenter
    DayReportPresenterImp dayReportPresenterImp;

    private double saleAcount = 0;
    /**
     * This total and the counters below are written by their matching presenter callbacks.
     * initData displays them, initUserLogList copies part of them for printing, and checkVipData
     * reads vipDonateSum.
     */
    private double refundSum = 0;
    private double donateSum = 0;
    private double vipRefundSum = 0;
    private double vipRechargeSum = 0;
    private double vipDonateSum = 0;
    private int deleteCount = 0;
    private double deleteSum = 0;
    private int retailCancelCount = 0;
    private double retailCancelSum = 0;
    private int openBoxCount = 0;
    private int removePiCount = 0;
    private double removePiWeight = 0;
    private int itemHoldCount = 0;
    private double itemHoldSum = 0;

    /**
     * requestGrant takes a numeric permission code and runs its callback with an operator; onClick
     * opens each detail screen only from inside that callback.
     */
    private CashierGrantManager cashierGrantUtils;

    /**
     * Login operator's name, left empty when the operator is null or has an empty name; shown in
     * tvCashier.
     */
    String operator = "";
    /**
     * The login operator's posStorageId. It serves as the branch key for the branch-name lookup
     * and for every branch-scoped presenter query.
     */
    String BrandId = "";

    // 当前日期
    String currentDate = "";
    private boolean dateType = true;
    /**
     * Both dates default to today as yyyy-MM-dd. The date dialog and the DateConfig branch of
     * initView always set them to the same day, so each report covers a single day.
     */
    private String startDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0),
            "yyyy-MM-dd");
    private String endDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0),
            "yyyy-MM-dd");
    String BrandName = "";
    String operId = "";

    /**
     * Stored by getRetailCountAndReturnCount and read by getWaimai, which adds count rows only if
     * this bean has already arrived when the takeaway callback runs.
     */
    private RetailAndReturnCountBean retailAndReturnCountBean;
    private String RetailCount = "";//交易笔数
    private String ReturnCount = "";//退货笔数
    private String ZAmt = "";
    private String YAmt = "";
    private String TAmt = "";
    private String HAmt = "";
    private String HFAmt = "";

    /**
     * Rows of the sale summary list; also the first list passed to the printer.
     */
    private List<SalePaymentCheckBean> SalePaymentCheckBeanList = new ArrayList<>();
    /**
     * Rows of the member-card list; also the second list passed to the printer.
     */
    private List<SalePaymentCheckBean> VipPaymentCheckBeanList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_day_report;
    }

    @Override
    @OnClick({R.id.sales_order_start_date, R.id.tv_title2,
            R.id.lin_saletitle, R.id.lin_saletitle2,
            R.id.img_cashier_log})
    public void onClick(View v) {
        // Clicks that ClickFilter reports as rapid repeats are dropped before any grant request,
        // navigation or print starts.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        // Final so the anonymous grant callbacks can capture it; each target screen receives type
        // "DayReportAty" to know where it was opened from.
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.lin_saletitle:
                // The sales summary screen is opened, and the tap logged, only from the callback
                // that CashierGrantManager runs for code 28.
                cashierGrantUtils.requestGrant(28,
                        new CashierGrantManager.GrantResultCallback() {
                            @Override
                            public void getCashierResult(String opertor) {
                                bundle.putString("type", "DayReportAty");
                                mIntent = new Intent(DayReportAty.this, SaleSummaryAty.class);
                                mIntent.putExtras(bundle);
                                LogWriter.writeOperateLog("点击日结的商品销售汇总");
                                startActivity(mIntent);
                            }
                        });
                break;
            case R.id.lin_saletitle2:
                cashierGrantUtils.requestGrant(23,
                        new CashierGrantManager.GrantResultCallback() {
                            @Override
                            public void getCashierResult(String opertor) {
                                bundle.putString("type", "DayReportAty");
                                mIntent = new Intent(DayReportAty.this, CashierAcountAty.class);
                                mIntent.putExtras(bundle);
                                LogWriter.writeOperateLog("点击日结的商品销售流水");
                                startActivity(mIntent);
                            }
                        });
                break;
            case R.id.sales_order_start_date:
                Logger.logInfo("操作开始日期");
                // Only opens the dialog; the reload happens later in the dialog's onOK callback,
                // not here.
                selectDate(startDate);
                dateType = true;
                break;
            case R.id.tv_title2:
                // Prints whatever the two lists and userLogList hold at this moment, labelled with
                // the branch name and the current start and end dates.
                PrinterUtills.getInstance().reportPrint(SalePaymentCheckBeanList, VipPaymentCheckBeanList, userLogList, "日结", BrandName,
                        startDate, endDate);
                break;
            case R.id.img_cashier_log:
                // Grant code 32 guards the cash log screen; unlike the other two targets, no
                // operation log line is written here.
                cashierGrantUtils.requestGrant(32,
                        new CashierGrantManager.GrantResultCallback() {
                            @Override
                            public void getCashierResult(String opertor) {
                                bundle.putString("type", "DayReportAty");
                                mIntent = new Intent(DayReportAty.this, CashLogAty.class);
                                mIntent.putExtras(bundle);
                                startActivity(mIntent);
                            }
                        });
                break;
        }

    }

    @Override
    protected void initView() {
        super.initView();

        // Must run before any @Bind field is touched, because tvCashier, salesOrderStartDate and
        // the RecyclerViews are all used further down this method.
        ButterKnife.bind(this);
        cashierGrantUtils = new CashierGrantManager(this);
        // title
        setTitle(getString(R.string.day_report));
        setTitle2(getString(R.string.print));

        // getLoginOperator() is dereferenced here without a null check, even though the later oper check
        // allows for null.
        operId = MyApp.getInstance().getLoginOperator().getId();

        BrandId = MyApp.getInstance().getLoginOperator().posStorageId;
        // unique() returns null when no branch matches this id; the name then stays empty.
        if (BrandId != null && !"".equals(BrandId)) {
            BranchBean mBranch = MyApp.getInstance()
                    .getDaoSession()
                    .getBranchBeanDao()
                    .queryBuilder()
                    .where(BranchBeanDao.Properties.Id.eq(BrandId))
                    .unique();
            if (mBranch != null) {
                BrandName = mBranch.getName();
            }
        }

        // The operator name is taken only when non-empty, so operator keeps its "" default
        // otherwise and tvCashier shows an empty string.
        OperatorBean oper = MyApp.getInstance().getLoginOperator();
        if (oper != null) {
            if (!oper.getName().equals("")) {
                operator = oper.getName();
            }
        }
        if (operator != null && !"".equals(operator)) {
            tvCashier.setText(operator);
        } else {
            tvCashier.setText("");
        }
        //判断参数读入是否和日结日期一致
        if ("1".equals(DateConfig.getDateMode())) {//是
            // In date mode "1" the report day comes from DateConfig for all three dates; otherwise
            // startDate and endDate keep their today default and only currentDate is set from the
            // current time.
            currentDate = DateConfig.getDate();
            startDate = DateConfig.getDate();
            endDate = DateConfig.getDate();
        } else {//否
            currentDate = DateUtil.formatNow("yyyy-MM-dd");
        }
        // Shows the start date that the first round of queries will use.
        salesOrderStartDate.setText(startDate);
        // Created before initData, which calls this presenter for every figure.
        dayReportPresenterImp = new DayReportPresenterImp(this);
        // Requests every raw figure before the adapters are built. The offline list building below
        // reads the fields these callbacks fill, such as mPaymentMoneylist and indexList.
        initData();
        // 商品销售汇总
        saleItemAdp = new CloseSaleItemAdp(this, SalePaymentCheckBeanList);
        // A vertical, non-reversed list; setHasFixedSize tells RecyclerView that item changes do
        // not resize the view itself.
        rvSale.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSale.setHasFixedSize(true);
        rvSale.setAdapter(saleItemAdp);
        // Online, getCloseInfos later replaces both lists with the server result and then requests
        // takeaway data. Offline, the sale list is built from local fields here, and the takeaway
        // callback then appends its rows, the count rows and the total.
        if (NetworkUtils.isConnectedToInternet()) {
            //总的售价支付方式
            dayReportPresenterImp.getCloseInfos(startDate, endDate,operId);
        } else {
            // If the payment amounts or names have not arrived, or are empty, checkSaleData
            // returns an empty list and nothing is added.
            SalePaymentCheckBeanList.addAll(checkSaleData(mPaymentMoneylist, indexList));
            // Requested before getWaiMai so the count bean can already be stored when getWaimai
            // decides whether to add the count rows.
            dayReportPresenterImp.getRetailAndReturnCount(BrandId, startDate, endDate,operId);
            /**
             * 获取外卖相关数据
             */
            dayReportPresenterImp.getWaiMai(BrandId, startDate, endDate,operId);
        }

        // 会员卡销售流水
        closeVipSaleItemAdp = new CloseVipSaleItemAdp(this, VipPaymentCheckBeanList);
        // Same layout setup as the sale list, here for member-card rows.
        rvVip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVip.setHasFixedSize(true);
        rvVip.setAdapter(closeVipSaleItemAdp);

        // The member list is built locally only offline, because only the offline branch of
        // initData queries mFiterList and mVIPPaymentMoneylist; online, getCloseInfos fills it.
        if (!NetworkUtils.isConnectedToInternet()) {
            VipPaymentCheckBeanList.addAll(checkVipData(mFiterList, mVIPPaymentMoneylist));
        }

        if (BrandConfig.isMuying()) {
            // The member-section title uses an alternative string when BrandConfig.isMuying() is
            // true.
            tvViptitle.setText(getString(R.string.member_prepaid1));
        } else {
            tvViptitle.setText(getString(R.string.member_prepaid));
        }
        //检查上传
        dayReportPresenterImp.checkUpload();
        // Written after all requests have been issued, not after their callbacks have delivered.
        LogWriter.writeOperateLog("日结数据加载完成");
    }

    /**
     * 筛选出金额非零的支付方式
     */
    private List<SalePaymentCheckBean> checkSaleData(List<Map<String, Object>> mPaymentMoneylist,
                                                     List<String> payNames) {
        Map<String, Object> mlist = new HashMap<>();
        List<SalePaymentCheckBean> saleMoneyBeen = new ArrayList<>();
        // An empty list is returned when either input is null or empty. Otherwise the loop walks
        // mPaymentMoneylist, so payNames needs at least as many entries.
        if (mPaymentMoneylist != null && mPaymentMoneylist.size() > 0 && payNames != null && payNames.size() > 0) {
            for (int i = 0; i < mPaymentMoneylist.size(); i++) {
                Map<String, Object> mValueMap = mPaymentMoneylist.get(i);
                // Both lists are matched by position: for maps [{"现金":12.5},{"银行卡":0.0}] and names
                // ["现金","银行卡"], only a 现金 row with 12.5 in two-decimal form is produced.
                String key = payNames.get(i);
                // The value stored under the name must be a Double for this cast, and it is
                // unboxed by the zero comparison below.
                Double value = (Double) mValueMap.get(key);
                // Zero-amount payment methods are left out so the list shows only methods actually
                // used.
                if (value != 0) {
                    SalePaymentCheckBean mBean = new SalePaymentCheckBean();
                    mBean.setPayName(key);
                    mBean.setPayMoney("" + MathUtil.formatTwoDecimal(value));
                    saleMoneyBeen.add(mBean);
                }
            }
        }
        return saleMoneyBeen;
    }


    /**
     * 筛选出金额非零的会员支付方式，并附加会员赠送金额
     */
    private List<SalePaymentCheckBean> checkVipData(List<SalePaymentBean> mFiterList,
                                                    List<Double> donate) {
        List<SalePaymentCheckBean> paymentBeanList = new ArrayList<>();
        SalePaymentBean salePaymentBean = new SalePaymentBean();
        // The loop runs over mFiterList and reads donate at the same index, so donate needs at
        // least as many entries; when either list is null or empty, only the donation row below
        // can be added.
        if (mFiterList != null && mFiterList.size() > 0 && donate != null && donate.size() > 0) {
            for (int i = 0; i < mFiterList.size(); i++) {
                // Despite its parameter name, donate holds the member payment amounts passed in
                // from mVIPPaymentMoneylist; zero amounts are skipped.
                if (donate.get(i) != 0) {
                    salePaymentBean = mFiterList.get(i);
                    SalePaymentCheckBean mBean = new SalePaymentCheckBean();
                    mBean.setPayName(salePaymentBean.getName());
                    mBean.setPayMoney("" + MathUtil.formatTwoDecimal(donate.get(i)));
                    paymentBeanList.add(mBean);
                }
            }
        }
        // The 赠送 row is appended even when the loops add nothing. It uses String.valueOf rather
        // than two-decimal formatting, so a donation of 5 shows as "5.0".
        if (vipDonateSum != 0) {
            SalePaymentCheckBean mBean = new SalePaymentCheckBean();
            mBean.setPayName("赠送");
            mBean.setPayMoney(String.valueOf(vipDonateSum));
            paymentBeanList.add(mBean);
        }
        return paymentBeanList;
    }


    /**
     * 加载日结数据
     */
    private void initData() {
        //商品
        /**
         * 获取支付方式列表
         */
        dayReportPresenterImp.getPaymentData();
        /**
         * 根据日期获取退货总金额
         */
        dayReportPresenterImp.getRefundSum(BrandId, startDate, endDate, null);
        /**
         * 根据日期获取赠送总金额
         */
        dayReportPresenterImp.getDonateSum(BrandId, startDate, endDate, null);
        /**
         * 根据支付方式列表获取对应的支付方式值
         */
        dayReportPresenterImp.getPaymentMoney(BrandId, startDate, endDate, null, mList);
        /**
         * 根据支付方式列表及日期获取对应的支付方式名称
         */
        dayReportPresenterImp.getPaymentIndex(BrandId, startDate, endDate, null, mList);
        //会员
        if (!NetworkUtils.isConnectedToInternet()) {
            /**
             * 根据日期获取VIP退货总金额
             */
            dayReportPresenterImp.getVIPRefundSum(BrandId, startDate, endDate, null);
            /**
             * 根据日期获取VIP充值总金额
             */
            dayReportPresenterImp.getVIPRechargeSum(BrandId, startDate, endDate, null);
            /**
             * 根据日期获取VIP赠送总金额
             */
            dayReportPresenterImp.getVIPDonateSum(BrandId, startDate, endDate, null);
            /**
             * 筛选支付方式列表
             */
            dayReportPresenterImp.getFifterVIPBean(mList);
            /**
             * 根据筛选后的支付方式列表及日期获取VIP支付金额
             */
            dayReportPresenterImp.getVIPPaymentSum(BrandId, startDate, endDate, null, mFiterList);
        }
        //日志
        dayReportPresenterImp.getCashLogData(startDate, endDate, null);
        // Each log query reports back through its own callback, which overwrites the matching
        // counter field.
        dayReportPresenterImp.getDeleteCount(startDate, endDate, null);
        dayReportPresenterImp.getDeleteSum(startDate, endDate, null);
        dayReportPresenterImp.getRetailCancelCount(startDate, endDate, null);
        dayReportPresenterImp.getRetailCancelSum(startDate, endDate, null);
        dayReportPresenterImp.getOpenBoxCount(startDate, endDate, null);
        dayReportPresenterImp.getRemovePiCount(startDate, endDate, null);
        dayReportPresenterImp.getRemovePiWeight(startDate, endDate, null);
        dayReportPresenterImp.getItemHoldCount(startDate, endDate, null);
        dayReportPresenterImp.getItemHoldSum(startDate, endDate, null);
        //初始化日志相关内容
        initUserLogList();

        // These views show the fields as they stand when this line runs, so they reflect only
        // callbacks already delivered; refund totals update their own views inside getRefundSum
        // and getVIPRefundSum.
        tvDonateNum.setText(MathUtil.formatTwoDecimal(donateSum));//赠送金额
        // Shows the plain sum of the two fields, for example 100 recharge plus -20 refund shown as
        // 80 in two-decimal form; getVIPRefundSum rewrites this view with the same sum.
        tvVipaccount.setText(MathUtil.formatTwoDecimal(vipRechargeSum + vipRefundSum));//会员总金额
        tvVipRecharge.setText(MathUtil.formatTwoDecimal(vipRechargeSum));//会员充值总金额
        tvVipDonate.setText(MathUtil.formatTwoDecimal(vipDonateSum));//会员赠送总金额
        // The counts are shown as plain integers, and the amounts with MathUtil.formatTwoDecimal.
        tvDeleteCount.setText(Integer.toString(deleteCount));//删除笔数
        tvDeleteSum.setText(MathUtil.formatTwoDecimal(deleteSum));//删除金额
        tvRetailCancelCount.setText(Integer.toString(retailCancelCount));//整单取消笔数
        tvRetailCancelSum.setText(MathUtil.formatTwoDecimal(retailCancelSum));//整单取消金额
        tvOpenBoxCount.setText(Integer.toString(openBoxCount));//钱箱开启次数
        tvRemovePiCount.setText(Integer.toString(removePiCount));//去皮笔数
        // Weight uses Double.toString, not two-decimal formatting, so 1.5 shows as "1.5".
        tvRemoveWeight.setText(Double.toString(removePiWeight));//去皮重量
        tvItemHoldCount.setText(Integer.toString(itemHoldCount));//挂单笔数
        tvItemHoldSum.setText(MathUtil.formatTwoDecimal(itemHoldSum));//挂单金额
    }


    /**
     * 重新加载销售及会员支付汇总
     */
    private void initData2() {
        // Called after a date change, once onOK has cleared both lists. Online, the server
        // rebuilds them; offline, they are rebuilt from the fields the new initData requests
        // filled, so addAll does not pile onto old rows.
        if (NetworkUtils.isConnectedToInternet()) {
            dayReportPresenterImp.getCloseInfos(startDate, endDate,operId);
        } else {
            SalePaymentCheckBeanList.addAll(checkSaleData(mPaymentMoneylist, indexList));
            dayReportPresenterImp.getRetailAndReturnCount(BrandId, startDate, endDate,operId);
            dayReportPresenterImp.getWaiMai(BrandId, startDate, endDate,operId);
        }

        // Mirrors initView: member rows are built locally only when offline.
        if (!NetworkUtils.isConnectedToInternet()) {
            VipPaymentCheckBeanList.addAll(checkVipData(mFiterList, mVIPPaymentMoneylist));
        }
    }

    /*初始化日志相关内容*/
    private void initUserLogList() {
        // A new list on each call, so a reload after a date change does not duplicate labels; it
        // snapshots the counter fields as they stand now.
        userLogList = new ArrayList<SalePaymentBean>();

        // Seven label/value pairs are added: deletion count and sum, whole-order cancel count and
        // sum, cash box openings, and held-order count and sum. The tare figures appear on screen
        // but not here, and the values use String.valueOf without formatting.
        SalePaymentBean salePaymentBean_deleteCount = new SalePaymentBean();
        salePaymentBean_deleteCount.setId("单品删除次数:");
        salePaymentBean_deleteCount.setCurrId(String.valueOf(deleteCount));
        userLogList.add(salePaymentBean_deleteCount);
        SalePaymentBean salePaymentBean_deleteSum = new SalePaymentBean();
        salePaymentBean_deleteSum.setId("单品删除总金额:");
        salePaymentBean_deleteSum.setCurrId(String.valueOf(deleteSum));
        userLogList.add(salePaymentBean_deleteSum);
        SalePaymentBean salePaymentBean_retailCancelCount = new SalePaymentBean();
        salePaymentBean_retailCancelCount.setId("整单取消次数:");
        salePaymentBean_retailCancelCount.setCurrId(String.valueOf(retailCancelCount));
        userLogList.add(salePaymentBean_retailCancelCount);
        SalePaymentBean salePaymentBean_retailCancelSum = new SalePaymentBean();
        salePaymentBean_retailCancelSum.setId("整单取消总金额:");
        salePaymentBean_retailCancelSum.setCurrId(String.valueOf(retailCancelSum));
        userLogList.add(salePaymentBean_retailCancelSum);
        SalePaymentBean salePaymentBean_openBoxCount = new SalePaymentBean();
        salePaymentBean_openBoxCount.setId("钱箱开启:");
        salePaymentBean_openBoxCount.setCurrId(String.valueOf(openBoxCount));
        userLogList.add(salePaymentBean_openBoxCount);
        SalePaymentBean salePaymentBean_itemHoldCount = new SalePaymentBean();
        salePaymentBean_itemHoldCount.setId("挂单次数:");
        salePaymentBean_itemHoldCount.setCurrId(String.valueOf(itemHoldCount));
        userLogList.add(salePaymentBean_itemHoldCount);
        SalePaymentBean salePaymentBean_itemHoldSum = new SalePaymentBean();
        salePaymentBean_itemHoldSum.setId("挂单金额:");
        salePaymentBean_itemHoldSum.setCurrId(String.valueOf(itemHoldSum));
        userLogList.add(salePaymentBean_itemHoldSum);
    }

    private void selectDate(String date) {
        // The dialog opens preset to the date passed in, which onClick gives as the current
        // startDate.
        SetDateDialog setDateDialog = new SetDateDialog(this, date,
                new SetDateDialog.OnClickListener() {
                    @Override
                    public void onOK(String date) {
                        // An empty result leaves the dates and the report unchanged.
                        if (TextUtils.isEmpty(date)) {
                            return;
                        }
                        // Start and end are both set to the picked day, so the report stays a
                        // single-day range.
                        DayReportAty.this.startDate = date;
                        DayReportAty.this.endDate = date;
                        DayReportAty.this.salesOrderStartDate.setText(startDate);
                        // Both lists are cleared first because initData2's offline path and
                        // getWaimai append with addAll and add; without this, rows from the
                        // previous date would stay in the lists.
                        SalePaymentCheckBeanList.clear();
                        VipPaymentCheckBeanList.clear();
                        // initData first requests the raw figures for the new date, then initData2
                        // builds the lists from them, or asks the server on the online path.
                        initData();
                        initData2();
                    }

                });
        setDateDialog.show();
    }

    @Override
    public void getSaleAccount(double saleAcount) {
    }

    /**
     * Drops the first character when the text contains a minus sign, turning a negative amount
     * into its magnitude: String.valueOf(-12.5) gives "-12.5", returned as "12.5", while "30.0" is
     * returned unchanged.
     */
    public String RefundFormat(double refundSum) {
        String refund = String.valueOf(refundSum);
        if (refund.contains("-")) {
            refund = refund.substring(1, refund.length());
        }
        return refund;
    }

    @Override
    public void getRefundSum(double refundSum) {
        // The refund is kept signed in the field, and the view shows the magnitude: RefundFormat
        // strips the minus sign, then the result is parsed back to a double for two-decimal
        // formatting.
        this.refundSum = refundSum;
        tvRefundNum.setText(MathUtil.formatTwoDecimal(Double.valueOf(RefundFormat(refundSum))));//退货金额
    }

    @Override
    public void getDonateSum(double donateSum) {
        // Only stored; tvDonateNum shows it on the next pass through initData.
        this.donateSum = donateSum;
    }

    @Override
    public void getPaymentData(List<SalePaymentBean> mList) {
        this.mList = mList;
        Log.i(DayReportAty.class.getSimpleName(), ">>mList>>>" + this.mList.size());
    }

    @Override
    public void getPaymentMoney(List<Map<String, Object>> mPaymentMoneylist) {
        // Read by checkSaleData together with indexList, which must list the names in the same
        // order.
        this.mPaymentMoneylist = mPaymentMoneylist;
    }

    @Override
    public void getPaymentIndex(List<String> indexList) {
        this.indexList = indexList;
    }

    @Override
    public void getVIPRefundSum(double refundSum) {
        this.vipRefundSum = refundSum;
        tvVipaccount.setText(MathUtil.formatTwoDecimal(vipRechargeSum + vipRefundSum));//会员总金额
        // Both member views refresh at once, with the total using whatever vipRechargeSum
        // currently holds.
        tvVipRefund.setText(MathUtil.formatTwoDecimal(Double.valueOf(RefundFormat(vipRefundSum))));//会员退款总金额
    }

    @Override
    public void getFifterVIPBean(List<SalePaymentBean> mFiterList) {
        this.mFiterList = mFiterList;
        Log.i(DayReportAty.class.getSimpleName(), ">>getFifterVIPBean>>202>" + this.mFiterList.size());
    }

    @Override
    public void getVIPRechargeSum(double rechargeSum) {
        // Only stored; shown the next time initData or getVIPRefundSum writes the member views.
        this.vipRechargeSum = rechargeSum;
    }

    @Override
    public void getVIPPaymentSum(List<Double> mVIPPaymentMoneylist) {
        this.mVIPPaymentMoneylist = mVIPPaymentMoneylist;
    }

    @Override
    public void getVIPDonateSum(double vipDonateSum) {
        // Read by initData for display and by checkVipData, which appends it as the 赠送 row.
        this.vipDonateSum = vipDonateSum;
    }

    @Override
    public void getCloseInfos(DayReportBean dayReportBeen) {
        // The online data source for both lists. Rows are added only while the count is not "0" (a
        // null count also passes, since "0".equals(null) is false), and each amount row needs a
        // value that parses above zero.
        Log.e("test", "getCloseInfos: " + dayReportBeen.toString() );
        List<SalePaymentCheckBean> saleListBeen = new ArrayList<>();
        List<SalePaymentCheckBean> vipListBeen = new ArrayList<>();
        // When the server reports zero transactions, both local lists stay empty and still replace
        // the displayed ones below, so the report clears.
        if (!"0".equals(dayReportBeen.retailRetailCount)) {//交易笔数
            SalePaymentCheckBean mBean0 = new SalePaymentCheckBean();
            mBean0.setPayName("交易笔数");
            mBean0.setPayMoney(dayReportBeen.retailRetailCount);
            saleListBeen.add(mBean0);
            //优惠金额
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailDiscountAmt) > 0) {
                SalePaymentCheckBean mBean1 = new SalePaymentCheckBean();
                mBean1.setPayName("优惠金额");
                mBean1.setPayMoney(MathUtil.formatTwoDecimal(MathUtil.parseDoubleOrZero(dayReportBeen.retailDiscountAmt)));
                saleListBeen.add(mBean1);
            }
            //退款笔数
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailReturnCount) > 0) {
                SalePaymentCheckBean mBean2 = new SalePaymentCheckBean();
                mBean2.setPayName("退款笔数");
                mBean2.setPayMoney(dayReportBeen.retailReturnCount);
                saleListBeen.add(mBean2);
            }
            //享-支付宝
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailX1RMB) > 0) {
                SalePaymentCheckBean mBean3 = new SalePaymentCheckBean();
                mBean3.setPayName("享-支付宝支付");
                mBean3.setPayMoney("" + dayReportBeen.retailX1RMB);
                saleListBeen.add(mBean3);
            }
            //享-微信
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailX2RMB) > 0) {
                SalePaymentCheckBean mBean4 = new SalePaymentCheckBean();
                mBean4.setPayName("享-微信支付");
                mBean4.setPayMoney("" + dayReportBeen.retailX2RMB);
                saleListBeen.add(mBean4);
            }
            //非营业收支
            if (MathUtil.parseDoubleOrZero(dayReportBeen.nonBusinessAmt) > 0) {
                // Non-operating income appears in the sale list here and again in the member list
                // below.
                SalePaymentCheckBean mBean4 = new SalePaymentCheckBean();
                mBean4.setPayName("非营业收支");
                mBean4.setPayMoney("" + dayReportBeen.nonBusinessAmt);
                saleListBeen.add(mBean4);
            }
            //退卡
            if (MathUtil.parseDoubleOrZero(dayReportBeen.returnAmt) > 0) {
                SalePaymentCheckBean mBean6 = new SalePaymentCheckBean();
                mBean6.setPayName("退卡");
                mBean6.setPayMoney(dayReportBeen.returnAmt);
                saleListBeen.add(mBean6);
            }

            //会员卡
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailERMB) > 0) {
                SalePaymentCheckBean mBean7 = new SalePaymentCheckBean();
                mBean7.setPayName("会员卡");
                mBean7.setPayMoney(dayReportBeen.retailERMB);
                saleListBeen.add(mBean7);
            }
            //银行卡
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailCRMB) > 0) {
                SalePaymentCheckBean mBean8 = new SalePaymentCheckBean();
                mBean8.setPayName("银行卡");
                mBean8.setPayMoney(dayReportBeen.retailCRMB);
                saleListBeen.add(mBean8);
            }
            //储值卡专项
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailEZRMB) > 0) {
                SalePaymentCheckBean mBean9 = new SalePaymentCheckBean();
                mBean9.setPayName("储值卡专项");
                mBean9.setPayMoney(dayReportBeen.retailEZRMB);
                saleListBeen.add(mBean9);
            }
            //微信现金券
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retail2RMB) > 0) {
                SalePaymentCheckBean mBean10 = new SalePaymentCheckBean();
                mBean10.setPayName("微信现金券");
                mBean10.setPayMoney(dayReportBeen.retail2RMB);
                saleListBeen.add(mBean10);
            }
            //现金
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailARMB) > 0) {
                SalePaymentCheckBean mBean11 = new SalePaymentCheckBean();
                mBean11.setPayName("现金");
                mBean11.setPayMoney(dayReportBeen.retailARMB);
                saleListBeen.add(mBean11);
            }
            //自动抹零
            if (MathUtil.parseDoubleOrZero(dayReportBeen.retailXRMB) > 0) {
                SalePaymentCheckBean mBean12 = new SalePaymentCheckBean();
                mBean12.setPayName("自动抹零");
                mBean12.setPayMoney(dayReportBeen.retailXRMB);
                saleListBeen.add(mBean12);
            }

            // ***************************************************************会员卡销售流水 ************************************************************************
            if (MathUtil.parseDoubleOrZero(dayReportBeen.nonBusinessAmt) > 0) {
                SalePaymentCheckBean mBean101 = new SalePaymentCheckBean();
                mBean101.setPayName("非营业收支");
                mBean101.setPayMoney(dayReportBeen.nonBusinessAmt);
                vipListBeen.add(mBean101);
            }

            //赠送
            if (MathUtil.parseDoubleOrZero(dayReportBeen.zsAmt) > 0) {
                SalePaymentCheckBean mBean103 = new SalePaymentCheckBean();
                mBean103.setPayName("赠送");
                mBean103.setPayMoney(dayReportBeen.zsAmt);
                vipListBeen.add(mBean103);
            }

            //退计次
            if (MathUtil.parseDoubleOrZero(dayReportBeen.returnCountAmt) > 0) {
                SalePaymentCheckBean mBean114 = new SalePaymentCheckBean();
                mBean114.setPayName("退计次");
                mBean114.setPayMoney(dayReportBeen.returnCountAmt);
                vipListBeen.add(mBean114);
            }
            //现金
            if (MathUtil.parseDoubleOrZero(dayReportBeen.vipARMB) > 0) {
                SalePaymentCheckBean mBean115 = new SalePaymentCheckBean();
                mBean115.setPayName("现金");
                mBean115.setPayMoney(dayReportBeen.vipARMB);
                vipListBeen.add(mBean115);
            }
        }
        // The lists are replaced rather than appended to, so a repeated server response never
        // duplicates rows; both adapters hold these same list objects.
        SalePaymentCheckBeanList.clear();
        SalePaymentCheckBeanList.addAll(saleListBeen);
        VipPaymentCheckBeanList.clear();
        VipPaymentCheckBeanList.addAll(vipListBeen);
        saleItemAdp.notifyDataSetChanged();

        // Takeaway data is requested after the sale list is filled, because its callback appends
        // to that list and recomputes the total from it.
        dayReportPresenterImp.getWaiMai(BrandId, startDate, endDate,operId);//外卖

        // getWaimai also writes tvSaleaccount from its own summed total, so the text shown is
        // whichever of the two writes runs last.
        tvSaleaccount.setText(dayReportBeen.posSaleSum);//销售账户总额
        tvVipaccount.setText(dayReportBeen.vipSum);//会员总金额
        closeVipSaleItemAdp.notifyDataSetChanged();
    }

    @Override
    public void getRetailCountAndReturnCount(RetailAndReturnCountBean returnCountBean) {
        // Only stored; getWaimai reads it to add the count rows.
        this.retailAndReturnCountBean = returnCountBean;
    }

    @Override
    public void getWaimai(List<SalePaymentCheckBean> salePaymentCheckBeen) {
        // Takeaway rows are appended to whatever the sale list already holds, which is the server
        // rows online or the checkSaleData rows offline.
        if (salePaymentCheckBeen != null && salePaymentCheckBeen.size() > 0) {
            for (SalePaymentCheckBean paymentCheckBean : salePaymentCheckBeen) {
                SalePaymentCheckBeanList.add(paymentCheckBean);
            }
        }
        SalePaymentCheckBean paymentCheckBean = new SalePaymentCheckBean();
        if (retailAndReturnCountBean != null) {
            // A count row is added only when its count is non-zero; this path labels returns 退货笔数,
            // while the server path uses 退款笔数.
            if (retailAndReturnCountBean.getRetailRetailCount() != 0) {
                paymentCheckBean.setPayName("交易笔数");
                paymentCheckBean.setPayMoney(String.valueOf(retailAndReturnCountBean.getRetailRetailCount()));
                SalePaymentCheckBeanList.add(paymentCheckBean);
            }
            if (retailAndReturnCountBean.getRetailReturnCount() != 0) {
                SalePaymentCheckBean paymentCheckBean1 = new SalePaymentCheckBean();
                paymentCheckBean1.setPayName("退货笔数");
                paymentCheckBean1.setPayMoney(String.valueOf(retailAndReturnCountBean.getRetailReturnCount()));
                SalePaymentCheckBeanList.add(paymentCheckBean1);
            }
        }
        // Every row except the count rows and 整单让价 is parsed and added up. For rows 现金 "30", 交易笔数
        // "3" and 银行卡 "20.5", the total is 50.5.
        double sumAll = 0;
        if (SalePaymentCheckBeanList != null && SalePaymentCheckBeanList.size() > 0) {
            for (SalePaymentCheckBean payBean : SalePaymentCheckBeanList) {
                // The online path labels its count rows "交易笔数" and "退款笔数". Both, like the offline
                // "退货笔数", are in this exclusion list, so no count is added to the total.
                if (!"交易笔数".equals(payBean.getPayName())&&!"退货笔数".equals(payBean.getPayName())&&!"退款笔数".equals(payBean.getPayName())&&!TextUtils.equals("整单让价",payBean.getPayName())) {
                    sumAll += Double.valueOf(payBean.getPayMoney());
                }
            }
        }
        saleItemAdp.notifyDataSetChanged();
        // The same total fills both the detail figure and the sale account header.
        tvSaleaccountNum.setText(MathUtil.formatTwoDecimal(sumAll));
        tvSaleaccount.setText(MathUtil.formatTwoDecimal(sumAll));

    }

    @Override
    public void getCashLogData(List<UserLogBean> userLogBeanList) {
        // Only stored; nothing else in this class reads it.
        this.userLogBeanList = userLogBeanList;
    }

    @Override
    public void getDeleteCount(int deleteCount) {
        // This and the counter callbacks below only store their value. The views refresh in
        // initData's display block, and the print list in initUserLogList.
        this.deleteCount = deleteCount;
    }

    @Override
    public void getDeleteSum(double deleteSum) {
        this.deleteSum = deleteSum;
    }

    @Override
    public void getRetailCancelCount(int retailCancelCount) {
        this.retailCancelCount = retailCancelCount;
    }

    @Override
    public void getRetailCancelSum(double retailCancelSum) {
        this.retailCancelSum = retailCancelSum;
    }

    @Override
    public void getOpenBoxCount(int openBoxCount) {
        this.openBoxCount = openBoxCount;
    }

    @Override
    public void getRemovePiCount(int removePiCount) {
        this.removePiCount = removePiCount;
    }

    @Override
    public void getRemovePiWeight(double removePiWeight) {
        this.removePiWeight = removePiWeight;
    }

    @Override
    public void getItemHoldCount(int itemHoldCount) {
        this.itemHoldCount = itemHoldCount;
    }

    @Override
    public void getItemHoldSum(double itemHoldSum) {
        this.itemHoldSum = itemHoldSum;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the view references made by ButterKnife.bind in
        // initView.
        ButterKnife.unbind(this);
    }
}
