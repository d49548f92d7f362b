/*
 * Builds the figures of a daily sales report for one branch over a date range, either from the
 * local database or by posting a request to the server. Each load method starts an AsyncTask: its
 * background query adds up Retail/RetailEntry or VipRecharge rows, and its onPostExecute passes
 * the value to the one shared SaleReportCallback. The fetch methods post a SaleAccountReqBen
 * through ApiClient and report from a response listener instead. The get methods run their query
 * on the calling thread and return the number. Results reach no one unless setCallback has been
 * called first.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.Logger;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.SaleAccountBean;
import com.garsavel.kmshopandroid.bean.SaleAccountReqBen;
import com.garsavel.kmshopandroid.bean.SysSettingBean;
import com.garsavel.kmshopandroid.bean.SysSettingBeanDao;
import com.garsavel.kmshopandroid.bean.http.resp.RespListBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日结表单据查询
 */

public class SaleReportQuery {

    /**
     * Receives report results. getSaleAccount is fed by loadSaleAccount and getRefundSum by
     * loadRefundSum. getVIPRefundSum is fed by loadVipRefundSum. getSaleAccountData is fed by
     * loadSaleDetails and fetchSaleAccountData. getSaleAccountSumData is fed by loadItemSummary
     * and fetchSaleAccountSum.
     */
    public interface SaleReportCallback {
        void  getSaleAccount(Double sum);
        void  getSaleAccountData(List<SaleAccountBean> beanlist);
        void  getSaleAccountSumData(List<SaleAccountBean> beanlist);
        void  getRefundSum(Double sum);
        void  getVIPRefundSum(Double sum);
    }


    /**
     * One receiver is shared by every task and listener. Each of them reads this field when its
     * result arrives, not when it starts. Calling setCallback while work is pending therefore
     * sends that pending result to the new receiver, and a null field drops the result silently.
     */
    private SaleReportCallback callback;

    /**
     * 读取系统设置中的本机门店编号
     *
     * @return 门店编号，未设置时为空串
     */
    public String getBranchId() {
        // This is the result whenever no usable branch id is stored.
        String BranchId="";

        // Looks up the system setting row whose id is "Retail_POSBanchId" with a greenDAO query.
        // unique() yields null when no row matches.
        SysSettingBean bean = MyApp.getInstance()
                .getDaoSession()
                .getSysSettingBeanDao()
                .queryBuilder()
                .where(SysSettingBeanDao.Properties.Id.eq("Retail_POSBanchId"))
                .unique();

        // A missing row and a row with an empty value both leave the empty-string default in
        // place.
        if((bean!=null)&&(!"".equals(bean.getValue()))){
            BranchId=bean.getValue();
            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>BranchId>>>>>" + bean.getValue());
        }
        return BranchId;
    }

    /**
     * Holds no state besides the callback, so one instance can serve repeated queries.
     */
    public SaleReportQuery(){
    }

    /**
     * Set this before any load or fetch call. Every asynchronous result is delivered only through
     * this receiver.
     */
    public void setCallback(SaleReportCallback callback) {
        this.callback = callback;
    }
    /**
     * 销售明细
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     */
    public void loadSaleDetails(String branchId, String startDate, String endDate, String operId) {
        // The tasks read their arguments by position: params[0] branch, params[1] start date,
        // params[2] end date, params[3] operator. This execute order must be kept. The list ends
        // up in getSaleAccountData.
        SaleDetailTask taskInfo = new SaleDetailTask();
        taskInfo.execute(branchId, startDate, endDate, operId);
    }

    /**
     * 销售明细
     * @param func
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     */
    public void fetchSaleAccountData(final String func, String branchId, String startDate, String endDate, String operId, String cashierId) {
        SaleDetailTask taskInfo = new SaleDetailTask();
        // The request body carries the caller's function code, branch, operator, cashier and date
        // range. startDate goes into BeginDate. The dates are sent as given, without the time
        // suffixes that the local queries append.
        final SaleAccountReqBen reqBen =new SaleAccountReqBen();
        reqBen.Func = func;
        reqBen.BranchId = branchId;
        reqBen.OperId=operId;
        reqBen.EndDate=endDate;
        reqBen.BeginDate=startDate;
        reqBen.CashierId=cashierId;
        // The anonymous TypeToken subclass keeps the full generic type
        // RespListBean<SaleAccountBean>, so Gson can build typed SaleAccountBean rows instead of
        // raw maps.
        Type type = new TypeToken<RespListBean<SaleAccountBean>>() {
        }.getType();

        SubscriberOnNextListener<RespListBean<SaleAccountBean>> getListener = new SubscriberOnNextListener<RespListBean<SaleAccountBean>>() {
            @Override
            public void onNext(RespListBean<SaleAccountBean> result) {

                // The callback fires only for status 0 with a non-empty row list. An empty result
                // or a non-zero status produces no callback at all, so a caller waiting for data
                // gets no empty-list signal.
                if (result.status == 0) {
                    if (result != null && result.table != null && result.table.row != null && result.table.row.size() != 0) {
                        if (callback != null) {
                            callback.getSaleAccountData(result.table.row);
                        }

                    }


                }
            }
        };



        // The request is sent asynchronously, and this method returns at once. The listener above
        // runs when GsonSubscriber has parsed the response.
        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<RespListBean<SaleAccountBean>>(getListener, type), reqBen);


    }

    /**
     * 销售汇总
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     */
    public void loadItemSummary(String branchId, String startDate, String endDate, String operId) {
        // The grouping by barcode happens in SQL, inside ItemSummaryTask. The grouped list goes to
        // getSaleAccountSumData, the same receiver that fetchSaleAccountSum uses.
        ItemSummaryTask taskInfo = new ItemSummaryTask();
        taskInfo.execute(branchId, startDate, endDate, operId);
    }


    /**
     * 销售汇总数据
     * @param func
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     */
    public void fetchSaleAccountSum(final String func, String branchId, String startDate, String endDate, String operId, String cashierId) {
        SaleDetailTask taskInfo = new SaleDetailTask();
        // The request is built the same way as in fetchSaleAccountData. Only the response handling
        // differs: here the rows are merged per item on the client.
        final SaleAccountReqBen reqBen =new SaleAccountReqBen();
        reqBen.Func = func;
        reqBen.BranchId = branchId;
        reqBen.OperId=operId;
        reqBen.EndDate=endDate;
        reqBen.BeginDate=startDate;
        reqBen.CashierId=cashierId;
        Type type = new TypeToken<RespListBean<SaleAccountBean>>() {
        }.getType();

        SubscriberOnNextListener<RespListBean<SaleAccountBean>> getListener = new SubscriberOnNextListener<RespListBean<SaleAccountBean>>() {
            @Override
            public void onNext(RespListBean<SaleAccountBean> result) {

                if (result.status == 0) {
                    if (result != null && result.table != null && result.table.row != null && result.table.row.size() != 0) {
                        // xbeanlist collects one representative bean per group. beanMap groups the
                        // server rows by a key made from item and barcode.
                        List<SaleAccountBean> xbeanlist = new ArrayList<>();
                        Map<String, List<SaleAccountBean>> beanMap = new HashMap<>();
                        List<SaleAccountBean> tempList = result.table.row;

                        // Each row is bucketed under its key. A key's first row creates its list,
                        // and later rows with the same key join that list.
                        for (SaleAccountBean bean : tempList) {
                            // The key is plain string concatenation of item id and barcode. A null
                            // part becomes the text "null" rather than failing.
                            String keyString = bean.getItemId() + bean.getBarcode();
                            List<SaleAccountBean> beanlist = beanMap.get(keyString);
                            if (beanlist == null) {
                                beanlist = new ArrayList<>();
                                beanlist.add(bean);
                                beanMap.put(keyString, beanlist);
                            } else {
                                beanlist.add(bean);
                            }
                        }

                        // Goes through the groups in HashMap order. The output list therefore
                        // follows no particular order, neither the server's nor any sort.
                        for (String key : beanMap.keySet()) {
                            List<SaleAccountBean> beanlist = beanMap.get(key);
                            // The group's first row is the representative and is changed in place.
                            // Its other fields, such as price and sheet id, stay as they were on
                            // that row.
                            SaleAccountBean mbean = beanlist.get(0);
                            // Seeds both sums with the first row's own values so that the loop
                            // below can start at index 1. For example, rows with SubAmt 5.0 and
                            // 3.5 and quantities 1 and 2 give SubAmtSum 8.5 and ActualQtySum 3.
                            mbean.setSubAmtSum(mbean.getSubAmt());
                            mbean.setActualQtySum(mbean.getActualQty());
                            if (beanlist.size() > 1) {
                                for (int i = 1; i < beanlist.size(); i++) {
                                    mbean.setSubAmtSum(mbean.getSubAmtSum() + beanlist.get(i).getSubAmt());
                                    mbean.setActualQtySum(mbean.getActualQtySum() + beanlist.get(i).getActualQty());
                                }
                            }
                            xbeanlist.add(mbean);
                        }

                        // The merged list is delivered only when the server sent at least one row.
                        if (callback != null) {
                            callback.getSaleAccountSumData(xbeanlist);
                        }

                    }


                }
            }
        };



        ApiClient.getInstance().postRequestAsync(new GsonSubscriber<RespListBean<SaleAccountBean>>(getListener, type), reqBen);


    }
    /**
     * 实钱
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     */
    public void loadSaleAccount(String branchId, String startDate, String endDate, String operId) {
        // The total is read from the local database in the background and delivered through
        // getSaleAccount.
        SaleAccountTask taskInfo = new SaleAccountTask();
        taskInfo.execute(branchId, startDate, endDate, operId);
    }

    /**
     * 退货总额 实退
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     */
    public void loadRefundSum(String branchId, String startDate, String endDate, String operId) {
        // SellWay 'B' entries are summed in the background, and the total is delivered through
        // getRefundSum.
        RefundSumTask taskInfo = new RefundSumTask();
        taskInfo.execute(branchId, startDate, endDate, operId);
    }

    /**
     * 赠送额
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     * @return
     */
    public double getDonateSum(String branchId, String startDate, String endDate, String operId) {

        // Runs on the caller's thread and blocks until the query finishes. It adds up
        // ActualQty*OriginalPrice over entries whose ActualPrice is 0, so each free item counts at
        // its original price. The result stays 0.0 if nothing matches or the query throws.
        Double mDonateSum = 0.0;

        String sql = "";
        String[] args;
        // A null operator selects the branch-wide query. Any other value also filters on OperId.
        if (operId == null) {
            // Wrapping both sides in date() compares only the calendar day, so the appended times
            // have no effect. Both the start day and the end day are included in full.
            sql = "select sum(ActualQty*OriginalPrice) DonateSum from retail INNER JOIN RETAILENTRY ON " +
                    "retail.Id=RETAILENTRY.sheetid " +
                    "where date(OperDate)>=date(?) and date(OperDate)<=date(?) " +
                    "and actualprice=0 " +
                    "and Retail.BranchId=?";
            // The arguments bind in placeholder order: start, end, then branch. This order differs
            // from the other queries, where the branch comes first.
            args = new String[]{startDate + " 00:00:00", endDate + " 23:59:59", branchId};
        } else {
            sql = "select sum(ActualQty*OriginalPrice) DonateSum from retail INNER JOIN RETAILENTRY ON retail.Id=RETAILENTRY.sheetid " +
                    "where date(OperDate)>=date(?) and date(OperDate)<=date(?) " +
                    "and actualprice=0 " +
                    "and Retail.BranchId=? " +
                    "and OperId=?";
            args = new String[]{startDate + " 00:00:00", endDate + " 23:59:59", branchId, operId};
        }
        Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>" + "236>>>" + sql);


        DaoSession session = MyApp.getInstance().getDaoSession();

        Cursor cursor = null;


        try {
            cursor = session.getDatabase().rawQuery(sql, args);
            int columnIndexItemId = cursor.getColumnIndex("DonateSum");

            if (cursor != null) {
                // An aggregate without GROUP BY returns exactly one row, so this loop body runs
                // once.
                while (cursor.moveToNext()) {
                    String mSubAmt = cursor.getString(columnIndexItemId);

                    // SUM over no matching rows returns NULL. Treating it as "0" keeps the
                    // BigDecimal parse from failing.
                    if (mSubAmt == null) {

                        mSubAmt = "0";
                    }

                    // The column is read as text and parsed with BigDecimal before the conversion
                    // to double. The value is then passed through MathUtil.roundTwo.
                    mDonateSum = new BigDecimal(mSubAmt).doubleValue();
                    mDonateSum = MathUtil.roundTwo(mDonateSum);

                    Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>>>>>>>>>Item.Id ItemId>>>>>>>>>>>>>>>>>>" +  mSubAmt);


                }
            }
        } catch (Exception e) {
            // Any failure is only printed. The method then returns whatever value it had reached,
            // 0.0 if nothing was read.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mDonateSum;

    }

    /**
     * 会员充值退款额
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     */
    public void loadVipRefundSum(String branchId, String startDate, String endDate, String operId) {
        VipRefundTask taskInfo = new VipRefundTask();
        taskInfo.execute(branchId, startDate, endDate, operId);
    }

    /**
     * 会员充值额
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     * @return
     */
    public double getVipRechargeSum(String branchId, String startDate, String endDate, String operId) {

        // Also runs synchronously on the caller's thread. It adds up the PayAmt of positive
        // recharges only; negative rows are the refunds that VipRefundTask totals.
        Double mVIPRechargeSum = 0.0;
       

        String sql = "";
        String[] args;
        if (operId == null) {
            // BETWEEN is inclusive and compares the stored OperDate directly with the two literal
            // bounds. There is no date() wrapping here, unlike in getDonateSum, so the time
            // suffixes take part in the comparison.
            sql = "select sum(PayAmt) VIPRechargeSum from VipRecharge  where PayAmt>0 " +
                    "and  VipRecharge.BranchId=?" +
                    " and VipRecharge.OperDate between ? and ?";
            // The branch binds first, then the start and end bounds. An operator id, when given,
            // goes between them, as in the other branch.
            args = new String[]{branchId, startDate + " 00:00:00", endDate + " 23:59:59"};
        } else {
            sql = "select sum(PayAmt) VIPRechargeSum from VipRecharge  where PayAmt>0 " +
                    "and  VipRecharge.BranchId=?" +
                    " and OperId=?" +
                    " and VipRecharge.OperDate between ? and ?";
            args = new String[]{branchId, operId, startDate + " 00:00:00", endDate + " 23:59:59"};
        }
        Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>>>>" + "294" + sql);


        DaoSession session = MyApp.getInstance().getDaoSession();

        Cursor cursor = null;

        try {
            cursor = session.getDatabase().rawQuery(sql, args);
            int columnIndexItemId = cursor.getColumnIndex("VIPRechargeSum");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The value is read directly as a double, with neither the null-to-zero step
                    // nor the rounding used in getDonateSum.
                    mVIPRechargeSum = cursor.getDouble(columnIndexItemId);

                    Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>>>>>>>>>Item.Id ItemId>>>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexItemId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return mVIPRechargeSum;

    }

    /**
     *
     *赠送金额
     * @param branchId
     * @param startDate
     * @param endDate
     * @param operId
     * @return
     */
    public double getVipDonate(String branchId, String startDate, String endDate, String operId) {

        // Adds up PresentAmt over every recharge row of the branch in the range, whatever the sign
        // of PayAmt. Rows that are refunds therefore also count here. Runs on the caller's thread.
        Double mVIPDonate = 0.0;
       

        String sql = "";
        String[] args;
        if (operId == null) {
            sql = "select  sum(PresentAmt) VIPDonate from VipRecharge  where " +
                    " VipRecharge.BranchId=?" +
                    " and VipRecharge.OperDate between ? and ?";
            args = new String[]{branchId, startDate + " 00:00:00", endDate + " 23:59:59"};
        } else {
            sql = "select  sum(PresentAmt) VIPDonate from VipRecharge  where " +
                    " VipRecharge.BranchId=?" +
                    " and OperId=?" +
                    " and VipRecharge.OperDate between ? and ?";
            args = new String[]{branchId, operId, startDate + " 00:00:00", endDate + " 23:59:59"};
        }
        Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>>>>" + sql);


        DaoSession session = MyApp.getInstance().getDaoSession();

        Cursor cursor = null;

        try {
            cursor = session.getDatabase().rawQuery(sql, args);
            int columnIndexItemId = cursor.getColumnIndex("VIPDonate");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The single aggregate row gives the result. Like getVipRechargeSum, it is not
                    // rounded.
                    mVIPDonate = cursor.getDouble(columnIndexItemId);

                    Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>>>>>>>>>Item.Id ItemId>>>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexItemId));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }


        return mVIPDonate;

    }

    /**
     * Computes the sales amount for the range and returns it to the main thread through
     * getSaleAccount. Its arguments are positional, as passed by loadSaleAccount.
     */
    private class SaleAccountTask extends AsyncTask<String, String, Double> {

        @Override
        protected Double doInBackground(String... params) {
            return querySaleAccount(params);
        }

        private Double querySaleAccount(String... params) {

            // Stays 0.00 when the query fails, so the callback still receives a number.
            Double mSaleAccount = 0.00;

            String sql = "";
            String sql2="";
            String[] args;
            // params[3] is the operator id. Null means all operators of the branch.
            if (params[3] == null) {
                // The inner query sums SubAmt per ItemId over entries with ActualQty > 0, which
                // excludes lines with zero or negative quantity. The outer query sums those
                // per-item totals. The inner join with Item drops entries whose item row is
                // missing.
                sql = "SELECT SUM(SubAmtSum) SaleAccount FROM(select ItemId,Barcode,Name,SUM(ActualQty) ActualQtySum,SUM(SubAmt) SubAmtSum  from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId " +
                        "inner join Item on RetailEntry.ItemId = Item.Id where ActualQty>0 and Retail.BranchId=? " +
                        "and Retail.OperDate between ? " +
                        "and ? GROUP BY ItemId)T";
                // The branch binds first, then the start and end bounds, with times appended so
                // that BETWEEN covers both whole days.
                args = new String[]{params[0], params[1] + " 00:00:00", params[2] + " 23:59:59"};
                sql2="select SUM(Case when wmCode ='MEITUAN_PAY' or wmCode ='MEITUAN_ERP' then shopReceiptAmount else 0 end) + SUM(Case when wmCode ='E_PAY' or wmCode ='E_AUTH_PAY' then shopReceiptAmount else 0 end) + SUM(Case when wmCode ='BAIDU_PAY' or wmCode ='BAIDU_AUTH' or wmCode ='BAIDU_ERP' then shopReceiptAmount else 0 end) as SaleAccount " +
                        "FROM XddRetail left join Retail R1 on XddRetail.id=R1.UniquenessStr " +
                        "WHERE 1=1 and not exists(select 1 from Retail R2 where R2.VoucherId=R1.Id and R2.SellWay='F' ) " +
                        "and XddRetail.payType = 2 and R1.OperDate between'"+params[1]+" 00:00:00' and '"+params[2]+" 23:59:59' and R1.BranchId ='"+params[0]+"'";
            } else {
                sql = "SELECT SUM(SubAmtSum) SaleAccount FROM(select ItemId,Barcode,Name,SUM(ActualQty) ActualQtySum,SUM(SubAmt) SubAmtSum  from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId " +
                        "inner join Item on RetailEntry.ItemId = Item.Id where ActualQty>0 and Retail.BranchId=? " +
                        "and OperId=? and " +
                        "Retail.OperDate between ? " +
                        "and ? GROUP BY ItemId)T";
                args = new String[]{params[0], params[3], params[1] + " 00:00:00", params[2] + " 23:59:59"};

                sql2="select SUM(Case when wmCode ='MEITUAN_PAY' or wmCode ='MEITUAN_ERP' then shopReceiptAmount else 0 end) + SUM(Case when wmCode ='E_PAY' or wmCode ='E_AUTH_PAY' then shopReceiptAmount else 0 end) + SUM(Case when wmCode ='BAIDU_PAY' or wmCode ='BAIDU_AUTH' or wmCode ='BAIDU_ERP' then shopReceiptAmount else 0 end) as SaleAccount " +
                        "FROM XddRetail left join Retail R1 on XddRetail.id=R1.UniquenessStr " +
                        "WHERE 1=1 and not exists(select 1 from Retail R2 where R2.VoucherId=R1.Id and R2.SellWay='F' ) " +
                        "and XddRetail.payType = 2 and R1.OperDate between'"+params[1]+" 00:00:00' and '"+params[2]+" 23:59:59' and R1.BranchId ='"+params[0]+"' and R1.OperId ='"+params[3]+"'";

            }
            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>>>>" + sql);
            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql2>>>>>" + sql2);

            DaoSession session = MyApp.getInstance().getDaoSession();

            Cursor cursor = null;


            try {
                cursor = session.getDatabase().rawQuery(sql, args);
                int columnIndexItemId = cursor.getColumnIndex("SaleAccount");

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String mSubAmt = cursor.getString(columnIndexItemId);

                        // SUM yields NULL when no entries match, and this turns it into zero.
                        if (mSubAmt == null) {

                            mSubAmt = "0";
                        }

                        mSaleAccount = new BigDecimal(mSubAmt).doubleValue();

                        // Rounded with MathUtil.roundTwo, the same as the donate and refund
                        // totals.
                        mSaleAccount = MathUtil.roundTwo(mSaleAccount);

                        Log.i(SaleReportQuery.class.getSimpleName(), "440>>>>>>>>>>>>>>Item.Id ItemId>>>>>>>>>>>>>>>>>>" + mSubAmt);


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


            return mSaleAccount;
        }

        /**
         * onPostExecute runs on the main thread. The callback is read here, at completion time.
         */
        @Override
        protected void onPostExecute(Double result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.getSaleAccount(result);
            }
        }

    }

    /**
     * Adds up SubAmt over entries whose sale has SellWay 'B'. It returns the figure with the sign
     * it has in the table and delivers it through getRefundSum.
     */
    private class RefundSumTask extends AsyncTask<String, String, Double> {

        @Override
        protected Double doInBackground(String... params) {
            return queryRefundSum(params);
        }

        private Double queryRefundSum(String... params) {

            Double mRefundSum = 0.00;


            String sql = "";
            String[] args;
            if (params[3] == null) {
                // Unlike the sales total, this query has no ActualQty filter. Every entry of a 'B'
                // sale in the range is included.
                sql = "select SUM(SubAmt) RefundSum from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId inner join Item on RetailEntry.ItemId = Item.Id where SellWay ='B' " +
                        "and Retail.BranchId=? " +
                        "and Retail.OperDate between ? " +
                        "and ?";
                args = new String[]{params[0], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            } else {
                sql = "select SUM(SubAmt) RefundSum from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId inner join Item on RetailEntry.ItemId = Item.Id where SellWay ='B' " +
                        "and Retail.BranchId=? " +
                        "and OperId=? and " +
                        "Retail.OperDate between ? " +
                        "and ?";
                args = new String[]{params[0], params[3], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            }
            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>>>>RefundSum>>>>" + sql);


            DaoSession session = MyApp.getInstance().getDaoSession();

            Cursor cursor = null;


            try {
                cursor = session.getDatabase().rawQuery(sql, args);
                int columnIndexItemId = cursor.getColumnIndex("RefundSum");

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String mSubAmt = cursor.getString(columnIndexItemId);

                        // A NULL sum from an empty range becomes 0 before the parse, so the
                        // callback gets 0.0.
                        if (mSubAmt == null) {

                            mSubAmt = "0";
                        }

                        mRefundSum = new BigDecimal(mSubAmt).doubleValue();

                        mRefundSum = MathUtil.roundTwo(mRefundSum);

                        Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>>>>>>>>>RefundSum>>>>>>>>>>>>>>>>>>" + mSubAmt);


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


            return mRefundSum;
        }

        @Override
        protected void onPostExecute(Double result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.getRefundSum(result);
            }
        }

    }

    /**
     * Adds up negative PayAmt rows of VipRecharge. Any result found is therefore zero or below,
     * and it is delivered through getVIPRefundSum.
     */
    private class VipRefundTask extends AsyncTask<String, String, Double> {

        @Override
        protected Double doInBackground(String... params) {
            return queryVipRefundSum(params);
        }

        private Double queryVipRefundSum(String... params) {

            Double mVIPRefundSum = 0.0;
           

            String sql = "";
            String[] args;
            if (params[3] == null) {
                sql = "select sum(PayAmt) VIPRefundSum from VipRecharge  where PayAmt< 0 " +
                        "and VipRecharge.BranchId=? " +
                        "and VipRecharge.OperDate between ? and ?";
                args = new String[]{params[0], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            } else {
                sql = "select sum(PayAmt) VIPRefundSum from VipRecharge  where PayAmt< 0 " +
                        "and VipRecharge.BranchId=? " +
                        "and OperId=? " +
                        "and VipRecharge.OperDate between ? and ?";
                args = new String[]{params[0], params[3], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            }
            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>>>>" + sql);


            DaoSession session = MyApp.getInstance().getDaoSession();

            Cursor cursor = null;

            try {
                cursor = session.getDatabase().rawQuery(sql, args);
                int columnIndexItemId = cursor.getColumnIndex("VIPRefundSum");

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Read directly as a double, with no rounding, matching getVipRechargeSum.
                        mVIPRefundSum = cursor.getDouble(columnIndexItemId);

                        Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>>>>>>>>>Item.Id ItemId>>>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexItemId));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }


            return mVIPRefundSum;
        }

        @Override
        protected void onPostExecute(Double result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.getVIPRefundSum(result);
            }
        }

    }

    /**
     * Returns one bean per sale entry, newest sale first. It is used by loadSaleDetails and
     * delivers through getSaleAccountData.
     */
    private class SaleDetailTask extends AsyncTask<String, String, List<SaleAccountBean>> {

        @Override
        protected List<SaleAccountBean> doInBackground(String... params) {
            return querySaleDetails(params);
        }

        private List<SaleAccountBean> querySaleDetails(String... params) {
            String sql = "";
            String[] args;
            if (params[3] == null) {
                // The inner join with Item leaves out entries whose item row is missing. The ORDER
                // BY on OperDate descending gives the newest-first order.
                sql = "select SheetId,ItemId,RetailEntry.ItemBarcode,Name,ActualQty,ActualPrice,SubAmt from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId " +
                        "inner join Item on RetailEntry.ItemId = Item.Id where Retail.BranchId=? " +
                        "and Retail.OperDate between ? and ? order by retail.OperDate  desc";
                args = new String[]{params[0], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            } else {
                sql = "select SheetId,ItemId,RetailEntry.ItemBarcode,Name,ActualQty,ActualPrice,SubAmt from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId " +
                        "inner join Item on RetailEntry.ItemId = Item.Id where Retail.BranchId=? " +
                        "and OperId = ? and Retail.OperDate between ? " +
                        "and ? order by retail.OperDate  desc";
                args = new String[]{params[0], params[3], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            }
            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>>>>" + sql);

            List<SaleAccountBean> mlist = new ArrayList<>();
            DaoSession session = MyApp.getInstance().getDaoSession();

            Cursor cursor = null;


            try {
                cursor = session.getDatabase().rawQuery(sql, args);
                int columnIndexSheetId = cursor.getColumnIndex("SheetId");
                int columnIndexItemId = cursor.getColumnIndex("ItemId");
                int columnIndexItemBarcode = cursor.getColumnIndex("ItemBarcode");
                int columnIndexItemName = cursor.getColumnIndex("Name");
                int columnIndexActualQty = cursor.getColumnIndex("ActualQty");
                int columnIndexActualPrice = cursor.getColumnIndex("ActualPrice");
                int columnIndexSubAmt = cursor.getColumnIndex("SubAmt");

                // A cursor with no rows leaves the list empty, and the empty list is still
                // delivered.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        SaleAccountBean bean = new SaleAccountBean();
                        bean.setSheetId(cursor.getString(columnIndexSheetId));
                        bean.setItemId(cursor.getString(columnIndexItemId));
                        bean.setBarcode(cursor.getString(columnIndexItemBarcode));
                        bean.setItemName(cursor.getString(columnIndexItemName));
                        bean.setActualQty(cursor.getDouble(columnIndexActualQty));
                        bean.setActualPrice(cursor.getDouble(columnIndexActualPrice));
                        // SubAmt is read as text and parsed with BigDecimal. A NULL value makes
                        // the constructor throw, and the catch below then ends the loop. The list
                        // keeps only the rows read before that point.
                        String mSubAmt = cursor.getString(columnIndexSubAmt);
                        bean.setSubAmt(new BigDecimal(mSubAmt).doubleValue());

                        Logger.logInfo(">>>>>>>>>>>>>>retail.id>>>>>>>>>>>>>>>>>>" + cursor.getString(columnIndexSheetId));
                        Logger.logInfo(">>>>>>>>>>>>>>Item.Id ItemId>>>>>>>>>>>>>>>>>>" + cursor.getString(columnIndexItemId));
                        Logger.logInfo(">>>>>>>>>>>>>>Item.Barcode Barcode>>>>>>>>>>>>>>>>>>" + cursor.getString(columnIndexItemBarcode));
                        Logger.logInfo(">>>>>>>>>>>>>>item.Name ItemName,>>>>>>>>>>>>>>>>>" + cursor.getString(columnIndexItemName));
                        Logger.logInfo(">>>>>>>>>>>>>>RetailEntry.ActualQty ActualQty,>>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexActualQty));
                        Logger.logInfo(">>>>>>>>>>>>>>RetailEntry.ActualPrice ActualPrice,>>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexActualPrice));
                        Logger.logInfo(">>>>>>>>>>>>>>RetailEntry.SubAmt SubAmt>>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexSubAmt));

                        mlist.add(bean);
                    }
                }
            } catch (Exception e) {
                // After a failure the rows gathered so far are still returned and delivered.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>>>>>>>>>mlist>>>>>>>>>>>>>>>>>>" + mlist.size());
            return mlist;
        }

        @Override
        protected void onPostExecute(List<SaleAccountBean> result) {
            super.onPostExecute(result);
            if (callback != null) {
                callback.getSaleAccountData(result);
            }
        }

    }

    /**
     * Returns one bean per barcode with summed quantity and amount. It is used by loadItemSummary
     * and delivers through getSaleAccountSumData.
     */
    private class ItemSummaryTask extends AsyncTask<String, String, List<SaleAccountBean>> {

        @Override
        protected List<SaleAccountBean> doInBackground(String... params) {
            return queryItemSummary(params);
        }

        private List<SaleAccountBean> queryItemSummary(String... params) {
            String sql = "";
            String[] args;
            if (params[3] == null) {
                // The grouping is by RetailEntry.ItemBarcode. ItemId and Name are bare columns, so
                // SQLite takes them from one row of the group; items sharing a barcode collapse
                // into one line.
                sql = "select ItemId,RetailEntry.ItemBarcode,Name,SUM(ActualQty) ActualQtySum,SUM(SubAmt) SubAmtSum  from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId " +
                        "inner join Item on RetailEntry.ItemId = Item.Id where Retail.BranchId=? " +
                        "and Retail.OperDate between ? " +
                        "and ? GROUP BY RetailEntry.ItemBarcode";
                args = new String[]{params[0], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            } else {
                sql = "select ItemId,RetailEntry.ItemBarcode,Name,SUM(ActualQty) ActualQtySum,SUM(SubAmt) SubAmtSum  from Retail inner join RetailEntry on Retail.Id = RetailEntry.SheetId " +
                        "inner join Item on RetailEntry.ItemId = Item.Id where Retail.BranchId=? " +
                        "and OperId = ? and Retail.OperDate between ? " +
                        "and ? GROUP BY RetailEntry.ItemBarcode";
                args = new String[]{params[0], params[3], params[1] + " 00:00:00", params[2] + " 23:59:59"};
            }
            Log.i(SaleReportQuery.class.getSimpleName(), ">>>>>>sql>>>>>" + sql);

            List<SaleAccountBean> mlist = new ArrayList<>();
            DaoSession session = MyApp.getInstance().getDaoSession();

            Cursor cursor = null;


            try {
                cursor = session.getDatabase().rawQuery(sql, args);
                int columnIndexItemId = cursor.getColumnIndex("ItemId");
                int columnIndexItemBarcode = cursor.getColumnIndex("ItemBarcode");
                int columnIndexItemName = cursor.getColumnIndex("Name");
                int columnIndexActualQtySum = cursor.getColumnIndex("ActualQtySum");
                int columnIndexSubAmtSum = cursor.getColumnIndex("SubAmtSum");

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        SaleAccountBean bean = new SaleAccountBean();
                        bean.setItemId(cursor.getString(columnIndexItemId));
                        bean.setBarcode(cursor.getString(columnIndexItemBarcode));
                        bean.setItemName(cursor.getString(columnIndexItemName));
                        // Only the summed fields are filled here. Per-entry fields such as
                        // ActualQty, ActualPrice and SubAmt are left unset on these beans.
                        bean.setActualQtySum(cursor.getDouble(columnIndexActualQtySum));
                        String mSubAmt = cursor.getString(columnIndexSubAmtSum);
                        // The summed amount is parsed from text. Each group has at least one
                        // entry, so the SUM here is not NULL for real rows.
                        bean.setSubAmtSum(new BigDecimal(mSubAmt).doubleValue());

                        Logger.logInfo(">>>>>>>>>>>>>>Item.Id ItemId>>>>>>>>>>>>>>>>>>" + cursor.getString(columnIndexItemId));
                        Logger.logInfo(">>>>>>>>>>>>>>Item.Barcode Barcode>>>>>>>>>>>>>>>>>>" + cursor.getString(columnIndexItemBarcode));
                        Logger.logInfo(">>>>>>>>>>>>>>item.Name ItemName,>>>>>>>>>>>>>>>>>" + cursor.getString(columnIndexItemName));
                        Logger.logInfo(">>>>>>>>>>>>>>ActualQtySum>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexActualQtySum));
                        Logger.logInfo(">>>>>>>>>>>>>>SubAmtSum>>>>>>>>>>>>>>>>>" + cursor.getDouble(columnIndexSubAmtSum));

                        mlist.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            Logger.logInfo(">>>>>>>>>>>>>>mlist>>>>>>>>>>>>>>>>>>" + mlist.size());
            return mlist;
        }

        @Override
        protected void onPostExecute(List<SaleAccountBean> result) {
            super.onPostExecute(result);
            if (callback != null) {
                // The result reaches the same receiver as fetchSaleAccountSum. That receiver gets
                // a list whether or not it is empty, whereas the server path skips empty results.
                callback.getSaleAccountSumData(result);
            }
        }

    }

}
