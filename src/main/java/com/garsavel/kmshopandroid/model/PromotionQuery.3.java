package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.MultipleSpecialResultBean;
import com.garsavel.kmshopandroid.bean.PCResultBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 促销查询提供者。
 */
public class PromotionQuery {

    /** 当前可生效的促销单（greenDAO 查询） */
    public List<PromotionBean> queryEffectivePromotions() {
        // Only the date part is used, so datetime(now) is midnight today. A promotion ending later
        // today still matches. One beginning later today does not match until tomorrow.
        String now = String.format("%tY-%<tm-%<td", new Date());
        String w = "EffectFlag=1 AND  ApproveFlag=1 AND datetime(EndDate) >=datetime('" + now
                + "') AND datetime(BeginDate) <=datetime('" + now + "')";
        // The condition is raw SQL text. The column names must match the Promotion table exactly,
        // because greenDAO does not check them.
        return MyApp.getInstance().getDaoSession().getPromotionBeanDao().queryBuilder()
                .where(new WhereCondition.StringCondition(w))
                .list();
    }

    /**
     * 多买特价促销（PromotionFun=21）查询，返回 MultipleSpecialResultBean。
     */
    public MultipleSpecialResultBean queryMultipleSpecialPromotion(String shopId, VipMEntityBean vipEntity, ItemBean itemBean) {
        if (itemBean == null) return null;
        // This is a cheap pre-check on the effective promotions. The SQL below runs only if at
        // least one multi-buy promotion (21) is active.
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "21");
        if (promotionBeans == null || promotionBeans.size() <= 0) return null;
        MultipleSpecialResultBean result = null;
        String vipClassId = "";
        String vipId = "";
        String birthday = "";
        String birthdayMonth = "";
        // With no member, the member fields stay empty strings and are still passed into the SQL
        // format arguments.
        if (vipEntity != null) {
            vipClassId = vipEntity.getVipClsId();
            vipId = vipEntity.getVipId();
            if (vipEntity.getBirthday() != null) {
                try {
                    String sffirthDate = DateUtil.formatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
                    // This keeps "MM-dd" and the month alone. For example, "1990-03-15" gives
                    // birthday "03-15" and birthdayMonth "03". If formatting fails, both stay
                    // empty and the query still runs.
                    birthday = sffirthDate.substring(5, sffirthDate.length());
                    birthdayMonth = sffirthDate.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String OperDate2 = DateUtil.getCurrentDate();
        String OperDate = DateUtil.formatNow(DateUtil.DATE_TIME_PATTERN);
        int weekday = DateUtil.getWeekday();
        String OperDate3 = DateUtil.formatNow(DateUtil.TIME_PATTERN);
        // The format arguments after the SQL are positional. Their order (weekday, date, shop
        // pattern, birthday, month, date-time twice, time twice, class, member) must stay as it
        // is, or values land in the wrong placeholders.
        String sql = String.format(Locale.getDefault(),
                "SELECT  A.Id  " +
                        ",A.ShresholdAmt " +
                        ",B.PromotionPrice " +
                        ",B.limitQty " +
                        " FROM Promotion A " +
                        " LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' " +
                        " WHERE ( A.PromotionModel='2' AND PromotionFun='21') AND " + buildPromotionWhere(vipClassId) +
                        " AND B.ItemId= ? AND B.BarCode = ? ORDER BY OperDate DESC   LIMIT 1", weekday, OperDate2, "%," + escapeSqlLiteral(shopId) + ",%", birthday, birthdayMonth, OperDate, OperDate, OperDate3, OperDate3, escapeSqlLiteral(vipClassId), escapeSqlLiteral(vipId));
        SQLiteDatabase db = MyApp.getInstance().getDb();
        // String.valueOf turns a null barcode into the text "null", which matches no row rather
        // than failing.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(itemBean.getId()), String.valueOf(itemBean.getBarcode())});
        try {


            if (cursor != null) {
                // LIMIT 1 with OperDate DESC means only the most recently operated matching
                // promotion is used.
                if (cursor.moveToFirst()) {

                    // The column lookups rely on the selected column names matching the greenDAO
                    // property names. Renaming or aliasing a selected column makes getColumnIndex
                    // return -1.
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                    double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                    double limitQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.LimitQty.name));
                    result = new MultipleSpecialResultBean();
                    result.setId(id);
                    result.setPromotionPrice(promotionPrice);
                    result.setShresholdAmt(shresholdAmt);
                    result.setLimitQty(limitQty);
                    Log.d("itemByGroup", "id: " + id + "promotionPrice: " + promotionPrice + "limitQty: " + limitQty + "shresholdAmt: " + shresholdAmt);
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns null when there is no member match, no row, or any SQL or cursor error. Errors
        // are only printed.
        return result;
    }


    /**
     * 商品促销价查询（PromotionFun=2 / 7），返回 PCResultBean。
     */
    public PCResultBean queryItemPromotionPrice(String shopId, VipMEntityBean vipEntity, ItemBean itemBean, double salePrice) {
        if (itemBean == null) return null;
        // Covers both item special price (model 1, fun 2) and quantity special price (model 2, fun
        // 7).
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "2", "7");
        if (promotionBeans == null || promotionBeans.size() <= 0) return null;
        PCResultBean result = null;
        String vipClassId = "";
        String vipId = "";
        String vipPreferentialType = "";
        String vipClsCashFlag = "";
        String vipClsFlag = "";
        String birthday = "";
        String birthdayMonth = "";
        if (vipEntity != null) {
            // A non-null member must have a non-null mode, otherwise this method throws before
            // querying.
            vipEntity.getMode().getDiscount();
            vipPreferentialType = vipEntity.getMode().getPreferentialType();
            vipClsCashFlag = vipEntity.getMode().getVipClsCardFlag();
            vipClsFlag = vipEntity.getMode().getPreferentialFlag();
            vipClassId = vipEntity.getVipClsId();
            vipId = vipEntity.getVipId();
            if (vipEntity.getBirthday() != null) {
                try {
                    String sffirthDate = DateUtil.formatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
                    birthday = sffirthDate.substring(5, sffirthDate.length());
                    birthdayMonth = sffirthDate.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String OperDate2 = DateUtil.getCurrentDate();
        String OperDate = DateUtil.formatNow(DateUtil.DATE_TIME_PATTERN);
        int weekday = DateUtil.getWeekday();
        String OperDate3 = DateUtil.formatNow(DateUtil.TIME_PATTERN);
        // Rows are ordered by ascending ThresholdQty, so the first row is the lowest quantity tier
        // for this item.
        String sql = String.format(Locale.getDefault(),
                "SELECT  A.Id,B.PromotionFlag ,B.Discount ,B.PromotionPrice ,B.ThresholdQty ,A.VipDiscountFlag " +
                        "  FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId AND B.EffectFlag='1' " +
                        "WHERE  ((A.PromotionModel='1' AND PromotionFun='2') OR (A.PromotionModel='2' AND PromotionFun='7')\t" +
                        ") AND " + buildPromotionWhere(vipClassId) + " AND B.ItemId=?  and B.Barcode = ? " +
                        "ORDER BY  B.ThresholdQty,operdate desc   ", weekday, OperDate2, "%," + escapeSqlLiteral(shopId) + ",%", birthday, birthdayMonth, OperDate, OperDate, OperDate3, OperDate3, escapeSqlLiteral(vipClassId), escapeSqlLiteral(vipId));
        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(itemBean.getId()), String.valueOf(itemBean.getBarcode())});
        try {


            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    double thresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                    // Only that lowest tier is tested. If the quantity is below it, no result is
                    // returned even when other rows exist. The absolute value lets negative
                    // (return) quantities qualify: threshold 3 with quantity -4 passes.
                    if (thresholdQty <= Math.abs(itemBean.getItemQty())) {

                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String promotionFlag = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionFlag.name));
                        double discount = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
                        double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));

                        String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));

                        // Flag "1" means the entry stores a discount rate instead of a price. For
                        // example, retail 20 × 0.8 gives 16.
                        if ("1".equals(promotionFlag)) {
                            promotionPrice = itemBean.getRetailPrice() * discount;
                        }
                        // 促销允许会员折扣时，再叠加会员优惠
                        if ("1".equals(vipDiscountFlag) && "0".equals(vipClsCashFlag) && "1".equals(vipClsFlag)) {
                            if ("1".equals(vipPreferentialType)) {
                                // 按会员折扣率再打折，但不低于商品最低价
                                double oDiscount = vipDiscountRate(vipEntity, itemBean);
                                double cost = effectiveMinPrice(itemBean);
                                if (!TextUtils.isEmpty(vipClassId) && oDiscount > 0 && "1".equals(itemBean.getPOSDiscountFlag())) {
                                    // The member rate is applied only while the promotion price is
                                    // still above the minimum price. The result is raised back to
                                    // that minimum when it falls below. For example, price 10,
                                    // minimum 9, rate 0.8 gives 8, which is raised to 9.
                                    if (promotionPrice > cost) {
                                        promotionPrice = promotionPrice * oDiscount;
                                        // A minimum of 0 or less means there is no floor, so the
                                        // discounted price is kept.
                                        if (cost > promotionPrice && cost > 0) {
                                            promotionPrice = cost;
                                        }
                                    }
                                }
                            } else {
                                if (discount > 0.0D) {
                                    // This branch uses the caller's salePrice, not the promotion
                                    // price, times the entry's discount. For example, 15 × 0.9
                                    // gives 13.5.
                                    promotionPrice = salePrice * discount;
                                }
                            }
                        }
                        // A result is returned whenever the threshold passes, even if no member
                        // adjustment applied.
                        result = new PCResultBean();
                        result.setItemPrice(promotionPrice);
                        result.setPromotionSheetId(id);
                    }
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }


    /**
     * 促销明细列表查询（PromotionFun=1 / 6），返回多条 PSResultBean。
     */
    public List<PSResultBean> queryPsResultList(VipMEntityBean vipEntity) {
        // Always returns a list, never null. It is empty when nothing is active or the query
        // fails.
        List<PSResultBean> psResultList = new ArrayList<>();
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "1", "6");
        if (promotionBeans == null || promotionBeans.size() <= 0) return psResultList;
        String vipClassId = "";
        String vipId = "";
        String birthday = "";
        String birthdayMonth = "";
        if (vipEntity != null) {
            vipClassId = vipEntity.getVipClsId();
            vipId = vipEntity.getVipId();
            if (vipEntity.getBirthday() != null) {
                try {
                    String sffirthDate = DateUtil.formatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
                    birthday = sffirthDate.substring(5, sffirthDate.length());
                    birthdayMonth = sffirthDate.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String OperDate2 = DateUtil.getCurrentDate();
        String OperDate = DateUtil.formatNow(DateUtil.DATE_TIME_PATTERN);
        int weekday = DateUtil.getWeekday();
        String OperDate3 = DateUtil.formatNow(DateUtil.TIME_PATTERN);
        // The shop pattern is the fixed "%,,%" rather than a shop id, and nothing is bound to the
        // query. The filter text is built with the "GetItemPS" argument instead of a member class.
        String sql = String.format(Locale.getDefault(),
                "SELECT  A.Id " +
                        ",B.ItemId" +
                        ",B.limitQty " +
                        ",B.PromotionFlag " +
                        ",B.Discount " +
                        ",B.PromotionPrice " +
                        ",A.VipDiscountFlag " +
                        ",ThresholdQty " +
                        ",ApportionPrice " +
                        "FROM Promotion A" +
                        " LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' " +
                        "WHERE ( (A.PromotionModel='1' AND PromotionFun='1') OR (A.PromotionModel='2' AND PromotionFun='6') ) AND " + buildPromotionWhere("GetItemPS") + " " +
                        "ORDER BY OperDate DESC  ", weekday, OperDate2, "%,,%", birthday, birthdayMonth, OperDate, OperDate, OperDate3, OperDate3, escapeSqlLiteral(vipClassId), escapeSqlLiteral(vipId));
        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            if (cursor != null) {
                // Every matching row is returned, newest first. The same item can appear more than
                // once across sheets.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    String itemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    String promotionFlag = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionFlag.name));
                    double discount = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
                    double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                    String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                    double limitQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.LimitQty.name));
                    PSResultBean result = new PSResultBean();
                    // ThresholdQty and ApportionPrice are read here as the member daily and
                    // monthly purchase limits for these promotion types.
                    double vipDayLimitNum = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                    double vipMonthLimitNum = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ApportionPrice.name));
                    result.setVipDayLimitNum(vipDayLimitNum);
                    result.setVipMonthLimitNum(vipMonthLimitNum);
                    // The stored PromotionPrice is used as is. The rows' discount and flag values
                    // are read but not applied to the price.
                    result.setItemPrice(promotionPrice);
                    result.setItemId(itemId);
                    result.setPromotionSheetId(id);
                    psResultList.add(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return psResultList;
    }


    /**
     * 单品促销查询（PromotionFun=6），返回 PSResultBean。
     */
    public PSResultBean queryPromotionByItem(String shopId, String itemId, double salePrice) {
        String OperDate = DateUtil.formatNow(DateUtil.DATE_TIME_PATTERN);
        int weekday = DateUtil.getWeekday();
        String OperDate3 = DateUtil.formatNow(DateUtil.TIME_PATTERN);
        // %1$d+1 picks the weekday character from WeekdayStr. SQLite substr is 1-based, so weekday
        // 0 reads the first character, and "1" marks the day as active.
        String sql = String.format(Locale.getDefault(),
                "SELECT  A.Id " +
                        ",B.PromotionPrice " +
                        "FROM Promotion A " +
                        "LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' " +
                        "WHERE PromotionFun='6'  " +
                        "AND (A.BranchId ='' OR A.BranchId is null OR A.BranchId LIKE ? )" +
                        "\tAND datetime(A.BeginDate)<= datetime(?) " +
                        "AND datetime(A.EndDate)>=datetime(?) AND (A.PromotionFlag=='0' OR A.PromotionFlag=='2' ) AND substr(A.WeekdayStr, %1$d+1 ,1)='1' " +
                        "AND A.BeginTime<=?  AND A.EndTime>=? " +
                        "AND B.ItemId=? AND A.EffectFlag=1 AND A.ApproveFlag=1 ORDER BY OperDate DESC   LIMIT 1   ", weekday);
        SQLiteDatabase db = MyApp.getInstance().getDb();
        // The bound values follow the order of the "?" placeholders: shop pattern, date-time
        // twice, time twice, then item id.
        Cursor cursor = db.rawQuery(sql, new String[]{"%," + shopId + ",%", String.valueOf(OperDate), String.valueOf(OperDate), String.valueOf(OperDate3), String.valueOf(OperDate3), String.valueOf(itemId)});
        PSResultBean result = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                    result = new PSResultBean();
                    result.setItemPrice(promotionPrice);
                    result.setPromotionSheetId(id);
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 整单折扣促销查询（PromotionFun=26），返回 DiscountBean；
     * isNeedCheckApprove 为 true 时按两个金额过滤门槛。
     */
    public DiscountBean queryDiscountPromotion(String shopId, VipMEntityBean vipEntity, double itemCount, double orderTotal, boolean isNeedCheckApprove) {
        List<PromotionBean> promotionBeansTemp = queryEffectivePromotions();
        List<PromotionBean> promotionBeans = filterByPromotionFun(promotionBeansTemp, "26");
        // Returns null, not an empty result, when no whole-order discount (26) is active.
        if (promotionBeans == null || promotionBeans.size() <= 0) return null;
        String vipClassId = "";
        String vipId = "";
        String birthday = "";
        String birthdayMonth = "";
        if (vipEntity != null) {
            vipClassId = vipEntity.getVipClsId();
            vipId = vipEntity.getVipId();
            if (vipEntity.getBirthday() != null) {
                try {
                    String sffirthDate = DateUtil.formatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
                    birthday = sffirthDate.substring(5, sffirthDate.length());
                    birthdayMonth = sffirthDate.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String OperDate2 = DateUtil.getCurrentDate();
        String OperDate = DateUtil.formatNow(DateUtil.DATE_TIME_PATTERN);
        int weekday = DateUtil.getWeekday();
        String OperDate3 = DateUtil.formatNow(DateUtil.TIME_PATTERN);
        String sql;
        if (isNeedCheckApprove) {
            // %12$f and %13$f refer to itemCount and orderTotal, the 12th and 13th format
            // arguments. PromotionAmtFlag "1" compares the threshold with the item count, and "0"
            // compares it with the order total.
            sql = String.format(Locale.getDefault(), "SELECT a.Id, a.ShresholdAmt, a.Discount, a.PromotionAmtFlag, a.FoldedFlag, A.VipDiscountFlag FROM Promotion A WHERE A.PromotionModel='1' AND PromotionFun='26' AND " + buildPromotionWhere(vipClassId) + " AND  ((ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )) ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC LIMIT 1 ", weekday, OperDate2, "%," + escapeSqlLiteral(shopId) + ",%", birthday, birthdayMonth, OperDate, OperDate, OperDate3, OperDate3, escapeSqlLiteral(vipClassId), escapeSqlLiteral(vipId), itemCount, orderTotal);
        } else {
            // Without the check, the highest-threshold active promotion is returned whether or not
            // the order reaches it, so the caller must compare ShresholdAmt itself.
            sql = String.format(Locale.getDefault(), "SELECT a.Id, a.ShresholdAmt, a.Discount, a.PromotionAmtFlag, a.FoldedFlag, A.VipDiscountFlag FROM Promotion A WHERE A.PromotionModel='1' AND PromotionFun='26' AND " + buildPromotionWhere(vipClassId) + " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC LIMIT 1 ", weekday, OperDate2, "%," + escapeSqlLiteral(shopId) + ",%", birthday, birthdayMonth, OperDate, OperDate, OperDate3, OperDate3, escapeSqlLiteral(vipClassId), escapeSqlLiteral(vipId));
        }
        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(sql, null);
        DiscountBean result = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {

                String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                double discount = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
                String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                String foldedFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
                String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                result = new DiscountBean();
                result.setId(id);
                result.setDiscount(discount);
                result.setFoldedFlag(foldedFlag);
                result.setPromotionAmtFlag(promotionAmtFlag);
                result.setShresholdAmt(shresholdAmt);
                result.setVipDiscountFlag(vipDiscountFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /** 将值中的单引号转义，以便放入 SQL 字符串字面量 */
    private static String escapeSqlLiteral(String value) {
        // Doubling quotes keeps the value inside a single-quoted SQL literal. For example, O'Neil
        // becomes O''Neil. A null value is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

}
