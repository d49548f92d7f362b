/*
 * Feeds a day-report view with sales, payment, VIP and cashier-log figures for a time range, pos
 * branch and, for most figures, an operator. Most methods pass their arguments to one of three
 * models (SaleReportQuery, PaymentReportQuery or UserLogReporter) and hand the returned value
 * straight to the matching DayReportView method. The sale-account, refund, VIP-refund and cash-log
 * loads return their results later, through the callback methods this class overrides. Each of
 * those requests first registers this presenter with its model. The close-info request gets its
 * result through its own anonymous callback. checkUpload separately checks local tables for
 * records not yet transferred and warns with a toast.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.RetailBeanDao;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.UserLogBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBean;
import com.garsavel.kmshopandroid.bean.VipCashFlowBeanDao;
import com.garsavel.kmshopandroid.bean.VipRechargeBean;
import com.garsavel.kmshopandroid.bean.VipRechargeBeanDao;
import com.garsavel.kmshopandroid.bean.http.req.UserClassReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.DayReportBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.model.PaymentReportQuery;
import com.garsavel.kmshopandroid.model.SaleReportQuery;
import com.garsavel.kmshopandroid.model.UserLogReporter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;
import com.garsavel.kmshopandroid.view.DayReportView;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Observer;

/**
 * Implementing both model callback interfaces lets the asynchronous loads report back to this
 * presenter, which forwards the values to the view.
 */
public class DayReportPresenterImp implements SaleReportQuery.SaleReportCallback, UserLogReporter.CashLogListener {
    DayReportView dayReportView;
    /**
     * The same SaleReportQuery serves the sale-account, refund and VIP-refund loads, and each of
     * those sets this presenter as its callback before loading.
     */
    SaleReportQuery saleAccountModel;
    PaymentReportQuery paymentModel;
    /**
     * Serves the asynchronous cash-log query and the synchronous delete, hold, cancel, open-box
     * and remove counts and sums.
     */
    UserLogReporter cashLogModel;

    public DayReportPresenterImp(DayReportView dayReportView) {
        this.dayReportView = dayReportView;
        saleAccountModel = new SaleReportQuery();
        paymentModel = new PaymentReportQuery();
        cashLogModel = new UserLogReporter();

    }

    public void checkUpload() {
        // Runs the three pending-upload queries off the main thread, then shows the result on the
        // main thread.
        Observable.just(1).map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer integer) {
                List<RetailBean> retailBeanList = new ArrayList<RetailBean>();
                List<VipRechargeBean> vipRechargeBeanList = new ArrayList<VipRechargeBean>();
                // The tables are checked in order: retail, VIP recharge, then VIP cash flow. The
                // first one with a row whose TransFlag is 0 ends the check with true, so the later
                // queries are skipped.
                List<VipCashFlowBean> cashFlowBeanList = new ArrayList<VipCashFlowBean>();
                //是否有未上传的数据
                retailBeanList = MyApp.getInstance().getDaoSession().getRetailBeanDao().queryBuilder()
                        .where(RetailBeanDao.Properties.TransFlag.eq(0)).list();
                // The null check lets a missing result count as "nothing pending" rather than
                // throw.
                if (retailBeanList != null && retailBeanList.size() > 0) {
                    return true;
                }
                vipRechargeBeanList = MyApp.getInstance().getDaoSession().getVipRechargeBeanDao().queryBuilder()
                        .where(VipRechargeBeanDao.Properties.TransFlag.eq(0)).list();
                if (vipRechargeBeanList != null && vipRechargeBeanList.size() > 0) {
                    return true;
                }
                cashFlowBeanList = MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().queryBuilder()
                        .where(VipCashFlowBeanDao.Properties.TransFlag.eq(0)).list();
                if (cashFlowBeanList != null && cashFlowBeanList.size() > 0) {
                    return true;
                }
                // False is reached only when none of the three tables has a TransFlag 0 row.
                return false;
            }
        }).subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The toast appears only when something is pending. It uses the
                        // application context, so it does not depend on any Activity still being
                        // alive.
                        if (aBoolean) {
                            ToastManager.getInstance().showToast(MyApp.getInstance().getApplicationContext(), "本地数据有单据未上传");
                        }
                    }
                });
    }

    /**
     * 获取日关账日志
     */
    public void getCashLogData(String beginDate, String endDate, String posBranchId) {
        // The listener has to be set before the query, because the log list comes back through
        // getCashLogData(List) on this presenter.
        cashLogModel.setListener(this);
        cashLogModel.queryCashLogs(beginDate, endDate, posBranchId);
    }
    public void getCloseInfos(String startTime, String endTime,String operId) {
        UserClassReqBean req = new UserClassReqBean();
        req.setBeginDate(startTime);
        req.setEndDate(endTime);
        // The request is sent to the cashier day-summary API path.
        req.Func = ApiPaths.cashierDaysumApi;
       // For the "muying" brand the operator id is sent as an empty string and the given operId is
       // ignored. Every other brand sends operId.
       if (BrandConfig.isBrand("muying")){
           req.setOperId("");
       }else {
           req.setOperId(operId);
       }

        // The pos branch id comes from the logged-in operator, and the branch and storage ids come
        // from stored config. None of them come from the method's parameters.
        req.setPosBranchId(MyApp.getInstance().getLoginOperator().posBranchId);
        req.setBranchId(ConfigUtils.getString("Retail_POSBanchId"));
        req.setStorageId(ConfigUtils.getString("Retail_POSStorageId"));
        // The response goes straight to the view's getCloseInfos from inside the callback.
        paymentModel.loadDayReport(req, new PaymentReportQuery.DayReportCallback() {
            @Override
            public void getData(DayReportBean dayReportBean) {
                dayReportView.getCloseInfos(dayReportBean);
            }
        });
    }
    public void getDeleteCount(String startTime, String endTime, String posBranchId) {
        // The count is returned synchronously and shown at once, with no callback involved.
        dayReportView.getDeleteCount(cashLogModel.getDeleteItemCount(startTime, endTime, posBranchId));
    }

    public void getDeleteSum(String startTime, String endTime, String posBranchId) {
        // The sum goes through MathUtil.formatTwoDecimal and then Double.parseDouble, so the view
        // gets the two-decimal text as a double. For example, "5.50" arrives as 5.5.
        dayReportView.getDeleteSum(Double.parseDouble(MathUtil.formatTwoDecimal(cashLogModel.getDeleteItemSum(startTime, endTime, posBranchId))));
    }

    public void getDonateSum(String startTime, String endTime, String posBranchId, String operId) {
        dayReportView.getDonateSum(saleAccountModel.getDonateSum(startTime, endTime, posBranchId, operId));
    }

    public void getVIPRefundSum(String startTime, String endTime, String posBranchId, String operId) {
        // The result arrives later through getVIPRefundSum(Double), not as a return value.
        saleAccountModel.setCallback(this);
        saleAccountModel.loadVipRefundSum(startTime, endTime, posBranchId, operId);
    }

    public void getFifterVIPBean(List<SalePaymentBean> list) {
        // Only the caller's list is filtered. No time range or branch is applied here.
        dayReportView.getFifterVIPBean(paymentModel.filterNonCashPayments(list));
    }

    public void getItemHoldCount(String startTime, String endTime, String posBranchId) {
        dayReportView.getItemHoldCount(cashLogModel.getItemHoldCount(startTime, endTime, posBranchId));
    }

    public void getItemHoldSum(String startTime, String endTime, String posBranchId) {
        dayReportView.getItemHoldSum(cashLogModel.getItemHoldSum(startTime, endTime, posBranchId));
    }

    public void getOpenBoxCount(String startTime, String endTime, String posBranchId) {
        dayReportView.getOpenBoxCount(cashLogModel.getOpenBoxCount(startTime, endTime, posBranchId));
    }

    public void getPaymentData() {
        // This is the only figure fetched without a time range, branch or operator.
        dayReportView.getPaymentData(paymentModel.getSalePayments());
    }

    public void getPaymentIndex( String startTime, String endTime, String posBranchId, String operId, List<SalePaymentBean> list) {
        // The payment list is passed along with the range and operator so the model can resolve
        // payment names against it.
        dayReportView.getPaymentIndex(paymentModel.getPaymentNames(startTime, endTime, posBranchId, operId, list));
    }

    public void getPaymentMoney(String startTime, String endTime, String posBranchId, String operId, List<SalePaymentBean> list) {
        // The model builds the per-payment amounts from the same range, operator and list passed
        // to getPaymentIndex.
        dayReportView.getPaymentMoney(paymentModel.getPaymentReportMaps(startTime, endTime, posBranchId, operId, list));
    }

    public void getRetailAndReturnCount(String startTime, String endTime, String posBranchId, String operId) {
        dayReportView.getRetailCountAndReturnCount(paymentModel.getRetailAndReturnCount(startTime, endTime, posBranchId, operId));
    }

    public void getRetailCancelCount(String startTime, String endTime, String posBranchId) {
        dayReportView.getRetailCancelCount(cashLogModel.getRetailCancelCount(startTime, endTime, posBranchId));
    }

    public void getRetailCancelSum(String startTime, String endTime, String posBranchId) {
        dayReportView.getRetailCancelSum(cashLogModel.getRetailCancelSum(startTime, endTime, posBranchId));
    }

    public void getSaleAccount(String startTime, String endTime, String posBranchId, String operId) {
        // The callback is set again on every call because the same model is shared by three
        // asynchronous loads.
        saleAccountModel.setCallback(this);
        // The sale account is loaded for the given operator id, like the other per-operator
        // totals.
        saleAccountModel.loadSaleAccount(startTime, endTime, posBranchId, operId);
    }

    public void getVIPPaymentSum(String startTime, String endTime, String posBranchId, String operId, List<SalePaymentBean> list) {
        // The VIP recharge amounts are computed from the range, operator and caller's payment
        // list.
        dayReportView.getVIPPaymentSum(paymentModel.getVipRechargeAmounts(startTime, endTime, posBranchId, operId, list));
    }

    public void getVIPRechargeSum(String startTime, String endTime, String posBranchId, String operId) {
        dayReportView.getVIPRechargeSum(saleAccountModel.getVipRechargeSum(startTime, endTime, posBranchId, operId));
    }

    public void getVIPDonateSum(String startTime, String endTime, String posBranchId, String operId) {
        dayReportView.getVIPDonateSum(saleAccountModel.getVipDonate(startTime, endTime, posBranchId, operId));
    }

    public void getWaiMai(String startTime, String endTime, String posBranchId, String operId) {
        // The model's third-party payment figure is shown through the view's getWaimai.
        dayReportView.getWaimai(paymentModel.getThirdPartyPayments(startTime, endTime, posBranchId, operId));
    }


    public void getRefundSum(String startTime, String endTime, String posBranchId, String operId) {
        // The amount comes back through the getRefundSum(Double) override below.
        saleAccountModel.setCallback(this);
        saleAccountModel.loadRefundSum(startTime, endTime, posBranchId, operId);
    }

    public void getRemovePiCount(String startTime, String endTime, String posBranchId) {
        // Like the other cashier-log figures, remove counts and weights are filtered by range and
        // pos branch only, with no operator.
        dayReportView.getRemovePiCount(cashLogModel.getRemovePiCount(startTime, endTime, posBranchId));
    }

    public void getRemovePiWeight(String startTime, String endTime, String posBranchId) {
        dayReportView.getRemovePiWeight(cashLogModel.getRemovePiWeight(startTime, endTime, posBranchId));
    }

    @Override
    public void getRefundSum(Double amount) {
        dayReportView.getRefundSum(amount);
    }

    @Override
    public void getVIPRefundSum(Double amount) {
        dayReportView.getVIPRefundSum(amount);
    }

    @Override
    public void getCashLogData(List<UserLogBean> userLogBeans) {
        dayReportView.getCashLogData(userLogBeans);
    }

    @Override
    public void getSaleAccount(Double amount) {
        dayReportView.getSaleAccount(amount);
    }

    @Override
    public void getSaleAccountData(List<SaleAccountBean> beanList) {

    }

    @Override
    public void getSaleAccountSumData(List<SaleAccountBean> sumList) {

    }
}
