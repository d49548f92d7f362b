/*
 * Looks up the promotions that apply right now in the local SQLite database and maps each matching
 * row into a result bean, for gift, certificate, discount, special-price and trade promotions. A
 * lookup is keyed by branch and member, and sometimes by one item. Almost every lookup first loads
 * today's effective, approved promotions through queryEffectivePromotions and narrows them with
 * filterByPromotionFun to one or a few function codes. If none of those codes is active, it
 * returns null at once. Otherwise it builds raw SQL from a buildPromotionWhere fragment, fills
 * that fragment positionally with String.format, and reads the cursor, which is closed in a
 * finally block. Item price lookups then stack member rates through vipDiscountRate and
 * effectiveMinPrice.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemByGroupBean;
import com.garsavel.kmshopandroid.bean.ItemClsBean;
import com.garsavel.kmshopandroid.bean.MinPriceFreeResultBean;
import com.garsavel.kmshopandroid.bean.PromotionRulesEntryBeanDao;
import com.garsavel.kmshopandroid.info.BrandConfig;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.garsavel.kmshopandroid.bean.MultipleSpecialResultBean;
import com.garsavel.kmshopandroid.bean.PCResultBean;
import com.garsavel.kmshopandroid.bean.PSResultBean;
import java.util.Date;
import org.greenrobot.greendao.query.WhereCondition;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBeanDao;
import com.garsavel.kmshopandroid.bean.ItemStepDiscountBean;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.CombinationFavorableResultBean;
import com.garsavel.kmshopandroid.bean.GetItemVipPromotionResultBean;
import android.annotation.SuppressLint;
import com.garsavel.kmshopandroid.bean.AllFavorableResultBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.ItemFullCountDiscountBean;
import com.garsavel.kmshopandroid.bean.PLBrandResultBean;
import java.util.Arrays;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.BrandFavorableResultBean;
import com.garsavel.kmshopandroid.bean.CategoryFavorableResultBean;
import com.garsavel.kmshopandroid.bean.DestineItemFavorableResultBean;
import com.garsavel.kmshopandroid.bean.DestineItemtradeResultBean;

/*
 * 促销活动相关的数据库查询:促销规则、促销货品、外联货品及折扣活动。
 */
// Promotion lookups against the local database: vip item promotions, item promotion results,
// combination favorables, amount discounts and the SQL where-clause used to filter promotions
// by date, branch and vip.
/**
 * Queries the local promotion tables for promotions that apply now to one item and an optional
 * member. Each promotion query returns null when no effective promotion of its function code
 * exists. It returns an empty result when some exist but none match the item or member.
 *
 * 促销查询提供者。
 *
 * 促销查询模块。
 * 包括单品品牌促销、商品满件优惠、整单满金额优惠等查询。
 *
 * 促销查询
 *
 * 促销方案查询
 * 查询语句中由 buildPromotionWhere 拼接的条件按位置引用 String.format 的参数。
 *
 * Runs promotion lookups against the local database.
 *
 * Promotion 查询工具类。
 */
public class PromotionQuery {

    /**
     * 过滤可用促销 根据促销类型（最多比较三个类型）
     */
    private List<PromotionBean> filterByPromotionFun(List<PromotionBean> list,
                                                     final String... value) {

        // Only a null input gives null. An empty input, or one in which nothing matches, gives an
        // empty list. Callers test both with the same null-or-size check, so either case skips
        // their SQL.
        if ((list) == null) {
            return null;
        }
        // Observable.from, filter and subscribe run here without any scheduler, so the whole chain
        // runs synchronously on the calling thread. returnList is therefore complete by the time
        // the method returns it.
        final List<PromotionBean> returnList = new ArrayList<>();
        Observable.from(list).filter(new Func1<PromotionBean, Boolean>() {
            @Override
            public Boolean call(PromotionBean promotionBean) {
                // Codes are compared with String.equals against the promotion's own code, so "2"
                // does not match "21". One to three codes are supported. Passing no code, or four
                // or more, matches nothing and yields an empty list. For example, codes "2" and
                // "7" keep a promotion with code "7" and drop one with code "21".
                if (value.length == 1) {
                    return promotionBean.getPromotionFun().equals(value[0]);
                } else if (value.length == 2) {
                    return promotionBean.getPromotionFun().equals(value[0])
                            || promotionBean.getPromotionFun().equals(value[1]);
                } else if (value.length == 3) {
                    return promotionBean.getPromotionFun().equals(value[0])
                            || promotionBean.getPromotionFun().equals(value[1])
                            || promotionBean.getPromotionFun().equals(value[2]);
                } else {
                    return false;
                }
            }
        }).subscribe(new Action1<PromotionBean>() {
            @Override
            public void call(PromotionBean promotionBean) {
                // Kept promotions are added in the order of the input list, so the result keeps
                // greenDAO's load order.
                returnList.add(promotionBean);
            }
        });
        return returnList;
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



    /**
     * 根据商品条码 查询满赠礼品证列表
     *
     * @param branchId current branch id, matched against the promotion's branch list
     * @param vipInfo 会员
     */
    public List<GiftCertificateResultBean> findItemGiftCertificates(String branchId, VipMEntityBean vipInfo) {
        // A null or empty branch returns null before any query. This is the same value returned
        // when no promotion of this function is active, so callers cannot tell the two cases
        // apart.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        // The in-memory list only gates the SQL below. The query checks date, approval and member
        // conditions again itself and never reads these beans. A promotion can therefore pass here
        // and still yield no row, for example because of its time window or branch list.
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "49");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        List<GiftCertificateResultBean> mGiftCertificateResultBeen = new ArrayList<GiftCertificateResultBean>();
        // With no member, the class id, member id and birthday parts stay empty strings. An empty
        // or null class id makes buildPromotionWhere admit only promotions open to everyone. The
        // empty birthday parts fail its length checks, so birthday promotions cannot match.
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        if (vipInfo != null) {
            vipClsID = vipInfo.getVipClsId();
            vipID = vipInfo.getVipId();
            if (vipInfo.getBirthday() != null) {
                try {
                    // Reformatting to yyyy-MM-dd fixes the offsets. For example, "1985-11-02"
                    // gives "11-02" from substring(5) and "11" from substring(5, 7). A failure is
                    // printed, and whatever was already assigned before it is kept.
                    String vipBirthdayStr = DateUtil.reformatDate(vipInfo.getBirthday(), "yyyy-MM-dd");
                    vipBirthdayMD = vipBirthdayStr.substring(5, vipBirthdayStr.length());
                    vipBirthdayM = vipBirthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // These four values feed the where clause. The weekday index fills %1$d, the day of month
        // fills %2$s, the formatted date fills both %6$s and %7$s, and the formatted time fills
        // %8$s and %9$s. Each is captured once, so every condition in the query sees the same
        // moment.
        String cutDate = DateUtil.currentDayOfMonth(); //当前日期
        String dateOfday = DateUtil.formatNow(DateUtil.dateFormat); //当前日期
        int weekDate = DateUtil.currentWeekdayIndex(); //当前星期
        String dateOfTime = DateUtil.formatNow(DateUtil.compactTimeFormat); //当前的时间
        // The escaped pattern "%,id,%" fills %3$s, and the escaped class and member ids fill %10$s
        // and %11$s. The class id given to buildPromotionWhere only switches the member conditions
        // on or off. The LEFT JOIN yields one row per effective entry of each promotion. A
        // promotion with no effective entry still yields one row, whose entry columns are null.
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.Barcode ,B.ThresholdQty FROM Promotion A " +
                "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                "WHERE A.PromotionModel='6' AND PromotionFun='49' AND " +
                buildPromotionWhere(vipClsID) +
                " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", weekDate, cutDate, escapeSqlLiteral("%," + branchId + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        // Every value is already written into the SQL text, so no bind arguments are passed.
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                // Rows are not grouped. The same promotion Id repeats once per entry, ordered by
                // highest threshold, then newest OperDate, then highest Id.
                while (cursor.moveToNext()) {
                    GiftCertificateResultBean mGiftCertificateResultBean = new GiftCertificateResultBean();
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name)); //促销活动单号
                    String multiplicateFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name)); //是否累计
                    String promotionAmtFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    // ShresholdAmt and ProfitAmt come from the promotion header, so they repeat
                    // unchanged on every entry row of the same promotion.
                    double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name)); //满额
                    double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name)); //送抵用券额度
                    String itemIdStr = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    // Android's cursor matches column names without regard to case, so the BarCode
                    // property name finds the column selected as B.Barcode.
                    String barCodeStr = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name)); //条码
                    // ThresholdQty belongs to the entry, so unlike the header values it can differ
                    // between rows of the same promotion.
                    double thresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                    mGiftCertificateResultBean.setId(id);
                    mGiftCertificateResultBean.setProfitAmt(profitAmt);
                    mGiftCertificateResultBean.setPromotionAmtFlag(promotionAmtFlagStr);
                    mGiftCertificateResultBean.setShresholdAmt(shresholdAmt);
                    mGiftCertificateResultBean.setItemId(itemIdStr);
                    mGiftCertificateResultBean.setBarCode(barCodeStr);
                    mGiftCertificateResultBean.setThresholdQty(thresholdQty);
                    mGiftCertificateResultBean.setMultiplicateFlag(multiplicateFlagStr);
                    mGiftCertificateResultBeen.add(mGiftCertificateResultBean);
                }
            }
        } catch (Exception e) {
            // A failure while reading leaves the beans built so far in the list. That partial list
            // is still returned after the cursor is closed.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // An empty list means promotions of this function are active today, but none passed the
        // branch, member, day or time conditions.
        return mGiftCertificateResultBeen;
    }

    /**
     * 满赠方式
     * @param branchId current branch id, matched against the promotion's branch list
     * @param mVipInfo 会员
     */
    public List<GiftCertificateResultBean> findGiftCertificateWays(String branchId, VipMEntityBean mVipInfo) {
        // A null or empty branch returns null, as in the item-level certificate lookup.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        // Code 47 here must agree with PromotionFun='47' in the SQL. The query also requires
        // PromotionModel 6, which the in-memory filter does not check.
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "47");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        List<GiftCertificateResultBean> mGiftCertificateResultBeen = new ArrayList<>();
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        // A member with a null class id still passes its member id into %11$s. buildPromotionWhere
        // then treats the sale as having no member, so the member-only promotions are left out.
        if (mVipInfo != null) {
            vipClsID = mVipInfo.getVipClsId();
            vipID = mVipInfo.getVipId();
            if (mVipInfo.getBirthday() != null) {
                try {
                    String vipBirthdayStr = DateUtil.reformatDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
                    vipBirthdayMD = vipBirthdayStr.substring(5, vipBirthdayStr.length());
                    vipBirthdayM = vipBirthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String cutDate = DateUtil.currentDayOfMonth(); //当前日期
        String dateOfday = DateUtil.formatNow(DateUtil.dateFormat); //当前日期
        int weekDate = DateUtil.currentWeekdayIndex(); //当前星期
        String dateOfTime = DateUtil.formatNow(DateUtil.compactTimeFormat); //当前的时间
        // No entry table is joined, so each matching promotion yields exactly one row.
        // PromotionWayStr is returned as stored for the caller to interpret.
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,A.PromotionWayStr FROM Promotion A " +
                "WHERE A.PromotionModel='6' AND PromotionFun='47' AND " +
                buildPromotionWhere(vipClsID) +
                " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", weekDate, cutDate, escapeSqlLiteral("%," + branchId + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                // The bean is filled only from promotion columns, so its item id, barcode and
                // threshold quantity stay unset.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name)); //促销活动单号
                    String multiplicateFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name)); //是否累计
                    String promotionAmtFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name)); //满额
                    double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name)); //送抵用券额度
                    String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name)); //满赠方式
                    GiftCertificateResultBean mGiftCertificateResultBean = new GiftCertificateResultBean();
                    mGiftCertificateResultBean.setId(id);
                    mGiftCertificateResultBean.setPromotionWayStr(promotionWayStr);
                    mGiftCertificateResultBean.setMultiplicateFlag(multiplicateFlagStr);
                    mGiftCertificateResultBean.setPromotionAmtFlag(promotionAmtFlagStr);
                    mGiftCertificateResultBean.setProfitAmt(profitAmt);
                    mGiftCertificateResultBean.setShresholdAmt(shresholdAmt);
                    mGiftCertificateResultBeen.add(mGiftCertificateResultBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is empty when the query ran but matched nothing, or when it failed before the
        // first row.
        return mGiftCertificateResultBeen;
    }

    /**
     * 满赠额度
     * @param branchId current branch id, matched against the promotion's branch list
     * @param mVipInfo 会员
     */
    public List<GiftCertificateResultBean> findGiftCertificateAmounts(String branchId, VipMEntityBean mVipInfo) {
        // The same branch guard applies: a null or empty branch returns null.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        // Code 48 appears twice, here and as PromotionFun='48' below. Changing only one would make
        // the pre-check and the query disagree.
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "48");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        List<GiftCertificateResultBean> mGiftCertificateResultBeen = new ArrayList<GiftCertificateResultBean>();
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        if (mVipInfo != null) {
            vipClsID = mVipInfo.getVipClsId();
            vipID = mVipInfo.getVipId();
            if (mVipInfo.getBirthday() != null) {
                try {
                    String vipBirthdayStr = DateUtil.reformatDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
                    vipBirthdayMD = vipBirthdayStr.substring(5, vipBirthdayStr.length());
                    vipBirthdayM = vipBirthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String cutDate = DateUtil.currentDayOfMonth(); //当前日期
        String dateOfday = DateUtil.formatNow(DateUtil.dateFormat); //当前日期
        int weekDate = DateUtil.currentWeekdayIndex(); //当前星期
        String dateOfTime = DateUtil.formatNow(DateUtil.compactTimeFormat); //当前的时间
        // This selects the same columns as findGiftCertificateWays. Only the function code
        // differs, so both methods return beans of the same shape.
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,A.PromotionWayStr FROM Promotion A " +
                "WHERE A.PromotionModel='6' AND PromotionFun='48' AND " +
                buildPromotionWhere(vipClsID) +
                " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC  ", weekDate, cutDate, escapeSqlLiteral("%," + branchId + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                // There is one bean per promotion, highest threshold first.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name)); //促销活动单号
                    String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name)); //满赠方式
                    String multiplicateFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name)); //是否累计
                    String promotionAmtFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name)); //满额
                    double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name)); //送抵用券额度
                    GiftCertificateResultBean mGiftCertificateResultBean = new GiftCertificateResultBean();
                    mGiftCertificateResultBean.setId(id);
                    mGiftCertificateResultBean.setPromotionWayStr(promotionWayStr);
                    mGiftCertificateResultBean.setMultiplicateFlag(multiplicateFlagStr);
                    mGiftCertificateResultBean.setPromotionAmtFlag(promotionAmtFlagStr);
                    mGiftCertificateResultBean.setShresholdAmt(shresholdAmt);
                    mGiftCertificateResultBean.setProfitAmt(profitAmt);
                    mGiftCertificateResultBeen.add(mGiftCertificateResultBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mGiftCertificateResultBeen;
    }

    /**
     * 单品促销  //单品活动促送单品
     *
     * @param branchId current branch id, matched against the promotion's branch list
     * @param mVipInfo    会员
     */
    public List<GiftResultBean> findItemGiftsByPromotion(String branchId, VipMEntityBean mVipInfo) {
        // There is no branch guard here. A null branch id becomes the pattern "%,null,%". That
        // pattern matches promotions with an empty or null BranchId, or a list that literally
        // holds null.
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "34");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        // The list is non-null once a code 34 promotion is active, but it may stay empty.
        List<GiftResultBean> mList = new ArrayList<>();
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        if (mVipInfo != null) {
            vipClsID = mVipInfo.getVipClsId();
            vipID = mVipInfo.getVipId();
            if (mVipInfo.getBirthday() != null) {
                try {
                    String vipBirthdayStr = DateUtil.reformatDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
                    vipBirthdayMD = vipBirthdayStr.substring(5, vipBirthdayStr.length());
                    vipBirthdayM = vipBirthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        String cutDate = DateUtil.currentDayOfMonth(); //当前日期
        String dateOfday = DateUtil.formatNow(DateUtil.dateFormat); //当前日期
        int weekDate = DateUtil.currentWeekdayIndex(); //当前星期
        String dateOfTime = DateUtil.formatNow(DateUtil.compactTimeFormat); //当前的时间
        // B.Flag='0' sits in WHERE rather than in the join condition. Promotions without an
        // effective Flag 0 entry are therefore dropped, even though the join is a LEFT JOIN. Each
        // row pairs a promotion with one of its gift entries.
        String sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,B.ItemId ,B.BarCode FROM Promotion A " +
                " LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                "WHERE A.PromotionModel='4' AND PromotionFun='34' AND " + buildPromotionWhere(vipClsID) +
                " AND B.Flag='0' " +
                "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC", weekDate, cutDate, escapeSqlLiteral("%," + branchId + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                // Each bean carries one gift entry's item id and barcode, together with the
                // promotion's threshold and flags.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name)); //促销活动单号
                    String multiplicateFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name)); //是否累计
                    String promotionAmtFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                    String itemIdStr = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    String barCodeStr = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                    GiftResultBean mGiftResultBean = new GiftResultBean();
                    mGiftResultBean.setId(id);
                    mGiftResultBean.setMultiplicateFlag(multiplicateFlagStr);
                    mGiftResultBean.setPromotionAmtFlag(promotionAmtFlagStr);
                    mGiftResultBean.setShresholdAmt(shresholdAmt);
                    mGiftResultBean.setBarCode(barCodeStr);
                    mGiftResultBean.setItemId(itemIdStr);
                    mList.add(mGiftResultBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * 满赠赠送
     *
     * @param branchId current branch id, matched against the promotion's branch list
     * @param mVipInfo 会员
     */
    public List<GiftResultBean> findGiftsByWay(String branchId, VipMEntityBean mVipInfo) {
        // As in the code 34 lookup, there is no branch guard. The pattern is built from whatever
        // branch id arrives.
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "32");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        List<GiftResultBean> mList = new ArrayList<GiftResultBean>();
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        if (mVipInfo != null) {
            vipClsID = mVipInfo.getVipClsId();
            vipID = mVipInfo.getVipId();
            if (mVipInfo.getBirthday() != null) {
                try {
                    String vipBirthdayStr = DateUtil.reformatDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
                    vipBirthdayMD = vipBirthdayStr.substring(5, vipBirthdayStr.length());
                    vipBirthdayM = vipBirthdayStr.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String cutDate = DateUtil.currentDayOfMonth(); //当前日期
        String dateOfday = DateUtil.formatNow(DateUtil.dateFormat); //当前日期
        int weekDate = DateUtil.currentWeekdayIndex(); //当前星期
        String dateOfTime = DateUtil.formatNow(DateUtil.compactTimeFormat); //当前的时间
        // Only promotion columns are selected, so there is one row per model 4, code 32 promotion,
        // highest threshold first.
        String sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.PromotionWayStr FROM Promotion A " +
                "WHERE A.PromotionModel='4' AND PromotionFun='32' AND " + buildPromotionWhere(vipClsID) +
                "ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC", weekDate, cutDate, escapeSqlLiteral("%," + branchId + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                // PromotionWayStr is copied as stored, without parsing.
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name)); //促销活动单号
                    String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name)); //满赠方式
                    String promotionAmtFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                    String multiplicateFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                    GiftResultBean mGiftResultBean = new GiftResultBean();
                    mGiftResultBean.setId(id);
                    mGiftResultBean.setPromotionWayStr(promotionWayStr);
                    mGiftResultBean.setPromotionAmtFlag(promotionAmtFlagStr);
                    mGiftResultBean.setShresholdAmt(shresholdAmt);
                    mGiftResultBean.setMultiplicateFlag(multiplicateFlagStr);
                    mList.add(mGiftResultBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return mList;
    }

    /**
     * Lists active code 33 gift promotions of model 4 for the branch and member, one bean per
     * promotion, highest threshold first. It returns null when none is active, and a possibly
     * empty list otherwise.
     */
    public List<GiftResultBean> queryGiftPromotions(String branchId, VipMEntityBean vip) {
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
        // currentDate fills both %6$s and %7$s, so a promotion must have begun and not yet ended
        // at this moment. time fills %8$s and %9$s for the daily time window.
        String currentDayOfMonth = DateUtil.currentDayOfMonth();
        String currentDate = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String time = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // The eleven format arguments fill, in this order, the placeholders in the clause from
        // buildPromotionWhere. Adding, removing or reordering one shifts every later value. The
        // branch id is wrapped in commas, so branch 102 becomes "%,102,%" and matches it only as a
        // whole entry between commas, not as part of 1102. Each text value has its quotes doubled
        // because it is pasted into the SQL text rather than bound.
        String sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.PromotionWayStr FROM Promotion A WHERE A.PromotionModel='4' AND PromotionFun='33' AND " + buildPromotionWhere(escapeSqlLiteral(vipClsId)) + " ORDER BY A.ShresholdAmt DESC ,A.OperDate DESC  ,A.Id DESC",
                currentDayOfWeek, currentDayOfMonth, "%," + escapeSqlLiteral(branchId) + ",%",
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

    /**
     * Returns one bean per entry and rule pair of active code 53 group promotions of model 7. A
     * promotion with two entry items and three rules yields six rows. They share a VoucherId and
     * differ in Id by the rule Sequence.
     */
    public List<ItemByGroupBean> queryItemGroupPromotions(String branchId, VipMEntityBean vip) {
        // Returns null when no code 53 promotion is active. Otherwise it returns a list, which may
        // be empty.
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
                currentDayOfWeek, currentDayOfMonth, "%," + escapeSqlLiteral(branchId) + ",%",
                escapeSqlLiteral(vipBirthday), escapeSqlLiteral(vipBirthdayMonth),
                currentDate, currentDate, time, time, escapeSqlLiteral(vipClsId), escapeSqlLiteral(vipId));

        // The entry join has no EffectFlag condition, so entries in every effect state appear. If
        // a promotion has no rule row, SQLite's || operator yields NULL. That row's Id is then
        // null, while VoucherId still holds the promotion id.
        Cursor cur = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    // Id and VoucherId are aliases and are looked up by literal name.
                    String id = cur.getString(cur.getColumnIndex("Id"));
                    String voucherId = cur.getString(cur.getColumnIndex("VoucherId"));
                    String prByItemId = cur.getString(cur.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    String prByBarcode = cur.getString(cur.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                    // getInt truncates a fractional ItemCount. Amt is read as a double.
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

    /**
     * Returns one bean per entry and rule pair of active code 55 promotions of model 7. Each bean
     * carries the item id, the barcode and the rule's item count in its threshold field. Returns
     * null when none is active.
     */
    public List<MinPriceFreeResultBean> queryMinPriceFreePromotions(String branchId, VipMEntityBean vip) {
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
                currentDayOfWeek, currentDayOfMonth, "%," + escapeSqlLiteral(branchId) + ",%",
                escapeSqlLiteral(vipBirthday), escapeSqlLiteral(vipBirthdayMonth),
                currentDate, currentDate, time, time, escapeSqlLiteral(vipClsId), escapeSqlLiteral(vipId));

        // The ORDER BY names A.ShresholdAmt with its table prefix, so it sorts by the promotion's
        // own threshold column, not by the aliased item count. C.ItemCount DESC only breaks the
        // ties that remain. As in the group lookup, entries are joined without an EffectFlag
        // condition.
        Cursor cur = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cur != null) {
                while (cur.moveToNext()) {
                    // Only the id, item id, barcode and aliased count are copied into the bean.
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
        // item must be non-null, because it is read without a check.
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
            // Other brands take the item's own minimum alone and ignore the branch minimum. For
            // example, 12.00 with a branch minimum of 10.50 gives 12.00. A minimum of 0 or less
            // gives 0.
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
        // A non-null member must have a non-null mode here. The mode's base discount is the
        // fallback whenever no category or brand row replaces it.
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
                // The cursor starts as null, so the finally block closes it only if rawQuery
                // returned one. An exception from rawQuery is printed, and the base rate is kept.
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
                // Cursor handling mirrors the category branch. The brand id is bound through
                // String.valueOf, so a null brand id is bound as the text "null".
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
        // The base mode discount comes back unchanged in three cases: the card flag is not "0",
        // the preferential flag is not "1", or the discount type is neither "1" nor "2".
        return vipDiscountRate;
    }

    /**
     * Returns the single best active code 25 discount of model 1 for the branch and member, with
     * its folded flag, discount rate, member discount flag and limited-times value. No threshold
     * is compared, so the row with the highest ShresholdAmt wins whether or not the basket reaches
     * it. Returns null when nothing is active, nothing matches, or reading fails.
     */
    public DiscountBean queryDiscountPromotion(String branchId, VipMEntityBean vip) {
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
                "%," + escapeSqlLiteral(branchId) + ",%",
                escapeSqlLiteral(vipBirthday),
                escapeSqlLiteral(vipBirthdayMonth),
                currentDate,
                currentDate,
                time,
                time,
                escapeSqlLiteral(vipClsId),
                escapeSqlLiteral(vipId));

        // The branch pattern, birthday parts and ids are all quote-escaped before formatting, and
        // no bind arguments are passed.
        Cursor cur = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            // moveToFirst reads the one row that LIMIT 1 allows. With no row, ret stays null.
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

    /** 当前可生效的促销单（greenDAO 查询） */
    public List<PromotionBean> queryEffectivePromotions() {
        // Only the date part is used, so datetime(now) is midnight today. A promotion ending later
        // today still matches. One beginning later today does not match until tomorrow.
        String now = String.format("%tY-%<tm-%<td", new Date());
        // Only EffectFlag, ApproveFlag and the date range are tested here. Branch, member,
        // weekday, day of month and time of day are not checked. The list is therefore broader
        // than what the SQL lookups finally return, and callers use it only as a pre-check.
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
        // A null item returns null before any database work.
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
                    String sffirthDate = DateUtil.reformatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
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
        String OperDate2 = DateUtil.currentDayOfMonth();
        String OperDate = DateUtil.formatNow(DateUtil.dateFormat);
        int weekday = DateUtil.currentWeekdayIndex();
        String OperDate3 = DateUtil.formatNow(DateUtil.compactTimeFormat);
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
        // The two ? marks are not format specifiers, so they pass through String.format unchanged.
        // They are bound here to the item id and barcode, in that order.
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
                    // Cursor column lookup ignores case, so the LimitQty property name finds the
                    // column selected as B.limitQty.
                    double limitQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.LimitQty.name));
                    result = new MultipleSpecialResultBean();
                    result.setId(id);
                    result.setPromotionPrice(promotionPrice);
                    result.setShresholdAmt(shresholdAmt);
                    result.setLimitQty(limitQty);
                    // A debug log line under the itemByGroup tag is written once per hit.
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
        // A null item returns null before promotions are loaded.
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
            // These mode flags gate the member stacking below. Without a member they stay empty
            // strings, so that branch is never entered and the promotion price is returned as
            // read.
            vipPreferentialType = vipEntity.getMode().getPreferentialType();
            vipClsCashFlag = vipEntity.getMode().getVipClsCardFlag();
            vipClsFlag = vipEntity.getMode().getPreferentialFlag();
            vipClassId = vipEntity.getVipClsId();
            vipId = vipEntity.getVipId();
            if (vipEntity.getBirthday() != null) {
                try {
                    String sffirthDate = DateUtil.reformatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
                    birthday = sffirthDate.substring(5, sffirthDate.length());
                    birthdayMonth = sffirthDate.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String OperDate2 = DateUtil.currentDayOfMonth();
        String OperDate = DateUtil.formatNow(DateUtil.dateFormat);
        int weekday = DateUtil.currentWeekdayIndex();
        String OperDate3 = DateUtil.formatNow(DateUtil.compactTimeFormat);
        // Rows are ordered by descending ThresholdQty, so the first row that passes is the highest
        // quantity tier reached for this item.
        String sql = String.format(Locale.getDefault(),
                "SELECT  A.Id,B.PromotionFlag ,B.Discount ,B.PromotionPrice ,B.ThresholdQty ,A.VipDiscountFlag " +
                        "  FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId AND B.EffectFlag='1' " +
                        "WHERE  ((A.PromotionModel='1' AND PromotionFun='2') OR (A.PromotionModel='2' AND PromotionFun='7')\t" +
                        ") AND " + buildPromotionWhere(vipClassId) + " AND B.ItemId=?  and B.Barcode = ? " +
                        "ORDER BY  B.ThresholdQty DESC,operdate desc   ", weekday, OperDate2, "%," + escapeSqlLiteral(shopId) + ",%", birthday, birthdayMonth, OperDate, OperDate, OperDate3, OperDate3, escapeSqlLiteral(vipClassId), escapeSqlLiteral(vipId));
        SQLiteDatabase db = MyApp.getInstance().getDb();
        // The item id and barcode fill the two ? marks of the query, in that order. String.valueOf
        // binds a null value as the text "null".
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(itemBean.getId()), String.valueOf(itemBean.getBarcode())});
        try {


            if (cursor != null) {
                // result also ends the loop. Once a row passes the threshold and builds a result,
                // no further rows are read.
                while (result == null && cursor.moveToNext()) {
                    // ThresholdQty is checked before any other column is read, so rows below the
                    // tier are skipped without reading the rest.
                    double thresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                    // Tiers are tried from highest down, and the first one the quantity reaches is
                    // used. The absolute value lets negative
                    // (return) quantities qualify: threshold 3 with quantity -4 passes.
                    if (thresholdQty <= Math.abs(itemBean.getItemQty())) {

                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String promotionFlag = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionFlag.name));
                        double discount = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
                        double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));

                        // VipDiscountFlag is a promotion-level column, so every entry row of one
                        // promotion carries the same value.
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
        // Null means no tier qualified. That covers no active code 2 or 7 promotion, no entry for
        // this item and barcode, no tier reached by the quantity, or a read failure.
        return result;
    }


    /**
     * 促销明细列表查询（PromotionFun=1 / 6），返回多条 PSResultBean。
     */
    public List<PSResultBean> queryPsResultList(VipMEntityBean vipEntity) {
        // Always returns a list, never null. It is empty when nothing is active or the query
        // fails.
        List<PSResultBean> psResultList = new ArrayList<>();
        // Codes 1 and 6 must match the two PromotionFun literals in the query below.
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
                    String sffirthDate = DateUtil.reformatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
                    birthday = sffirthDate.substring(5, sffirthDate.length());
                    birthdayMonth = sffirthDate.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String OperDate2 = DateUtil.currentDayOfMonth();
        String OperDate = DateUtil.formatNow(DateUtil.dateFormat);
        int weekday = DateUtil.currentWeekdayIndex();
        String OperDate3 = DateUtil.formatNow(DateUtil.compactTimeFormat);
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
        // The where clause was built in GetItemPS mode, so it references only %1$d and %2$s.
        // String.format ignores the remaining arguments. The shop pattern, birthday parts and ids
        // passed above therefore have no effect on which rows are returned.
        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            if (cursor != null) {
                // Every matching row is returned, newest first. The same item can appear more than
                // once across sheets.
                while (cursor.moveToNext()) {
                    // Rows are not filtered by item. The caller receives every entry of every
                    // matching promotion and must choose by ItemId.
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
        // This builds its own conditions instead of using buildPromotionWhere. There is no
        // PromotionModel test, no day-of-month alternative (the weekday character is always
        // checked) and no birthday test. Only PromotionFlag 0 or 2 is accepted, so
        // member-restricted promotions never match. Unlike the other lookups, there is no
        // in-memory pre-check.
        String OperDate = DateUtil.formatNow(DateUtil.dateFormat);
        int weekday = DateUtil.currentWeekdayIndex();
        String OperDate3 = DateUtil.formatNow(DateUtil.compactTimeFormat);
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
        // Only %1$d is formatted into the text. Every other value is passed as a bind argument, so
        // the shop and item ids are bound rather than escaped. A null shop id becomes the pattern
        // "%,null,%".
        SQLiteDatabase db = MyApp.getInstance().getDb();
        // The bound values follow the order of the "?" placeholders: shop pattern, date-time
        // twice, time twice, then item id.
        Cursor cursor = db.rawQuery(sql, new String[]{"%," + shopId + ",%", String.valueOf(OperDate), String.valueOf(OperDate), String.valueOf(OperDate3), String.valueOf(OperDate3), String.valueOf(itemId)});
        // result stays null when no row matches or reading fails.
        PSResultBean result = null;
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {

                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                    double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                    result = new PSResultBean();
                    // The entry's PromotionPrice is returned as stored, with no discount-rate
                    // conversion and no member stacking.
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
        // There is no branch guard. An empty shop id gives the pattern "%,,%". That matches
        // promotions with an empty or null BranchId, or with a branch list holding an empty entry
        // between two commas.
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
                    String sffirthDate = DateUtil.reformatDate(vipEntity.getBirthday(), "yyyy-MM-dd");
                    birthday = sffirthDate.substring(5, sffirthDate.length());
                    birthdayMonth = sffirthDate.substring(5, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String OperDate2 = DateUtil.currentDayOfMonth();
        String OperDate = DateUtil.formatNow(DateUtil.dateFormat);
        int weekday = DateUtil.currentWeekdayIndex();
        String OperDate3 = DateUtil.formatNow(DateUtil.compactTimeFormat);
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
            // LIMIT 1 leaves at most one row. When there is none, result stays null.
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

    /**
     * 按件数顺序获取促销规则中的折扣列表
     *
     * @param sheet_id 促销活动单据号
     */
    public List<Double> getRuleDiscounts(String sheet_id) {
        // Discounts come back in ascending ItemCount order, so index 0 is the smallest tier. The
        // list is empty when the sheet has no rule rows or the query fails, and is never null.
        List<Double> rule_discount_list = new ArrayList<>();
        String sql = "SELECT * FROM PromotionRulesEntry WHERE SheetId=? ORDER BY ItemCount";
        // String.valueOf binds a null sheet id as the text "null".
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{String.valueOf(sheet_id)});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // Of the SELECT * columns, only Discount is read, by its literal name.
                    double discount = cursor.getDouble(cursor.getColumnIndex("Discount"));
                    rule_discount_list.add(discount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return rule_discount_list;
    }

    /**
     * 获取阶梯折扣促销活动(PromotionModel='7')及对应活动标志
     *
     * @param branchId current branch id, matched against the promotion's branch list
     * @param vipm_bean 会员信息
     * @param promotion_fun 促销方式(PromotionFun)
     */
    public List<ItemStepDiscountBean> getItemStepDiscounts(String branchId, VipMEntityBean vipm_bean, String promotion_fun) {
        // The result stays null unless a promotion with code promotion_fun is effective. A null
        // promotion_fun matches nothing, because equals(null) is false, so null comes back in that
        // case too.
        List<ItemStepDiscountBean> promotionList = null;

        List<PromotionBean> promotionList_total = queryEffectivePromotions();
        List<PromotionBean> funPromotionList = filterByPromotionFun(promotionList_total, promotion_fun);
        if (funPromotionList != null && funPromotionList.size() > 0) {
            promotionList = new ArrayList<>();
            String birthday = "";
            String month = "";
            String vip_class_id = "";
            String vipm_id = "";
            if (vipm_bean != null) {
                vip_class_id = vipm_bean.getVipClsId();
                vipm_id = vipm_bean.getVipId();
                if (vipm_bean.getBirthday() != null) {
                    try {
                        String date = DateUtil.reformatDate(vipm_bean.getBirthday(), "yyyy-MM-dd");
                        birthday = date.substring(5, date.length());
                        month = date.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //当前几号
            String day = DateUtil.currentDayOfMonth();
            String syntime = DateUtil.formatNow(DateUtil.dateFormat);
            //当前星期几
            int week = DateUtil.currentWeekdayIndex();
            String times = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String selectPromotionItemsql;
            // Code 62 reads promotion columns only. Every other code joins the entries with INNER
            // JOIN, so promotions without entries are dropped. ifnull turns missing entry fields
            // into empty strings.
            if ("62".equals(promotion_fun)) {
                // promotion_fun fills %12$s, so the same code drives both the in-memory filter and
                // the SQL. The other eleven arguments follow the usual order of
                // buildPromotionWhere.
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id, A.FoldedFlag, A.DiffItemNotCumuFlag FROM Promotion A " +
                                "WHERE A.PromotionModel='7' AND PromotionFun='%12$s'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " ORDER BY A.OperDate DESC ,A.Id DESC "
                        , week, day, "%," + branchId + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id, promotion_fun);
            } else {
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id, ifnull(B.ItemId, '') as ItemId, ifnull(B.Barcode, '') as Barcode, ifnull(B.ItemClsId, '') as ItemClsId, ifnull(B.BrandId, '') as BrandId, A.FoldedFlag, A.DiffItemNotCumuFlag FROM Promotion A " +
                                "INNER JOIN PromotionEntry B ON A.Id=B.SheetId " +
                                "WHERE A.PromotionModel='7' AND PromotionFun='%12$s'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " ORDER BY A.OperDate DESC ,A.Id DESC "
                        , week, day, "%," + branchId + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id, promotion_fun);
            }

            // No bind arguments are passed. Rows come newest OperDate first, then highest Id.
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(selectPromotionItemsql, null);
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        ItemStepDiscountBean promotionBean = new ItemStepDiscountBean();
                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String FoldedFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
                        String DiffItemNotCumuFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.DiffItemNotCumuFlag.name));
                        promotionBean.setId(id);
                        promotionBean.setFoldedFlag(FoldedFlag);
                        promotionBean.setDiffItemNotCumuFlag(DiffItemNotCumuFlag);
                        // The entry columns exist only in the query for codes other than 62. For
                        // 62 they are not read, because getColumnIndex would return -1.
                        if (!"62".equals(promotion_fun)) {
                            String ItemId = cursor.getString(cursor.getColumnIndex("ItemId"));
                            String Barcode = cursor.getString(cursor.getColumnIndex("Barcode"));
                            String ItemClsId = cursor.getString(cursor.getColumnIndex("ItemClsId"));
                            String BrandId = cursor.getString(cursor.getColumnIndex("BrandId"));
                            promotionBean.setItemId(ItemId);
                            promotionBean.setBarcode(Barcode);
                            promotionBean.setItemClsId(ItemClsId);
                            promotionBean.setBrandId(BrandId);
                        }
                        promotionList.add(promotionBean);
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
        // The result is null, an empty list, or one bean per promotion (code 62) or per promotion
        // entry (other codes).
        return promotionList;
    }

    /**
     * 根据促销单号获取促销货品列表
     *
     * @param sheet_id 促销活动单据号
     * @param Branch_id 当前门店id
     * @return 商品列表
     */
    public List<GetListResultBean> getPromotionItems(String sheet_id, String Branch_id) {
        // Both ids are required. If either is empty, the method returns null rather than an empty
        // list.
        if (TextUtils.isEmpty(sheet_id) || TextUtils.isEmpty(Branch_id))
            return null;
        // Only entries of this sheet with Flag 1 and EffectFlag 1 are listed. The inner joins to
        // Item and Unit drop entries whose item or unit row is missing, while ItemBranch and
        // OverAlllimit are optional.
        List<GetListResultBean> item_list = new ArrayList<>();
        //零售价取为参考零售价！若无参考零售价，取货品表原零售价
        String sql = "select PromotionEntry.ItemId ," +
                "(cast(PromotionEntry.ThresholdQty as text)) as  ThresholdQty , " +
                "cast(ifnull(ItemBranch.RetailPrice ,Item.RetailPrice ) as double) as  ReferReatailPrice , " +
                "PromotionEntry.PromotionPrice ,PromotionEntry.BarCode as Barcode,Item.Name as ItemName  ,Item.MnemonicCode as MnemonicCode ," +
                "Unit.Name as UnitName ,Item.StockFlag ,Promotion.PresentFlag ," +
                "Promotion.PresentChooseNum ,Promotion.LimitedTimes as HasLimitedTimes ,ifnull(Promotion.PresentChooseNum,0) as PresentChooseNum ," +
                "(PromotionEntry.ThresholdQty) as  UserQty " +
                ",0 as IsItemBarcodeUnit ," +
                "PromotionEntry.SheetId as PromotionId ,Item.ValuationFlag ," +
                "PromotionEntry.OverAlllimitQty ," +
                "ifnull(C.ActualQty,0) as ActualQty , " +
                "ifnull(PromotionEntry.VipDayLimitQty,0) as VipDayLimitQty , " +
                "ifnull(PromotionEntry.VipMonthLimitQty,0) as VipMonthLimitQty , " +
                "ifnull(PromotionEntry.limitQty,0) as limitQty " +
                "from PromotionEntry " +
                "inner join Promotion on Promotion.Id =PromotionEntry.SheetId " +
                "inner join Item on PromotionEntry.ItemId=Item.Id " +
                "inner join Unit on Item.UnitId=Unit.id " +
                "left join ItemBranch on PromotionEntry.ItemId=itembranch.itemid " +
                "LEFT JOIN OverAlllimit C ON Promotion.Id=C.SheetId  AND C.BranchId=? And C.ItemId = PromotionEntry.ItemId And C.Barcode = PromotionEntry.Barcode " +
                "where PromotionEntry.SheetId =? and Flag = '1' and PromotionEntry.EffectFlag = '1'";
        // The bind order follows the ? marks in the text. The OverAlllimit join's BranchId=? comes
        // before SheetId=? in the WHERE clause, so Branch_id goes first.
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{Branch_id, sheet_id});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String itemId = cursor.getString(cursor.getColumnIndex("ItemId"));
                    // ThresholdQty was cast to text in the query, and getDouble converts it back
                    // to a number.
                    double thresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                    double referReatailPrice = cursor.getDouble(cursor.getColumnIndex("ReferReatailPrice"));
                    double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));

                    String itemName = cursor.getString(cursor.getColumnIndex("ItemName"));

                    String unitName = cursor.getString(cursor.getColumnIndex("UnitName"));
                    String stockFlag = cursor.getString(cursor.getColumnIndex(ItemBeanDao.Properties.StockFlag.name));
                    String presentFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PresentFlag.name));
                    String PresentChooseNum = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PresentChooseNum.name));
                    String HasLimitedTimes = cursor.getString(cursor.getColumnIndex("HasLimitedTimes"));
                    // UserQty is the entry's ThresholdQty again, under a separate alias.
                    double userQty=cursor.getDouble(cursor.getColumnIndex("UserQty"));
                    String barcode=cursor.getString(cursor.getColumnIndex("Barcode"));
                    double VipDayLimitQty=cursor.getDouble(cursor.getColumnIndex("VipDayLimitQty"));
                    double VipMonthLimitQty=cursor.getDouble(cursor.getColumnIndex("VipMonthLimitQty"));
                    // The entry's limitQty is stored as the between-limit quantity. ifnull in the
                    // query makes it 0 when missing.
                    double limitQty=cursor.getDouble(cursor.getColumnIndex("limitQty"));
                    // ActualQty is 0 when the branch has no OverAlllimit row for this sheet, item
                    // and barcode.
                    double actualQty=cursor.getDouble(cursor.getColumnIndex("ActualQty"));
                    double  OverAlllimitQty=cursor.getDouble(cursor.getColumnIndex("OverAlllimitQty"));


                    GetListResultBean getListResultBean = new GetListResultBean();
                    getListResultBean.setItemId(itemId);
                    getListResultBean.setThresholdQty(thresholdQty);
                    getListResultBean.setReferReatailPrice(referReatailPrice);
                    getListResultBean.setPromotionPrice(promotionPrice);
                    getListResultBean.setBarcode(barcode);
                    getListResultBean.setItemName(itemName);
                    getListResultBean.setUnitName(unitName);
                    getListResultBean.setStockFlag(stockFlag);
                    getListResultBean.setPresentFlag(presentFlag);
                    getListResultBean.setPresentChooseNum(PresentChooseNum);
                    getListResultBean.setUserQty(userQty);
                    getListResultBean.setVipDayLimitQty(VipDayLimitQty);
                    getListResultBean.setVipMonthLimitQty(VipMonthLimitQty);
                    getListResultBean.setVipBetweenLimitQty(limitQty);
                    getListResultBean.setActualQty(actualQty);
                    getListResultBean.setOverAlllimitQty(OverAlllimitQty);
                    getListResultBean.setHasLimitedTimes(HasLimitedTimes);

                    item_list.add(getListResultBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The list is empty when the sheet has no qualifying entries or reading fails.
        return item_list;
    }

    /**
     * 查询某个货品是否为外联货品
     *
     * @param sheet_id 促销活动单据号
     * @param itemid   货品ID
     * @param barcode  货品Barcode
     * @return 是否为外部货品
     */
    public boolean isOutsideItem(String sheet_id, String itemid, String barcode) {
        // SheetId is trimmed in SQL and sheet_id in Java, so stored ids with padding still match.
        // sheet_id must be non-null, since trim() is called on it. Item id and barcode are
        // compared exactly.
        String sql = "select count(1)  from PromotionOutsideItem where trim(SheetId)= ? and ItemId = ? and Barcode = ?";
        // String.valueOf binds a null item id or barcode as the text "null".
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql,
                new String[]{sheet_id.trim(), String.valueOf(itemid), String.valueOf(barcode)});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // count(1) is read using its expression text as the column name. Returning
                    // from inside the try still runs the finally block, so the cursor is closed on
                    // this path too.
                    if (StringUtil.parseNumber(cursor.getString(cursor.getColumnIndex("count(1)"))) > 0)
                        return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Returns false when the count is not above zero, when the cursor is null, or when reading
        // fails.
        return false;
    }

    /**
     * 判断当前小票中是否有非外联的货品(不计前台不打折的货品)
     *
     * @param sheet_id 促销活动单据号
     * @param detailList 当前小票中所有货品的列表
     */
    public boolean hasNonPromotionItem(String sheet_id,List<RetailEntryBean> detailList) {
        // Runs one isOutsideItem query per basket line and stops at the first line that qualifies.
        // An empty list gives false.
        for (RetailEntryBean beanTemp : detailList) {
            //有非外联货品,返回整单量循环
            if (!isOutsideItem(sheet_id, beanTemp.getItemId(), beanTemp.getItemBarcode())
                    && (!TextUtils.equals("clientflavor", "clientflavor")
                    || !TextUtils.equals("0", beanTemp.getItemBean().getPOSDiscountFlag()))) {
                // The comparison of "clientflavor" with itself always holds, so its negation is
                // false. The test therefore reduces to: not an outside item, and a POS discount
                // flag other than "0". getItemBean() is read only for lines that are not outside,
                // and for those it must be non-null.
                return true;
            }
        }
        return false;
    }

    /**
     * 查询当前会员可参与的折扣促销活动(只取一条)
     *
     * @param branchId current branch id, matched against the promotion's branch list
     * @param vipm_bean 会员信息
     * @param amount 与门槛金额比较的金额(PromotionAmtFlag='1')
     * @param retailfavourable 与门槛金额比较的金额(PromotionAmtFlag='0')
     * @param is_ff 是否按门槛金额筛选
     */
    public DiscountBean getDiscountPromotion(String branchId, VipMEntityBean vipm_bean, double amount, double retailfavourable, boolean is_ff) {
        // Stays null when no code 5 promotion is effective, no row matches, or reading fails.
        DiscountBean promotionBean = null;
        List<PromotionBean> promotionList_total = queryEffectivePromotions();
        List<PromotionBean> promotionList = filterByPromotionFun(promotionList_total, "5");
        if (promotionList != null && promotionList.size() > 0) {
            String birthday = "";
            String month = "";
            String vip_class_id = "";
            String vipm_id = "";
            if (vipm_bean != null) {
                vip_class_id = vipm_bean.getVipClsId();
                vipm_id = vipm_bean.getVipId();
                if (vipm_bean.getBirthday() != null) {
                    try {
                        String date = DateUtil.reformatDate(vipm_bean.getBirthday(), "yyyy-MM-dd");
                        birthday = date.substring(5, date.length());
                        month = date.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //当前几号
            String day = DateUtil.currentDayOfMonth();
            String syntime = DateUtil.formatNow(DateUtil.dateFormat);
            //当前星期几
            int week = DateUtil.currentWeekdayIndex();
            String times = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String selectPromotionItemsql;
            // With is_ff, a promotion must have its threshold reached. Flag 1 thresholds are
            // compared with amount, and flag 0 thresholds with retailfavourable. For amount 300
            // and retailfavourable 250, a flag 0 threshold of 280 fails while a flag 1 threshold
            // of 280 passes. The highest passing threshold wins.
            if (is_ff)
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.FoldedFlag ,A.Discount ,A.VipDiscountFlag FROM Promotion A " +
                                "WHERE A.PromotionModel='1' AND PromotionFun='5'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " AND " + " ((ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' ))" +
                                " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                        , week, day, "%," + branchId + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id, amount, retailfavourable);
            else
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.FoldedFlag ,A.Discount ,A.VipDiscountFlag FROM Promotion A " +
                                "WHERE A.PromotionModel='1' AND PromotionFun='5'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                        , week, day, "%," + branchId + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id);

            // Both query forms carry LIMIT 1, so only the first row is read.
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(selectPromotionItemsql, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        double discount = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
                        String FoldedFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
                        String VipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
                        promotionBean = new DiscountBean();
                        promotionBean.setId(id);
                        promotionBean.setDiscount(discount);
                        promotionBean.setFoldedFlag(FoldedFlag);
                        promotionBean.setVipDiscountFlag(VipDiscountFlag);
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
        return promotionBean;
    }

    /**
     * Doubles single quotes so a value can sit inside a quoted SQL literal; null stays null and
     * formats as the text "null".
     */
    private static String escapeSql(Object value) {
        // Accepts any object and escapes its toString, so ids that are not Strings can be passed
        // as well as text.
        return value == null ? null : value.toString().replace("'", "''");
    }

    /**
     * Returns a where-clause fragment that still holds the format placeholders %1$d to %11$s.
     * Callers pass it through String.format with these values in order: weekday index, day of
     * month, branch pattern, birthday, birth month, date twice, time twice, member class and
     * member id. The source argument only switches conditions on or off, and its value is never
     * written into the text.
     */
    public String buildPromotionWhere(String source) {
        // The day test always applies. With PromotionDayFlag 0, character weekday+1 of WeekdayStr
        // must be "1", so weekday index 2 reads the third character. With flag 1, PromotionDay
        // must hold a row for this sheet whose Day equals today's day of month.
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

        // An empty or null BranchId means every branch. VipBirthdayFlag 1 needs the member's MM-dd
        // to equal today's date, and flag 2 needs the birth month to equal this month, both taken
        // from SQLite's date('now'), which is UTC. PromotionFlag 1 needs a SheetVipClsGrant row
        // for this sheet and member class. Flag 4 needs the member id to belong to a group granted
        // to this sheet. Flag 3 applies only with a member, and flag 2 only without one.
        return where;
    }

    /**
     * Finds the newest active code 56 entry of model 2 for this item and barcode. The entry's
     * ThresholdQty must be covered by the member's integral, and its limit must be at least the
     * cart quantity. It returns the price, the integral cost and a capped count. Returns null for
     * a null item, or when nothing is active or no row matches.
     */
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
                escapeSql(vipItem.getId()), escapeSql(vipItem.getBarcode()), null == vipBean ? 0 : vipBean.getIntegral(), vipItem.getItemQty());

        SQLiteDatabase db = MyApp.getInstance().getDb();
        // No bind arguments are passed. The item id, barcode, integral and quantity were formatted
        // into the text as %12$s to %15$s. Without a member, the integral is formatted as 0.
        Cursor cursor = db.rawQuery(findSql, null);
        GetItemVipPromotionResultBean findBean = null;
        try {
            if (null != cursor && cursor.moveToFirst()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));
                double limitQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.LimitQty.name));
                findBean = new GetItemVipPromotionResultBean();
                findBean.setId(Id);
                // The entry's ThresholdQty is returned as the integral cost. It is the same column
                // the query compared with the member's integral.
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
        // Null is returned both when no code 1 or 6 promotion is effective and, after the query,
        // when no row matches or reading fails.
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

            // %14$s repeats the escaped branch id, without the commas, for the OverAlllimit join,
            // while %3$s carries the comma-wrapped pattern. ActualQty falls back to 0 when the
            // branch has no counter row. Only the newest matching promotion for this item and
            // barcode is read.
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
                    // ThresholdQty and ApportionPrice become the member day and month limits, as
                    // in queryPsResultList.
                    findBean.setVipDayLimitNum(cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name)));
                    findBean.setVipMonthLimitNum(cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ApportionPrice.name)));

                    // The integral flag and setting are looked up by the entry DAO's property
                    // names but are selected from A's columns. Only the names need to agree.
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
                                // Both helpers run on each call that reaches this branch, so a
                                // category or brand discount query may run for every item priced
                                // here.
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

    /**
     * Lists every effective entry of active code 8 combination promotions of model 2. Each entry
     * carries its item, barcode, threshold quantity and price, and grouping by promotion Id is
     * left to the caller. Returns null when none is active.
     */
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
                    // BarCode and PromotionAmtFlag are looked up by literal names, which must
                    // match the select list.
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

    /**
     * Returns the single best active code 39 promotion of model 3 as a DiscountBean carrying its
     * threshold, profit amount and flags. Returns null when the branch is empty, nothing is
     * active, nothing matches, or reading fails.
     */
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

        // The '%%m' inside the where clause also survives the first pass untouched, because it
        // arrived as an argument. Only this second pass reduces it to the '%m' that strftime
        // needs.
        SQLiteDatabase db = MyApp.getInstance().getDb();
        Cursor cursor = db.rawQuery(findSql, null);
        DiscountBean findBean = null;
        try {
            // moveToFirst reads the one row that LIMIT 1 allows.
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

    /**
     * 商品品牌促销查询
     */
    public PLBrandResultBean findBrandPromotion(String branchId, VipMEntityBean vipMEntityBean, ItemBean itemBean, double retailPrice) {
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
        // The result stays null unless a row is read and passes the outside-item and POS checks
        // below.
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
        // This branch joins ItemBrand through the relation string and keeps rows whose brand is the
        // item's own brand or related to it, newest first. Only
        // the first row is read below.
        if (BrandConfig.isMuying()) {
            // The format arguments are positional and feed the placeholders inside
            // buildPromotionWhere. The week index, day, branch pattern, birthday parts, two copies
            // each of date and time, class code and VIP id must stay in this order.
            querySql = String.format(Locale.getDefault(), "SELECT  A.Id,B.Discount,A.VipDiscountFlag," +
                    "A.PromotionIntegralFlag,A.PromotionIntegralSet FROM Promotion A LEFT JOIN PromotionEntry B ON " +
                    "A.Id=B.SheetId  AND B.EffectFlag='1' LEFT JOIN ItemBrand c ON INSTR(C.Relation,''||B.BrandId||'')>0 WHERE  A.PromotionModel='1' AND PromotionFun='3'  AND "
                            + buildPromotionWhere(vipClsCode)
                            + " AND (B.BrandId=? OR C.Id=?) ORDER BY A.OperDate DESC ,A.Id DESC ", week, day,
                    "%," + escapeSqlLiteral(branchId) + ",%", birthdayStr, birthdayMonthStr, nowLong, nowLong
                    , nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
            // In this branch the brand id is bound twice: once for B.BrandId and once for C.Id.
            // ''||B.BrandId||'' only turns the entry's brand id into text for INSTR. Any ItemBrand
            // whose Relation text contains it as a substring is therefore joined.
            queryArgs = new String[]{String.valueOf(itemBean.getItemBrandId()), String.valueOf(itemBean.getItemBrandId())};

        } else {
            querySql = String.format(Locale.getDefault(), "SELECT  A.Id,B.Discount,A.VipDiscountFlag," +
                            "A.PromotionIntegralFlag,A.PromotionIntegralSet FROM Promotion A LEFT JOIN PromotionEntry B ON " +
                            "A.Id=B.SheetId  AND B.EffectFlag='1' WHERE  A.PromotionModel='1' AND PromotionFun='3'" +
                            " AND "
                            + buildPromotionWhere(vipClsCode)
                            + " AND B.BrandId=? ORDER BY A.OperDate DESC ,A.Id DESC LIMIT 1 ", week, day, "%," + escapeSqlLiteral(branchId) + ",%", birthdayStr,
                    birthdayMonthStr, nowLong, nowLong, nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
            // The brand id is bound as a real query argument, not formatted into the SQL. This
            // branch limits the result to the item's exact brand and to one row.
            queryArgs = new String[]{String.valueOf(itemBean.getItemBrandId())};
        }
        // queryArgs holds one or two copies of the brand id, matching the number of ? marks in the
        // chosen query.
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
                        // The "brandx" literals are always equal. Under every brand setting, an
                        // item whose POS discount flag is "0" therefore gets no brand price here,
                        // and null is returned.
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
                    // The integral flag and setting come from the same first row as the discount.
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
    public List<ItemFullCountDiscountBean> getItemFullCountDiscounts(String branchId, VipMEntityBean vipMEntityBean) {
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
                , "%," + escapeSqlLiteral(branchId) + ",%", birthdayStr, birthdayMonthStr, nowLong, nowLong, nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
        // The entry join has no EffectFlag condition, so entries in any effect state are included.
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
                    // A debug log line under the itemByGroup tag is written once per row.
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
    public AllFavorableResultBean getAllFavorable(String branchId, VipMEntityBean vipMEntityBean, double itemPriceAmt, double gifDiscount, boolean filterByThreshold) {
        // An empty branch id ends the lookup at once, so the whole-order offer is never
        // applied without one, even when effective type-9 promotions exist.
        if (TextUtils.isEmpty(branchId)) {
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
                    " LIMIT 1 ", week, day, "%," + escapeSqlLiteral(branchId) + ",%",
                    birthdayStr, birthdayMonthStr, nowLong, nowLong, nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId), itemPriceAmt, gifDiscount);
        } else {
            // Without threshold filtering, the row with the highest threshold comes back whatever
            // the amounts are. The caller has to check it against the order total.
            querySql =
                    String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ," +
                            "A.ShresholdAmt ,A.ProfitAmt FROM Promotion A WHERE A.PromotionModel='3' AND " +
                            "PromotionFun='9' AND "
                            + buildPromotionWhere(vipClsCode) + " ORDER BY  A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC " +
                            " LIMIT 1 ", week, day, "%," + escapeSqlLiteral(branchId) + ",%",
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
                    // The threshold, profit amount and flags are copied as stored. Nothing is
                    // computed from ProfitAmt here.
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
        // Returns null when the branch is empty, nothing is active, nothing matches, or reading
        // fails.
        return allFavorableResultBean;
    }

    /**
     * 商品品牌关联促销查询
     */
    public PLBrandResultBean findRelatedBrandPromotion(String branchId, VipMEntityBean vipMEntityBean, ItemBean itemBean, double retailPrice) {
        if (itemBean == null) {
            return null;
        }
        List<PromotionBean> promotionBeanList = queryEffectivePromotions();
        promotionBeanList = filterByPromotionFun(promotionBeanList, "3");
        if (promotionBeanList == null || promotionBeanList.size() <= 0) {
            return null;
        }

        // Holds one priced candidate per row. The outside-item check and member stacking run for
        // every row before a single candidate is chosen.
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
                        "%," + escapeSqlLiteral(branchId) + ",%", birthdayStr, birthdayMonthStr, nowLong, nowLong
                        , nowTime, nowTime, escapeSqlLiteral(vipClsCode), escapeSqlLiteral(vipId));
        // There is no LIMIT and no brand condition, so every active code 3 row is read, whatever
        // its brand.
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
                    // The price is computed as in findBrandPromotion: the item's retail price
                    // times the entry discount, followed by optional member stacking.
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
                // minBrandRelationSize records the length of the relation list for the chosen
                // related row. A value of 0 means no row has been chosen yet.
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
        // Returns null when no row matched the item's brand or its relation list. If the item's
        // own brand row is absent, the exception is caught, and the candidate chosen before it is
        // returned.
        return plBrandResultBean;
    }

	/**
	 * 品牌折扣
	 */
	public List<DiscountBean> getBrandDiscounts(String branchId, VipMEntityBean vip) {
		// A null return means no effective promotion of this function exists, and the database is
		// not queried at all. An empty list means promotions exist but none of them matched.
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "27");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<DiscountBean> discountList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					// The birthday is normalised to yyyy-MM-dd so that fixed offsets work. For
					// example, "1990-03-15" gives birthday "03-15" and month "03". A parse or
					// substring failure leaves both empty, and the query still runs without
					// birthday matching.
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

		// The arguments are positional and must stay in this order, because the where clause from
		// buildPromotionWhere refers to them by index. Weekday, day of month, branch pattern,
		// birthday, month, two dates, two times, VIP class and VIP id are arguments 1 to 11. The
		// branch is wrapped as "%,id,%" so that LIKE matches it as one whole entry in a comma list.
		String sql = String.format(Locale.getDefault(),
				"SELECT a.Id, a.ShresholdAmt, a.Discount, a.FoldedFlag,  b.BrandId, A.VipDiscountFlag FROM Promotion A "
						+ "LEFT JOIN PromotionEntry B ON A.Id = B.SheetId AND B.EffectFlag = '1' "
						+ "WHERE A.PromotionModel = '1'"
						+ "AND PromotionFun = '27' AND " + buildPromotionWhere(vipClsId)
						+ " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC, A.Id DESC ",
				weekDay, curDay, "%," + sqlText(branchId) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId));

		// No bind arguments are passed. Every row is returned, highest threshold first, and
		// matching against an item's brand is left to the caller.
		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				// Each row pairs a promotion with one of its effective brand entries. The LEFT
				// JOIN means a promotion with no effective entry still yields a row with a null
				// brand id.
				while (cursor.moveToNext()) {
					String id = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double shAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
					String folded = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
					String rbrandId = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BrandId.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					DiscountBean bean = new DiscountBean();
					bean.setId(id);
					bean.setDiscount(discount);
					bean.setFoldedFlag(folded);
					bean.setBrandId(rbrandId);
					bean.setShresholdAmt(shAmt);
					bean.setVipDiscountFlag(vipDiscountFlag);
					discountList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return discountList;
	}

	/**
	 * 特价优惠
	 */
	public PLBrandResultBean getItemPromotionPrice(String branchId, VipMEntityBean vip, ItemBean item, double singleVIPDis) {
		if (item == null) {
			return null;
		}
		// Returns null when no code 4 promotion is effective.
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "4");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

		// This uses the same eleven leading arguments as the other queries. The branch id fills the
		// third slot, as in the brand query.
		String sql = String.format(Locale.getDefault(),
				"SELECT A.Id,B.Discount,A.PromotionIntegralFlag,A.PromotionIntegralSet,A.VipDiscountFlag  FROM Promotion A "
						+ "LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' "
						+ "WHERE  A.PromotionModel='1' AND PromotionFun='4' AND " + buildPromotionWhere(vipClsId)
						+ " AND '%12$s' like '%%,'||RTRIM(b.ItemClsId)||'%%'  ORDER BY  length(B.ItemClsId) DESC,operdate desc  LIMIT 1   ",
				weekDay, curDay, "%," + sqlText(branchId) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId), "," + sqlText(item.getItemClsId()));

		// %12$s is the item's class id after a leading comma, tested against '%,' + entry class +
		// '%'. For item class 010203, the text ",010203" matches entries 01 and 0102 but not 0203.
		// Ordering by length(B.ItemClsId) DESC with LIMIT 1 then picks 0102, the longest matching
		// class.
		PLBrandResultBean returnBean = null;
		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.Discount.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					// An item listed as outside this promotion gets no special price, and the
					// method returns null.
					boolean outside = isOutsideItem(id, item.getId(), item.getBarcode());
					if (!outside) {
						// For the "xiaowa" brand, an item whose POS discount flag is "0" is
						// skipped. Every other brand ignores that flag here.
						if (!BrandConfig.isBrand("xiaowa") || !TextUtils.equals("0", item.getPOSDiscountFlag())) {
							// The special price is the retail price times the entry discount. For
							// example, a retail price of 20 at 0.8 gives 16.
							double price = item.getRetailPrice() * discount;
							// A VIP discount is stacked only when the promotion allows it
							// (VipDiscountFlag "1") and the VIP has a mode.
							if (vip != null && vip.getMode() != null && "1".equals(vipDiscountFlag)) {
								String prefType = vip.getMode().getPreferentialType();
								String vipClsCardFlag = vip.getMode().getVipClsCardFlag();
								String preferentialFlag = vip.getMode().getPreferentialFlag();
								if ("0".equals(vipClsCardFlag)) {
									if ("1".equals(preferentialFlag)) {
										// Preferential type "1" applies the member rate on top of
										// the special price. Any other type rebases the price on
										// singleVIPDis, and only when the entry discount is
										// positive.
										if ("1".equals(prefType)) {
											double vipDiscount = vipDiscountRate(vip, item);
											double minPrice = effectiveMinPrice(item);
											if (!TextUtils.isEmpty(vipClsId) && vipDiscount > 0 && "1".equals(item.getPOSDiscountFlag())) {
												// The member rate applies only while the special
												// price is still above the minimum price. For
												// example, 16 × 0.9 = 14.4, which is then raised
												// back to a minimum of 15. A minimum of 0 or less
												// means there is no floor.
												if (price > minPrice) {
													price *= vipDiscount;
													// never go below the item's minimum price
													if (minPrice > price && minPrice > 0) {
														price = minPrice;
													}
												}
											}
										} else if (discount > 0) {
											price = singleVIPDis * discount;
										}
									}
								}
							}
							// The result is built whenever the item is not outside and passes the
							// brand check, even if no member adjustment applied.
							returnBean = new PLBrandResultBean();
							returnBean.setItemPrice(price);
							returnBean.setPromotionSheetId(id);
							// The integral flag and integral setting are read from the same row
							// that produced the price.
							returnBean.setPromotionIntegralFlag(cursor.getString(cursor
									.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralFlag.name)));
							returnBean.setPromotionIntegralSet(cursor.getDouble(cursor
									.getColumnIndex(PromotionBeanDao.Properties.PromotionIntegralSet.name)));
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
		}

		// Returns null when no row matched, the item is outside, the brand check excluded it, or
		// reading failed.
		return returnBean;
	}

	/**
	 * 分类折扣
	 */
	public List<DiscountBean> getItemClsDiscounts(String branchId, VipMEntityBean vip) {
		// Returns null when no code 23 promotion is effective. Otherwise it returns one bean per
		// promotion and class entry, highest threshold first.
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "23");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<DiscountBean> discountBeanList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
		String sql = String.format(Locale.getDefault(),
				"SELECT a.Id, a.ShresholdAmt, a.Discount, a.FoldedFlag, b.ItemClsId, A.VipDiscountFlag FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' WHERE A.PromotionModel='1' AND PromotionFun='23' AND "
						+ buildPromotionWhere(vipClsId)
						+ " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC ",
				weekDay, curDay, "%," + sqlText(branchId) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId));

		// Class ids are returned as stored. Matching them against an item's class is left to the
		// caller.
		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				// Each row pairs a promotion with one of its effective class entries. The
				// threshold, discount and folded flag come from the promotion header, not from the
				// entry.
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double shAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
					String folded = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
					String itemClsId = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemClsId.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					DiscountBean bean = new DiscountBean();
					bean.setId(id);
					bean.setDiscount(discount);
					bean.setFoldedFlag(folded);
					bean.setItemClsId(itemClsId);
					bean.setShresholdAmt(shAmt);
					bean.setVipDiscountFlag(vipDiscountFlag);
					discountBeanList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return discountBeanList;
	}

	/**
	 * 赠品优惠
	 */
	public List<GiftResultBean> getGiftPromotions(String branchId, VipMEntityBean vip, double sumPrice,
			double sumCount, boolean isUseAmount) {
		// An empty branch id returns null before any lookup, since the branch pattern is required
		// by the where clause.
		if (TextUtils.isEmpty(branchId)) {
			return null;
		}
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "13");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<GiftResultBean> resultList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
		String sql = "";
		// params is handed to String.format as the varargs array itself, so its elements become
		// the format arguments in order. In amount mode, sumPrice and sumCount are added as the
		// twelfth and thirteenth arguments.
		Object[] params = null;
		// In amount mode the twelfth and thirteenth arguments carry the totals. Promotions with
		// PromotionAmtFlag "1" compare their threshold against sumPrice, and those with "0"
		// compare against sumCount. Only promotions the basket already reaches can match, and the
		// largest threshold reached is the one returned.
		if (isUseAmount) {
			sql = "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A "
					+ "WHERE A.PromotionModel='4' AND PromotionFun='13' AND " + buildPromotionWhere(vipClsId)
					+ " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  ) ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ";
			params = new Object[] { weekDay, curDay, "%," + sqlText(branchId) + ",%", birthday, month, curDate, curDate,
					curTime, curTime, sqlText(vipClsId), sqlText(vipId), sumPrice, sumCount };
		} else {
			// Without amount mode, the promotion with the highest threshold is returned whatever
			// the basket totals. Comparing it against the totals is left to the caller.
			sql = "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A "
					+ "WHERE A.PromotionModel='4' AND PromotionFun='13' AND " + buildPromotionWhere(vipClsId)
					+ " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ";
			params = new Object[] { weekDay, curDay, "%," + sqlText(branchId) + ",%", birthday, month, curDate, curDate,
					curTime, curTime, sqlText(vipClsId), sqlText(vipId) };
		}
		// Because of LIMIT 1, the loop below adds at most one result.
		String sql2 = String.format(sql, params);

		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql2, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					String multiFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
					String promAmFLag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
					double shresholdAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					GiftResultBean bean = new GiftResultBean();
					bean.setId(id);
					bean.setMultiplicateFlag(multiFlag);
					bean.setPromotionAmtFlag(promAmFLag);
					bean.setShresholdAmt(shresholdAmt);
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
		return resultList;
	}

	/**
	 * 单品折扣查询
	 */
	public List<DiscountBean> getItemDiscounts(String branchId, VipMEntityBean vip) {
		// Returns null when no code 30 promotion is effective. Otherwise it returns a list, which
		// may be empty.
		List<PromotionBean> foldList = filterByPromotionFun(queryEffectivePromotions(), "30");
		if (foldList == null || foldList.size() <= 0) {
			return null;
		}
		List<DiscountBean> discountBeanList = new ArrayList<>();
		String vipClsId = "";
		String vipId = "";
		String birthday = "";
		String month = "";
		if (vip != null) {
			vipClsId = vip.getVipClsId();
			vipId = vip.getVipId();
			if (vip.getBirthday() != null) {
				try {
					String sql = DateUtil.reformatDate(vip.getBirthday(), "yyyy-MM-dd");
					birthday = sql.substring(5, sql.length());
					month = sql.substring(5, 7);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		String curDay = DateUtil.currentDayOfMonth();
		String curDate = DateUtil.formatNow(DateUtil.dateFormat);
		int weekDay = DateUtil.currentWeekdayIndex();
		String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
		// Each row pairs a promotion with one of its effective entries, keyed by item id and
		// barcode. A promotion that has several entries therefore appears once per entry.
		String sql = String.format(Locale.getDefault(),
				"SELECT  A.Id,a.ShresholdAmt, a.Discount, a.FoldedFlag, b.ItemId, b.Barcode, A.VipDiscountFlag FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId AND B.EffectFlag='1' WHERE A.PromotionModel='1' AND PromotionFun='30' AND "
						+ buildPromotionWhere(vipClsId)
						+ " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC ",
				weekDay, curDay, "%," + sqlText(branchId) + ",%", birthday, month, curDate, curDate, curTime, curTime,
				sqlText(vipClsId), sqlText(vipId));

		// No bind arguments are passed, because every value was formatted into the text.
		Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
					double shAmt = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
					double discount = cursor
							.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
					String folded = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
					String itemId = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
					String barCode = cursor
							.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
					String vipDiscountFlag = cursor
							.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));
					DiscountBean bean = new DiscountBean();
					bean.setId(id);
					bean.setDiscount(discount);
					bean.setFoldedFlag(folded);
					bean.setItemId(itemId);
					bean.setBarcode(barCode);
					bean.setShresholdAmt(shAmt);
					bean.setVipDiscountFlag(vipDiscountFlag);
					discountBeanList.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return discountBeanList;
	}

	/**
	 * 转义 SQL 字符串字面量中的单引号
	 */
	private static String sqlText(String value) {
		// Uses the same rule as escapeSqlLiteral: each single quote is doubled, and null stays
		// null, which then formats as "null".
		return value == null ? null : value.replace("'", "''");
	}

    // =====================商品促销查询: 35===================================
    /**
     * 多买多赠
     */
    public List<TradeResultBean> queryTradeResults(String branchId, VipMEntityBean pVipMEntityBean, double pContentMoney, double pDontGoMoney, boolean queryMode) {
        // Returns null for an empty branch or when no code 35 promotion is active. Otherwise the
        // list holds at most one bean, because of LIMIT 1.
        List<TradeResultBean> tradeResults = null;

        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> mPromotionList = filterByPromotionFun(queryEffectivePromotions(), "35");    // 35:商品-多买多赠
        if (mPromotionList != null && mPromotionList.size() > 0) {
            tradeResults = new ArrayList<>();

            String vipClsId = "";
            String vipId = "";
            String vipBirthday = "";
            String vipMonth = "";

            if (pVipMEntityBean != null) {
                vipClsId = pVipMEntityBean.getVipClsId();
                vipId = pVipMEntityBean.getVipId();
                if (pVipMEntityBean.getBirthday() != null) {
                    try {
                        String birthday = DateUtil.reformatDate(pVipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        vipBirthday = birthday.substring(5, birthday.length());
                        vipMonth = birthday.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDay = DateUtil.currentDayOfMonth();
            String curDate = DateUtil.formatNow(DateUtil.dateFormat);
            int curTime = DateUtil.currentWeekdayIndex();
            String curSysDate = DateUtil.formatNow(DateUtil.compactTimeFormat);

            String sSQL;
            // In query mode, a promotion qualifies only when its threshold is reached: flag 1
            // against pContentMoney and flag 0 against pDontGoMoney. With 200 and 150, a flag 0
            // promotion with threshold 180 is skipped, and the next lower one that qualifies is
            // taken.
            if (queryMode) {
                // 按金额门槛过滤
                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='35' AND "
                                + buildPromotionWhere(vipClsId)
                                + " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  ) "
                                + "ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1",
                        curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId, pContentMoney, pDontGoMoney);
            } else {
                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='35' AND "
                                + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1",
                        curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);
            }

            // curTime holds the weekday index and fills %1$d. curSysDate holds the formatted time
            // and fills %8$s and %9$s.
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sSQL, null);
            try {
                if (cursor != null) {
                    // The inner try only prints read errors. The outer finally closes the cursor
                    // in every case.
                    try {
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));

                            double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                            String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                            String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                            TradeResultBean tmpBean = new TradeResultBean();
                            tmpBean.setId(id);
                            tmpBean.setShresholdAmt(shresholdAmt);
                            tmpBean.setMultiplicateFlag(multiplicateFlag);
                            tmpBean.setPromotionAmtFlag(promotionAmtFlag);
                            tradeResults.add(tmpBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return tradeResults;
    }

    // =====================品牌促销查询: 28===================================

    //品牌打折
    public List<DiscountBean> queryBrandDiscounts(String branchId, VipMEntityBean pVipMEntityBean) {
        // There is no branch guard, so a null branch id becomes the pattern "%,null,%". Returns
        // null when no code 28 promotion is effective.
        List<DiscountBean> discountBeans = null;
        List<PromotionBean> mPromotionList = filterByPromotionFun(queryEffectivePromotions(), "28");    // 28 商品-品牌打折
        if (mPromotionList != null && mPromotionList.size() > 0) {

            discountBeans = new ArrayList<>();
            String vipClsId = "";
            String vipId = "";
            String vipBirthday = "";
            String vipMonth = "";
            if (pVipMEntityBean != null) {
                vipClsId = pVipMEntityBean.getVipClsId();
                vipId = pVipMEntityBean.getVipId();
                if (pVipMEntityBean.getBirthday() != null) {
                    try {
                        String birthday = DateUtil.reformatDate(pVipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        vipBirthday = birthday.substring(5, birthday.length());
                        vipMonth = birthday.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDay = DateUtil.currentDayOfMonth();
            String curDate = DateUtil.formatNow(DateUtil.dateFormat);
            int curTime = DateUtil.currentWeekdayIndex();
            String curSysDate = DateUtil.formatNow(DateUtil.compactTimeFormat);
            // psSQL is still a format string. Its placeholders are filled in the next step.
            String psSQL = "SELECT  A.Id,a.ShresholdAmt, a.Discount, a.FoldedFlag, b.BrandId, A.VipDiscountFlag " +
                    "FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId AND B.EffectFlag='1' WHERE A.PromotionModel='1' AND PromotionFun='28' AND " +
                    buildPromotionWhere(vipClsId) + " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC ";
            String sSQL = String.format(Locale.getDefault(), psSQL, curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);

            // Every brand entry row is returned, highest threshold first, and brand matching is
            // left to the caller.
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sSQL, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double discount = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
                        String foldedFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
                        String brandId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BrandId.name));
                        String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));

                        DiscountBean tempBean = new DiscountBean();
                        tempBean.setId(id);
                        tempBean.setDiscount(discount);
                        tempBean.setFoldedFlag(foldedFlag);
                        tempBean.setBrandId(brandId);
                        tempBean.setShresholdAmt(shresholdAmt);
                        tempBean.setVipDiscountFlag(vipDiscountFlag);
                        discountBeans.add(tempBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return discountBeans;
    }

    // =====================商品分类促销查询 :多买多赠和打折===================================
    //商品分类-多买多赠
    public List<TradeResultBean> queryMultiplicateTradeResults(String branchId, VipMEntityBean pVipMEntityBean, double pContentMoney, double pDontGoMoney, boolean queryMode) {
        // Returns null for an empty branch or when no code 17 promotion is active. Otherwise it
        // returns at most one bean, because of LIMIT 1.
        List<TradeResultBean> tradeResults = null;

        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        //17、商品分类-多买多赠
        List<PromotionBean> mPromotionList = filterByPromotionFun(queryEffectivePromotions(), "17");
        if (mPromotionList != null && mPromotionList.size() > 0) {
            tradeResults = new ArrayList<>();
            String vipClsId = "";
            String vipId = "";
            String vipBirthday = "";
            String vipMonth = "";

            if (pVipMEntityBean != null) {
                vipClsId = pVipMEntityBean.getVipClsId();
                vipId = pVipMEntityBean.getVipId();
                if (pVipMEntityBean.getBirthday() != null) {
                    try {
                        String birthday = DateUtil.reformatDate(pVipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        vipBirthday = birthday.substring(5, birthday.length());
                        vipMonth = birthday.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDay = DateUtil.currentDayOfMonth();
            String curDate = DateUtil.formatNow(DateUtil.dateFormat);
            int curTime = DateUtil.currentWeekdayIndex();
            String curSysDate = DateUtil.formatNow(DateUtil.compactTimeFormat);

            String sSQL;
            if (queryMode) {
                // 按金额门槛过滤
                sSQL = "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='17' AND " +
                        buildPromotionWhere(vipClsId) +
                        " AND ((ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR (ShresholdAmt<=%13$f  AND PromotionAmtFlag='0' ) ) " +
                        "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1 ";
                // pContentMoney fills %12$f for flag 1 promotions, and pDontGoMoney fills %13$f
                // for flag 0 ones. The eleven values before them serve the where clause.
                sSQL = String.format(Locale.getDefault(), sSQL, curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId, pContentMoney, pDontGoMoney);
            } else {
                sSQL = "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='17' AND " +
                        buildPromotionWhere(vipClsId) +
                        " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1 ";
                sSQL = String.format(Locale.getDefault(), sSQL, curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);
            }
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sSQL, null);
            try {
                if (cursor != null) {
                    // The inner try prints read errors, and the outer finally closes the cursor.
                    try {
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));

                            double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                            String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                            String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                            TradeResultBean tmpBean = new TradeResultBean();
                            tmpBean.setId(id);
                            tmpBean.setMultiplicateFlag(multiplicateFlag);
                            tmpBean.setPromotionAmtFlag(promotionAmtFlag);
                            tmpBean.setShresholdAmt(shresholdAmt);
                            tradeResults.add(tmpBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return tradeResults;
    }

    //商品分类打折
    public List<DiscountBean> queryItemClassDiscounts(String branchId, VipMEntityBean pVipMEntityBean) {
        // Returns null when no code 29 promotion is effective. Otherwise it returns one bean per
        // promotion and class entry.
        List<DiscountBean> discountBeans = null;

        List<PromotionBean> promotionList = filterByPromotionFun(queryEffectivePromotions(), "29");
        if (promotionList != null && promotionList.size() > 0) {
            discountBeans = new ArrayList<>();
            String vipClsId = "";
            String vipId = "";
            String vipBirthday = "";
            String vipMonth = "";

            if (pVipMEntityBean != null) {
                vipClsId = pVipMEntityBean.getVipClsId();
                vipId = pVipMEntityBean.getVipId();
                if (pVipMEntityBean.getBirthday() != null) {
                    try {
                        String birthday = DateUtil.reformatDate(pVipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        vipBirthday = birthday.substring(5, birthday.length());
                        vipMonth = birthday.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDay = DateUtil.currentDayOfMonth();
            String curDate = DateUtil.formatNow(DateUtil.dateFormat);
            int curTime = DateUtil.currentWeekdayIndex();
            String curSysDate = DateUtil.formatNow(DateUtil.compactTimeFormat);

            String psSQL = "SELECT a.Id, a.ShresholdAmt, a.Discount, a.FoldedFlag, b.ItemClsId, A.VipDiscountFlag " +
                    "FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId  AND B.EffectFlag='1' WHERE A.PromotionModel='1' AND PromotionFun='29' AND " +
                    buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC ";
            // The eleven arguments fill the where-clause placeholders in the usual order. curTime
            // here is the weekday index.
            String sSQL = String.format(Locale.getDefault(), psSQL, curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sSQL, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double discount = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.Discount.name));
                        String foldedFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.FoldedFlag.name));
                        String itemClsId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemClsId.name));
                        String vipDiscountFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.VipDiscountFlag.name));

                        DiscountBean tempBean = new DiscountBean();
                        tempBean.setId(id);
                        tempBean.setDiscount(discount);
                        tempBean.setFoldedFlag(foldedFlag);
                        tempBean.setItemClsId(itemClsId);
                        tempBean.setShresholdAmt(shresholdAmt);
                        tempBean.setVipDiscountFlag(vipDiscountFlag);
                        discountBeans.add(tempBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return discountBeans;
    }

    /**
     * 礼券优惠
     *
     * @param branchId current branch id, matched against the promotion's branch list
     * @param pVipMEntityBean  vip会员实体类
     * @param pContentMoney    交易总金额
     * @param pDontGoMoney     交易总免货金额
     * @param pIsQueryByAmount 查询方式 true 按金额门槛过滤  false 不按金额过滤
     * @return
     */
    public List<GiftCertificateResultBean> queryGiftCertificateResults(String branchId, VipMEntityBean pVipMEntityBean, double pContentMoney, double pDontGoMoney, boolean pIsQueryByAmount) {
        // Returns null for an empty branch or when no code 43 promotion is active. Otherwise it
        // returns a list with at most one bean.
        List<GiftCertificateResultBean> giftCertificateResults = null;
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> giftPromotions = filterByPromotionFun(queryEffectivePromotions(), "43");//6:按礼券优惠  43:商品-赠礼券
        if (giftPromotions != null && giftPromotions.size() > 0) {

            giftCertificateResults = new ArrayList<>();
            String vipClsId = "";
            String vipId = "";
            String vipBirthday = "";
            String vipMonth = "";
            if (pVipMEntityBean != null) {
                vipClsId = pVipMEntityBean.getVipClsId();
                vipId = pVipMEntityBean.getVipId();
                if (pVipMEntityBean.getBirthday() != null) {
                    try {
                        String birthday = DateUtil.reformatDate(pVipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        vipBirthday = birthday.substring(5, birthday.length());
                        vipMonth = birthday.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDay = DateUtil.currentDayOfMonth();
            String curDate = DateUtil.formatNow(DateUtil.dateFormat);
            int curTime = DateUtil.currentWeekdayIndex();
            String curSysDate = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String sSQL = null;
            // pContentMoney is compared with the thresholds of flag 1 promotions, and pDontGoMoney
            // with those of flag 0 promotions. The highest threshold reached wins.
            if (pIsQueryByAmount) {

                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.ProfitAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='6' AND PromotionFun='43' AND "
                                + buildPromotionWhere(vipClsId)
                                + " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  ) "
                                + "ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ",
                        curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId, pContentMoney, pDontGoMoney);

            } else {

                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.ProfitAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='6' AND PromotionFun='43' AND "
                                + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ",
                        curTime, curDay, "%," + branchId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);
            }

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sSQL, null);
            try {
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));

                            double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                            String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                            String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                            // ProfitAmt is copied as stored.
                            double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));

                            GiftCertificateResultBean tempBean = new GiftCertificateResultBean();
                            tempBean.setId(id);
                            tempBean.setMultiplicateFlag(multiplicateFlag);
                            tempBean.setPromotionAmtFlag(promotionAmtFlag);
                            tempBean.setShresholdAmt(shresholdAmt);
                            tempBean.setProfitAmt(profitAmt);
                            giftCertificateResults.add(tempBean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return giftCertificateResults;
    }
    /**
     * 查询商品促销（PromotionFun=42）的优惠项信息
     *
     * @param membersEntityBean 会员信息
     */
    public List<DiscountBean> getItemPromotions(String branchId, VipMEntityBean membersEntityBean) {
        // Returns null for an empty branch or when no code 42 promotion is active. Otherwise it
        // returns a list.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        String promotionFun = "42";
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), promotionFun);
        if (promotionBeans == null || promotionBeans.size() <= 0) {
            return null;
        }
        List<DiscountBean> promotionSets = new ArrayList<>();
        String vipClsId = "";
        String vipId = "";
        String studentAge = "";
        String studentMouth = "";
        if (membersEntityBean != null) {
            vipClsId = membersEntityBean.getVipClsId();
            vipId = membersEntityBean.getVipId();
            if (membersEntityBean.getBirthday() != null) {
                try {
                    String format = DateUtil.reformatDate(membersEntityBean.getBirthday(), "yyyy-MM-dd");
                    studentAge = format.substring(5, format.length());
                    studentMouth = format.substring(5, 7);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        String currentDate = DateUtil.currentDayOfMonth();
        String currentTime = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String currentTime2 = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // Returns one row per effective entry of each model 3, code 42 promotion, highest
        // threshold first. A promotion with no effective entry yields a row with a null item id
        // and barcode.
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ," +
                        "B.ItemId ,B.Barcode FROM Promotion A " +
                        "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='3' " +
                        "AND PromotionFun='42' AND " + buildPromotionWhere(vipClsId) + " ORDER BY  A.ShresholdAmt desc, A.OperDate DESC ,A.Id DESC "
                , currentDayOfWeek, currentDate, "%," + branchId + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId, vipId);
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        // A null cursor returns the empty list before the try block.
        if (cursor == null) return promotionSets;
        try {
            while (cursor.moveToNext()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                String itemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                String barCode = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                DiscountBean promotionSet = new DiscountBean();
                promotionSet.setId(Id);
                promotionSet.setMultiplicateFlag(multiplicateFlag);
                promotionSet.setPromotionAmtFlag(promotionAmtFlag);
                promotionSet.setShresholdAmt(shresholdAmt);
                promotionSet.setProfitAmt(profitAmt);
                promotionSet.setItemId(itemId);
                promotionSet.setBarcode(barCode);
                promotionSets.add(promotionSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return promotionSets;
    }

    /**
     * 查询符合的礼品券（PromotionFun=22）的优惠项信息
     *
     * @param membersEntityBean 会员信息
     * @param isGiftUserXuFei   为 true 时按两个金额过滤门槛
     */
    public List<GiftCertificateResultBean> getGiftCertificatePromotions(String branchId, VipMEntityBean membersEntityBean, double allAmt2, double ScoreVaule, boolean isGiftUserXuFei) {
        // Returns null for an empty branch or when no code 22 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        String promotionFun = "22";
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), promotionFun);
        if (promotionBeans == null || promotionBeans.size() <= 0) {
            return null;
        }
        List<GiftCertificateResultBean> promotionSets = new ArrayList<>();
        String vipClsId = "";
        String vipId = "";
        String studentAge = "";
        String studentMouth = "";
        if (membersEntityBean != null) {
            vipClsId = membersEntityBean.getVipClsId();
            vipId = membersEntityBean.getVipId();
            if (membersEntityBean.getBirthday() != null) {
                try {
                    String format = DateUtil.reformatDate(membersEntityBean.getBirthday(), "yyyy-MM-dd");
                    studentAge = format.substring(5, format.length());
                    studentMouth = format.substring(5, 7);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        String currentDate = DateUtil.currentDayOfMonth();
        String currentTime = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String currentTime2 = DateUtil.formatNow(DateUtil.compactTimeFormat);

        String sql = "";
        // With isGiftUserXuFei, flag 1 thresholds are compared with allAmt2 and flag 0 thresholds
        // with ScoreVaule. Without it, the highest threshold is returned whether or not it is
        // reached.
        if (isGiftUserXuFei) {
            sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.ProfitAmt ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='6' " +
                            "AND PromotionFun='22' AND " + buildPromotionWhere(vipClsId)
                            + " AND  ((ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )) ORDER BY " +
                            "  A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                    , currentDayOfWeek, currentDate, "%," + branchId + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId, allAmt2, ScoreVaule);
        } else {
            sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.ProfitAmt ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='6' " +
                            "AND PromotionFun='22' AND " + buildPromotionWhere(vipClsId) +
                            " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                    , currentDayOfWeek, currentDate, "%," + branchId + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId);
        }

        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            // Returning from inside the try still runs finally, which skips close because the
            // cursor is null.
            if (cursor == null) return promotionSets;
            while (cursor.moveToNext()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                GiftCertificateResultBean promotionSet = new GiftCertificateResultBean();
                promotionSet.setId(Id);
                promotionSet.setMultiplicateFlag(multiplicateFlag);
                promotionSet.setPromotionAmtFlag(promotionAmtFlag);
                promotionSet.setShresholdAmt(shresholdAmt);
                promotionSet.setProfitAmt(profitAmt);
                promotionSets.add(promotionSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return promotionSets;
    }

    /**
     * 查询品牌促销（PromotionFun=40）的优惠项信息
     *
     * @param membersEntityBean 会员信息
     */
    public List<DiscountBean> getBrandPromotions(String branchId, VipMEntityBean membersEntityBean) {
        // Returns null for an empty branch or when no code 40 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        String promotionFun = "40";
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), promotionFun);
        if (promotionBeans == null || promotionBeans.size() <= 0) {
            return null;
        }
        List<DiscountBean> promotionSets = new ArrayList<>();
        String vipClsId = "";
        String vipId = "";
        String studentAge = "";
        String studentMouth = "";
        if (membersEntityBean != null) {
            vipClsId = membersEntityBean.getVipClsId();
            vipId = membersEntityBean.getVipId();
            if (membersEntityBean.getBirthday() != null) {
                try {
                    String format = DateUtil.reformatDate(membersEntityBean.getBirthday(), "yyyy-MM-dd");
                    studentAge = format.substring(5, format.length());
                    studentMouth = format.substring(5, 7);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        String currentDate = DateUtil.currentDayOfMonth();
        String currentTime = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String currentTime2 = DateUtil.formatNow(DateUtil.compactTimeFormat);


        // Returns one row per effective brand entry of each model 3, code 40 promotion, highest
        // threshold first.
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ," +
                        "B.BrandId FROM Promotion A " +
                        "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                        "WHERE A.PromotionModel='3' " +
                        "AND PromotionFun='40' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC  "
                , currentDayOfWeek, currentDate, "%," + branchId + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId, vipId);
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        // A null cursor returns the empty list.
        if (cursor == null) return promotionSets;
        try {
            while (cursor.moveToNext()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                String brandId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BrandId.name));
                DiscountBean promotionSet = new DiscountBean();
                promotionSet.setId(Id);
                promotionSet.setMultiplicateFlag(multiplicateFlag);
                promotionSet.setPromotionAmtFlag(promotionAmtFlag);
                promotionSet.setShresholdAmt(shresholdAmt);
                promotionSet.setProfitAmt(profitAmt);
                promotionSet.setBrandId(brandId);
                promotionSets.add(promotionSet);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return promotionSets;
    }

    /**
     * 查询赠品促销（PromotionFun=31）的优惠项信息
     *
     * @param membersEntityBean 会员信息
     * @param isGiftUserXuFei   为 true 时按两个金额过滤门槛
     */
    public List<GiftResultBean> getGiftPromotions2(String branchId, VipMEntityBean membersEntityBean, double allAmt2, double ScoreVaule, boolean isGiftUserXuFei) {
        // Returns null for an empty branch or when no code 31 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        String promotionFun = "31";
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), promotionFun);
        if (promotionBeans == null || promotionBeans.size() <= 0) {
            return null;
        }
        List<GiftResultBean> promotionSets = new ArrayList<>();
        String vipClsId = "";
        String vipId = "";
        String studentAge = "";
        String studentMouth = "";
        if (membersEntityBean != null) {
            vipClsId = membersEntityBean.getVipClsId();
            vipId = membersEntityBean.getVipId();
            if (membersEntityBean.getBirthday() != null) {
                try {
                    String format = DateUtil.reformatDate(membersEntityBean.getBirthday(), "yyyy-MM-dd");
                    studentAge = format.substring(5, format.length());
                    studentMouth = format.substring(5, 7);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        String currentDate = DateUtil.currentDayOfMonth();
        String currentTime = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String currentTime2 = DateUtil.formatNow(DateUtil.compactTimeFormat);

        String sql = "";
        // With isGiftUserXuFei, flag 1 thresholds are compared with allAmt2 and flag 0 thresholds
        // with ScoreVaule, and only the highest threshold reached comes back. Otherwise the
        // highest threshold comes back unchecked. Both forms use LIMIT 1.
        if (isGiftUserXuFei) {
            sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='4' " +
                            "AND PromotionFun='31' AND " + buildPromotionWhere(vipClsId)
                            + " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  )"
                            + " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  LIMIT 1 "
                    , currentDayOfWeek, currentDate, "%," + branchId + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId, allAmt2, ScoreVaule);
        } else {
            sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='4' " +
                            "AND PromotionFun='31' AND " + buildPromotionWhere(vipClsId) +
                            " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  LIMIT 1 "
                    , currentDayOfWeek, currentDate, "%," + branchId + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId);
        }

        // The result holds at most one bean.
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        if (cursor == null) return promotionSets;
        try {
            while (cursor.moveToNext()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                GiftResultBean promotionSet = new GiftResultBean();
                promotionSet.setId(Id);
                promotionSet.setMultiplicateFlag(multiplicateFlag);
                promotionSet.setPromotionAmtFlag(promotionAmtFlag);
                promotionSet.setShresholdAmt(shresholdAmt);
                promotionSets.add(promotionSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return promotionSets;
    }

    /**
     * 查询商品类别促销（PromotionFun=41）的优惠项信息
     *
     * @param membersEntityBean 会员信息
     */
    public List<DiscountBean> getItemClassPromotions(String branchId, VipMEntityBean membersEntityBean) {
        // Returns null for an empty branch or when no code 41 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        String promotionFun = "41";
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), promotionFun);
        if (promotionBeans == null || promotionBeans.size() <= 0) {
            return null;
        }
        List<DiscountBean> promotionSets = new ArrayList<>();
        String vipClsId = "";
        String vipId = "";
        String studentAge = "";
        String studentMouth = "";
        if (membersEntityBean != null) {
            vipClsId = membersEntityBean.getVipClsId();
            vipId = membersEntityBean.getVipId();
            if (membersEntityBean.getBirthday() != null) {
                try {
                    String format = DateUtil.reformatDate(membersEntityBean.getBirthday(), "yyyy-MM-dd");
                    studentAge = format.substring(5, format.length());
                    studentMouth = format.substring(5, 7);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        String currentDate = DateUtil.currentDayOfMonth();
        String currentTime = DateUtil.formatNow(DateUtil.dateFormat);
        int currentDayOfWeek = DateUtil.currentWeekdayIndex();
        String currentTime2 = DateUtil.formatNow(DateUtil.compactTimeFormat);

        // Returns one row per effective class entry of each model 3, code 41 promotion, highest
        // threshold first.
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ," +
                        "B.ItemClsId FROM Promotion A " +
                        "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                        "WHERE A.PromotionModel='3' " +
                        "AND PromotionFun='41' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt desc, A.OperDate DESC  ,A.Id DESC  "
                , currentDayOfWeek, currentDate, "%," + branchId + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId, vipId);
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        if (cursor == null) return promotionSets;
        try {
            while (cursor.moveToNext()) {
                String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                String itemClsId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemClsId.name));
                DiscountBean promotionSet = new DiscountBean();
                promotionSet.setId(Id);
                promotionSet.setMultiplicateFlag(multiplicateFlag);
                promotionSet.setPromotionAmtFlag(promotionAmtFlag);
                promotionSet.setShresholdAmt(shresholdAmt);
                promotionSet.setProfitAmt(profitAmt);
                promotionSet.setItemClsId(itemClsId);
                promotionSets.add(promotionSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return promotionSets;
    }

    /**
     * 指定商品单品特价
     */
    public List<DestineItemFavorableResultBean> queryDestineItemFavorables(String branchId, VipMEntityBean contact) {
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        // The code passed to the filter must match the PromotionFun literal in the query below. If
        // they differ, the query may run for a function with no effective promotions, or be
        // skipped for one that has them.
        List<PromotionBean> effectivePromotions = filterByPromotionFun(queryEffectivePromotions(), "12");
        List<DestineItemFavorableResultBean> resultList = null;
        // The method returns null for an empty branch id or when no promotion of this function is in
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
            // that buildPromotionWhere appends. Their order (weekday, day of month, branch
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
                    "%," + escapeSqlLiteral(branchId) + ",%",                // -p3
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
                        // Rows repeat the promotion header for each effective entry, and grouping
                        // is left to the caller.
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
    public List<BrandFavorableResultBean> queryBrandFavorables(String branchId, VipMEntityBean contact) {
        if (TextUtils.isEmpty(branchId)) return null;
        // The code "10" must match PromotionFun='10' in the query. The result is null for an empty
        // branch id or when nothing is in effect, and an empty list when the query finds no row.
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

            // Returns one row per effective brand entry of each model 3, code 10 promotion,
            // highest threshold first. No bind arguments are passed.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.BrandId FROM Promotion A "
                    + "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='3' AND PromotionFun='10' AND "
                    + buildPromotionWhere(clsName)
                    + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC  ",
                    weekday,                  // - p1
                    memberDay,                // - p2
                    "%," + escapeSqlLiteral(branchId) + ",%",    // - p3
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
    public List<CategoryFavorableResultBean> queryCategoryFavorables(String branchId, VipMEntityBean contact) {
        if (TextUtils.isEmpty(branchId)) {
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
            // Returns one row per effective class entry of each model 3, code 11 promotion,
            // highest threshold first.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id , MultiplicateFlag , A.PromotionAmtFlag , A.ShresholdAmt , A.ProfitAmt , B.ItemClsId"
                            + " FROM Promotion A LEFT JOIN PromotionEntry B ON A.ID = B.SHEETID AND B.EffectFlag = '1' "
                            + "WHERE A.PromotionModel = '3'"
                            + "AND PromotionFun = '11' AND " + buildPromotionWhere(clsName)
                            + " ORDER BY A.ShresholdAmt desc, A.OperDate DESC, A.Id DESC "
                    , weekday                   // - p1
                    , memberDay                 // - p2
                    , "%," + escapeSqlLiteral(branchId) + ",%"     // - p3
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
    public List<GiftResultBean> queryItemGiftFavorables(String branchId, VipMEntityBean contact) {
        if (TextUtils.isEmpty(branchId)) return null;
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
            // B.Flag='0' in WHERE keeps only Flag 0 entries and drops promotions without one.
            // A.ShresholdAmt>0 also excludes promotions without a positive threshold.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.BarCode "
                            + "FROM Promotion A "
                            + "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' "
                            + "WHERE A.PromotionModel='4' AND PromotionFun='16' AND " + buildPromotionWhere(clsName)
                            + " AND B.Flag='0' AND A.ShresholdAmt>0 ORDER BY A.ShresholdAmt DESC ,A.OperDate DESC  ,A.Id DESC  ",
                    weekday,               // - p1
                    memberDay,             // - p2
                    "%," + escapeSqlLiteral(branchId) + ",%", // - p3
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
                        // BarCode is read by its literal column name.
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
    public List<GiftResultBean> queryGiftWayFavorables(String branchId, VipMEntityBean contact) {
        // The branchId parameter is the value matched as the comma-wrapped branch pattern. It is separate
        // from the contact's own member class used for the member conditions.
        if (TextUtils.isEmpty(branchId)) return null;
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
            // argument order is the same as in the other queries. Here the branchId parameter fills
            // the third slot as the comma-wrapped pattern, while the member class taken from the
            // contact (clsName1) fills slot ten.
            String sql = String.format("SELECT  A.Id ,A.PromotionAmtFlag ,A.PromotionWayStr ,A.ShresholdAmt ,MultiplicateFlag "
                            + "FROM Promotion A WHERE A.PromotionModel=\'4\' AND PromotionFun=\'14\' AND " + buildPromotionWhere(clsName1) + " " +
                            "ORDER BY A.ShresholdAmt DESC ,A.OperDate DESC ,A.Id DESC   ",
                    weekday, memberDay, "%," + escapeSqlLiteral(branchId) + ",%", brithday, brithMonth, nowDate, nowDate, nowTime, nowTime,
                    escapeSqlLiteral(clsName1), escapeSqlLiteral(vipId));

            // Returns one row per promotion. PromotionWayStr is copied as stored.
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
     * 赠送优惠
     */

    public List<GiftResultBean> findGiftPromotions(String branchId, VipMEntityBean vipMEntityBean) {
        // Returns null for an empty branch or when no code 15 promotion is active. Otherwise it
        // returns a list, which may be empty.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "15");
        List<GiftResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            // The begin and end copies hold the same values. They are named for the
            // BeginDate/EndDate and BeginTime/EndTime slots they fill.
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String dateEndNow = datebeginNow;
            String vipClsId = "";
            String vipId = "";
            String birthdayMD = "";
            String birthMonth = "";
            if (vipMEntityBean != null) {
                vipClsId = vipMEntityBean.getVipClsId();
                vipId = vipMEntityBean.getVipId();
                if (vipMEntityBean.getBirthday() != null) {
                    try {
                        String time = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        birthdayMD = time.substring(5, time.length());
                        birthMonth = time.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns one row per model 4, code 15 promotion, highest threshold first. The branch
            // pattern and member values are formatted straight into the text.
            String sql = String.format("SELECT  A.Id ,A.PromotionWayStr ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='4' AND PromotionFun='15' AND " + buildPromotionWhere(vipClsId) + "" + " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + branchId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String PromotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        GiftResultBean resultBean = new GiftResultBean();
                        resultBean.setId(Id);
                        resultBean.setPromotionWayStr(PromotionWayStr);
                        resultBean.setMultiplicateFlag(MultiplicateFlag);
                        resultBean.setPromotionAmtFlag(PromotionAmtFlag);
                        resultBean.setShresholdAmt(ShresholdAmt);
                        mPromotionBeans.add(resultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mPromotionBeans;
    }

    /**
     * 预订商品交易促销（PromotionFun=20）
     */

    public List<DestineItemtradeResultBean> findDestineItemPromotions(String branchId, VipMEntityBean vipMEntityBean) {
        // Returns null for an empty branch or when no code 20 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "20");
        List<DestineItemtradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String dateEndNow = datebeginNow;
            String vipClsId = "";
            String vipId = "";
            String birthdayMD = "";
            String birthMonth = "";
            if (vipMEntityBean != null) {
                vipClsId = vipMEntityBean.getVipClsId();
                vipId = vipMEntityBean.getVipId();
                if (vipMEntityBean.getBirthday() != null) {
                    try {
                        String time = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        birthdayMD = time.substring(5, time.length());
                        birthMonth = time.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // B.Flag='0' in WHERE keeps only Flag 0 entries and drops promotions without one. Rows
            // are ordered only by OperDate and Id, not by threshold.
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.BarCode ,B.ThresholdQty FROM Promotion A LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='5' AND PromotionFun='20' AND " + buildPromotionWhere(vipClsId) + " AND B.Flag='0' ORDER BY A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + branchId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double ProfitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                        String ItemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                        double ThresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                        // BarCode is read by its literal name. ThresholdQty is the entry's
                        // quantity threshold.
                        String barcode = cursor.getString(cursor.getColumnIndex("BarCode"));
                        DestineItemtradeResultBean resultBean = new DestineItemtradeResultBean();
                        resultBean.setId(Id);
                        resultBean.setMultiplicateFlag(MultiplicateFlag);
                        resultBean.setPromotionAmtFlag(PromotionAmtFlag);
                        resultBean.setShresholdAmt(ShresholdAmt);
                        resultBean.setProfitAmt(ProfitAmt);
                        resultBean.setItemId(ItemId);
                        resultBean.setBarCode(barcode);
                        resultBean.setThresholdQty(ThresholdQty);
                        mPromotionBeans.add(resultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mPromotionBeans;
    }

    /**
     * 交易促销（PromotionFun=18）
     */

    public List<TradeResultBean> findTradePromotions18(String branchId, VipMEntityBean vipMEntityBean) {
        // Returns null for an empty branch or when no code 18 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "18");
        List<TradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String dateEndNow = datebeginNow;
            String vipClsId = "";
            String vipId = "";
            String birthdayMD = "";
            String birthMonth = "";
            if (vipMEntityBean != null) {
                vipClsId = vipMEntityBean.getVipClsId();
                vipId = vipMEntityBean.getVipId();
                if (vipMEntityBean.getBirthday() != null) {
                    try {
                        String time = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        birthdayMD = time.substring(5, time.length());
                        birthMonth = time.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns one row per model 5, code 18 promotion, newest OperDate first. Thresholds do
            // not affect the order.
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.PromotionWayStr ,A.MultiplicateFlag,A.PromotionAmtFlag,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='18' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + branchId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String PromotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        TradeResultBean resultBean = new TradeResultBean();
                        resultBean.setId(Id);
                        resultBean.setPromotionWayStr(PromotionWayStr);
                        resultBean.setMultiplicateFlag(MultiplicateFlag);
                        resultBean.setPromotionAmtFlag(PromotionAmtFlag);
                        resultBean.setShresholdAmt(ShresholdAmt);
                        mPromotionBeans.add(resultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mPromotionBeans;
    }

    /**
     * 交易促销（PromotionFun=19）
     */

    public List<TradeResultBean> findTradePromotions19(String branchId, VipMEntityBean vipMEntityBean) {
        // Returns null for an empty branch or when no code 19 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "19");
        List<TradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String dateEndNow = datebeginNow;
            String vipClsId = "";
            String vipId = "";
            String birthdayMD = "";
            String birthMonth = "";
            if (vipMEntityBean != null) {
                vipClsId = vipMEntityBean.getVipClsId();
                vipId = vipMEntityBean.getVipId();
                if (vipMEntityBean.getBirthday() != null) {
                    try {
                        String time = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        birthdayMD = time.substring(5, time.length());
                        birthMonth = time.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns one row per model 5, code 19 promotion, newest OperDate first. Thresholds do
            // not affect the order.
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.PromotionWayStr ,A.MultiplicateFlag,A.PromotionAmtFlag,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='19' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + branchId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String PromotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        TradeResultBean resultBean = new TradeResultBean();
                        resultBean.setId(Id);
                        resultBean.setPromotionWayStr(PromotionWayStr);
                        resultBean.setMultiplicateFlag(MultiplicateFlag);
                        resultBean.setPromotionAmtFlag(PromotionAmtFlag);
                        resultBean.setShresholdAmt(ShresholdAmt);
                        mPromotionBeans.add(resultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mPromotionBeans;
    }

    /**
     * 交易促销（PromotionFun=38），带商品明细
     */

    public List<TradeResultBean> findTradePromotions38(String branchId, VipMEntityBean vipMEntityBean) {
        // Returns null for an empty branch or when no code 38 promotion is active.
        if (TextUtils.isEmpty(branchId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(queryEffectivePromotions(), "38");
        List<TradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String dateEndNow = datebeginNow;
            String vipClsId = "";
            String vipId = "";
            String birthdayMD = "";
            String birthMonth = "";
            if (vipMEntityBean != null) {
                vipClsId = vipMEntityBean.getVipClsId();
                vipId = vipMEntityBean.getVipId();
                if (vipMEntityBean.getBirthday() != null) {
                    try {
                        String time = DateUtil.reformatDate(vipMEntityBean.getBirthday(), "yyyy-MM-dd");
                        birthdayMD = time.substring(5, time.length());
                        birthMonth = time.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Only Flag 0 entries are kept, one row per entry, highest threshold first.
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt  ,B.ItemId ,B.Barcode  ,B.ThresholdQty FROM Promotion A LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='5' AND PromotionFun='38' AND " + buildPromotionWhere(vipClsId) + " AND B.Flag='0' ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + branchId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        String ItemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                        // The column selected as B.Barcode is found through the BarCode property
                        // name, because cursor name lookup ignores case.
                        String barCode = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                        double ThresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                        TradeResultBean resultBean = new TradeResultBean();
                        resultBean.setId(Id);
                        resultBean.setShresholdAmt(ShresholdAmt);
                        resultBean.setPromotionAmtFlag(PromotionAmtFlag);
                        resultBean.setMultiplicateFlag(MultiplicateFlag);
                        resultBean.setItemId(ItemId);
                        resultBean.setBarcode(barCode);
                        resultBean.setThresholdQty(ThresholdQty);
                        mPromotionBeans.add(resultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return mPromotionBeans;
    }
    /**
     * Lists active code 36 trade promotions of model 5 for the shop and member, one bean per
     * promotion with its PromotionWayStr, highest threshold first. Returns null for an empty shop
     * id or when none is active.
     */
    public List<TradeResultBean> queryTradePromotions36(String targetShopId, VipMEntityBean buyVip) {
        if (TextUtils.isEmpty(targetShopId)) {
            return null;
        }

        List<PromotionBean> promotions = filterByPromotionFun(queryEffectivePromotions(), "36");
        List<TradeResultBean> list = null;
        if (promotions != null && promotions.size() > 0) {
            list = new ArrayList<>();
            String vipClsId = "";
            String customerId = "";
            String birthDate = "";
            String birthMonth = "";
            if (buyVip != null) {
                vipClsId = buyVip.getVipClsId();
                customerId = buyVip.getVipId();
                if (buyVip.getBirthday() != null) {
                    try {
                        String bir = DateUtil.reformatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.currentDayOfMonth();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.currentWeekdayIndex();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
            // targetShopId fills the branch pattern %3$s, and the buyer's class and id fill %10$s
            // and %11$s.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.PromotionWayStr " +
                            "FROM Promotion A " +
                            "WHERE A.PromotionModel='5' AND PromotionFun='36' " +
                            "AND " + buildPromotionWhere(vipClsId) + " " +
                            "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ",
                    weekDay, curDate, "%," + targetShopId + ",%", birthDate, birthMonth, curDateS, curDateS, curTime, curTime, vipClsId, customerId
            );

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String promotionId = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        TradeResultBean payloadResultBean = new TradeResultBean();
                        payloadResultBean.setId(promotionId);
                        payloadResultBean.setPromotionWayStr(promotionWayStr);
                        payloadResultBean.setMultiplicateFlag(multiplicateFlag);
                        payloadResultBean.setPromotionAmtFlag(promotionAmtFlag);
                        payloadResultBean.setShresholdAmt(shresholdAmt);
                        list.add(payloadResultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Lists active code 37 trade promotions of model 5 for the shop and member, one bean per
     * promotion, highest threshold first. Returns null for an empty shop id or when none is
     * active.
     */
    public List<TradeResultBean> queryTradePromotions37(String targetShopId, VipMEntityBean buyVip) {
        if (TextUtils.isEmpty(targetShopId)) {
            return null;
        }

        List<PromotionBean> promotions = filterByPromotionFun(queryEffectivePromotions(), "37");
        List<TradeResultBean> list = null;
        if (promotions != null && promotions.size() > 0) {
            list = new ArrayList<>();
            String vipClsId = "";
            String customerId = "";
            String birthDate = "";
            String birthMonth = "";
            if (buyVip != null) {
                vipClsId = buyVip.getVipClsId();
                customerId = buyVip.getVipId();
                if (buyVip.getBirthday() != null) {
                    try {
                        String bir = DateUtil.reformatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.currentDayOfMonth();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.currentWeekdayIndex();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

            // The arguments follow the usual where-clause order. No entry table is joined.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.PromotionWayStr " +
                            "FROM Promotion A " +
                            "WHERE A.PromotionModel='5' AND PromotionFun='37' " +
                            "AND " + buildPromotionWhere(vipClsId) + " " +
                            "ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC  ",
                    weekDay, curDate, "%," + targetShopId + ",%", birthDate, birthMonth, curDateS, curDateS, curTime, curTime, vipClsId, customerId
            );

            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String promotionId = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        TradeResultBean payloadResultBean = new TradeResultBean();
                        payloadResultBean.setId(promotionId);
                        payloadResultBean.setPromotionWayStr(promotionWayStr);
                        payloadResultBean.setMultiplicateFlag(multiplicateFlag);
                        payloadResultBean.setPromotionAmtFlag(promotionAmtFlag);
                        payloadResultBean.setShresholdAmt(shresholdAmt);
                        list.add(payloadResultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Lists one row per effective entry of active code 46 certificate promotions of model 6, with
     * item, barcode and threshold quantity. Returns null for an empty shop id or when none is
     * active.
     */
    public List<GiftCertificateResultBean> queryGiftPromotionsWithEntries46(String targetShopId, VipMEntityBean buyVip) {
        if (TextUtils.isEmpty(targetShopId)) {
            return null;
        }

        List<PromotionBean> promotions = filterByPromotionFun(queryEffectivePromotions(), "46");
        List<GiftCertificateResultBean> list = null;
        if (promotions != null && promotions.size() > 0) {
            list = new ArrayList<>();
            String vipClsId = "";
            String customerId = "";
            String birthDate = "";
            String birthMonth = "";
            if (buyVip != null) {
                vipClsId = buyVip.getVipClsId();
                customerId = buyVip.getVipId();
                if (buyVip.getBirthday() != null) {
                    try {
                        String bir = DateUtil.reformatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.currentDayOfMonth();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.currentWeekdayIndex();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
            // A promotion with no effective entry still yields one row, whose entry columns are
            // null.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.Barcode ,B.ThresholdQty " +
                            "FROM Promotion A " +
                            "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                            "WHERE A.PromotionModel='6' AND PromotionFun='46' " +
                            "AND " + buildPromotionWhere(vipClsId) + " " +
                            "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ",
                    weekDay, curDate, "%," + targetShopId + ",%", birthDate, birthMonth, curDateS, curDateS, curTime, curTime, vipClsId, customerId
            );
            // No bind arguments are passed.
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        GiftCertificateResultBean indentBean46 = new GiftCertificateResultBean();
                        String id46 = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String multiplicateFlag46 = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String promotionAmtFlag46 = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double shresholdAmt46 = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double profitAmt46 = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));

                        String itemId46 = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                        String barCode46 = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name));
                        double thresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));

                        indentBean46.setId(id46);
                        indentBean46.setProfitAmt(profitAmt46);
                        indentBean46.setPromotionAmtFlag(promotionAmtFlag46);
                        indentBean46.setShresholdAmt(shresholdAmt46);
                        indentBean46.setItemId(itemId46);
                        indentBean46.setBarCode(barCode46);
                        indentBean46.setThresholdQty(thresholdQty);
                        indentBean46.setMultiplicateFlag(multiplicateFlag46);
                        list.add(indentBean46);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Lists active code 44 certificate promotions of model 6, one bean per promotion with its
     * PromotionWayStr and ProfitAmt, highest threshold first. Returns null for an empty shop id or
     * when none is active.
     */
    public List<GiftCertificateResultBean> queryGiftPromotions44(String targetShopId, VipMEntityBean buyVip) {
        if (TextUtils.isEmpty(targetShopId)) {
            return null;
        }

        List<PromotionBean> promotions = filterByPromotionFun(queryEffectivePromotions(), "44");
        List<GiftCertificateResultBean> list = null;
        if (promotions != null && promotions.size() > 0) {
            list = new ArrayList<>();
            String vipClsId = "";
            String customerId = "";
            String birthDate = "";
            String birthMonth = "";
            if (buyVip != null) {
                vipClsId = buyVip.getVipClsId();
                customerId = buyVip.getVipId();
                if (buyVip.getBirthday() != null) {
                    try {
                        String bir = DateUtil.reformatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.currentDayOfMonth();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.currentWeekdayIndex();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
            // No entry table is joined, so each promotion yields exactly one row.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag  ,A.ShresholdAmt ,A.ProfitAmt ,A.PromotionWayStr " +
                            "FROM Promotion A " +
                            "WHERE A.PromotionModel='6' AND PromotionFun='44' " +
                            "AND " + buildPromotionWhere(vipClsId) + " " +
                            "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ",
                    weekDay, curDate, "%," + targetShopId + ",%", birthDate, birthMonth, curDateS, curDateS, curTime, curTime, vipClsId, customerId
            );
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String promotionId = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                        String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        GiftCertificateResultBean payloadResultBean = new GiftCertificateResultBean();
                        payloadResultBean.setId(promotionId);
                        payloadResultBean.setPromotionWayStr(promotionWayStr);
                        payloadResultBean.setMultiplicateFlag(multiplicateFlag);
                        payloadResultBean.setPromotionAmtFlag(promotionAmtFlag);
                        payloadResultBean.setProfitAmt(profitAmt);
                        payloadResultBean.setShresholdAmt(shresholdAmt);
                        list.add(payloadResultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }

    /**
     * Lists active code 45 certificate promotions of model 6, one bean per promotion with its
     * PromotionWayStr and ProfitAmt, highest threshold first. Returns null for an empty shop id or
     * when none is active.
     */
    public List<GiftCertificateResultBean> queryGiftPromotions45(String targetShopId, VipMEntityBean buyVip) {
        if (TextUtils.isEmpty(targetShopId)) {
            return null;
        }

        List<PromotionBean> promotions = filterByPromotionFun(queryEffectivePromotions(), "45");
        List<GiftCertificateResultBean> list = null;
        if (promotions != null && promotions.size() > 0) {
            list = new ArrayList<>();
            String vipClsId = "";
            String customerId = "";
            String birthDate = "";
            String birthMonth = "";
            if (buyVip != null) {
                vipClsId = buyVip.getVipClsId();
                customerId = buyVip.getVipId();
                if (buyVip.getBirthday() != null) {
                    try {
                        String bir = DateUtil.reformatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.currentDayOfMonth();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.currentWeekdayIndex();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
            // No entry table is joined, so each promotion yields exactly one row.
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id  ,A.MultiplicateFlag  ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt  ,A.PromotionWayStr " +
                            "FROM Promotion A  " +
                            "WHERE A.PromotionModel='6' AND PromotionFun='45' " +
                            "AND " + buildPromotionWhere(vipClsId) + " " +
                            "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ",
                    weekDay, curDate, "%," + targetShopId + ",%", birthDate, birthMonth, curDateS, curDateS, curTime, curTime, vipClsId, customerId
            );
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String promotionId = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        String promotionWayStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionWayStr.name));
                        String multiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String promotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name));
                        GiftCertificateResultBean payloadResultBean = new GiftCertificateResultBean();
                        payloadResultBean.setId(promotionId);
                        payloadResultBean.setPromotionWayStr(promotionWayStr);
                        payloadResultBean.setMultiplicateFlag(multiplicateFlag);
                        payloadResultBean.setPromotionAmtFlag(promotionAmtFlag);
                        payloadResultBean.setShresholdAmt(shresholdAmt);
                        payloadResultBean.setProfitAmt(profitAmt);
                        list.add(payloadResultBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }
}
