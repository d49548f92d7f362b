/*
 * Reads payment-report figures from the shop's local database and forwards two server requests
 * whose parsed replies go to callbacks. getSalePayments lists the payment methods; that
 * SalePaymentBean list is the input that getPaymentReportMaps, getPaymentNames,
 * getVipRechargeAmounts and filterNonCashPayments turn into one key per method, made of Id
 * followed by CurrId. Other methods total third-party delivery receipts and count sales and
 * returns over a date range, narrowed to one operator when operId is non-null. Every local query
 * reassigns the one cursor field, so calls on one instance must not overlap.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.httptoretrofit.core.GsonSubscriber;
import com.garsavel.httptoretrofit.core.SubscriberOnNextListener;
import com.garsavel.kmshopandroid.bean.DaoSession;
import com.garsavel.kmshopandroid.bean.PaymentBean;
import com.garsavel.kmshopandroid.bean.PaymentBeanDao;
import com.garsavel.kmshopandroid.bean.RetailAndReturnCountBean;
import com.garsavel.kmshopandroid.bean.SalePaymentBean;
import com.garsavel.kmshopandroid.bean.SalePaymentCheckBean;
import com.garsavel.kmshopandroid.bean.http.req.UserClassReqBean;
import com.garsavel.kmshopandroid.bean.http.resp.DayReportBean;
import com.garsavel.kmshopandroid.bean.http.resp.UserClassBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.utils.http.ApiClient;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentReportQuery {
    /**
     * Each local-query method assigns this before reading from it, and none reads a value left by
     * an earlier call.
     */
    private Cursor cursor;

    /**
     * Static, so it leaves the cursor field alone. The result is true only when the Payment row
     * with Id "N" exists and its isshowNo flag is exactly "1"; a missing row, any other flag or an
     * exception during the query gives false.
     */
    public static boolean isShowNo() {
        try {
            PaymentBean paymentBean = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder()
                    .where(PaymentBeanDao.Properties.Id.eq("N"))
                    .build()
                    .unique();
            if (paymentBean != null) {
                return "1".equals(paymentBean.getIsshowNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The left join finds Currency rows only for payment 'G', pairing it with every currency
     * except RMB. Such rows get Id 'A' and the currency id as CurrId, while unmatched payments
     * keep their own Id with CurrId 'RMB'. For example, currencies HKD and USD turn payment 'G'
     * into two rows, (A, HKD) and (A, USD). If 'G' has no other currency, it stays (G, RMB).
     */
    public List<SalePaymentBean> getSalePayments() {
        List<SalePaymentBean> mList = new ArrayList();
        String quote;
        quote = "'";
        // A missing payment with this name leaves myPayId empty, so no extra payment is excluded.
        // This lookup is not inside the try block below.
        PaymentBean myPay = MyApp.getInstance().getDaoSession().getPaymentBeanDao().queryBuilder()
                .where(PaymentBeanDao.Properties.Name.eq("享钱支付"))
                .unique();
        String myPayId = myPay == null ? "" : myPay.getId();
        // A row passes when PosFlag is '1' and its Id is none of U, V, W, X or myPayId. V and W
        // also pass when SysSetting Retail_Vip_SmallChangeFlag is '0'. X passes when
        // Retail_ReceivableAmt_ValueRound is not '0'. Any Id of X followed by at least one
        // character passes, because LIKE treats '_' as one arbitrary character.
        String sql = "SELECT (case ifnull(b.Id,"
                + -1 +
                ") when " +
                -1 +
                " then a.Id else " +
                quote +
                "A" +
                quote +
                " end ) Id,ifnull(b.Id," +
                "'" +
                "RMB" +
                "'" +
                ") CurrId ,\n" +
                "ifnull(b.name,a.name) name  FROM PAYMENT A LEFT JOIN Currency B ON A.id='G' and b.id!=" +

                "'RMB'" +
                "where (PosFlag='1' and a.Id !='U' and a.Id !='V' and a.Id !='W' and a.Id !='X' and a.Id !='" + myPayId + "') or\n" +
                "( a.Id in (select a.Id from Payment a inner join SysSetting b on b.Id = 'Retail_Vip_SmallChangeFlag' and b.Value='0' where a.Id='V' or a.Id='W')   ) or" +
                "( a.Id in(select a.Id from Payment a\n" +
                "inner join SysSetting b on b.Id=" + quote + "Retail_ReceivableAmt_ValueRound" + quote + " and b.Value!='0' where a.Id='X' )  ) or                                                                      \n" +
                "((a.id like 'X_%'))";
        Log.i(PaymentReportQuery.class.getSimpleName(), ">>>39>>getPaymentData>>>>sql>>>>>" + sql);
        DaoSession session = MyApp.getInstance().getDaoSession();
        try {
            cursor = session.getDatabase().rawQuery(sql, new String[0]);
            // The projection is fixed, so the column indexes are looked up once rather than for
            // each row.
            int indexId = cursor.getColumnIndex("Id");
            int indexCurrId = cursor.getColumnIndex("CurrId");
            int indexName = cursor.getColumnIndex("name");
            if (cursor != null) {
                // 搜数据拿到数据
                while (cursor.moveToNext()) {
                    String id = cursor.getString(indexId);
                    // Rows whose Id is "OP" are dropped here, after the query, rather than in the
                    // SQL.
                    if (!"OP".equals(id)) {
                        SalePaymentBean bean = new SalePaymentBean();
                        bean.setId(cursor.getString(indexId));
                        bean.setCurrId(cursor.getString(indexCurrId));
                        bean.setName(cursor.getString(indexName));
                        mList.add(bean);
                    }
                }

            }
        } catch (Exception e) {
            // On any failure the caller gets the payments read so far, possibly none.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * 查询第三方外卖数据金额
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param operId    操作者ID
     */
    public List<SalePaymentCheckBean> getThirdPartyPayments(String branchId, String startTime, String endTime, String operId) {
        List<SalePaymentCheckBean> mList = new ArrayList();
        // Sums shopReceiptAmount into three totals, one per group of wmCode values, over XddRetail
        // rows with payType 2 joined to Retail by UniquenessStr. A sale is left out when another
        // Retail row with SellWay 'F' has it as its VoucherId.
        String sql1 = "SELECT SUM (CASE WHEN [wmCode] = 'MEITUAN_PAY' OR  [wmCode] = 'MEITUAN_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailMEITUAN_PAY],SUM (CASE WHEN [wmCode] = 'E_PAY' OR  [wmCode] = 'E_AUTH_PAY' THEN [shopReceiptAmount] ELSE 0 END) [RetailE_PAY], \n" +
                "SUM (CASE WHEN [wmCode] = 'BAIDU_PAY' OR  [wmCode] = 'BAIDU_AUTH' OR  [wmCode] = 'BAIDU_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailBAIDU_PAY]" +
                "FROM XddRetail left join Retail R1 on XddRetail.id=R1.UniquenessStr WHERE 1=1 and not exists(select 1 from Retail R2 where R2.VoucherId=R1.Id and R2.SellWay='F' ) and XddRetail.payType = 2 and R1.OperDate between ? and ? and R1.BranchId =?";
        String sql2 = "SELECT SUM (CASE WHEN [wmCode] = 'MEITUAN_PAY' OR  [wmCode] = 'MEITUAN_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailMEITUAN_PAY],SUM (CASE WHEN [wmCode] = 'E_PAY' OR  [wmCode] = 'E_AUTH_PAY' THEN [shopReceiptAmount] ELSE 0 END) [RetailE_PAY], \n" +
                "SUM (CASE WHEN [wmCode] = 'BAIDU_PAY' OR  [wmCode] = 'BAIDU_AUTH' OR  [wmCode] = 'BAIDU_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailBAIDU_PAY]" +
                "FROM XddRetail left join Retail R1 on XddRetail.id=R1.UniquenessStr WHERE 1=1 and not exists(select 1 from Retail R2 where R2.VoucherId=R1.Id and R2.SellWay='F' ) and XddRetail.payType = 2 and R1.OperDate between ? and ? and R1.BranchId =? and R1.OperId =?";
        // The two statements differ only in the trailing OperId filter, so the argument array must
        // hold three values without an operator and four with one.
        String sql = operId == null ? sql1 : sql2;
        // Each day string D becomes the bounds 'D 00:00:00' and 'D 23:59:59', so both end days are
        // included in full.
        String[] args = operId == null
                ? new String[]{startTime + " 00:00:00", endTime + " 23:59:59", String.valueOf(branchId)}
                : new String[]{startTime + " 00:00:00", endTime + " 23:59:59", String.valueOf(branchId), operId};
        cursor = MyApp.getInstance().getDaoSession().getDatabase().rawQuery(sql, args);
        int RetailMTPAY = cursor.getColumnIndex("RetailMEITUAN_PAY");
        int RetailEPAY = cursor.getColumnIndex("RetailE_PAY");
        int RetailBDPAY = cursor.getColumnIndex("RetailBAIDU_PAY");
        if (cursor != null) {
            // 搜数据拿到数据
            while (cursor.moveToNext()) {
                String retailMTPAY = cursor.getString(RetailMTPAY);
                if (retailMTPAY == null) {
                    retailMTPAY = "0";
                }
                BigDecimal mtPay = new BigDecimal(retailMTPAY);
                // A total that is 0 after MathUtil.roundTwo adds no entry, so the list holds zero
                // to three entries, always in the same group order.
                double money2 = MathUtil.roundTwo(mtPay.doubleValue());

                if (money2 != 0) {
                    SalePaymentCheckBean paymentB = new SalePaymentCheckBean();
                    paymentB.setPayName("美团外卖支付");
                    // String.valueOf on a double writes 25.5 as "25.5", not "25.50".
                    paymentB.setPayMoney(String.valueOf(money2));
                    mList.add(paymentB);
                }
                String retailEPAY = cursor.getString(RetailEPAY);
                if (retailEPAY == null) {
                    retailEPAY = "0";
                }
                BigDecimal ePay = new BigDecimal(retailEPAY);
                double money3 = MathUtil.roundTwo(ePay.doubleValue());
                if (money3 != 0) {
                    SalePaymentCheckBean paymentE = new SalePaymentCheckBean();
                    paymentE.setPayName("饿了么支付");
                    paymentE.setPayMoney(String.valueOf(money3));
                    mList.add(paymentE);
                }
                String retailBDPAAY = cursor.getString(RetailBDPAY);
                if (retailBDPAAY == null) {
                    retailBDPAAY = "0";
                }
                BigDecimal bdPay = new BigDecimal(retailBDPAAY);
                double money4 = MathUtil.roundTwo(bdPay.doubleValue());

                if (money4 != 0) {
                    SalePaymentCheckBean paymentB = new SalePaymentCheckBean();
                    paymentB.setPayName("百度外卖支付");
                    paymentB.setPayMoney(String.valueOf(money4));
                    mList.add(paymentB);
                }
            }
            // The cursor is closed only at this point.
            cursor.close();
        }

        return mList;
    }

    /**
     * 日结sql获取实收
     */
    public List<Map<String, Object>> getPaymentReportMaps(String branchId, String startTime, String endTime, String operId, List<SalePaymentBean> mPayments) {
         StringBuilder vipFromSql = new StringBuilder(); //会员充值表达式
        StringBuilder payFromSql = new StringBuilder(); //零售表达式
        StringBuilder settleFromSql = new StringBuilder(); //挂账表达式
        List<Map<String, Object>> mPaymentList = new ArrayList<>();
        Map<String, Double> orderCount = new HashMap<>();
        // Each payment's key is Id followed by CurrId, so Id "C" with CurrId "RMB" gives "CRMB".
        // That key also becomes the SQL column alias.
        for (int i = 0; i < mPayments.size(); i++) {
            SalePaymentBean bean = mPayments.get(i);
            String allPayName = bean.getId() + bean.getCurrId();
            // A RetailPay row counts once in the first SUM when its trimmed PayWay plus CoinId
            // equals the key. It is taken off twice more when SellWay 'D' comes before that. For
            // example, 100 under SellWay 'A' and 30 under 'D' give 130 − 2×30 = 70, so 'D' amounts
            // end up negative.
            payFromSql.append(",SUM(case RTRIM(PayWay)||CoinId when \'" +
                    allPayName + "\' then PayAmt else 0 end )- 2 * SUM(case RetailPay.SellWay||RTRIM(PayWay)||CoinId when \'D" +
                    allPayName + "\' then PayAmt else 0 end )" + "as \'" + allPayName + "\'");
            if ("'LRMB','ERMB','SRMB','TRMB','VRMB','NRMB','URMB','WRMB','YRMB','XRMB'".contains("\'" + allPayName + "\'")) {
            } else {
                vipFromSql.append(",SUM(case RTRIM(PayWay)||CoinId when \'" +
                        allPayName + "\' then VipRechargeEntry.PayAmt else 0 end )- 2 * SUM(case VipRechargeEntry.SellWay||RTRIM(PayWay)||CoinId when \'D" +
                        allPayName + "\' then VipRechargeEntry.PayAmt else 0 end )" + "as \'Vip" + allPayName + "\' ");
            }
            if (!"'SRMB','GRMB','GHKD','GUSD','ERMB','TRMB','NRMB','URMB','VRMB','WRMB','YRMB','XRMB'".contains("\'" + allPayName + "\'")) {
                //挂帐
                settleFromSql.append(" ,SUM(case RTRIM(PayWay)||\'RMB\' when \'" +
                        allPayName + "\' then VipSettle.SettleAmt else 0 end ) as \'GZ" + allPayName + "\'  ");
            }
        }
        String sql2 = "";
        String[] args;
        if (operId == null) {
            // MAX(OperId) with the SUM columns makes the query return exactly one row, even when
            // no sale matches.
            sql2 = "select MAX(OperId) as OperId" + payFromSql.toString() +
                    "from Retail inner join RetailPay on Retail.Id = RetailPay.SheetId where date(OperDate) >=date(?) and date(OperDate)<=date(?)"
                    + "and Retail.BranchId = ?";
            // Here date(?) compares whole days, so unlike the count queries no time of day is
            // appended to startTime or endTime.
            args = new String[]{String.valueOf(startTime), String.valueOf(endTime), String.valueOf(branchId)};
        } else {
            sql2 = "select MAX(OperId) as OperId" + payFromSql.toString() +
                    "from Retail inner join RetailPay on Retail.Id = RetailPay.SheetId where date(OperDate) >=date(?) and date(OperDate)<=date(?)"
                    + "and Retail.BranchId = ? and OperId = ?";
            args = new String[]{String.valueOf(startTime), String.valueOf(endTime), String.valueOf(branchId), operId};
        }

        Log.i(PaymentReportQuery.class.getSimpleName(),  ">>>>>>SqlStr1>>106>>>" + sql2);
        DaoSession session = MyApp.getInstance().getDaoSession();
        try {
            cursor = session.getDatabase().rawQuery(sql2, args);
            // 搜数拿到数据
            List<Map<String, Object>> mapList = new ArrayList<>();
            // The aggregate query yields a single row. Every column except OperId is parsed
            // as a BigDecimal. If parsing throws, the catch block returns
            // whatever has been collected so far, which may be an empty list.
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    String columnName = cursor.getColumnName(i);
                    if ("OperId".equals(columnName)) {
                        continue;
                    }
                    int columnIndex = cursor.getColumnIndex(columnName);
                    // 所有的数据转成String
                    String name = cursor.getString(columnIndex);
                    if (name == null) {
                        name = "0";
                    }
                    // orderCount maps each payment key to its net amount as a double; NULL sums,
                    // which mean no rows, become 0.
                    orderCount.put(columnName, new BigDecimal(name).doubleValue());
                }

            }

            // Output follows the order of mPayments. Each payment whose key appears among the
            // columns yields one single-entry map from its display name to its amount, zero totals
            // included, and a key matches at most one map entry.
            for (SalePaymentBean bean : mPayments) {
                String allPayName1 = bean.getId() + bean.getCurrId();
                for (Map.Entry<String, Double> entry : orderCount.entrySet()) {
                    if (entry.getKey().equals(allPayName1)) {
                        Map<String, Object> payMap = new HashMap<>();
                        payMap.put(bean.getName(), entry.getValue());

                        mPaymentList.add(payMap);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mPaymentList;
    }

    /**
     * Keeps a payment unless its key is one of the ten quoted in the list. Wrapping the key in
     * quotes before contains() makes only whole entries match: "LRMB" is dropped, while "CRMB" or
     * a part such as "RMB" is kept.
     */
    public List<SalePaymentBean> filterNonCashPayments(List<SalePaymentBean> mPayments) {
        List<SalePaymentBean> mList = new ArrayList<>();
        for (int i = 0; i < mPayments.size(); i++) {
            SalePaymentBean bean = mPayments.get(i);
            String allPayName = bean.getId() + bean.getCurrId();
            if ("'LRMB','ERMB','SRMB','TRMB','VRMB','NRMB','URMB','WRMB','YRMB','XRMB'".contains("\'" + allPayName + "\'")) {
            } else {
                mList.add(bean);
            }
        }
        return mList;
    }


    /**
     * The callback is called only through the listener's onNext. GsonSubscriber parses the reply
     * into a DayReportBean, using the type taken from the TypeToken below.
     */
    public void loadDayReport(UserClassReqBean manager, DayReportCallback callback) {
        SubscriberOnNextListener<DayReportBean> listener = new SubscriberOnNextListener<DayReportBean>() {
            @Override
            public void onNext(DayReportBean dayReportBean) {
                callback.getData(dayReportBean);
            }
        };
        // The anonymous TypeToken subclass holds the generic type so that Gson knows which class
        // to build.
        Type type = new TypeToken<DayReportBean>() {
        }.getType();
        GsonSubscriber subscriber = new GsonSubscriber(listener, type);
        ApiClient.getInstance().postRequest(subscriber, manager);

    }

    /**
     * Receives the parsed day report from loadDayReport.
     */
    public interface DayReportCallback {
        public void getData(DayReportBean bean);
    }

    /**
     * 获取负责人职位
     */
    public void loadUserClass(UserClassReqBean req2, UserClassCallback callback) {
        // Uses the same pattern and the same ApiClient call as loadDayReport; only the TypeToken
        // type, UserClassBean, is different.
        SubscriberOnNextListener<UserClassBean> listener = new SubscriberOnNextListener<UserClassBean>() {
            @Override
            public void onNext(UserClassBean userClass) {
                callback.getData(userClass);
            }
        };
        Type type = new TypeToken<UserClassBean>() {
        }.getType();
        GsonSubscriber subscriber = new GsonSubscriber(listener, type);
        ApiClient.getInstance().postRequest(subscriber, req2);
    }

    /**
     * Receives the parsed user-class reply from loadUserClass.
     */
    public interface UserClassCallback {
        public void getData(UserClassBean bean);
    }

    /**
     * 查询零售笔数和退货笔数
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param operId    操作者ID
     */
    public RetailAndReturnCountBean getRetailAndReturnCount(String branchId, String startTime, String endTime, String operId) {
        // This counts every Retail row in the range. Rows with SellWay 'B' are counted separately
        // as returns. When operId is given, only that operator's rows are counted.
        String sql = "select count(Id) as RetailRetailCount,SUM(case when SellWay ='B' then 1 else 0 end) as RetailReturnCount from Retail where Retail.OperDate between ? and ?\n" +
                "and Retail.BranchId = ?" + (operId == null ? "" : " and Retail.OperId = ?");
        Log.i(PaymentReportQuery.class.getSimpleName(), ">>>483>>getRetailCountAndReturnCount>>>>sql>>>>>" + sql);
        // The argument array has three or four values to match the optional OperId placeholder,
        // with whole-day time bounds as in getThirdPartyPayments.
        cursor = MyApp.getInstance().getDaoSession().getDatabase().rawQuery(sql, operId == null
                ? new String[]{startTime + " 00:00:00", endTime + " 23:59:59", String.valueOf(branchId)}
                : new String[]{startTime + " 00:00:00", endTime + " 23:59:59", String.valueOf(branchId), operId});
        // 搜数拿到数据
        RetailAndReturnCountBean retailAndReturnCountBean = new RetailAndReturnCountBean();
        // Looked up once; the count query gives one row, so the bean's setters run a single time.
        int RetailRetailCount = cursor.getColumnIndex("RetailRetailCount");
        int RetailReturnCount = cursor.getColumnIndex("RetailReturnCount");
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    retailAndReturnCountBean.setRetailRetailCount(cursor.getInt(RetailRetailCount));
                    retailAndReturnCountBean.setRetailReturnCount(cursor.getInt(RetailReturnCount));
                }
            }
        } catch (Exception e) {
            // Any failure leaves the bean with the values already set, or as newly constructed.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return retailAndReturnCountBean;
    }

    /**
     * Runs the same per-payment aggregate as getPaymentReportMaps but returns only display names.
     * With the same inputs and a successful query, the names come out in the same order as that
     * method's maps.
     */
    public List<String> getPaymentNames(String branchId, String startTime, String endTime, String operId, List<SalePaymentBean> mPayments) {
        StringBuilder vipFromSql = new StringBuilder(); //会员充值表达式
        StringBuilder payFromSql = new StringBuilder(); //零售表达式
        StringBuilder settleFromSql = new StringBuilder(); //挂账表达式
        List<String> mPaymentNames = new ArrayList<>();
        Map<String, Double> orderCount = new HashMap<>();
        for (int i = 0; i < mPayments.size(); i++) {
            SalePaymentBean bean = mPayments.get(i);
            String allPayName = bean.getId() + bean.getCurrId();
            payFromSql.append(",SUM(case RTRIM(PayWay)||CoinId when \'" +
                    allPayName + "\' then PayAmt else 0 end )- 2 * SUM(case RetailPay.SellWay||RTRIM(PayWay)||CoinId when \'D" +
                    allPayName + "\' then PayAmt else 0 end )" + "as \'" + allPayName + "\'");
            if ("'LRMB','ERMB','SRMB','TRMB','VRMB','NRMB','URMB','WRMB','YRMB','XRMB'".contains("\'" + allPayName + "\'")) {
            } else {
                vipFromSql.append(",SUM(case RTRIM(PayWay)||CoinId when \'" +
                        allPayName + "\' then VipRechargeEntry.PayAmt else 0 end )- 2 * SUM(case VipRechargeEntry.SellWay||RTRIM(PayWay)||CoinId when \'D" +
                        allPayName + "\' then VipRechargeEntry.PayAmt else 0 end )" + "as \'Vip" + allPayName + "\' ");
            }
            if (!"'SRMB','GRMB','GHKD','GUSD','ERMB','TRMB','NRMB','URMB','VRMB','WRMB','YRMB','XRMB'".contains("\'" + allPayName + "\'")) {
                //挂帐
                settleFromSql.append(" ,SUM(case RTRIM(PayWay)||\'RMB\' when \'" +
                        allPayName + "\' then VipSettle.SettleAmt else 0 end ) as \'GZ" + allPayName + "\'  ");
            }
        }
        String sql2 = "";
        String[] args;
        // These two statements put the dates, branch and operator straight into the SQL text
        // instead of using placeholders.
        String sql1 = "SELECT SUM (CASE WHEN [wmCode] = 'MEITUAN_PAY OR  [wmCode] = 'MEITUAN_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailMEITUAN_PAY],SUM (CASE WHEN [wmCode] = 'E_PAY' OR  [wmCode] = 'E_AUTH_PAY' THEN [shopReceiptAmount] ELSE 0 END) [RetailE_PAY], \n" +
                "SUM (CASE WHEN [wmCode] = 'BAIDU_PAY' OR  [wmCode] = 'BAIDU_AUTH' OR  [wmCode] = 'BAIDU_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailBAIDU_PAY]" +
                "FROM XddRetail left join Retail R1 on XddRetail.id=R1.UniquenessStr WHERE 1=1 and not exists(select 1 from Retail R2 where R2.VoucherId=R1.Id and R2.SellWay='F' ) and XddRetail.payType = 2 and R1.OperDate between'" + startTime + " 00:00:00' and '" + endTime + " 23:59:59' and R1.BranchId ='" + branchId + "'";
        String sql3 = "SELECT SUM (CASE WHEN [wmCode] = 'MEITUAN_PAY' OR  [wmCode] = 'MEITUAN_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailMEITUAN_PAY],SUM (CASE WHEN [wmCode] = 'E_PAY' OR  [wmCode] = 'E_AUTH_PAY' THEN [shopReceiptAmount] ELSE 0 END) [RetailE_PAY], \n" +
                "SUM (CASE WHEN [wmCode] = 'BAIDU_PAY' OR  [wmCode] = 'BAIDU_AUTH' OR  [wmCode] = 'BAIDU_ERP' THEN [shopReceiptAmount] ELSE 0 END) [RetailBAIDU_PAY]" +
                "FROM XddRetail left join Retail R1 on XddRetail.id=R1.UniquenessStr WHERE 1=1 and not exists(select 1 from Retail R2 where R2.VoucherId=R1.Id and R2.SellWay='F' ) and XddRetail.payType = 2 and R1.OperDate between'" + startTime + " 00:00:00' and '" + endTime + " 23:59:59' and R1.BranchId ='" + branchId + "' and R1.OperId ='" + operId + "'";
        if (operId == null) {
            sql2 = "select MAX(OperId) as OperId" + payFromSql.toString() +
                    "from Retail inner join RetailPay on Retail.Id = RetailPay.SheetId where date(OperDate) >=date(?) and date(OperDate)<=date(?)"
                    + "and Retail.BranchId = ?";
            args = new String[]{String.valueOf(startTime), String.valueOf(endTime), String.valueOf(branchId)};

        } else {
            sql2 = "select MAX(OperId) as OperId" + payFromSql.toString() +
                    "from Retail inner join RetailPay on Retail.Id = RetailPay.SheetId where date(OperDate) >=date(?) and date(OperDate)<=date(?)"
                    + "and Retail.BranchId = ? and OperId = ?";
            args = new String[]{String.valueOf(startTime), String.valueOf(endTime), String.valueOf(branchId), operId};

        }

        Log.i(PaymentReportQuery.class.getSimpleName(), ">>>>213>>SqlStr1>>>>>" + sql2);
        DaoSession session = MyApp.getInstance().getDaoSession();
        try {
            cursor = session.getDatabase().rawQuery(sql2, args);
            // 搜数拿到数据
            List<Map<String, Object>> mapList = new ArrayList<>();
            while (cursor.moveToNext()) {
                int columnCount = cursor.getColumnCount();
                // Values are read by column position, so no name lookup is needed.
                for (int i = 0; i < columnCount; i++) {
                    String columnName = cursor.getColumnName(i);
                    if ("OperId".equals(columnName)) {
                        continue;
                    }
                    // 所有的数据转成String
                    String name = cursor.getString(i);
                    if (name == null) {
                        name = "0";
                    }
                    orderCount.put(columnName, new BigDecimal(name).doubleValue());
                }
            }

            // For each payment, its name is added once for every orderCount key equal to its own,
            // which is at most once, in mPayments order.
            for (SalePaymentBean bean : mPayments) {
                String allPayName1 = bean.getId() + bean.getCurrId();
                for (Map.Entry<String, Double> entry : orderCount.entrySet()) {
                    if (entry.getKey().equals(allPayName1)) {
                        mPaymentNames.add(bean.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mPaymentNames;
    }

    /**
     * Returns one net recharge amount for each payment that filterNonCashPayments would keep, in
     * mPayments order. It uses the same formula as the retail columns, but over VipRechargeEntry
     * and with columns named "Vip" plus the key.
     */
    public List<Double> getVipRechargeAmounts(String branchId, String startTime, String endTime, String operId, List<SalePaymentBean> mPayments) {
        List<Double> mList = new ArrayList<>();
        List<SalePaymentBean> mList2 = new ArrayList<>();
        Log.i(PaymentReportQuery.class.getSimpleName(), ">>>>>>mList.size()>>159>>>" + mList2.size());
        StringBuilder vipSql = new StringBuilder(); //会员充值
        for (int i = 0; i < mPayments.size(); i++) {
            SalePaymentBean bean = mPayments.get(i);
            String allPayName = bean.getId() + bean.getCurrId();
            // Payments with excluded keys get no column, and mList2 holds the payments that do, so
            // its positions match the result values. For example, keys CRMB, LRMB and DRMB give
            // the columns VipCRMB and VipDRMB, and two values in that order.
            if ("'LRMB','ERMB','SRMB','TRMB','VRMB','NRMB','URMB','WRMB','YRMB','XRMB'".contains("\'" + allPayName + "\'")) {

            } else {
                vipSql.append(",SUM(case RTRIM(PayWay)||CoinId when \'" +
                        allPayName + "\' then VipRechargeEntry.PayAmt else 0 end )- 2 * SUM(case VipRechargeEntry.SellWay||RTRIM(PayWay)||CoinId when \'D" +
                        allPayName + "\' then VipRechargeEntry.PayAmt else 0 end )" + "as \'Vip" + allPayName + "\' ");
                mList2.add(bean);
            }
        }
        Log.i(PaymentReportQuery.class.getSimpleName(), ">>>>>>mList.size()>>297>>>" + mList2.size());
        String sql = "";
        String[] args;
        if (operId == null) {
            // If every payment is excluded, the query selects only MAX(OperId) and the result list
            // stays empty.
            sql = "select MAX(OperId) as OperId" + vipSql +
                    " from VipRecharge INNER JOIN VipRechargeEntry ON VipRecharge.Id = VipRechargeEntry.SheetId where date(OperDate) >=date(?) and date(OperDate)<=date(?) and BranchId = ?";
            args = new String[]{String.valueOf(startTime), String.valueOf(endTime), String.valueOf(branchId)};
        } else {
            sql = "select MAX(OperId) as OperId" + vipSql +
                    " from VipRecharge INNER JOIN VipRechargeEntry ON VipRecharge.Id = VipRechargeEntry.SheetId where date(OperDate) >=date(?) and date(OperDate)<=date(?) and BranchId = ? and OperId =?";
            args = new String[]{String.valueOf(startTime), String.valueOf(endTime), String.valueOf(branchId), operId};

        }
        Log.i(PaymentReportQuery.class.getSimpleName(), ">>>>>>Sql>>>304>>" + sql);
        DaoSession session = MyApp.getInstance().getDaoSession();
        try {
            cursor = session.getDatabase().rawQuery(sql, args);
            // 搜数拿到数据
            List<Integer> indexList = new ArrayList<>();
            for (int i = 0; i < mList2.size(); i++) {
                SalePaymentBean bean = mList2.get(i);
                String allPayName = bean.getId() + bean.getCurrId();
                Log.i(PaymentReportQuery.class.getSimpleName(), ">>>>>>212>>name>>>>>" + allPayName);
                // Every lookup finds its column, because the aliases were built from the same
                // mList2 entries.
                int index = cursor.getColumnIndex("Vip" + allPayName);
                indexList.add(index);
            }

            if (cursor != null) {
                // 搜数据拿到数据
                while (cursor.moveToNext()) {
                    for (int i = 0; i < mList2.size(); i++) {
                        // The aggregate gives one row, so on success the list has exactly as many
                        // values as mList2 has payments.
                        double value = cursor.getDouble(indexList.get(i));
                        mList.add(value);
                        Log.i(PaymentReportQuery.class.getSimpleName(), ">>>>>>224>>value>>>>>" + value);
                    }
                }
            }
        } catch (Exception e) {
            // A failure returns the values added so far, which may be none.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }
}
