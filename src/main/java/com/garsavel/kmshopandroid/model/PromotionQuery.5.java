package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.CombinationFavorableResultBean;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetItemVipPromotionResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// Promotion lookups against the local database: vip item promotions, item promotion results,
// combination favorables, amount discounts and the SQL where-clause used to filter promotions
// by date, branch and vip.
public class PromotionQuery {

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal; null stays null and
     * formats as the text "null".
     */
    private static String escapeSql(Object value) {
        return value == null ? null : value.toString().replace("'", "''");
    }

    public String buildPromotionWhere(String source) {
        String where = "";
        where += " ((A.PromotionDayFlag='0' AND substr(A.WeekdayStr, %1$d+1 ,1)='1') OR (A.PromotionDayFlag='1' AND EXISTS(select 1 from PromotionDay pd where pd.SheetId=A.Id and pd.Day='%2$s'))) ";

        // With source "GetItemPS" only the weekday/day condition applies; branch, birthday, date
        // range, time window, effect/approve and vip-class filters are all skipped.
        if (!TextUtils.isEmpty(source) && TextUtils.equals(source, "GetItemPS")) {
            // 跳过此处判断
        } else {
            where += " AND (A.BranchId ='' OR A.BranchId is null OR A.BranchId LIKE '%3$s' )" + " AND (a.VipBirthdayFlag='0' or (a.VipBirthdayFlag='1' and length('%4$s')>0 and '%4$s'=substr(date('now'),6,5)) or (a.VipBirthdayFlag='2' and length('%5$s')>0 and '%5$s'=strftime('%%m',date('now'))))" + " AND datetime(A.BeginDate)<=datetime('%6$s') AND datetime(A.EndDate)>=datetime('%7$s') AND A.BeginTime<='%8$s' AND A.EndTime>='%9$s' AND A.EffectFlag=1 AND A.ApproveFlag=1";

            // Callers pass the vip class id as source, so a non-empty class id admits
            // vip-restricted promotions (flags 1 and 4); an empty one allows only flags 0 and 2.
            if (!TextUtils.isEmpty(source)) {
                where += " AND (A.PromotionFlag='0' OR A.PromotionFlag='3' OR (A.PromotionFlag='1' AND A.Id in (select distinct SheetId from SheetVipClsGrant where VipClsId='%10$s')) OR (A.PromotionFlag='4' AND '%11$s' in (select distinct VipGroupRelation.VipId from SheetVipClsGrant left join VipGroupRelation on SheetVipClsGrant.VipClsId=VipGroupRelation.VipGroupId and SheetVipClsGrant.SheetId=A.Id)))";
            } else {
                where += " AND (A.PromotionFlag='0' OR A.PromotionFlag='2')";
            }
        }

        return where;
    }

    public GetItemVipPromotionResultBean queryVipItemPromotion(String branchId, VipMEntityBean vipBean, ItemBean vipItem) {
        if (null == vipItem) {
            return null;
        }
        // Cheap pre-check: if no effective promotion of this function exists, the SQL query is
        // skipped.
        List<PromotionBean> vipPromotionBeanList = filterByPromotionFun(queryEffectivePromotions(), "56");
        if (null == vipPromotionBeanList || 0 >= vipPromotionBeanList.size()) {
            return null;
        }

        String vipClsId = "";
        String vipId = "";
        String birthExcludeYear = "";
        String month = "";
        if (null != vipBean) {
            vipClsId = vipBean.getVipClsId();
            vipId = vipBean.getVipId();

            if (vipBean.getBirthday() != null) {
                try {
                    String birthday = DateUtil.reformatDate(vipBean.getBirthday(), "yyyy-MM-dd");
                    // Birthday becomes "MM-dd" and month "MM" to match SQLite's
                    // substr(date('now'),6,5) and strftime('%m'); on a parse failure both stay
                    // empty, so the birthday promotions do not match.
                    birthExcludeYear = birthday.substring(5, birthday.length());
                    month = birthday.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String day = DateUtil.currentDayOfMonth();
        String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
        int week = DateUtil.currentWeekdayIndex();
        String nowDateTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // The where-clause text is concatenated into this format string, so its placeholders %1$d
        // through %11$s are filled by the first eleven arguments; %12$s to %15$s follow in the
        // same argument list. Inserting or reordering arguments shifts every placeholder.
        String findSql = String.format(Locale.getDefault(), "SELECT  A.Id ,B.limitQty ,B.PromotionPrice ,ThresholdQty " +
                        "FROM Promotion A  LEFT JOIN PromotionEntry B ON A.Id=B.SheetId AND B.EffectFlag='1' " +
                        "WHERE A.PromotionModel='2' AND PromotionFun='56' AND " + buildPromotionWhere(vipClsId) +
                        "AND B.ItemId = '%12$s' AND B.Barcode = '%13$s'AND B.ThresholdQty<= '%14$s' AND B.limitQty>= '%15$s' " +
                        "ORDER BY OperDate DESC LIMIT 1  ",
                week, day, "%," + escapeSql(branchId) + ",%", escapeSql(birthExcludeYear), escapeSql(month), nowDate, nowDate, nowDateTime, nowDateTime, escapeSql(vipClsId), escapeSql(vipId),
                escapeSql(vipItem.getId()), escapeSql(vipItem.getBarcode()), vipBean.getIntegral(), vipItem.getItemQty());

        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(findSql, null);
        GetItemVipPromotionResultBean findBean = null;
        try {
            if (null != cursor && cursor.moveToFirst()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                double limitQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.LimitQty.name));
                findBean = new GetItemVipPromotionResultBean();
                findBean.setId(Id);
                findBean.setPs_Integral(cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name)));
                findBean.setPs_Price(promotionPrice);
                // Count is the lesser of the entry limit and the absolute cart quantity, e.g.
                // limit 2, qty 5 gives 2.
                findBean.setPs_Count(limitQty > Math.abs(vipItem.getItemQty()) ? Math.abs(vipItem.itemQty) : limitQty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return findBean;
    }

    /**
     * 查询商品的单品促销（PromotionFun 1 或 6）
     */
    public PSResultBean queryItemPs(String branchId, VipMEntityBean vipBean, ItemBean vipItem, double vipAfterPrice) {
        if (null == vipItem) {
            return null;
        }
        List<PromotionBean> vipPromotionBeanList = filterByPromotionFun(queryEffectivePromotions(), "1", "6");
        if (null != vipPromotionBeanList && 0 < vipPromotionBeanList.size()) {

            String vipClsId = "";
            String vipId = "";
            String birthExcludeYear = "";
            String month = "";
            if (null != vipBean) {
                vipClsId = vipBean.getVipClsId();
                vipId = vipBean.getVipId();
                if (vipBean.getBirthday() != null) {
                    try {
                        String birthday = DateUtil.reformatDate(vipBean.getBirthday(), "yyyy-MM-dd");
                        birthExcludeYear = birthday.substring(5, birthday.length());
                        month = birthday.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String day = DateUtil.currentDayOfMonth();
            String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
            int week = DateUtil.currentWeekdayIndex();
            String nowDateTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

            String findSql = String.format(Locale.getDefault(), "SELECT  A.Id ,B.limitQty ,B.OverAlllimitQty ,ifnull(C.ActualQty,0) as ActualQty ,B.PromotionFlag ,B.Discount ,B.PromotionPrice ,A.VipDiscountFlag ,ThresholdQty ,ApportionPrice ,A.PromotionIntegralFlag ,A.PromotionIntegralSet " +
                            "FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' LEFT JOIN OverAlllimit C ON A.Id=C.SheetId AND C.BranchId= '%14$s' And C.ItemId=B.ItemId And C.Barcode=B.Barcode " +
                            "WHERE ( (A.PromotionModel='1' AND PromotionFun='1') OR (A.PromotionModel='2' AND PromotionFun='6') ) AND " + buildPromotionWhere(vipClsId) +
                            " AND B.ItemId='%12$s' and B.Barcode = '%13$s' ORDER BY OperDate DESC   LIMIT 1   ",
                    week, day, "%," + escapeSql(branchId) + ",%", escapeSql(birthExcludeYear), escapeSql(month), nowDate, nowDate, nowDateTime, nowDateTime,
                    escapeSql(vipClsId), escapeSql(vipId), escapeSql(vipItem.getId()), escapeSql(vipItem.getBarcode()), escapeSql(branchId));

            //OverAlllimitQty 累计限制数量
            //ActualQty 已达累计数量
            //PromotionFlag  1 打xx折
            SQLiteDatabase db = MyApp.getInstance().getDb();
            Cursor cursor = db.rawQuery(findSql, null);
            PSResultBean findBean = null;
            try {
                if (null != cursor && cursor.moveToFirst()) {
                    String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    String PromotionFlag = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionFlag.name));
                    double Discount = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
                    double PromotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                    String VipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                    double limitQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.LimitQty.name));
                    findBean = new PSResultBean();
                    findBean.setVipDayLimitNum(cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name)));
                    findBean.setVipMonthLimitNum(cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ApportionPrice.name)));

                    findBean.setPromotionIntegralFlag(cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionIntegralFlag.name)));
                    findBean.setPromotionIntegralSet(cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionIntegralSet.name)));

                    double overAllLimit = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.OverAlllimitQty.name));
                    // The compared literals differ, so this branch is never taken and overAllLimit
                    // is always 10000, ignoring the stored OverAlllimitQty.
                    if ("waxiao".equalsIgnoreCase("xiaowa")) {
                        if (overAllLimit < 0) {
                            overAllLimit = 1000000;
                        }
                    } else {
                        overAllLimit = 10000;
                    }

                    double actualQty = cursor.getDouble(cursor.getColumnIndex("ActualQty"));
                    // Remaining overall quantity, clamped at 0; e.g. limit 10000 with 9998 already
                    // sold leaves 2.
                    double overAll = overAllLimit - actualQty;
                    overAll = overAll < 0 ? 0 : overAll;

                    double itemPrice = PromotionPrice;
                    // PromotionFlag "1" means Discount is a rate applied to the retail price, e.g.
                    // 20.00 × 0.8 = 16.00; otherwise the fixed PromotionPrice is used.
                    if ("1".equals(PromotionFlag)) {
                        itemPrice = vipItem.getRetailPrice() * Discount;// 打Discount折
                    }
                    // Vip discount stacks on the promotion only when the promotion allows it
                    // (VipDiscountFlag "1") and the vip mode is present.
                    if (null != vipBean && null != vipBean.getMode() && "1".equals(VipDiscountFlag)) {
                        String preferentialType = vipBean.getMode().getPreferentialType();
                        String mVipClsCardFlag = vipBean.getMode().getVipClsCardFlag();
                        String preferentialFlag = vipBean.getMode().getPreferentialFlag();

                        if ("0".equals(mVipClsCardFlag) && "1".equals(preferentialFlag))
                        {
                            if ("1".equals(preferentialType)) {
                                double vipDiscount = vipDiscountRate(vipBean, vipItem);
                                double POSMinDis = effectiveMinPrice(vipItem);
                                // The vip rate is applied only for a known vip class, a positive
                                // rate, an item flagged for POS discount, and a price still above
                                // the minimum; the result is then raised back to the minimum if it
                                // drops below it.
                                if (!TextUtils.isEmpty(vipClsId) && 0 < vipDiscount && ("1".equals(vipItem.getPOSDiscountFlag())) && (itemPrice > POSMinDis)) {
                                    itemPrice = itemPrice * vipDiscount;
                                    // 不低于最低售价
                                    if (POSMinDis > itemPrice && POSMinDis > 0) {
                                        itemPrice = POSMinDis;
                                    }
                                }
                            } else {
                                // For other preferential types the promotion Discount is applied
                                // to the caller's already vip-adjusted price instead of the
                                // promotion price.
                                double fee = Discount;
                                if (fee > 0) {
                                    itemPrice = vipAfterPrice * fee;
                                }
                            }
                        }
                    }
                    findBean.setItemPrice(itemPrice);
                    findBean.setPromotionSheetId(Id);
                    // Sold count is the smallest of per-item limit, absolute cart quantity
                    // (returns are negative) and remaining overall; e.g. limit 5, qty -3,
                    // remaining 2 gives 2.
                    limitQty = limitQty > Math.abs(vipItem.getItemQty()) ? Math.abs(vipItem.getItemQty()) : limitQty;
                    findBean.setPs_Count(overAll > limitQty ? limitQty : overAll);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != cursor) {
                    cursor.close();
                }
            }
            return findBean;
        }
        return null;
    }

    public List<CombinationFavorableResultBean> queryCombinationFavorable(String branchId, VipMEntityBean
            vipBean) {
        List<PromotionBean> vipPromotionBeanList = filterByPromotionFun(queryEffectivePromotions(), "8");
        if (null == vipPromotionBeanList || 0 >= vipPromotionBeanList.size()) {
            return null;
        }

        List<CombinationFavorableResultBean> findBeanList = new ArrayList<>();

        String vipClsId = "";
        String vipId = "";
        String birthExcludeYear = "";
        String month = "";
        if (null != vipBean) {
            vipClsId = vipBean.getVipClsId();
            vipId = vipBean.getVipId();

            if (vipBean.getBirthday() != null) {
                try {
                    String birthday = DateUtil.reformatDate(vipBean.getBirthday(), "yyyy-MM-dd");
                    birthExcludeYear = birthday.substring(5, birthday.length());
                    month = birthday.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String day = DateUtil.currentDayOfMonth();
        String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
        int week = DateUtil.currentWeekdayIndex();
        String nowDateTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // No LIMIT: every entry row of every matching combination promotion is returned, newest
        // first; an empty list means none matched.
        String findSql = String.format(Locale.getDefault(), "SELECT  A.Id  ,A.PromotionAmtFlag ,B.ItemId  ,B.BarCode  ,B.ThresholdQty ,B.PromotionPrice " +
                        "FROM Promotion A LEFT JOIN " +
                        " PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                        "WHERE A.PromotionModel='2' AND PromotionFun='8' AND " + buildPromotionWhere(vipClsId) +
                        " ORDER BY A.OperDate DESC  ,A.Id DESC ",
                week, day, "%," + escapeSql(branchId) + ",%", escapeSql(birthExcludeYear), escapeSql(month), nowDate, nowDate, nowDateTime, nowDateTime,
                escapeSql(vipClsId), escapeSql(vipId));

        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(findSql, null);
        try {
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                    String itemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    double thresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                    String barCode = cursor.getString(cursor.getColumnIndex("BarCode"));
                    String promotionAmtFlag = cursor.getString(cursor.getColumnIndex("PromotionAmtFlag"));

                    CombinationFavorableResultBean findBean = new CombinationFavorableResultBean();
                    findBean.setId(id);
                    findBean.setItemId(itemId);
                    findBean.setPromotionPrice(promotionPrice);
                    findBean.setThresholdQty(thresholdQty);
                    findBean.setBarCode(barCode);
                    findBean.setPromotionAmtFlag(promotionAmtFlag);
                    findBeanList.add(findBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return findBeanList;
    }

    public DiscountBean queryAmountDiscount(String branchId, VipMEntityBean vipBean, double itemCount, double itemAmt, boolean amtFlag)
    {
        // An empty branch returns null before any query, because the branch LIKE pattern would
        // otherwise be "%,,%".
        if(TextUtils.isEmpty(branchId))
        {
            return null;
        }
        List<PromotionBean> vipPromotionBeanList = filterByPromotionFun(queryEffectivePromotions(), "39");
        if(null == vipPromotionBeanList || 0 >= vipPromotionBeanList.size())
        {
            return null;
        }

        String vipClsId = "";
        String vipId = "";
        String birthExcludeYear = "";
        String month = "";
        if(null != vipBean)
        {
            vipClsId = vipBean.getVipClsId();
            vipId = vipBean.getVipId();

            if (vipBean.getBirthday() != null) {
                try {
                    String birthday = DateUtil.reformatDate(vipBean.getBirthday(), "yyyy-MM-dd");
                    birthExcludeYear = birthday.substring(5, birthday.length());
                    month = birthday.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String day = DateUtil.currentDayOfMonth();
        String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
        int week = DateUtil.currentWeekdayIndex();
        String nowDateTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // Unlike the other queries, the where-clause is passed as %1$s rather than concatenated,
        // so this first format only splices it in and leaves its own placeholders for the second
        // format below.
        String findSql=String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt " +
                        "FROM Promotion A WHERE A.PromotionModel='3' AND PromotionFun='39' AND %1$s",  buildPromotionWhere(vipClsId));
        // With amtFlag set, PromotionAmtFlag "1" compares the threshold to itemCount and "0" to
        // itemAmt; the highest reachable threshold wins. Without it the highest threshold is
        // returned regardless of the cart.
        if(amtFlag)
        {
            // 只取门槛金额不超过传入值的促销
            findSql+=" AND  ((ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )) ORDER BY  A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1 ";
        }else
        {
            findSql+=" ORDER BY  A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1 ";
        }

        // Second format pass: the where-clause placeholders (%1$d…%11$s) survive the first pass
        // because they were inserted as an argument, and the appended amount filter uses
        // %12$f/%13$f, so argument order here must match those indexes exactly: week, day, branch
        // pattern, birthday, month, date twice, time twice, vip class, vip id, itemCount, itemAmt.
        findSql=String.format(Locale.getDefault(), findSql, week, day, "%," + escapeSql(branchId) + ",%", escapeSql(birthExcludeYear), escapeSql(month), nowDate, nowDate,
                nowDateTime, nowDateTime, escapeSql(vipClsId), escapeSql(vipId),itemCount,itemAmt);

        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(findSql, null);
        DiscountBean findBean = null;
        try {
            if (null != cursor&&cursor.moveToFirst()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                String multiFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                String amtFlagDB = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                findBean = new DiscountBean();
                findBean.setId(Id);
                findBean.setMultiplicateFlag(multiFlag);
                findBean.setPromotionAmtFlag(amtFlagDB);
                findBean.setShresholdAmt(shresholdAmt);
                findBean.setProfitAmt(profitAmt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return findBean;
    }

}
