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

public class PromotionQuery {

    /**
     * 过滤可用促销 根据促销类型（最多比较三个类型）
     */
    private List<PromotionBean> filterByPromotionFun(List<PromotionBean> list,
                                                     final String... value) {

        if ((list) == null) {
            return null;
        }
        final List<PromotionBean> returnList = new ArrayList<>();
        Observable.from(list).filter(new Func1<PromotionBean, Boolean>() {
            @Override
            public Boolean call(PromotionBean promotionBean) {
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
                returnList.add(promotionBean);
            }
        });
        return returnList;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }



    /**
     * 根据商品条码 查询满赠礼品证列表
     *
     * @param itemId  商品条码
     * @param vipInfo 会员
     */
    public List<GiftCertificateResultBean> findItemGiftCertificates(String itemId, VipMEntityBean vipInfo) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "49");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        List<GiftCertificateResultBean> mGiftCertificateResultBeen = new ArrayList<GiftCertificateResultBean>();
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        if (vipInfo != null) {
            vipClsID = vipInfo.getVipClsId();
            vipID = vipInfo.getVipId();
            if (vipInfo.getBirthday() != null) {
                try {
                    String vipBirthdayStr = DateUtil.formatCurrentDate(vipInfo.getBirthday(), "yyyy-MM-dd");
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
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.Barcode ,B.ThresholdQty FROM Promotion A " +
                "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                "WHERE A.PromotionModel='6' AND PromotionFun='49' AND " +
                buildPromotionWhere(vipClsID) +
                " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", weekDate, cutDate, escapeSqlLiteral("%," + itemId + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    GiftCertificateResultBean mGiftCertificateResultBean = new GiftCertificateResultBean();
                    String id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name)); //促销活动单号
                    String multiplicateFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name)); //是否累计
                    String promotionAmtFlagStr = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                    double shresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name)); //满额
                    double profitAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ProfitAmt.name)); //送抵用券额度
                    String itemIdStr = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
                    String barCodeStr = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.BarCode.name)); //条码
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
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mGiftCertificateResultBeen;
    }

    /**
     * 满赠方式
     * @param buyStr  满赠方式
     * @param mVipInfo 会员
     */
    public List<GiftCertificateResultBean> findGiftCertificateWays(String buyStr, VipMEntityBean mVipInfo) {
        if (TextUtils.isEmpty(buyStr)) {
            return null;
        }
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "47");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        List<GiftCertificateResultBean> mGiftCertificateResultBeen = new ArrayList<>();
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        if (mVipInfo != null) {
            vipClsID = mVipInfo.getVipClsId();
            vipID = mVipInfo.getVipId();
            if (mVipInfo.getBirthday() != null) {
                try {
                    String vipBirthdayStr = DateUtil.formatCurrentDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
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
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,A.PromotionWayStr FROM Promotion A " +
                "WHERE A.PromotionModel='6' AND PromotionFun='47' AND " +
                buildPromotionWhere(vipClsID) +
                " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", weekDate, cutDate, escapeSqlLiteral("%," + buyStr + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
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
        return mGiftCertificateResultBeen;
    }

    /**
     * 满赠额度
     * @param buyAmtStr  满赠额度
     * @param mVipInfo 会员
     */
    public List<GiftCertificateResultBean> findGiftCertificateAmounts(String buyAmtStr, VipMEntityBean mVipInfo) {
        if (TextUtils.isEmpty(buyAmtStr)) {
            return null;
        }
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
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
                    String vipBirthdayStr = DateUtil.formatCurrentDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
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
        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,A.PromotionWayStr FROM Promotion A " +
                "WHERE A.PromotionModel='6' AND PromotionFun='48' AND " +
                buildPromotionWhere(vipClsID) +
                " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC  ", weekDate, cutDate, escapeSqlLiteral("%," + buyAmtStr + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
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
     * @param mItemIDStr  商品条码
     * @param mVipInfo    会员
     */
    public List<GiftResultBean> findItemGiftsByPromotion(String mItemIDStr, VipMEntityBean mVipInfo) {
        List<PromotionBean> allActivePromotions = queryEffectivePromotions();
        List<PromotionBean> activePromotions = filterByPromotionFun(allActivePromotions, "34");
        if (activePromotions == null || activePromotions.size() <= 0) {
            return null;
        }
        List<GiftResultBean> mList = new ArrayList<>();
        String vipClsID = "";
        String vipID = "", vipBirthdayMD = "", vipBirthdayM = "";
        if (mVipInfo != null) {
            vipClsID = mVipInfo.getVipClsId();
            vipID = mVipInfo.getVipId();
            if (mVipInfo.getBirthday() != null) {
                try {
                    String vipBirthdayStr = DateUtil.formatCurrentDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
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
        String sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,B.ItemId ,B.BarCode FROM Promotion A " +
                " LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                "WHERE A.PromotionModel='4' AND PromotionFun='34' AND " + buildPromotionWhere(vipClsID) +
                " AND B.Flag='0' " +
                "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC", weekDate, cutDate, escapeSqlLiteral("%," + mItemIDStr + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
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
     * @param bxWay   满赠方式
     * @param mVipInfo 会员
     */
    public List<GiftResultBean> findGiftsByWay(String bxWay, VipMEntityBean mVipInfo) {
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
                    String vipBirthdayStr = DateUtil.formatCurrentDate(mVipInfo.getBirthday(), "yyyy-MM-dd");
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
        String sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.PromotionWayStr FROM Promotion A " +
                "WHERE A.PromotionModel='4' AND PromotionFun='32' AND " + buildPromotionWhere(vipClsID) +
                "ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC", weekDate, cutDate, escapeSqlLiteral("%," + bxWay + ",%"), vipBirthdayMD, vipBirthdayM, dateOfday, dateOfday, dateOfTime, dateOfTime, escapeSqlLiteral(vipClsID), escapeSqlLiteral(vipID));
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
            if (cursor != null) {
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

}
