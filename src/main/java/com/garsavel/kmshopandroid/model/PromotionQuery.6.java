package com.garsavel.kmshopandroid.model;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.AllFavorableResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemFullCountDiscountBean;
import com.garsavel.kmshopandroid.bean.PLBrandResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 促销查询模块。
 * 包括单品品牌促销、商品满件优惠、整单满金额优惠等查询。
 */
public class PromotionQuery {

    /**
     * 商品品牌促销查询
     */
    public PLBrandResultBean findBrandPromotion(String vipClsIdDK, VipMEntityBean vipMEntityBean, ItemBean itemBean, double retailPrice) {
        if (itemBean == null) {
            return null;
        }
        // The in-memory pre-check skips the SQL query when no effective brand promotion
        // (PromotionFun 3) exists. The SQL still applies its own time and VIP filters.
        List<PromotionBean> promotionBeanList = queryEffectivePromotions();
        promotionBeanList = filterByPromotionFun(promotionBeanList, "3");
        if (promotionBeanList == null || promotionBeanList.size() <= 0) {
            return null;
        }

        SQLiteDatabase db = MyApp.getInstance().getDb();
        PLBrandResultBean plBrandResultBean = null;
        String vipClsCode = "";
        String vipId = "";
        String birthdayStr = "";
        String birthdayMonthStr = "";
        if (vipMEntityBean != null) {
            vipClsCode = vipMEntityBean.getVipClsId();
            vipId = vipMEntityBean.getVipId();
            if (vipMEntityBean.getBirthday() != null) {
                try {
                    String birthday = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                    // For "1990-03-15", birthdayStr becomes "03-15" and birthdayMonthStr "03". If
                    // the date cannot be reformatted, both stay empty and birthday-limited
                    // promotions do not match.
                    birthdayStr = birthday.substring(5, birthday.length());
                    birthdayMonthStr = birthday.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String day = DateUtil.currentDayOfMonth();
        String nowLong = DateUtil.formatNow(DateUtil.dateFormat);
        int week = DateUtil.currentWeekdayIndex();
        String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

        String querySql;
        String[] queryArgs = null;
        // This branch joins ItemBrand through the relation string and does not filter by the
        // item's own brand, so every matching brand promotion row is returned newest first. Only
        // the first row is read below.
        if (BrandConfig.isMuying()) {
            // The format arguments are positional and feed the placeholders inside
            // buildPromotionWhere. The week index, day, class pattern, birthday parts, two copies
            // each of date and time, class code and VIP id must stay in this order.
            querySql = String.format(Locale.getDefault(), "SELECT  A.Id,B.Discount,A.VipDiscountFlag," +
                    "A.PromotionIntegralFlag,A.PromotionIntegralSet FROM Promotion A LEFT JOIN PromotionEntry B ON " +
                    "A.Id=B.SheetId  AND B.EffectFlag='1' LEFT JOIN ItemBrand c ON INSTR(C.Relation,''||B.BrandId||'')>0 WHERE  A.PromotionModel='1' AND PromotionFun='3'  AND "
                            + buildPromotionWhere(vipClsCode)
                            + " ORDER BY A.OperDate DESC ,A.Id DESC ", week, day,
                    "%," + escapeSqlLiteral(vipClsIdDK) + ",%", birthdayStr, birthdayMonthStr, nowLong, nowLong
                    , nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));

        } else {
            querySql = String.format(Locale.getDefault(), "SELECT  A.Id,B.Discount,A.VipDiscountFlag," +
                            "A.PromotionIntegralFlag,A.PromotionIntegralSet FROM Promotion A LEFT JOIN PromotionEntry B ON " +
                            "A.Id=B.SheetId  AND B.EffectFlag='1' WHERE  A.PromotionModel='1' AND PromotionFun='3'" +
                            " AND "
                            + buildPromotionWhere(vipClsCode)
                            + " AND B.BrandId=? ORDER BY A.OperDate DESC ,A.Id DESC LIMIT 1 ", week, day, "%," + escapeSqlLiteral(vipClsIdDK) + ",%", birthdayStr,
                    birthdayMonthStr, nowLong, nowLong, nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
            // The brand id is bound as a real query argument, not formatted into the SQL. This
            // branch alone limits the result to the item's brand and to one row.
            queryArgs = new String[]{String.valueOf(itemBean.getItemBrandId())};
        }
        Cursor cursor = db.rawQuery(querySql, queryArgs);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    @SuppressLint("Range") double discount = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
                    @SuppressLint("Range") String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                    // An item excluded from the newest matching promotion gets no brand price at
                    // all. An older promotion is not tried instead.
                    if (isOutsideItem(id, itemBean.getId(), itemBean.getBarcode())) {
                        return null;
                    }
                    // 商品不参与 POS 折扣时不享受品牌促销
                    if (TextUtils.equals("brandx", "brandx") && TextUtils.equals("0", itemBean.getPOSDiscountFlag())) {
                        return null;
                    }
                    // The brand price starts from the item's own retail price. For example, 100 ×
                    // 0.8 discount gives 80.
                    double currentItemPrice = itemBean.getRetailPrice() * discount;
                    if (vipMEntityBean != null && vipMEntityBean.getMode() != null && "1".equals(vipDiscountFlag)) {
                        String preferentialType = vipMEntityBean.getMode().getPreferentialType();
                        String vipClsCardFlag = vipMEntityBean.getMode().getVipClsCardFlag();
                        String preferentialFlag = vipMEntityBean.getMode().getPreferentialFlag();
                        if ("0".equals(vipClsCardFlag)) {//如果是自定义打折 && 商品是否勾选折扣优惠(1为优惠,0为不优惠)
                            if ("1".equals(preferentialFlag)) {
                                if ("1".equals(preferentialType)) {
                                    // The VIP discount stacks on the brand price only while that
                                    // price is above the item's minimum price. For example, 80 ×
                                    // 0.9 = 72; with a minimum of 75 the result is raised back to
                                    // 75. A minimum of 0 means no floor.
                                    double vipDiscount = vipDiscountRate(vipMEntityBean, itemBean);
                                    double effectivePrice = effectiveMinPrice(itemBean);
                                    if (!TextUtils.isEmpty(vipClsCode) && vipDiscount > 0 && "1".equals(itemBean.getPOSDiscountFlag()) && currentItemPrice > effectivePrice) {
                                        currentItemPrice = currentItemPrice * vipDiscount;
                                        if (effectivePrice > currentItemPrice && effectivePrice > 0) {
                                            currentItemPrice = effectivePrice;
                                        }
                                    }
                                } else {
                                    // Other preferential types replace the brand price with
                                    // discount × the retailPrice argument, not the item's stored
                                    // retail price. A zero discount keeps the earlier value.
                                    if (discount > 0) {
                                        currentItemPrice = discount * retailPrice;
                                    }
                                }
                            }
                        }
                    }
                    // The result is built only when a row was read. Otherwise null is returned, as
                    // it is when the cursor is empty or reading throws.
                    plBrandResultBean = new PLBrandResultBean();
                    @SuppressLint("Range") String plIntegralFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralFlag.name));
                    @SuppressLint("Range") double plIntegralSet = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralSet.name));
                    plBrandResultBean.setPromotionIntegralFlag(plIntegralFlag);
                    plBrandResultBean.setPromotionIntegralSet(plIntegralSet);
                    plBrandResultBean.setItemPrice(currentItemPrice);
                    plBrandResultBean.setPromotionSheetId(id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return plBrandResultBean;
    }

    /**
     * 商品满件优惠查询
     */
    public List<ItemFullCountDiscountBean> getItemFullCountDiscounts(String vipClsIdDK, VipMEntityBean vipMEntityBean) {
        List<PromotionBean> promotionBeanList = queryEffectivePromotions();
        promotionBeanList = filterByPromotionFun(promotionBeanList, "24");
        if (promotionBeanList == null || promotionBeanList.size() <= 0) {
            return null;
        }

        // An empty list means the query ran and found nothing, while null means no effective
        // type-24 promotion exists at all.
        List<ItemFullCountDiscountBean> beanList = new ArrayList<>();

        SQLiteDatabase db = MyApp.getInstance().getDb();
        String vipClsCode = "";
        String vipId = "";
        String birthdayStr = "";
        String birthdayMonthStr = "";
        if (vipMEntityBean != null) {
            vipClsCode = vipMEntityBean.getVipClsId();
            vipId = vipMEntityBean.getVipId();
            if (vipMEntityBean.getBirthday() != null) {
                try {
                    String birthday = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                    birthdayStr = birthday.substring(5, birthday.length());
                    birthdayMonthStr = birthday.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String day = DateUtil.currentDayOfMonth();
        String nowLong = DateUtil.formatNow(DateUtil.dateFormat);
        int week = DateUtil.currentWeekdayIndex();
        String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
        // Rows are ordered by threshold, highest first, so callers walking the list meet the
        // largest qualifying count tier first. Each promotion row repeats once per entry item
        // through the LEFT JOIN.
        String querySql = String.format(Locale.getDefault(), "SELECT a.Id, a.ShresholdAmt, a.Discount, a.FoldedFlag" +
                        ", b.ItemId, b.Barcode, A.VipDiscountFlag FROM Promotion A  LEFT JOIN PromotionEntry B" +
                        " ON A.Id=B.SheetId  WHERE A.PromotionModel='1' AND PromotionFun='24' AND "
                + buildPromotionWhere(vipClsCode) + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC, A.Id DESC ", week, day
                , "%," + escapeSqlLiteral(vipClsIdDK) + ",%", birthdayStr, birthdayMonthStr, nowLong, nowLong, nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
        Cursor cursor = db.rawQuery(querySql, null);
        try {
            if (cursor != null) {
                // Every row becomes its own bean, with no merging by promotion id. A promotion
                // without entries yields a bean with null item id and barcode.
                while (cursor.moveToNext()) {
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    @SuppressLint("Range") double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                    @SuppressLint("Range") double discount = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
                    @SuppressLint("Range") String foldedFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));

                    @SuppressLint("Range") String entryItemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    @SuppressLint("Range") String barcode = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                    @SuppressLint("Range") String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                    Log.d("itemByGroup", "id: " + id + "ItemId: " + entryItemId + "BarCode: " + barcode
                            + "shresholdAmt: " + shresholdAmt + "discount: " + discount);
                    ItemFullCountDiscountBean itemFullCountDiscountBean = new ItemFullCountDiscountBean();
                    itemFullCountDiscountBean.setId(id);
                    itemFullCountDiscountBean.setDiscount(discount);
                    itemFullCountDiscountBean.setFoldedFlag(foldedFlag);
                    itemFullCountDiscountBean.setItemId(entryItemId);
                    itemFullCountDiscountBean.setBarcode(barcode);
                    itemFullCountDiscountBean.setShresholdAmt(shresholdAmt);
                    itemFullCountDiscountBean.setVipDiscountFlag(vipDiscountFlag);

                    beanList.add(itemFullCountDiscountBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return beanList;
    }

    /**
     * 全部返回商品满金额优惠查询
     */
    public AllFavorableResultBean getAllFavorable(String vipClsIdDK, VipMEntityBean vipMEntityBean, double itemPriceAmt, double gifDiscount, boolean filterByThreshold) {
        // An empty VIP class key ends the lookup at once, so the whole-order offer is never
        // applied without one, even when effective type-9 promotions exist.
        if (TextUtils.isEmpty(vipClsIdDK)) {
            return null;
        }
        List<PromotionBean> promotionBeanList = queryEffectivePromotions();
        promotionBeanList = filterByPromotionFun(promotionBeanList, "9");
        if (promotionBeanList == null || promotionBeanList.size() <= 0) {
            return null;
        }
        AllFavorableResultBean allFavorableResultBean = null;
        SQLiteDatabase db = MyApp.getInstance().getDb();
        String vipClsCode = "";
        String vipId = "";
        String birthdayStr = "";
        String birthdayMonthStr = "";
        if (vipMEntityBean != null) {
            vipClsCode = vipMEntityBean.getVipClsId();
            vipId = vipMEntityBean.getVipId();
            if (vipMEntityBean.getBirthday() != null) {
                try {
                    String birthday = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                    birthdayStr = birthday.substring(5, birthday.length());
                    birthdayMonthStr = birthday.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String day = DateUtil.currentDayOfMonth();
        String nowLong = DateUtil.formatNow(DateUtil.dateFormat);
        int week = DateUtil.currentWeekdayIndex();
        String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
        String querySql;
        // With threshold filtering, %12$f and %13$f take the 12th and 13th format arguments
        // (itemPriceAmt and gifDiscount). Arguments 1 to 11 fill the positional placeholders in
        // buildPromotionWhere, so their order must stay the same in every query here.
        if (filterByThreshold) {
            // A row with PromotionAmtFlag '1' is compared with itemPriceAmt, and one with '0' with
            // gifDiscount. For example, itemPriceAmt 120 and gifDiscount 80 let a 100 threshold
            // match only under flag '1'. Sorting by threshold descending picks the highest
            // threshold reached.
            querySql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ," +
                            "A.ShresholdAmt ,A.ProfitAmt FROM Promotion A WHERE A.PromotionModel='3' AND " +
                            "PromotionFun='9' AND "
                    + buildPromotionWhere(vipClsCode) + " AND ((ShresholdAmt<=%12$f AND " +
                    "PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )) ORDER BY  A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC " +
                    " LIMIT 1 ", week, day, "%," + escapeSqlLiteral(vipClsIdDK) + ",%",
                    birthdayStr, birthdayMonthStr, nowLong, nowLong, nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId), itemPriceAmt, gifDiscount);
        } else {
            // Without threshold filtering, the row with the highest threshold comes back whatever
            // the amounts are. The caller has to check it against the order total.
            querySql =
                    String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ," +
                            "A.ShresholdAmt ,A.ProfitAmt FROM Promotion A WHERE A.PromotionModel='3' AND " +
                            "PromotionFun='9' AND "
                            + buildPromotionWhere(vipClsCode) + " ORDER BY  A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC " +
                            " LIMIT 1 ", week, day, "%," + escapeSqlLiteral(vipClsIdDK) + ",%",
                            birthdayStr, birthdayMonthStr, nowLong, nowLong, nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
        }

        Cursor cursor = db.rawQuery(querySql, null);
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    @SuppressLint("Range") String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                    @SuppressLint("Range") String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    @SuppressLint("Range") double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                    @SuppressLint("Range") double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                    allFavorableResultBean = new AllFavorableResultBean();
                    allFavorableResultBean.setId(id);
                    allFavorableResultBean.setMultiplicateFlag(multiplicateFlag);
                    allFavorableResultBean.setPromotionAmtFlag(promotionAmtFlag);
                    allFavorableResultBean.setShresholdAmt(shresholdAmt);
                    allFavorableResultBean.setProfitAmt(profitAmt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return allFavorableResultBean;
    }

    /**
     * 商品品牌关联促销查询
     */
    public PLBrandResultBean findRelatedBrandPromotion(String vipClsIdDK, VipMEntityBean vipMEntityBean, ItemBean itemBean, double retailPrice) {
        if (itemBean == null) {
            return null;
        }
        List<PromotionBean> promotionBeanList = queryEffectivePromotions();
        promotionBeanList = filterByPromotionFun(promotionBeanList, "3");
        if (promotionBeanList == null || promotionBeanList.size() <= 0) {
            return null;
        }

        List<PLBrandResultBean> plBrandResultBeanList = new ArrayList<>();
        SQLiteDatabase db = MyApp.getInstance().getDb();
        PLBrandResultBean plBrandResultBean = null;
        String vipClsCode = "";
        String vipId = "";
        String birthdayStr = "";
        String birthdayMonthStr = "";
        if (vipMEntityBean != null) {
            vipClsCode = vipMEntityBean.getVipClsId();
            vipId = vipMEntityBean.getVipId();
            if (vipMEntityBean.getBirthday() != null) {
                try {
                    String birthday = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                    birthdayStr = birthday.substring(5, birthday.length());
                    birthdayMonthStr = birthday.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String day = DateUtil.currentDayOfMonth();
        String nowLong = DateUtil.formatNow(DateUtil.dateFormat);
        int week = DateUtil.currentWeekdayIndex();
        String nowTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // All brand promotion rows are collected here, not just one. The choice between an exact
        // brand match and a related brand is made after the loop.
        String querySql =
                String.format(Locale.getDefault(), "SELECT  A.Id, B.brandId,B.Discount,A.VipDiscountFlag," +
                                "A.PromotionIntegralFlag,A.PromotionIntegralSet FROM Promotion A LEFT JOIN PromotionEntry B ON " +
                                "A.Id=B.SheetId  AND B.EffectFlag='1' LEFT JOIN ItemBrand c ON INSTR(C.Relation,''||B.BrandId||'')>0 WHERE  A.PromotionModel='1' AND PromotionFun='3' AND "
                                + buildPromotionWhere(vipClsCode) + " ORDER BY A.OperDate DESC ,A.Id DESC ", week, day,
                        "%," + escapeSqlLiteral(vipClsIdDK) + ",%", birthdayStr, birthdayMonthStr, nowLong, nowLong
                        , nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
        Cursor cursor = db.rawQuery(querySql, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    @SuppressLint("Range") double discount = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
                    @SuppressLint("Range") String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                    @SuppressLint("Range") String brandId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BrandId.name));
                    // One excluded promotion row makes the whole lookup return null, even when
                    // other rows would apply. Because of the finally block, the cursor is still
                    // closed.
                    if (isOutsideItem(id, itemBean.getId(), itemBean.getBarcode())) {
                        return null;
                    }
                    double currentItemPrice = itemBean.getRetailPrice() * discount;
                    if (vipMEntityBean != null && vipMEntityBean.getMode() != null && "1".equals(vipDiscountFlag)) {
                        String preferentialType = vipMEntityBean.getMode().getPreferentialType();
                        String vipClsCardFlag = vipMEntityBean.getMode().getVipClsCardFlag();
                        String preferentialFlag = vipMEntityBean.getMode().getPreferentialFlag();
                        if ("0".equals(vipClsCardFlag)) {//如果是自定义打折 && 商品是否勾选折扣优惠(1为优惠,0为不优惠)
                            if ("1".equals(preferentialFlag)) {
                                if ("1".equals(preferentialType)) {
                                    double vipDiscount = vipDiscountRate(vipMEntityBean, itemBean);
                                    double effectivePrice = effectiveMinPrice(itemBean);
                                    if (!TextUtils.isEmpty(vipClsCode) && vipDiscount > 0 && "1".equals(itemBean.getPOSDiscountFlag()) && currentItemPrice > effectivePrice) {
                                        currentItemPrice = currentItemPrice * vipDiscount;
                                        if (effectivePrice > currentItemPrice && effectivePrice > 0) {
                                            currentItemPrice = effectivePrice;
                                        }
                                    }
                                } else {
                                    if (discount > 0) {
                                        currentItemPrice = discount * retailPrice;
                                    }
                                }
                            }
                        }
                    }
                    PLBrandResultBean plBrandResultBean1 = new PLBrandResultBean();
                    plBrandResultBean1.setItemPrice(currentItemPrice);
                    plBrandResultBean1.setPromotionSheetId(id);
                    @SuppressLint("Range") String plIntegralFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralFlag.name));
                    @SuppressLint("Range") double plIntegralSet = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralSet.name));
                    plBrandResultBean1.setPromotionIntegralFlag(plIntegralFlag);
                    plBrandResultBean1.setPromotionIntegralSet(plIntegralSet);
                    plBrandResultBean1.setBrandId(brandId);
                    plBrandResultBeanList.add(plBrandResultBean1);
                }
            }
            // A row whose brand equals the item's brand wins at once and stops the scan, even if a
            // related-brand row was picked earlier.
            if (plBrandResultBeanList.size() > 0) {
                int minBrandRelationSize = 0;
                for (int i = 0; i < plBrandResultBeanList.size(); i++) {
                    if (TextUtils.equals(plBrandResultBeanList.get(i).getBrandId(), itemBean.getItemBrandId())) {
                        plBrandResultBean = plBrandResultBeanList.get(i);
                        break;
                    } else {
                        /**以'\\'为特征值，将关联品牌转为数组*/
                        ItemBrandBean itemBean1 = MyApp.getInstance().getDaoSession().getItemBrandBeanDao().queryBuilder()
                                .where(ItemBrandBeanDao.Properties.Id.eq(itemBean.getItemBrandId()))
                                .unique();
                        // The item brand's Relation string is split on a single backslash, so
                        // "A\B\C" gives three brand ids. This is the same list for every row,
                        // which means the first row whose brand appears in it is kept unless an
                        // exact match follows.
                        List<String> arrayRelation = Arrays.asList(itemBean1.getRelation().split("\\\\"));
                        if (arrayRelation.contains(plBrandResultBeanList.get(i).getBrandId())) {
                            if (minBrandRelationSize == 0 || minBrandRelationSize > arrayRelation.size()) {
                                minBrandRelationSize = arrayRelation.size();
                                plBrandResultBean = plBrandResultBeanList.get(i);
                            }
                        }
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
        return plBrandResultBean;
    }

    /**
     * Doubles single quotes so that values formatted into SQL literals keep their quotes. For
     * example, O'Neil becomes O''Neil. A null input stays null, and String.format then writes it
     * as the text "null".
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
