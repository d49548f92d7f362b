/*
 * Collects the figures for a closing report and passes each one to a CloseInfoView. Most methods
 * query SaleReportQuery, PaymentReportQuery or UserLogReporter and hand the return value straight
 * to the matching view method. The refund sums, sale account and cash log instead register this
 * object as callback or listener, start a load, and forward the result when the model calls back
 * through the interface methods implemented here. Shift information is requested with full-day
 * time bounds and branch and storage ids read from config. checkUpload queries the local database
 * on a background scheduler and shows a toast on the main thread if any record is still waiting to
 * be uploaded.
 */
package com.garsavel.kmshopandroid.presenter.impl;

import com.garsavel.basemoudle.util.ToastManager;
import com.garsavel.kmshopandroid.view.CloseInfoView;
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
import com.garsavel.kmshopandroid.bean.http.resp.UserClassBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.ApiPaths;
import com.garsavel.kmshopandroid.model.PaymentReportQuery;
import com.garsavel.kmshopandroid.model.SaleReportQuery;
import com.garsavel.kmshopandroid.model.UserLogReporter;
import com.garsavel.kmshopandroid.utils.config.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

import org.evlanex.serial.utils.CustomSchedules;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements the sale-report callback and the cash-log listener so that asynchronous results can
 * be routed back to the view.
 */
public class CloseReportPresenterImp implements SaleReportQuery.SaleReportCallback, UserLogReporter.CashLogListener {


    /**
     * All three models are created once in the constructor and shared by every query method; the
     * view is the single receiver of results.
     */
    CloseInfoView closeReportView;
    SaleReportQuery saleAccountModel;
    PaymentReportQuery paymentModel;
    UserLogReporter cashLogModel;

    public CloseReportPresenterImp(CloseInfoView closeReportView) {
        this.closeReportView = closeReportView;

        saleAccountModel = new SaleReportQuery();
        paymentModel = new PaymentReportQuery();
        cashLogModel = new UserLogReporter();
    }

    public void getPaymentData() {
        // Synchronous: the payment list returned by the model goes straight to the view.
        closeReportView.getPaymentData(paymentModel.getSalePayments());
    }

    public void getFifterVIPBean(List<SalePaymentBean> gen) {
        // Filters the given payment list through the model and passes the filtered list to the
        // view.
        closeReportView.getFifterVIPBean(paymentModel.filterNonCashPayments(gen));
    }

    public void getSaleAccount(String beginDate, String endDate, String saleClerk, String posId) {
        // The callback is set before every load, and the total arrives later through
        // getSaleAccount(Double) rather than as a return value.
        saleAccountModel.setCallback(this);
        saleAccountModel.loadSaleAccount(beginDate, endDate, saleClerk, posId);
    }

    public void getDonateSum(String beginDate, String endDate, String saleClerk, String posId) {
        // The donate and VIP sums in the next three methods come back directly from the model and
        // go straight to the view.
        closeReportView.getDonateSum(saleAccountModel.getDonateSum(beginDate, endDate, saleClerk, posId));
    }

    public void getVIPRechargeSum(String beginDate, String endDate, String saleClerk, String posId) {
        closeReportView.getVIPRechargeSum(saleAccountModel.getVipRechargeSum(beginDate, endDate, saleClerk, posId));
    }

    public void getVIPDonateSum(String beginDate, String endDate, String saleClerk, String posId) {
        closeReportView.getVIPDonateSum(saleAccountModel.getVipDonate(beginDate, endDate, saleClerk, posId));
    }


    public void getRefundSum(String beginDate, String endDate, String saleClerk, String posId) {
        // Asynchronous like getSaleAccount; the result arrives through getRefundSum(Double).
        saleAccountModel.setCallback(this);
        saleAccountModel.loadRefundSum(beginDate, endDate, saleClerk, posId);
    }

    public void getVIPRefundSum(String beginDate, String endDate, String saleClerk, String posId) {
        // The result arrives through getVIPRefundSum(Double).
        saleAccountModel.setCallback(this);
        saleAccountModel.loadVipRefundSum(beginDate, endDate, saleClerk, posId);
    }

    public void getPaymentMoney(String beginDate, String endDate, String saleClerk, String posId, List<SalePaymentBean> listPayment) {
        // The caller supplies the payment list; the model builds the per-payment amounts for the
        // given date range, clerk and POS id.
        closeReportView.getPaymentMoney(paymentModel.getPaymentReportMaps(beginDate, endDate, saleClerk, posId, listPayment));
    }

    public void getVIPPaymentSum(String beginDate, String endDate, String saleClerk, String posId, List<SalePaymentBean> getVipRechargePayment) {
        closeReportView.getVIPPaymentSum(paymentModel.getVipRechargeAmounts(beginDate, endDate, saleClerk, posId, getVipRechargePayment));
    }

    public void getPaymentIndex(String beginDate, String endDate, String saleClerk, String posId, List<SalePaymentBean> mList) {
        // The model turns the given payment list into payment names for the same filters.
        closeReportView.getPaymentIndex(paymentModel.getPaymentNames(beginDate, endDate, saleClerk, posId, mList));
    }


    public void getCloseInfos(String beginDate, String endDate, final String saleClerk) {
        UserClassReqBean reqBean = new UserClassReqBean();
        // Dates are widened to whole days: a begin date D becomes "D 00:00:00" and an end date E
        // becomes "E 23:59:59".
        reqBean.setBeginDate(beginDate + " 00:00:00");
        reqBean.setEndDate(endDate + " 23:59:59");
        reqBean.Func = ApiPaths.userClassInfoApi;
        reqBean.setOperId(saleClerk);
        // Branch and storage ids come from config, not from the caller.
        reqBean.setBranchId(ConfigUtils.getConfigValue("Retail_POSBanchId"));
        reqBean.setStorageId(ConfigUtils.getConfigValue("Retail_POSStorageId"));
        paymentModel.loadUserClass(reqBean, new PaymentReportQuery.UserClassCallback() {
            @Override
            public void getData(UserClassBean bean) {
                // The shift data from the model is passed unchanged to the view.
                closeReportView.getCloseInfos(bean);
            }
        });
    }


    @Override
    public void getRefundSum(Double doubleSum) {
        closeReportView.getRefundSum(doubleSum);
    }

    @Override
    public void getVIPRefundSum(Double doubleSum) {
        closeReportView.getVIPRefundSum(doubleSum);
    }

    @Override
    public void getSaleAccount(Double doubles) {
        closeReportView.getSaleAccount(doubles);
    }

    @Override
    public void getSaleAccountSumData(List<SaleAccountBean> data) {
    }

    @Override
    public void getSaleAccountData(List<SaleAccountBean> data) {
    }


    public void getDeleteSum(String beginDate, String endDate, String saleClerk) {
        // Synchronous count of deleted-item amounts from the user log for the given dates and
        // clerk.
        closeReportView.getDeleteSum(cashLogModel.getDeleteItemSum(beginDate, endDate, saleClerk));

    }

    /**
     * @param beginDate 开始日前
     * @param endDate   结束日期
     * @param saleClerk 操作员
     */
    public void getRetailAndReturnCount(String beginDate, String endDate, String saleClerk, String posId) {
        // Unlike the user-log queries, this one also filters by POS id.
        closeReportView.getRetailCountAndReturnCount(paymentModel.getRetailAndReturnCount(beginDate, endDate, saleClerk, posId));
    }


    /**
     * @param beginDate 开始日前
     * @param endDate   结束日期
     * @param saleClerk 操作员
     */
    public void getWaiMai(String beginDate, String endDate, String saleClerk, String posId) {
        // Third-party payment figures for the same date, clerk and POS filters.
        closeReportView.getWaimai(paymentModel.getThirdPartyPayments(beginDate, endDate, saleClerk, posId));
    }

    @Override
    public void getCashLogData(List<UserLogBean> gen) {
        closeReportView.getCashLogData(gen);
    }

    /**
     * @param beginDate 开始日前
     * @param endDate   结束日期
     * @param saleClerk 操作员
     */
    public void getCashLogData(String beginDate, String endDate, String saleClerk) {
        // The listener must be set before the query, because the results come back through
        // getCashLogData(List).
        cashLogModel.setListener(this);
        cashLogModel.queryCashLogs(beginDate, endDate, saleClerk);
    }

    public void getDeleteCount(String beginDate, String endDate, String saleClerk) {
        // This method and the ones below read the user log synchronously and take no POS id,
        // unlike the payment queries.
        closeReportView.getDeleteCount(cashLogModel.getDeleteItemCount(beginDate, endDate, saleClerk));
    }

    public void getItemHoldCount(String beginDate, String endDate, String saleClerk) {
        // Held-item count for the date range and clerk.
        closeReportView.getItemHoldCount(cashLogModel.getItemHoldCount(beginDate, endDate, saleClerk));
    }

    public void getItemHoldSum(String beginDate, String endDate, String saleClerk) {
        closeReportView.getItemHoldSum(cashLogModel.getItemHoldSum(beginDate, endDate, saleClerk));
    }


    public void getRemovePiCount(String beginDate, String endDate, String saleClerk) {
        // Count and, in the next method, weight of removed entries taken from the same user log.
        closeReportView.getRemovePiCount(cashLogModel.getRemovePiCount(beginDate, endDate, saleClerk));
    }

    public void getRemovePiWeight(String beginDate, String endDate, String saleClerk) {
        closeReportView.getRemovePiWeight(cashLogModel.getRemovePiWeight(beginDate, endDate, saleClerk));
    }

    public void getOpenBoxCount(String beginDate, String endDate, String saleClerk) {
        // Cash-drawer opening count from the user log.
        closeReportView.getOpenBoxCount(cashLogModel.getOpenBoxCount(beginDate, endDate, saleClerk));
    }

    public void getRetailCancelCount(String beginDate, String endDate, String saleClerk) {
        // Cancelled retail count here, and the cancelled sum in the next method.
        closeReportView.getRetailCancelCount(cashLogModel.getRetailCancelCount(beginDate, endDate, saleClerk));
    }

    public void getRetailCancelSum(String beginDate, String endDate, String saleClerk) {
        closeReportView.getRetailCancelSum(cashLogModel.getRetailCancelSum(beginDate, endDate, saleClerk));
    }


    /**
     * 检查本地是否有单据未上传
     */
    public void checkUpload() {
        // The database work runs on a CustomSchedules scheduler and the result is handled on the
        // Android main thread.
        Observable.just(1).map(new Func1<Integer, Boolean>() {
            @Override
            public Boolean call(Integer values) {
                // These empty lists are replaced by the query results below.
                List<RetailBean> listNoUploadRetailBeen = new ArrayList<>();
                List<VipRechargeBean> listNoUploadVipRechargeBeen = new ArrayList<>();
                List<VipCashFlowBean> listNoUploadVipCashFlowBeen = new ArrayList<>();

                // Retail records with TransFlag 0 are checked first; as soon as one table has such
                // rows, the later tables are not queried.
                listNoUploadRetailBeen = MyApp.getInstance().getDaoSession().getRetailBeanDao()
                        .queryBuilder().where(RetailBeanDao.Properties.TransFlag.eq(0))
                        .list();
                if (listNoUploadRetailBeen != null && listNoUploadRetailBeen.size() > 0) {
                    return true;
                } else {
                    // VIP recharge records are queried only when no retail record is pending.
                    listNoUploadVipRechargeBeen = MyApp.getInstance().getDaoSession().getVipRechargeBeanDao()
                            .queryBuilder().where(VipRechargeBeanDao.Properties.TransFlag.eq(0))
                            .list();
                    if (listNoUploadVipRechargeBeen != null && listNoUploadVipRechargeBeen.size() > 0) {
                        return true;
                    } else {
                        // VIP cash-flow records are the last table checked; the result is false
                        // only when all three tables have no TransFlag 0 rows.
                        listNoUploadVipCashFlowBeen = MyApp.getInstance().getDaoSession().getVipCashFlowBeanDao().queryBuilder()
                                .where(VipCashFlowBeanDao.Properties.TransFlag.eq(0)).list();

                        if (listNoUploadVipCashFlowBeen != null && listNoUploadVipCashFlowBeen.size() > 0) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }).subscribeOn(CustomSchedules.createSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // The application context is used because this presenter holds no
                            // Context; a false result shows nothing.
                            ToastManager.getInstance().showToast(MyApp.getInstance().getApplicationContext(), "本地数据有单据未上传");
                        }
                    }
                });
    }


}
