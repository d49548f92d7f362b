/*
 * Reads and writes the local records used when an operator hands in takings: the payment methods
 * to hand in, the amounts taken per method, and the saved hand-in flow rows.
 * getHandInPayWaysWithDetails joins the first two by payment id and fills the amounts into the
 * method rows. savePayAndCheckAccountFlows stores flow rows, optionally replacing that day's rows
 * for the operator and shift, and getLastPayOperDate reads the latest saved time back.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;

import com.garsavel.kmshopandroid.bean.HandInMonePayWayBean;
import com.garsavel.kmshopandroid.bean.PayAndCheckAccountFlowBean;
import com.garsavel.kmshopandroid.bean.PayDetailBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;

public class PayCheckModel {


    /**
     * 查询操作员在分店最后一次缴款的时间
     */

    public String getLastPayOperDate(String branchId, String payOperId) {
        // Stays empty when the operator has no saved row at this branch; the query returns at most
        // one row, the highest payOperDate.
        String lastTime = "";
        String sql = "select payOperDate from PayAndCheckAccountFlow where branchid=? and payoperid=? order by payOperDate desc limit 1";
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{branchId, payOperId});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    lastTime=cursor.getString(cursor.getColumnIndex("PayOperDate"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            if (cursor != null) cursor.close();
        }
        return lastTime;
    }

    /**
     * 查询本机所有需要上缴的收款方式
     */
    public List<HandInMonePayWayBean> getHandInPayWays() {
        List<HandInMonePayWayBean> payWays = new ArrayList<>();
        // Each row is one payment method. For payment G, every currency other than RMB becomes its
        // own row with PayWayId A, its own name and currency id; other payments keep their id with
        // CoinId RMB. Amount fields start as empty strings for getHandInPayWaysWithDetails to
        // fill.
        String sql = "select * from (select " +
                "'' AS BranchId, '' AS BranchName," +
                "(case IfNULL(b.Id,'-1') when '-1' then A.Id ELSE 'A' end) as PayWayId," +
                "      IfNULL(b.Name,a.Name) as PayWay,      IfNULL(b.Id,'RMB') as CoinId," +
                "           '' AS PayAmt," +
                "           '' AS CardCount," +
                "          (" +
                "              case " +
                " when substr(a.id,1,1) = 'X' then ifnull(xdd.HandInFlag,'0')" +
                "                  when substr(a.id,1,1) = 'T' then ifnull(tgq.HandInFlag,'0')" +
                "            else ifnull(a.HandInFlag,'0') END" +
                "          ) as HandInFlag," +
                "'' AS OldPayAmt" +
                "          from Payment a" +
                " left join Currency b on a.Id='G' and b.Id!='RMB' " +
                "  left join (SELECT * FROM Payment c WHERE c.name='\u4eab\u94b1\u652f\u4ed8'  limit 1) xdd  " +
                " left join (SELECT * FROM Payment d WHERE d.name='团购券' limit 1) tgq" +
                "      where a.PosFlag='1'" +
                "        AND  a.name != '\u4eab\u94b1\u652f\u4ed8'" +
                " and a.name != '团购券'" +
                " and a.Id <> 'T'" +
                "      or  a.Id like 'X_%'" +
                "      or a.Id like 'T_%'" +
                " order by (case a.id when 'G' then 1 else a.orderNum end) asc " +
                ") t where t.HandInFlag='1'";
        // In the query above, HandInFlag for ids starting with X or T comes from the two
        // fixed-name Payment rows joined as xdd and tgq, otherwise from the payment, defaulting to
        // '0'; the outer query keeps flag '1'. AND binds tighter than OR, so ids like X_% or T_%
        // are selected even without PosFlag '1'. G sorts first, the rest by orderNum.
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    HandInMonePayWayBean handInMonePayWayBean = new HandInMonePayWayBean();
                    handInMonePayWayBean.setBrachId(cursor.getString(cursor.getColumnIndex("BranchId")));
                    handInMonePayWayBean.setBranchName(cursor.getString(cursor.getColumnIndex("BranchName")));
                    handInMonePayWayBean.setPayWayId(cursor.getString(cursor.getColumnIndex("PayWayId")));
                    handInMonePayWayBean.setPayWay(cursor.getString(cursor.getColumnIndex("PayWay")));
                    handInMonePayWayBean.setCoinId(cursor.getString(cursor.getColumnIndex("CoinId")));
                    handInMonePayWayBean.setPayAmt(cursor.getString(cursor.getColumnIndex("PayAmt")));
                    handInMonePayWayBean.setCardCount(cursor.getString(cursor.getColumnIndex("CardCount")));
                    handInMonePayWayBean.setHandInFlag(cursor.getString(cursor.getColumnIndex("HandInFlag")));
                    handInMonePayWayBean.setOldPayAmt(cursor.getString(cursor.getColumnIndex("OldPayAmt")));
                    payWays.add(handInMonePayWayBean);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return payWays;
    }


    public List<PayDetailBean> getPayDetails(String shopId, String operId, String dutyTime, String beginDate) {
        List<PayDetailBean> payDetailBeans = new ArrayList<>();
        // Sums takings per method from retail sales and member recharges, counting SellWay D rows
        // negative and leaving out G. An empty dutyTime or beginDate turns that filter off through
        // the '' = ? test. Example: a 100 sale, a 30 D row and a 50 recharge under one method give
        // 120, rounded to two places and returned as text.
        String sql = "SELECT payway, cast(round(SUM(PayAmt),2) as text) as PayAmt  from (\n" +
                " SELECT PayWay,\n" +
                " SUM(case B.SellWay when 'D' then PayAmt*-1 else PayAmt end) PayAmt\n" +
                " FROM Retail A\n" +
                " inner join RetailPay B on A.Id = B.SheetId\n" +
                " WHERE BranchId=?1 AND\n" +
                " OperId=?2 AND\n" +
                " (A.DutyTime =?3 or  '' =?3)\n" +
                " AND (A.OperDate >=?4 or  '' =?4)\n" +
                " and payway not in ('G') \n" +
                " GROUP BY PayWay\n" +
                "         \n" +
                " UNION ALL\n" +
                " SELECT payway,\n" +
                " SUM(case B.SellWay when 'D' then b.PayAmt*-1 else b.PayAmt end) PayAmt\n" +
                " from    VipRecharge A\n" +
                " inner join VipRechargeEntry b on A.id=b.SheetId\n" +
                " WHERE operbranchid=?1 AND\n" +
                " OperId=?2 AND\n" +
                " (A.DutyTime =?3 or  '' =?3)\n" +
                " AND (A.OperDate >=?4 or  '' =?4)\n" +
                " and payway not in ('G') \n" +
                " GROUP BY PayWay\n" +
                " \t)a group by  PayWay";


        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{shopId, operId, dutyTime, beginDate});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PayDetailBean payDetailBean = new PayDetailBean();
                    payDetailBean.setPayWay(cursor.getString(cursor.getColumnIndex("PayWay")));
                    payDetailBean.setPayAmt(cursor.getString(cursor.getColumnIndex("PayAmt")));
                    payDetailBeans.add(payDetailBean);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            if (cursor!=null)cursor.close();
        }

        return payDetailBeans;
    }

    public void savePayAndCheckAccountFlows(List<PayAndCheckAccountFlowBean> payAndCheckAccountFlowBeen,String shopId,String operId,String operDate,String transFlag,String dutyTime,String clearFlag) {
        try {
            //清除当天同班次已保存的记录
            if ("1".equals(clearFlag)){
                String day = operDate.substring(0,10);
                String cleanLog = "delete from PayAndCheckAccountFlow where BranchId=?  and PayOperId=?  and datetime(PayOperDate) between ? and ? and DutyTime = ?";
                MyApp.getInstance().getDb().execSQL(cleanLog, new Object[]{shopId, operId, day + " 00:00:00", day + " 23:59:59", dutyTime});
            }
            for (PayAndCheckAccountFlowBean p : payAndCheckAccountFlowBeen) {
                // Every row is stamped with the given transFlag and dutyTime before insert; an
                // exception stops the loop.
                p.setTransFlag(transFlag);
                p.setDutyTime(dutyTime);
                MyApp.getInstance().getDaoSession().getPayAndCheckAccountFlowBeanDao().insert(p);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public List<HandInMonePayWayBean> getHandInPayWaysWithDetails (String shopId, String operId, String dutyTime, String beginDate){
       // Each method takes the amount recorded under its id. Rows with id A get only OldPayAmt and
       // keep an empty PayAmt, while the others get both. getPayDetails groups by PayWay, so each
       // method matches at most one detail row.
       List<HandInMonePayWayBean> payWays = getHandInPayWays();
        List<PayDetailBean> payDetailBeans = getPayDetails(shopId,operId,dutyTime,beginDate);
        for (HandInMonePayWayBean p : payWays){
            for (PayDetailBean payDetailBean : payDetailBeans){
                if (payDetailBean.getPayWay().equals(p.getPayWayId())){
                    if ("A".equals(p.getPayWayId())){
                        p.setOldPayAmt(payDetailBean.getPayAmt());
                        continue;
                    }
                    p.setOldPayAmt(payDetailBean.getPayAmt());
                    p.setPayAmt(payDetailBean.getPayAmt());
                }
            }
        }
        return payWays;
    }

}
