package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemByGroupBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.MinPriceFreeResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionRulesEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Queries the local promotion tables for promotions that apply now to one item and an optional
 * member. Each promotion query returns null when no effective promotion of its function code
 * exists. It returns an empty result when some exist but none match the item or member.
 */
public class PromotionQuery {

    public List<GiftResultBean> queryGiftPromotions(String itemId, VipMEntityBean vip) {
        // Only the emptiness of this list is used. It serves as a cheap early exit before the full
        // SQL is built.
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "33");
        if (effectivePromotions == null || effectivePromotions.size() <= 0) {
            return null;
        }
        List<GiftResultBean> result = new ArrayList<>();

        String vipClsId = "";
        String vipId = "";
        String vipBirthday = "";
        String vipBirthdayMonth = "";
        if (vip != null) {
            vipClsId = vip.getVipClsId();
            vipId = vip.getVipId();
            if (vip.getBirthday() != null) {
                try {
                    // The birthday is normalised to "yyyy-MM-dd" so fixed offsets can be used. For
                    // "1990-03-14", offset 5 gives "03-14" (month and day, year ignored), and 5..7
                    // gives "03". If parsing fails, both stay empty and no birthday condition can
                    // match.
                    String birthdayStr = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
                    vipBirthday = birthdayStr.substring(5, birthdayStr.length());
                    vipBirthdayMonth = birthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String currentDayOfMonth = DateUtil.currentDayOfMonth();
        String currentDate = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String time = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // The eleven format arguments fill, in this order, the placeholders in the clause from
        // buildPromotionWhere. Adding, removing or reordering one shifts every later value. The
        // item id is wrapped in commas, so item 102 becomes "%,102,%" and matches it only as a
        // whole entry between commas, not as part of 1102. Each text value has its quotes doubled
        // because it is pasted into the SQL text rather than bound.
        String sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.PromotionWayStr FROM Promotion A WHERE A.PromotionModel='4' AND PromotionFun='33' AND " + buildPromotionWhere(escapeSqlLiteral(vipClsId)) + " ORDER BY A.ShresholdAmt DESC ,A.OperDate DESC  ,A.Id DESC",
                currentDayOfWeek, currentDayOfMonth, "%," + escapeSqlLiteral(itemId) + ",%",
                escapeSqlLiteral(vipBirthday), escapeSqlLiteral(vipBirthdayMonth),
                currentDate, currentDate, time, time, escapeSqlLiteral(vipClsId), escapeSqlLiteral(vipId));

        // The cursor is closed in finally, so a failed column lookup still releases it. Rows read
        // before the failure stay in the returned list.
        Cursor cur = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    // Column names come from the DAO properties, so they must equal the
                    // select-list names exactly. A mismatch yields index -1 and throws, which ends
                    // the loop.
                    String id = cur.getString(cur.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    String promotionWayStr = cur.getString(cur.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                    String promotionAmTflag = cur.getString(cur.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    double ShresholdAmt = cur.getDouble(cur.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                    String multiplicateFlat = cur.getString(cur.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                    GiftResultBean giftBean = new GiftResultBean();
                    giftBean.setId(id);
                    giftBean.setPromotionWayStr(promotionWayStr);
                    giftBean.setPromotionAmtFlag(promotionAmTflag);
                    giftBean.setShresholdAmt(ShresholdAmt);
                    giftBean.setMultiplicateFlag(multiplicateFlat);
                    result.add(giftBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return result;
    }

    public List<ItemByGroupBean> queryItemGroupPromotions(String itemId, VipMEntityBean vip) {
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "53");
        if (effectivePromotions == null || effectivePromotions.size() <= 0) {
            return null;
        }
        List<ItemByGroupBean> result = new ArrayList<>();

        String vipClsId = "";
        String vipId = "";
        String vipBirthday = "";
        String vipBirthdayMonth = "";
        if (vip != null) {
            vipClsId = vip.getVipClsId();
            vipId = vip.getVipId();
            if (vip.getBirthday() != null) {
                try {
                    String birthdayStr = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
                    vipBirthday = birthdayStr.substring(5, birthdayStr.length());
                    vipBirthdayMonth = birthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String currentDayOfMonth = DateUtil.currentDayOfMonth();
        String currentDate = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String time = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // Both joins are on the promotion id, so each promotion yields one row per entry times
        // rule. Concatenating the rule Sequence onto A.Id gives each row a distinct Id, while
        // VoucherId keeps the plain promotion id for grouping. Rows are ordered by rule ItemCount,
        // largest first.
        String sql = String.format(Locale.getDefault(),
                "SELECT  A.Id||C.Sequence AS Id, A.Id AS VoucherId, B.ItemId, B.BarCode, C.ItemCount, C.Amt " +
                "FROM Promotion A " +
                "LEFT JOIN PromotionEntry B ON A.Id=B.SheetId " +
                "LEFT JOIN PromotionRulesEntry C ON A.Id=C.SheetId " +
                "WHERE A.PromotionModel='7' AND PromotionFun='53' AND " +
                buildPromotionWhere(escapeSqlLiteral(vipClsId)) +
                " ORDER BY C.ItemCount DESC, A.OperDate DESC, A.Id DESC ",
                currentDayOfWeek, currentDayOfMonth, "%," + escapeSqlLiteral(itemId) + ",%",
                escapeSqlLiteral(vipBirthday), escapeSqlLiteral(vipBirthdayMonth),
                currentDate, currentDate, time, time, escapeSqlLiteral(vipClsId), escapeSqlLiteral(vipId));

        Cursor cur = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    // Id and VoucherId are aliases and are looked up by literal name.
                    String id = cur.getString(cur.getColumnIndex("Id"));
                    String voucherId = cur.getString(cur.getColumnIndex("VoucherId"));
                    String prByItemId = cur.getString(cur.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    String prByBarcode = cur.getString(cur.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                    int prItemCount = cur.getInt(cur.getColumnIndex(PromotionRulesEntryBeanDao.Properties.ItemCount.name));
                    double amount = cur.getDouble(cur.getColumnIndex(PromotionRulesEntryBeanDao.Properties.Amt.name));
                    ItemByGroupBean groupBean = new ItemByGroupBean();
                    groupBean.setId(id);
                    groupBean.setVoucherId(voucherId);
                    groupBean.setItemId(prByItemId);
                    groupBean.setBarcode(prByBarcode);
                    groupBean.setItemCount(prItemCount);
                    groupBean.setAmt(amount);
                    result.add(groupBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return result;
    }

    public List<MinPriceFreeResultBean> queryMinPriceFreePromotions(String itemId, VipMEntityBean vip) {
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "55");
        if (effectivePromotions == null || effectivePromotions.size() <= 0) {
            return null;
        }
        List<MinPriceFreeResultBean> result = new ArrayList<>();

        String vipClsId = "";
        String vipId = "";
        String vipBirthday = "";
        String vipBirthdayMonth = "";
        if (vip != null) {
            vipClsId = vip.getVipClsId();
            vipId = vip.getVipId();
            if (vip.getBirthday() != null) {
                try {
                    String birthdayStr = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
                    vipBirthday = birthdayStr.substring(5, birthdayStr.length());
                    vipBirthdayMonth = birthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String currentDayOfMonth = DateUtil.currentDayOfMonth();
        String currentDate = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String time = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // The rule's ItemCount is returned under the alias ShresholdAmt. The reader below takes
        // ShresholdAmt by that name, so it receives the count and not the promotion's own
        // threshold column. Renaming the alias would make the lookup miss.
        String sql = String.format(Locale.getDefault(),
                "SELECT A.Id,C.ItemCount AS ShresholdAmt, 0 AS Discount, A.FoldedFlag, B.ItemId, B.BarCode, A.VipDiscountFlag, A.VipBirthdayFlag " +
                "FROM Promotion A " +
                "LEFT JOIN PromotionEntry B ON A.Id=B.SheetId " +
                "LEFT JOIN PromotionRulesEntry C ON A.Id=C.SheetId " +
                "WHERE A.PromotionModel='7' AND PromotionFun='55' AND " +
                buildPromotionWhere(escapeSqlLiteral(vipClsId)) +
                " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC,C.ItemCount DESC ",
                currentDayOfWeek, currentDayOfMonth, "%," + escapeSqlLiteral(itemId) + ",%",
                escapeSqlLiteral(vipBirthday), escapeSqlLiteral(vipBirthdayMonth),
                currentDate, currentDate, time, time, escapeSqlLiteral(vipClsId), escapeSqlLiteral(vipId));

        Cursor cur = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    String id = cur.getString(cur.getColumnIndex("Id"));
                    String prByItemId = cur.getString(cur.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    String prByBarcode = cur.getString(cur.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                    // Reads the aliased rule ItemCount, not A.ShresholdAmt.
                    double prShresholdAmt = cur.getDouble(cur.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                    MinPriceFreeResultBean minPriceFreeBean = new MinPriceFreeResultBean();
                    minPriceFreeBean.setId(id);
                    minPriceFreeBean.setItemId(prByItemId);
                    minPriceFreeBean.setBarcode(prByBarcode);
                    minPriceFreeBean.setShresholdAmt(prShresholdAmt);
                    result.add(minPriceFreeBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return result;
    }

    /**
     * Returns 0 when no usable minimum retail price exists, so callers must treat 0 as "no floor".
     */
    public double effectiveMinPrice(ItemBean item) {
        double minPrice = 0;
        // Under this brand setting, both the item and branch minimums must be positive, and the
        // lower one wins. For example, 12.00 and 10.50 give 10.50. If either is 0, the result is 0
        // even when the other is set.
        if (BrandConfig.isMuyingFlag()) {
            if (item.getMinRetailPrice() > 0
                    && item.getBranchMinRetailPrice() > 0) {
                if (item.getBranchMinRetailPrice() < item.getMinRetailPrice()) {
                    minPrice = item.getBranchMinRetailPrice();
                } else {
                    minPrice = item.getMinRetailPrice();
                }
            }
        } else {
            if (item.getMinRetailPrice() > 0) {
                minPrice = item.getMinRetailPrice();
            }
        }
        return minPrice;
    }

    /**
     * Starts from the member mode's base discount. A category or brand row overrides it only when
     * one is found. It returns 0.0 when either argument is null.
     */
    public double vipDiscountRate(VipMEntityBean vip, ItemBean item) {
        double vipDiscountRate = 0.0;
        if (vip == null || item == null) {
            return vipDiscountRate;
        }
        vipDiscountRate = vip.getMode().getDiscount();

        // 不是套卡，开启优惠！
        if ("0".equals(vip.getMode().getVipClsCardFlag())
                && "1".equals(vip.getMode().getPreferentialFlag())) {

            // 会员类型折扣！
            if (!"1".equals(vip.getMode().getPreferentialType())) {
                return vipDiscountRate;
            }

            // 按分类系列折扣！
            if ("1".equals(vip.getMode().getDiscountType())) {
                // One "?" is added per ancestor class, and args already holds the mode id first.
                // So with three ancestors the clause reads "in (?,?,?)" and args has four values
                // in matching order.
                List<ItemClsBean> clsTree = new ItemCatalogModel().getClsAncestors(item.getItemClsId());
                String list = "";
                List<String> args = new ArrayList<>();
                args.add(String.valueOf(vip.getMode().getId()));
                for (ItemClsBean itemClsBean : clsTree) {
                    list += "?,";
                    args.add(String.valueOf(itemClsBean.getId()));
                }
                // With no ancestors there is no placeholder. "in ()" would be invalid SQL, so the
                // base rate is kept.
                if (list.length() <= 0) {
                    return vipDiscountRate;
                }
                // Drops the trailing comma left by the loop.
                list = list.substring(0, list.length() - 1);
                // Several ancestor classes may have a discount row. Sorting ClsOrBrandId
                // descending and taking only the first row makes one of them win
                // deterministically.
                String sql = "select Discount from VipClsDiscount where VipClsId=? and ClsOrBrandId in (" + list + ")  order by ClsOrBrandId desc";
                Cursor cur = null;
                try {
                    cur = MyApp.getInstance().getDb().rawQuery(sql, args.toArray(new String[0]));
                    // If there is no matching row, the base mode discount stays in effect.
                    if (cur != null && cur.moveToNext()) {
                        vipDiscountRate = cur.getDouble(cur.getColumnIndex("Discount"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }

                // 按品牌折扣！
            } else if ("2".equals(vip.getMode().getDiscountType())) {
                // Brand discounts match one exact brand id, so at most the first matching row is
                // used.
                String sql = "select Discount from VipClsDiscount where VipClsId=? and ClsOrBrandId=?";
                Cursor cur = null;
                try {
                    cur = MyApp.getInstance().getDb().rawQuery(sql, new String[]{
                            String.valueOf(vip.getMode().getId()), String.valueOf(item.getItemBrandId())});
                    if (cur != null && cur.moveToNext()) {
                        vipDiscountRate = cur.getDouble(cur.getColumnIndex("Discount"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            }
        }
        return vipDiscountRate;
    }

    public DiscountBean queryDiscountPromotion(String prByItemIdOrCls, VipMEntityBean vip) {
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "25");
        if (effectivePromotions == null || effectivePromotions.size() <= 0) {
            return null;
        }

        String vipClsId = "";
        String vipId = "";
        String vipBirthday = "";
        String vipBirthdayMonth = "";
        if (vip != null) {
            vipClsId = vip.getVipClsId();
            vipId = vip.getVipId();
            if (vip.getBirthday() != null) {
                try {
                    String birthdayStr = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
                    vipBirthday = birthdayStr.substring(5, birthdayStr.length());
                    vipBirthdayMonth = birthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String currentDayOfMonth = DateUtil.currentDayOfMonth();
        String currentDate = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String time = DateUtil.formatNow(DateUtil.compactTimeFormat);

        DiscountBean ret = null;
        // LIMIT 1 with this ordering picks the promotion with the highest threshold, then the most
        // recent OperDate, then the highest Id. Only that single promotion is returned, or null if
        // no row matches.
        String sql = String.format(
                Locale.getDefault(),
                "SELECT  A.Id ,A.FoldedFlag ,A.Discount ,A.VipDiscountFlag ,A.LimitedTimes as HasLimitedTimes FROM Promotion A  " +
                "WHERE A.PromotionModel='1' AND PromotionFun='25' AND " +
                buildPromotionWhere(escapeSqlLiteral(vipClsId)) +
                " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  ",
                currentDayOfWeek,
                currentDayOfMonth,
                "%," + escapeSqlLiteral(prByItemIdOrCls) + ",%",
                escapeSqlLiteral(vipBirthday),
                escapeSqlLiteral(vipBirthdayMonth),
                currentDate,
                currentDate,
                time,
                time,
                escapeSqlLiteral(vipClsId),
                escapeSqlLiteral(vipId));

        Cursor cur = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cur != null && cur.moveToFirst()) {
                String id = cur.getString(cur.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                String foldedFlag = cur.getString(cur.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
                double discount = cur.getDouble(cur.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
                String vipDiscountFlag = cur.getString(cur.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                // LimitedTimes is aliased so it is read by this literal name, not by the DAO
                // property name.
                String hasLimitedTimes = cur.getString(cur.getColumnIndex("HasLimitedTimes"));
                ret = new DiscountBean();
                ret.setId(id);
                ret.setFoldedFlag(foldedFlag);
                ret.setHasLimitedTimes(hasLimitedTimes);
                ret.setDiscount(discount);
                ret.setVipDiscountFlag(vipDiscountFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return ret;
    }

    /**
     * Doubles single quotes so a value stays inside its quoted SQL literal. For example, O'Neil
     * becomes O''Neil. A null value stays null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
