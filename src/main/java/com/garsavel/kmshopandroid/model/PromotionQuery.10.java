package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.BrandFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CategoryFavorableResultBean;
import com.garsavel.kmshopandroid.bean.DestineItemFavorableResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 促销方案查询
 * 查询语句中由 buildPromotionWhere 拼接的条件按位置引用 String.format 的参数。
 */
public class PromotionQuery {

    /**
     * 指定商品单品特价
     */
    public List<DestineItemFavorableResultBean> queryDestineItemFavorables(String barcode, VipMEntityBean contact) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }
        // The code passed to the filter must match the PromotionFun literal in the query below. If
        // they differ, the query may run for a function with no effective promotions, or be
        // skipped for one that has them.
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "12");
        List<DestineItemFavorableResultBean> resultList = null;
        // The method returns null for an empty barcode or when no promotion of this function is in
        // effect. It returns an empty list when promotions exist but no row matches, so callers
        // must handle both cases.
        if (effectivePromotions != null && effectivePromotions.size() > 0) {
            resultList = new ArrayList<>();
            String clsName = "", vipId = "", brithday = "", brithMonth = "";
            // Without a contact, the member fields stay empty strings. Those empty strings are
            // still passed to buildPromotionWhere and the format arguments.
            if (contact != null) {
                clsName = contact.getVipClsId();
                vipId = contact.getVipId();
                if (contact.getBirthday() != null) {
                    try {
                        String birth = DateUtil.reformatDate(contact.getBirthday(), "yyyy-MM-dd");
                        // The date is reformatted to yyyy-MM-dd, so "1990-03-15" gives brithday
                        // "03-15" and brithMonth "03". If the reformatted text is too short,
                        // substring throws and the catch leaves the fields as they were at that
                        // point. brithday may then already be set while brithMonth stays empty.
                        brithday = birth.substring(5, birth.length());
                        brithMonth = birth.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String memberDay = DateUtil.currentDayOfMonth();
            String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
            int weekday = DateUtil.currentWeekdayIndex();
            String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

            // The eleven arguments after the query text are read by position in the conditions
            // that buildPromotionWhere appends. Their order (weekday, day of month, barcode
            // pattern, birthday, birth month, date twice, time twice, member class, member id)
            // must match what that method expects. Inserting, removing or reordering one shifts
            // every later value into the wrong condition without any error.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt  ,A.ProfitAmt"
                            + " ,B.ItemId,B.BarCode"
                            + " FROM Promotion A "
                            + " LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1'"
                            + " WHERE A.PromotionModel='3' AND PromotionFun='12' AND " + buildPromotionWhere(clsName)
                            + " ORDER BY  A.ShresholdAmt desc, A.OperDate DESC ,A.Id DESC ",
                    weekday,                                                // -p1
                    memberDay,                                              // -p2
                    "%," + escapeSqlLiteral(barcode) + ",%",                // -p3
                    brithday,                                               // -p4
                    brithMonth,                                             // -p5
                    nowDate,                                                // -p6
                    nowDate,                                                // -p7
                    nowTime,                                                // -p8
                    nowTime,                                                // -p9
                    escapeSqlLiteral(clsName),                              // -p10
                    escapeSqlLiteral(vipId)                                 // -p11
            );

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String ID = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double ProfitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                        String ItemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                        // BarCode is looked up by a literal column name rather than a DAO
                        // property. It must match the selected column B.BarCode.
                        String BarCode = cursor.getString(cursor.getColumnIndex("BarCode"));

                        DestineItemFavorableResultBean bean = new DestineItemFavorableResultBean();
                        bean.setId(ID);
                        bean.setMultiplicateFlag(MultiplicateFlag);
                        bean.setPromotionAmtFlag(PromotionAmtFlag);
                        bean.setShresholdAmt(ShresholdAmt);
                        bean.setProfitAmt(ProfitAmt);
                        bean.setItemId(ItemId);
                        bean.setBarcode(BarCode);
                        resultList.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The cursor is closed in finally, so it is released even when reading a row
                    // throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * 指定品牌特价
     */
    public List<BrandFavorableResultBean> queryBrandFavorables(String barcode, VipMEntityBean contact) {
        if (TextUtils.isEmpty(barcode)) return null;
        // The code "10" must match PromotionFun='10' in the query. The result is null for an empty
        // barcode or when nothing is in effect, and an empty list when the query finds no row.
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "10");
        List<BrandFavorableResultBean> list = null;
        if (effectivePromotions != null && effectivePromotions.size() > 0) {
            list = new ArrayList<>();
            String clsName = "", vipId = "", brithday = "", brithMonth = "";
            // Without a contact, the member class and id stay empty strings in the conditions.
            if (contact != null) {
                clsName = contact.getVipClsId();
                vipId = contact.getVipId();
                if (contact.getBirthday() != null) {
                    try {
                        String birth = DateUtil.reformatDate(contact.getBirthday(), "yyyy-MM-dd");
                        // The birthday "1990-03-15" yields "03-15" and "03". A short string makes
                        // substring throw, leaving the values as they stood at that point.
                        brithday = birth.substring(5, birth.length());
                        brithMonth = birth.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String memberDay = DateUtil.currentDayOfMonth();
            String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
            int weekday = DateUtil.currentWeekdayIndex();
            String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.BrandId FROM Promotion A "
                    + "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='3' AND PromotionFun='10' AND "
                    + buildPromotionWhere(clsName)
                    + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC  ",
                    weekday,                  // - p1
                    memberDay,                // - p2
                    "%," + escapeSqlLiteral(barcode) + ",%",    // - p3
                    brithday,                 // - p4
                    brithMonth,               // - p5
                    nowDate,                  // - p6
                    nowDate,                  // - p7
                    nowTime,                  // - p8
                    nowTime,                  // - p9
                    escapeSqlLiteral(clsName),  // - p10
                    escapeSqlLiteral(vipId)     // - p11
            );

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String ID = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double ProfitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                        String BrandId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BrandId.name));

                        BrandFavorableResultBean bean = new BrandFavorableResultBean();
                        bean.setId(ID);
                        bean.setMultiplicateFlag(MultiplicateFlag);
                        bean.setPromotionAmtFlag(PromotionAmtFlag);
                        bean.setShresholdAmt(ShresholdAmt);
                        bean.setProfitAmt(ProfitAmt);
                        bean.setBrandId(BrandId);
                        list.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return list;
    }

    /**
     * 指定类别特价
     */
    public List<CategoryFavorableResultBean> queryCategoryFavorables(String barcode, VipMEntityBean contact) {
        if (TextUtils.isEmpty(barcode)) {
            return null;
        }
        // The code "11" must match PromotionFun='11' in the query below.
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "11");
        List<CategoryFavorableResultBean> list = null;
        if (effectivePromotions != null && effectivePromotions.size() > 0) {
            list = new ArrayList<>();
            String clsName = "", vipId = "", brithday = "", brithMonth = "";
            if (contact != null) {
                clsName = contact.getVipClsId();
                vipId = contact.getVipId();
                if (contact.getBirthday() != null) {
                    try {
                        String birth = DateUtil.reformatDate(contact.getBirthday(), "yyyy-MM-dd");
                        // The birthday "1990-03-15" yields "03-15" and "03". A short string makes
                        // substring throw, leaving the values as they stood at that point.
                        brithday = birth.substring(5, birth.length());
                        brithMonth = birth.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String memberDay = DateUtil.currentDayOfMonth();
            String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
            int weekday = DateUtil.currentWeekdayIndex();
            String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id , MultiplicateFlag , A.PromotionAmtFlag , A.ShresholdAmt , A.ProfitAmt , B.ItemClsId"
                            + " FROM Promotion A LEFT JOIN PromotionEntry B ON A.ID = B.SHEETID AND B.EffectFlag = '1' "
                            + "WHERE A.PromotionModel = '3'"
                            + "AND PromotionFun = '11' AND " + buildPromotionWhere(clsName)
                            + " ORDER BY A.ShresholdAmt desc, A.OperDate DESC, A.Id DESC "
                    , weekday                   // - p1
                    , memberDay                 // - p2
                    , "%," + escapeSqlLiteral(barcode) + ",%"     // - p3
                    , brithday                  // - p4
                    , brithMonth                // - p5
                    , nowDate                   // - p6
                    , nowDate                   // - p7
                    , nowTime                   // - p8
                    , nowTime                   // - p9
                    , escapeSqlLiteral(clsName) // - p10
                    , escapeSqlLiteral(vipId)   // - p11
            );

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String ID = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double ProfitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                        String ItemClsId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemClsId.name));

                        CategoryFavorableResultBean bean = new CategoryFavorableResultBean();
                        bean.setId(ID);
                        bean.setMultiplicateFlag(MultiplicateFlag);
                        bean.setPromotionAmtFlag(PromotionAmtFlag);
                        bean.setShresholdAmt(ShresholdAmt);
                        bean.setProfitAmt(ProfitAmt);
                        bean.setItemClsId(ItemClsId);
                        list.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return list;
    }

    /**
     * 指定商品赠送
     */
    public List<GiftResultBean> queryItemGiftFavorables(String barcode, VipMEntityBean contact) {
        if (TextUtils.isEmpty(barcode)) return null;
        // The code "16" must match PromotionFun='16'. This query also requires PromotionModel '4',
        // whereas the price queries use '3'.
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "16");
        List<GiftResultBean> resultList = null;
        if (effectivePromotions != null && effectivePromotions.size() > 0) {
            resultList = new ArrayList<>();
            String clsName = "", vipId = "", brithday = "", brithMonth = "";
            if (contact != null) {
                clsName = contact.getVipClsId();
                vipId = contact.getVipId();
                if (contact.getBirthday() != null) {
                    try {
                        String birth = DateUtil.reformatDate(contact.getBirthday(), "yyyy-MM-dd");
                        // The birthday "1990-03-15" yields "03-15" and "03". A short string makes
                        // substring throw, leaving the values as they stood at that point.
                        brithday = birth.substring(5, birth.length());
                        brithMonth = birth.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String memberDay = DateUtil.currentDayOfMonth(),
                    nowDate = DateUtil.formatNow(DateUtil.dateFormat);

            int weekday = DateUtil.currentWeekdayIndex();
            String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.BarCode "
                            + "FROM Promotion A "
                            + "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' "
                            + "WHERE A.PromotionModel='4' AND PromotionFun='16' AND " + buildPromotionWhere(clsName)
                            + " AND B.Flag='0' AND A.ShresholdAmt>0 ORDER BY A.ShresholdAmt DESC ,A.OperDate DESC  ,A.Id DESC  ",
                    weekday,               // - p1
                    memberDay,             // - p2
                    "%," + escapeSqlLiteral(barcode) + ",%", // - p3
                    brithday,              // - p4
                    brithMonth,            // - p5
                    nowDate,               // - p6
                    nowDate,               // - p7
                    nowTime,               // - p8
                    nowTime,               // - p9
                    escapeSqlLiteral(clsName), // - p10
                    escapeSqlLiteral(vipId)    // - p11
            );
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                        String itemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                        String barcodeStr = cursor.getString(cursor.getColumnIndex("BarCode"));

                        GiftResultBean bean = new GiftResultBean();
                        bean.setId(id);
                        bean.setMultiplicateFlag(multiplicateFlag);
                        bean.setPromotionAmtFlag(promotionAmtFlag);
                        bean.setShresholdAmt(shresholdAmt);
                        bean.setProfitAmt(profitAmt);
                        bean.setItemId(itemId);
                        bean.setBarCode(barcodeStr);
                        resultList.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return resultList;
    }

    /**
     * 消费赠送
     */
    public List<GiftResultBean> queryGiftWayFavorables(String clsName, VipMEntityBean contact) {
        // The clsName parameter is the value matched as the comma-wrapped pattern. It is separate
        // from the contact's own member class used for the member conditions.
        if (TextUtils.isEmpty(clsName)) return null;
        // The code "14" must match PromotionFun='14'. This query reads only Promotion columns and
        // has no entry join.
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "14");
        List<GiftResultBean> list = null;
        if (effectivePromotions != null && effectivePromotions.size() > 0) {
            list = new ArrayList<>();
            String clsName1 = "", vipId = "", brithday = "", brithMonth = "";
            if (contact != null) {
                clsName1 = contact.getVipClsId();
                vipId = contact.getVipId();
                if (contact.getBirthday() != null) {
                    try {
                        String birth = DateUtil.reformatDate(contact.getBirthday(), "yyyy-MM-dd");
                        // The birthday "1990-03-15" yields "03-15" and "03". A short string makes
                        // substring throw, leaving the values as they stood at that point.
                        brithday = birth.substring(5, birth.length());
                        brithMonth = birth.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String memberDay = DateUtil.currentDayOfMonth();
            String nowDate = DateUtil.formatNow(DateUtil.dateFormat);
            int weekday = DateUtil.currentWeekdayIndex();
            String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

            // Unlike the other queries, this call uses the default String.format locale. The
            // argument order is the same as in the other queries. Here the clsName parameter fills
            // the third slot as the comma-wrapped pattern, while the member class taken from the
            // contact (clsName1) fills slot ten.
            String sql = String.format("SELECT  A.Id ,A.PromotionAmtFlag ,A.PromotionWayStr ,A.ShresholdAmt ,MultiplicateFlag "
                            + "FROM Promotion A WHERE A.PromotionModel=\'4\' AND PromotionFun=\'14\' AND " + buildPromotionWhere(clsName1) + " " +
                            "ORDER BY A.ShresholdAmt DESC ,A.OperDate DESC ,A.Id DESC   ",
                    weekday, memberDay, "%," + escapeSqlLiteral(clsName) + ",%", brithday, brithMonth, nowDate, nowDate, nowTime, nowTime,
                    escapeSqlLiteral(clsName1), escapeSqlLiteral(vipId));

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));

                        GiftResultBean bean = new GiftResultBean();
                        bean.setId(id);
                        bean.setPromotionAmtFlag(promotionAmtFlag);
                        bean.setPromotionWayStr(promotionWayStr);
                        bean.setShresholdAmt(shresholdAmt);
                        bean.setMultiplicateFlag(multiplicateFlag);
                        list.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
        return list;
    }

    /**
     * 转义 SQL 字符串字面量中的单引号
     */
    private static String escapeSqlLiteral(String value) {
        // A null value passes through unchanged. String.format then writes it into the SQL as the
        // text "null".
        if (value == null) {
            return null;
        }
        // Each single quote becomes two, so "O'Neil" becomes "O''Neil" and stays inside one SQL
        // string literal.
        return value.replace("'", "''");
    }

}
