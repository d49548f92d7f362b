/*
 * Shows the shift-close report for the logged-in operator's store over a date range, and prints
 * it. initView binds the views, reads the store and operator ids and asks CloseReportPresenterImp
 * for figures. The presenter answers through the CloseInfoView callbacks below, which store values
 * in fields, fill the two lists behind the sale and member RecyclerViews and set the totals. When
 * the device is online, the sale and member rows come from one getCloseInfos result; offline, they
 * are assembled from per-payment maps and lists gathered by separate queries. Changing a date
 * clears both lists and reruns loading through initData and initData2, and the title button prints
 * the lists together with a snapshot of the counters.
 */
package com.garsavel.kmshopandroid.ui.activity;

import android.content.Intent;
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
import com.garsavel.basemoudle.util.ClickFilter;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.kmshopandroid.R;
import com.garsavel.kmshopandroid.bean.BranchBeanDao;
import com.garsavel.kmshopandroid.bean.OperatorBean;
import com.garsavel.kmshopandroid.bean.RetailAndReturnCountBean;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.bean.http.resp.UserClassBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.CloseReportPresenterImp;
import com.garsavel.kmshopandroid.ui.adapter.CloseSaleItemAdp;
import com.garsavel.kmshopandroid.ui.adapter.CloseVipSaleItemAdp;
import com.garsavel.kmshopandroid.ui.dialog.SetDateDialog;
import com.garsavel.kmshopandroid.utils.DateConfig;
import com.garsavel.kmshopandroid.utils.LogWriter;
import com.garsavel.kmshopandroid.utils.NetworkUtils;
import com.garsavel.kmshopandroid.utils.cashier.CashierGrantManager;
import com.garsavel.kmshopandroid.view.CloseInfoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.evlanex.serial.utils.PrinterUtills;

/**
 * 报表查询-交班
 */
public class CloseReportAty extends BaseAty implements CloseInfoView {

    @Bind(R.id.lin_saletitle)
    LinearLayout linSaleSum;
    @Bind(R.id.lin_saletitle2)
    LinearLayout linSalelaundryList;
    @Bind(R.id.tv_saletitle)
    TextView tvSaletitle;
    @Bind(R.id.tv_saletitle2)
    TextView tvSaletitle2;
    @Bind(R.id.tv_saleaccount)
    TextView tvSaleaccount;
    @Bind(R.id.tv_saleaccount_num)
    TextView tvSaleaccountNum;
    @Bind(R.id.tv_donate_num)
    TextView tvDonateNum;
    @Bind(R.id.rv_sale)
    RecyclerView rvSale;
    @Bind(R.id.tv_viptitle)
    TextView tvViptitle;
    @Bind(R.id.tv_viptitle2)
    TextView tvViptitle2;
    @Bind(R.id.tv_vipaccount)
    TextView tvVipaccount;
    @Bind(R.id.tv_vip_refund)
    TextView tvVipRefund;
    @Bind(R.id.tv_vip_recharge)
    TextView tvVipRecharge;
    @Bind(R.id.tv_vip_donate)
    TextView tvVipDonate;
    @Bind(R.id.rv_vip)
    RecyclerView rvVip;
    @Bind(R.id.tv_cashierlog)
    TextView tvCashierlog;
    @Bind(R.id.img_cashier_log)
    ImageView imgCashierLog;
    @Bind(R.id.tv_refund_num)
    TextView tvRefundNum;
    @Bind(R.id.tv_delete_count)
    TextView tvDeleteCount;
    @Bind(R.id.tv_delete_sum)
    TextView tvDeleteSum;
    @Bind(R.id.tv_retail_cancel_count)
    TextView tvRetailCancelCount;
    @Bind(R.id.tv_retail_cancel_sum)
    TextView tvRetailCancelSum;
    @Bind(R.id.tv_cashier)
    TextView tvCashier;
    @Bind(R.id.tv_open_box_count)
    TextView tvOpenBoxCount;
    @Bind(R.id.tv_remove_pi_count)
    TextView tvRemovePiCount;
    @Bind(R.id.tv_remove_weight)
    TextView tvRemoveWeight;
    @Bind(R.id.tv_item_hold_count)
    TextView tvItemHoldCount;
    @Bind(R.id.tv_item_hold_sum)
    TextView tvItemHoldSum;
    @Bind(R.id.sales_order_start_date)
    TextView salesOrderStartDate;
    @Bind(R.id.sales_order_end_date)
    TextView salesOrderEndDate;

    /**
     * Payment amounts as one map per payment method, paired by position with indexList, whose
     * entry i is the key to read from map i. Both come from the presenter and are read by
     * checkSaleData.
     */
    List<Map<String, Object>> mapList = new ArrayList<>();
    /**
     * Payment methods stored by getPaymentData. The field is passed back into several presenter
     * queries and used by getCloseInfos to build lookup keys, so it has to be set before those
     * run.
     */
    List<SalePaymentBean> mList;
    List<String> indexList = new ArrayList<>();
    /**
     * Subset of payment methods returned by getFifterVIPBean, fetched only offline. checkVipData
     * pairs it by position with mVIPPaymentMoneylist.
     */
    List<SalePaymentBean> mFiterList;
    List<Double> mPaymentMoneylist;
    List<Double> mVIPPaymentMoneylist;
    List<UserLogBean> userLogBeanList;

    CloseReportPresenterImp closeReportPresenterImp;

    /**
     * Rebuilt by initUserLogList from the counter fields each time initData runs, and sent to the
     * printer as the operation-log section.
     */
    List<SalePaymentBean> userLogList; //交班记录内容

    private double saleAcount = 0;
    private double refundSum = 0;
    private double donateSum = 0;

    /**
     * Offline member-card totals stored by the VIP callbacks. vipDonateSum also becomes a 赠送 row
     * in checkVipData.
     */
    private double vipRefundSum = 0;
    private double vipRechargeSum = 0;
    private double vipDonateSum = 0;
    /**
     * Operation counters filled by the presenter callbacks. After issuing its queries, initData
     * copies them to the screen and into userLogList.
     */
    private int deleteCount = 0;
    private double deleteSum = 0;
    private int retailCancelCount = 0;
    private double retailCancelSum = 0;
    private int openBoxCount = 0;
    private int removePiCount = 0;
    private double removePiWeight = 0;
    private int itemHoldCount = 0;
    private double itemHoldSum = 0;

    String operator = ""; //操作员
    String BrandId = ""; //店铺ID
    String currentDate = ""; //当前日期

    /**
     * True when the start-date field opened the dialog, false for the end date. The dialog's onOK
     * reads it to decide which bound to replace.
     */
    private boolean dateType = true;  //控制日期标志
    /**
     * Both bounds default to today as yyyy-MM-dd. This zero-padded form lets selectDate compare
     * dates as plain strings.
     */
    private String startDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0), "yyyy-MM-dd"); //开始时间
    private String endDate = DateUtil.formatDate(DateUtil.addDays(new Date(), 0), "yyyy-MM-dd"); //结束时间
    String BrandName = ""; //店铺名称
    String operId = ""; //操作员ID

    private Intent mIntent;

    /**
     * Count strings taken from the online result's A map. If a later result lacks that map, they
     * keep the last value received.
     */
    private String RetailCount = "";//交易笔数
    private String ReturnCount = "";//退货笔数

    /**
     * Member-card extras read from the online result's C map. Each nonzero one becomes its own row
     * in the member list.
     */
    private String ZAmt = "";//赠送金额
    private String YAmt = "";//押金金额
    private String TAmt = "";//退卡金额
    private String HAmt = "";//换卡金额
    private String HFAmt = "";//会费金额

    private CashierGrantManager cashierGrantUtils;


    CloseSaleItemAdp saleItemAdp;
    CloseVipSaleItemAdp closeVipSaleItemAdp;

    /**
     * The adapters were constructed with these instances and are refreshed through
     * notifyDataSetChanged. For that reason the lists are cleared and refilled in place and never
     * reassigned.
     */
    private List<SalePaymentCheckBean> SalePaymentCheckBeanList = new ArrayList<>();
    private List<SalePaymentCheckBean> VipPaymentCheckBeanList = new ArrayList<>();
    /**
     * Offline transaction and return counts, set only by getRetailCountAndReturnCount, which the
     * offline path requests. getWaimai reads them.
     */
    private RetailAndReturnCountBean retailAndReturnCountBean;

    /**
     * Builds offline sale rows. For each position i it reads map i under the key indexList.get(i)
     * and keeps nonzero amounts, named by that key. mapList drives the loop, so indexList must be
     * at least as long, and each map must hold a Double under its key. Example: maps
     * [{Cash=120.0},{Card=0.0}] with keys [Cash, Card] give one row, Cash, carrying
     * formatTwoDecimal of 120.0. Null or empty input returns an empty list.
     */
    private List<SalePaymentCheckBean> checkSaleData(List<Map<String, Object>> mapList, List<String> indexList) {
        Map<String, Object> map2 = new HashMap<>();
        List<SalePaymentCheckBean> list = new ArrayList<>();
        if (null != mapList && mapList.size() > 0 && null != indexList && indexList.size() > 0) {
            for (int i = 0; i < mapList.size(); i++) {
                Map<String, Object> map = mapList.get(i);
                String key = indexList.get(i);
                Double value = (Double) map.get(key);
                if (value != 0) {
                    SalePaymentCheckBean bean = new SalePaymentCheckBean();
                    bean.setPayName(key);
                    bean.setPayMoney("" + MathUtil.formatTwoDecimal(value));
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * Builds offline member rows by pairing payment method i with amount i and skipping zeros. It
     * then appends a 赠送 row for a nonzero vipDonateSum, even when both lists are empty. Unlike the
     * payment rows, that donation amount is not passed through formatTwoDecimal, so 12.5 shows as
     * 12.5.
     */
    private List<SalePaymentCheckBean> checkVipData(List<SalePaymentBean> mList, List<Double> mPaymentMoneylist) {
        List<SalePaymentCheckBean> list = new ArrayList<>();
        SalePaymentBean bean2 = new SalePaymentBean();
        if (null != mList && mList.size() > 0 && null != mPaymentMoneylist && mPaymentMoneylist.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                double value = mPaymentMoneylist.get(i);
                if (value != 0) {
                    SalePaymentBean bean = mList.get(i);
                    SalePaymentCheckBean checkBean = new SalePaymentCheckBean();
                    checkBean.setPayName(bean.getName());
                    checkBean.setPayMoney("" + MathUtil.formatTwoDecimal(mPaymentMoneylist.get(i)));
                    list.add(checkBean);
                }
            }
        }
        if (vipDonateSum != 0) {
            SalePaymentCheckBean bean = new SalePaymentCheckBean();
            bean.setPayName("赠送");
            bean.setPayMoney(String.valueOf(vipDonateSum));
            list.add(bean);
        }
        return list;
    }

    /**
     * 日期选择
     */
    private void selectDate(final String date) {
        // onOK runs only when the user confirms, which is after onClick has set dateType. The flag
        // therefore matches the tapped field even though it is assigned after selectDate returns.
        new SetDateDialog(this, date, new SetDateDialog.OnClickListener() {
            @Override
            public void onOK(String settedDate) {
                // An empty choice leaves both dates and both lists untouched.
                if (TextUtils.isEmpty(settedDate)) {
                    return;
                }
                if (dateType) {
                    // String comparison gives date order because both values are yyyy-MM-dd. A
                    // start after the current end, or an end before the current start, is rejected
                    // with a toast and nothing reloads.
                    if (settedDate.compareTo(endDate) > 0) {
                        showToast("开始日期不能大于结束日期");
                        return;
                    } else {
                        startDate = settedDate;
                        salesOrderStartDate.setText(startDate);
                    }
                } else {
                    if ((startDate.compareTo(settedDate)) > 0) {
                        showToast("开始日期不能大于结束日期");
                        return;
                    } else {
                        endDate = settedDate;
                        salesOrderEndDate.setText(endDate);
                    }
                }
                // Both lists are emptied before reloading. Online, getCloseInfos refills them;
                // offline, initData2 and getWaimai append to them. Without this clear, rows from
                // the previous range would remain.
                SalePaymentCheckBeanList.clear();
                VipPaymentCheckBeanList.clear();
                initData();
                initData2();
            }
        }).show();

    }

    //获取其他统计条目数据（1）
    private void initData() {

        // Comes first because the queries after it pass mList, which this call's callback stores.
        closeReportPresenterImp.getPaymentData();

        closeReportPresenterImp.getRefundSum(BrandId, startDate, endDate, operId); //退款总金额
        closeReportPresenterImp.getDonateSum(BrandId, startDate, endDate, operId); //会员赠送
        closeReportPresenterImp.getPaymentMoney(BrandId, startDate, endDate, operId, mList); //支付方式金额
        closeReportPresenterImp.getPaymentIndex(BrandId, startDate, endDate, operId, mList); //支付方式
        // Member refund, recharge and donation totals and per-method card amounts are queried only
        // offline. Online, the member list comes from getCloseInfos instead.
        if (!NetworkUtils.isConnectedToInternet()) {
            closeReportPresenterImp.getVIPRefundSum(BrandId, startDate, endDate, operId); //会员退款
            closeReportPresenterImp.getVIPRechargeSum(BrandId, startDate, endDate, operId); //会员充值
            closeReportPresenterImp.getVIPDonateSum(BrandId, startDate, endDate, operId); //会员赠送
            closeReportPresenterImp.getFifterVIPBean(mList);//VIP支付方式
            closeReportPresenterImp.getVIPPaymentSum(BrandId, startDate, endDate, operId, mFiterList); //会员卡各支付方式金额
        }
        closeReportPresenterImp.getCashLogData(startDate, endDate, operId);
        closeReportPresenterImp.getDeleteCount(startDate, endDate, operId); //单品删除次数
        closeReportPresenterImp.getDeleteSum(startDate, endDate, operId); //单品删除总金额
        closeReportPresenterImp.getRetailCancelCount(startDate, endDate, operId); //整单取消次数
        closeReportPresenterImp.getRetailCancelSum(startDate, endDate, operId); //整单取消总金额
        closeReportPresenterImp.getOpenBoxCount(startDate, endDate, operId); //钱箱开启
        closeReportPresenterImp.getRemovePiCount(startDate, endDate, operId); //批量去皮次数
        closeReportPresenterImp.getRemovePiWeight(startDate, endDate, operId); //批量去皮总重量
        closeReportPresenterImp.getItemHoldCount(startDate, endDate, operId); //挂单次数
        closeReportPresenterImp.getItemHoldSum(startDate, endDate, operId); //挂单总金额
        //实例化交班记录的bean对象
        initUserLogList();
        tvDonateNum.setText(MathUtil.formatTwoDecimal(donateSum)); //会员赠送金额
        // Here the member subtotal is recharge plus refund. Online, getCloseInfos later replaces
        // this text with its own sum.
        tvVipaccount.setText(MathUtil.formatTwoDecimal(vipRechargeSum + vipRefundSum)); //会员小计

        tvVipRecharge.setText(MathUtil.formatTwoDecimal(vipRechargeSum)); //会员充值金额
        tvVipDonate.setText(MathUtil.formatTwoDecimal(vipDonateSum)); //会员赠送金额
        tvDeleteCount.setText(Integer.toString(deleteCount));
        tvDeleteSum.setText(MathUtil.formatTwoDecimal(deleteSum));
        tvRetailCancelCount.setText(Integer.toString(retailCancelCount));
        tvRetailCancelSum.setText(MathUtil.formatTwoDecimal(retailCancelSum));
        tvOpenBoxCount.setText(Integer.toString(openBoxCount));
        tvRemovePiCount.setText(Integer.toString(removePiCount));
        // Weight is shown through Double.toString rather than formatTwoDecimal, unlike the money
        // fields.
        tvRemoveWeight.setText(Double.toString(removePiWeight));
        tvItemHoldCount.setText(Integer.toString(itemHoldCount));
        tvItemHoldSum.setText(MathUtil.formatTwoDecimal(itemHoldSum));

    }

    /**
     * Rebuilds the sale and member lists for the current range after selectDate has cleared them.
     * initView performs the same steps inline, around the creation of the adapters.
     */
    private void initData2() {
        if (NetworkUtils.isConnectedToInternet()) {
            closeReportPresenterImp.getCloseInfos(startDate, endDate, operId); //交班数据
        } else {
            // Offline sale rows are appended from the maps gathered by initData. getWaiMai's
            // callback then adds takeout rows and counts, and sets the sale totals.
            SalePaymentCheckBeanList.addAll(checkSaleData(mapList, indexList));
            closeReportPresenterImp.getRetailAndReturnCount(BrandId, startDate, endDate, operId); //交易笔数、退货笔数
            closeReportPresenterImp.getWaiMai(BrandId, startDate, endDate, operId); //外卖
        }
        // Online, getCloseInfos fills the member list and notifies its adapter itself, so this
        // refresh is needed only offline.
        if (!NetworkUtils.isConnectedToInternet()) {
            VipPaymentCheckBeanList.addAll(checkVipData(mFiterList, mVIPPaymentMoneylist));
            closeVipSaleItemAdp.notifyDataSetChanged();
        }
    }

    /**
     * Removes a leading minus by dropping the first character of the decimal string, which gives
     * the absolute value as text. For example, -35.5 becomes "35.5" and 20.0 stays "20.0".
     */
    public String RefundFormat(double d) {
        String str = String.valueOf(d);
        if (str.contains("-")) {
            str = str.substring(1, str.length());
        }
        return str;
    }

    /**
     * Seven label/value rows for the printer, stored in SalePaymentBean with the label in Id and
     * the value in CurrId. Values go through String.valueOf, so money amounts print unformatted.
     */
    private void initUserLogList() {
        userLogList = new ArrayList<>();

        SalePaymentBean bean5 = new SalePaymentBean();
        bean5.setId("单品删除次数:");
        bean5.setCurrId(String.valueOf(deleteCount));
        userLogList.add(bean5);

        SalePaymentBean bean6 = new SalePaymentBean();
        bean6.setId("单品删除总金额:");
        bean6.setCurrId(String.valueOf(deleteSum));
        userLogList.add(bean6);

        SalePaymentBean bean7 = new SalePaymentBean();
        bean7.setId("整单取消次数:");
        bean7.setCurrId(String.valueOf(retailCancelCount));
        userLogList.add(bean7);

        SalePaymentBean bean8 = new SalePaymentBean();
        bean8.setId("整单取消总金额:");
        bean8.setCurrId(String.valueOf(retailCancelSum));
        userLogList.add(bean8);

        SalePaymentBean bean9 = new SalePaymentBean();
        bean9.setId("钱箱开启:");
        bean9.setCurrId(String.valueOf(openBoxCount));
        userLogList.add(bean9);

        SalePaymentBean bean10 = new SalePaymentBean();
        bean10.setId("挂单次数:");
        bean10.setCurrId(String.valueOf(itemHoldCount));
        userLogList.add(bean10);

        SalePaymentBean bean11 = new SalePaymentBean();
        bean11.setId("挂单金额:");
        bean11.setCurrId(String.valueOf(itemHoldSum));
        userLogList.add(bean11);

    }

    @Override
    protected void initView() {
        // Order matters here. Views are bound before any setText, the store and operator ids are
        // read before the queries that take them, and the presenter is created before initData.
        super.initView();
        ButterKnife.bind(this);
        setTitle(getString(R.string.close_report));
        setTitle2(getString(R.string.print));
        cashierGrantUtils = new CashierGrantManager(this);
        //初始化数据
        BrandId = MyApp.getInstance().getLoginOperator().posStorageId; //门店
        operId = MyApp.getInstance().getLoginOperator().getId();
        currentDate = DateUtil.formatNow("yyyy-MM-dd");

        // In date mode "1", both bounds come from DateConfig instead of today.
        if ("1".equals(DateConfig.getDateMode())) {
            startDate = DateConfig.getDate();
            endDate = DateConfig.getDate();
        }

        salesOrderStartDate.setText(startDate);
        salesOrderEndDate.setText(endDate);
        //门店名称
        if (BrandId != null && !"".equals(BrandId)) {
            // The store name used for printing comes from the local branch table. The query
            // expects exactly one row with this id.
            BrandName = MyApp.getInstance().getDaoSession().getBranchBeanDao().queryBuilder().
                    where(BranchBeanDao.Properties.Id.eq(BrandId)).unique().getName();
        }
        //操作员名
        OperatorBean user = MyApp.getInstance().getLoginOperator();
        // operator stays empty when there is no logged-in operator or its name is empty, and the
        // cashier field is then cleared.
        if (null != user && !user.getName().equals("")) {
            operator = user.getName();
        }
        //空指针
        if (null != operator && !"".equals(operator)) {
            tvCashier.setText(operator);
        } else {
            tvCashier.setText("");
        }
        closeReportPresenterImp = new CloseReportPresenterImp(this);
        initData();

        //销售列表
        saleItemAdp = new CloseSaleItemAdp(this, SalePaymentCheckBeanList);
        rvSale.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSale.setHasFixedSize(true);
        rvSale.setAdapter(saleItemAdp);
        // The same online/offline split as initData2, placed after the sale adapter has been
        // attached.
        if (NetworkUtils.isConnectedToInternet()) {
            closeReportPresenterImp.getCloseInfos(startDate, endDate, operId); //交班数据
        } else {
            SalePaymentCheckBeanList.addAll(checkSaleData(mapList, indexList));
            closeReportPresenterImp.getRetailAndReturnCount(BrandId, startDate, endDate, operId); //交易笔数、退货笔数
            closeReportPresenterImp.getWaiMai(BrandId, startDate, endDate, operId); //外卖
        }

        //会员卡列表
        closeVipSaleItemAdp = new CloseVipSaleItemAdp(this, VipPaymentCheckBeanList);
        rvVip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvVip.setHasFixedSize(true);
        rvVip.setAdapter(closeVipSaleItemAdp);

        if (!NetworkUtils.isConnectedToInternet()) {
            // Offline member rows are appended after the member adapter has been attached to
            // rvVip.
            VipPaymentCheckBeanList.addAll(checkVipData(mFiterList, mVIPPaymentMoneylist));
        }
        //会员预付款标题
        if (BrandConfig.isMuying()) {
            tvViptitle.setText(getString(R.string.member_prepaid1));
        } else {
            tvViptitle.setText(getString(R.string.member_prepaid));
        }
        closeReportPresenterImp.checkUpload();
        LogWriter.writeOperateLog("班结数据加载完成");
    }

    @Override
    public void getPaymentData(List<SalePaymentBean> mList) {
        this.mList = mList;
        Log.i(CloseReportAty.class.getSimpleName(), ">>mList>>>" + mList.size());
    }

    @Override
    public void getSaleAccount(double saleAcount) {

    }

    @Override
    public void getRefundSum(double refundSum) {
        this.refundSum = refundSum;
        tvRefundNum.setText(MathUtil.formatTwoDecimal(Double.valueOf(RefundFormat(this.refundSum))));
    }

    @Override
    public void getDonateSum(double donateSum) {
        this.donateSum = donateSum;
    }

    @Override
    public void getPaymentMoney(List<Map<String, Object>> mPaymnetMoneyMapList) {
        mapList = mPaymnetMoneyMapList;
    }

    @Override
    public void getPaymentIndex(List<String> payIndexList) {
        indexList = payIndexList;
    }

    @Override
    public void getVIPRefundSum(double VIPRefundSum) {
        // Updates the refund field and recomputes the member subtotal using whatever recharge
        // total is stored at this moment. The subtotal therefore depends on which of the two
        // callbacks arrived first.
        vipRefundSum = VIPRefundSum;
        tvVipRefund.setText(MathUtil.formatTwoDecimal(Double.valueOf(RefundFormat(this.vipRefundSum))));
        tvVipaccount.setText(MathUtil.formatTwoDecimal(vipRechargeSum + vipRefundSum)); //会员小计
    }

    @Override
    public void getVIPRechargeSum(double VIPRechargeSum) {
        vipRechargeSum = VIPRechargeSum;
    }

    @Override
    public void getVIPDonateSum(double VIPDonateSum) {
        vipDonateSum = VIPDonateSum;
    }


    @Override
    public void getVIPPaymentSum(List<Double> mVIPPaymentMoneylist) {
        this.mVIPPaymentMoneylist = mVIPPaymentMoneylist;
    }

    @Override
    public void getCashLogData(List<UserLogBean> userLogBeenList) {
        this.userLogBeanList = userLogBeenList;
    }

    @Override
    public void getFifterVIPBean(List<SalePaymentBean> mFiterList) {
        this.mFiterList = mFiterList;
    }

    @Override
    public void getDeleteCount(int deleteCount) {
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
    public void getRetailCountAndReturnCount(RetailAndReturnCountBean retailCount) {
        this.retailAndReturnCountBean = retailCount;
    }


    @Override
    @OnClick({R.id.img_cashier_log, R.id.tv_title2, R.id.sales_order_start_date, R.id.sales_order_end_date, R.id.lin_saletitle, R.id.lin_saletitle2,})
    public void onClick(View v) {
        // Returns early when ClickFilter.isLongRapidTap reports true. This check comes on top of
        // the debouncing added in the binder.
        if (ClickFilter.isLongRapidTap()) {
            return;
        }
        // 授权请求的数字为权限编号
        switch (v.getId()) {
            case R.id.lin_saletitle:
                // The sales summary opens only after the grant manager calls back with a cashier
                // for permission 28. The returned cashier id is not used. The next two cases
                // follow the same pattern with 23 and 32.
                cashierGrantUtils.requestGrant(28, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String cashierId) {
                        mIntent = new Intent(CloseReportAty.this, SaleSummaryAty.class);
                        LogWriter.writeOperateLog("点击班结的商品销售汇总");
                        startActivity(mIntent);
                    }
                });
                break;
            case R.id.lin_saletitle2:
                cashierGrantUtils.requestGrant(23, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String cashierId) {
                        mIntent = new Intent(CloseReportAty.this, CashierAcountAty.class);
                        LogWriter.writeOperateLog("点击班结的商品销售流水");
                        startActivity(mIntent);
                    }
                });
                break;
            case R.id.img_cashier_log:
                cashierGrantUtils.requestGrant(32, new CashierGrantManager.GrantResultCallback() {
                    @Override
                    public void getCashierResult(String cashierId) {
                        mIntent = new Intent(CloseReportAty.this, CashLogAty.class);
                        startActivity(mIntent);
                    }
                });
                break;
            // selectDate only shows the dialog, so setting dateType after it is enough. The flag
            // is read later, when the user confirms.
            case R.id.sales_order_end_date:
                Logger.logInfo("操作结束日期");
                selectDate(endDate);
                dateType = false; //日期控制标志
                break;
            case R.id.sales_order_start_date:
                Logger.logInfo("操作开始日期");
                selectDate(startDate);
                dateType = true;
                break;
            case R.id.tv_title2:
                // Prints the current sale rows, member rows and counter snapshot for the range
                // shown. userLogList is whatever initData built last.
                PrinterUtills.getInstance().reportPrint(SalePaymentCheckBeanList, VipPaymentCheckBeanList, userLogList, "班结", BrandName,
                        startDate, endDate); //班结
                break;
        }
    }

    @Override
    public void getCloseInfos(UserClassBean userClassBean) {
        List<SalePaymentCheckBean> infos = new ArrayList<>();
        List<SalePaymentCheckBean> vipInfos = new ArrayList<>();

        if (null != userClassBean && null != userClassBean.getA()) {
            RetailCount = userClassBean.getA().get("RetailRetailCount");
        }
        if (null != userClassBean && null != userClassBean.getA()) {
            ReturnCount = userClassBean.getA().get("RetailReturnCount");
        }
        // Without payment methods or a result, no amount rows are built, but the count rows below
        // still use the last stored counts.
        if (null != mList && mList.size() > 0) {
            if (null != userClassBean) {
                for (SalePaymentBean salePaymentBean : mList) { //零售
                    String retailName = "Retail" + salePaymentBean.getId() + salePaymentBean.getCurrId();
                    String vipName = "Vip" + salePaymentBean.getId() + salePaymentBean.getCurrId();
                    if (null != userClassBean.getA()) {
                        String retailAmountStr = userClassBean.getA().get(retailName);
                        if (!TextUtils.isEmpty(retailAmountStr) && 0.0 != Double.valueOf(retailAmountStr)) {
                            SalePaymentCheckBean checkBean = new SalePaymentCheckBean();
                            checkBean.setPayName(salePaymentBean.getName());
                            checkBean.setPayMoney(retailAmountStr);
                            infos.add(checkBean);
                        }
                    }

                    if (null != userClassBean.getB()) {
                        String vipAmountStr = userClassBean.getB().get(vipName);
                        if (!TextUtils.isEmpty(vipAmountStr) && 0.0 != Double.valueOf(vipAmountStr)) {
                            SalePaymentCheckBean checkBean = new SalePaymentCheckBean();
                            checkBean.setPayName(salePaymentBean.getName());
                            checkBean.setPayMoney(vipAmountStr);
                            vipInfos.add(checkBean);
                        }
                    }
                }
            }
        }

        //交易笔数
        SalePaymentCheckBean bean3 = new SalePaymentCheckBean();
        // bean3 is created up front but added only for a nonzero count. Counts are compared as
        // doubles, so both "0" and "0.0" are skipped.
        if (!TextUtils.isEmpty(RetailCount) && Double.valueOf(RetailCount) != 0.0) {
            bean3.setPayName("交易笔数");
            bean3.setPayMoney(RetailCount);
            infos.add(bean3);
        }

        //退货笔数
        if (!TextUtils.isEmpty(ReturnCount) && Double.valueOf(ReturnCount) != 0.0) {
            SalePaymentCheckBean bean4 = new SalePaymentCheckBean();
            bean4.setPayName("退货笔数");
            bean4.setPayMoney(ReturnCount);
            infos.add(bean4);
        }

        // The sale list is replaced before getWaiMai is called, so its callback appends takeout
        // rows and totals this new content.
        SalePaymentCheckBeanList.clear();
        SalePaymentCheckBeanList.addAll(infos);
        closeReportPresenterImp.getWaiMai(BrandId, startDate, endDate, operId); //外卖

        //POS会员数据
        VipPaymentCheckBeanList.clear();
        VipPaymentCheckBeanList.addAll(vipInfos);
        if (null != userClassBean) {
            if (null != userClassBean.getC()) {
                ZAmt = userClassBean.getC().get("ZAmt"); //赠送
                YAmt = userClassBean.getC().get("YAmt");
                TAmt = userClassBean.getC().get("TAmt");
                HAmt = userClassBean.getC().get("HAmt");
                HFAmt = userClassBean.getC().get("HFAmt");

                if (!TextUtils.isEmpty(ZAmt) && Double.valueOf(ZAmt) != 0) {
                    SalePaymentCheckBean bean = new SalePaymentCheckBean();
                    bean.setPayName("赠送");
                    bean.setPayMoney(ZAmt);
                    VipPaymentCheckBeanList.add(bean);
                }

                if (!TextUtils.isEmpty(HAmt) && Double.valueOf(HAmt) != 0) {
                    SalePaymentCheckBean bean = new SalePaymentCheckBean();
                    bean.setPayName("换卡");
                    bean.setPayMoney(HAmt);
                    VipPaymentCheckBeanList.add(bean);
                }
                if (!TextUtils.isEmpty(YAmt) && Double.valueOf(YAmt) != 0) {
                    SalePaymentCheckBean bean = new SalePaymentCheckBean();
                    bean.setPayName("押金");
                    bean.setPayMoney(YAmt);
                    VipPaymentCheckBeanList.add(bean);
                }
                if (!TextUtils.isEmpty(HFAmt) && Double.valueOf(HFAmt) != 0) {
                    SalePaymentCheckBean bean = new SalePaymentCheckBean();
                    bean.setPayName("会费");
                    bean.setPayMoney(HFAmt);
                    VipPaymentCheckBeanList.add(bean);
                }
                if (!TextUtils.isEmpty(TAmt) && Double.valueOf(TAmt) != 0) {
                    SalePaymentCheckBean bean = new SalePaymentCheckBean();
                    bean.setPayName("退卡");
                    bean.setPayMoney(TAmt);
                    VipPaymentCheckBeanList.add(bean);
                }
            }
        }
        // The member subtotal sums every row except 赠送. Rows of 100, 赠送 20 and 押金 50 give 150. The
        // result overwrites the value initData wrote.
        double sumMoney = 0;
        if (null != VipPaymentCheckBeanList && VipPaymentCheckBeanList.size() > 0) { //小计
            for (SalePaymentCheckBean checkBean : VipPaymentCheckBeanList) {
                if (!"赠送".equals(checkBean.getPayName())){
                    sumMoney += Double.valueOf(checkBean.getPayMoney());
                }
            }
        }
        tvVipaccount.setText(MathUtil.formatTwoDecimal(sumMoney));
        closeVipSaleItemAdp.notifyDataSetChanged();
    }

    @Override
    public void getWaimai(List<SalePaymentCheckBean> waiMappList) {
        //外卖
        if (null != waiMappList && waiMappList.size() > 0) {
            for (SalePaymentCheckBean checkBean : waiMappList) {
                SalePaymentCheckBeanList.add(checkBean);
            }
        }
        //交易笔数
        SalePaymentCheckBean bean3 = new SalePaymentCheckBean();
        if (null != retailAndReturnCountBean) {
            if (retailAndReturnCountBean.getRetailRetailCount() != 0) {
                bean3.setPayName("交易笔数");
                bean3.setPayMoney(String.valueOf(retailAndReturnCountBean.getRetailRetailCount()));
                SalePaymentCheckBeanList.add(bean3);
            }
            //退货笔数
            if (retailAndReturnCountBean.getRetailReturnCount() != 0) {
                SalePaymentCheckBean bean4 = new SalePaymentCheckBean();
                bean4.setPayName("退货笔数");
                bean4.setPayMoney(String.valueOf(retailAndReturnCountBean.getRetailReturnCount()));
                SalePaymentCheckBeanList.add(bean4);
            }
        }
        // The subtotal skips the two count rows and 整单让价. Rows of 120, 30, 交易笔数 5 and 整单让价 -2 give
        // 150. Every other row must hold a numeric amount, and the same sum fills both total
        // fields.
        double sumMoney = 0;
        if (null != SalePaymentCheckBeanList && SalePaymentCheckBeanList.size() > 0) { //小计
            for (SalePaymentCheckBean checkBean2 : SalePaymentCheckBeanList) {
                if (!"交易笔数".equals(checkBean2.getPayName()) && !"退货笔数".equals(checkBean2.getPayName())
                        && !TextUtils.equals("整单让价", checkBean2.getPayName())) {
                    sumMoney += Double.valueOf(checkBean2.getPayMoney());
                }
            }
        }
        saleItemAdp.notifyDataSetChanged();
        tvSaleaccountNum.setText(MathUtil.formatTwoDecimal(sumMoney));
        tvSaleaccount.setText(MathUtil.formatTwoDecimal(sumMoney)); //销售总收入
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.aty_close_report;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //      butterknife 释放资源
        ButterKnife.unbind(this);
    }
}
