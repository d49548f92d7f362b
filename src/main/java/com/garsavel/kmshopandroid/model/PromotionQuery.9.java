package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.DiscountBean;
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

public class PromotionQuery {
    /**
     * 查询商品促销（PromotionFun=42）的优惠项信息
     *
     * @param membersEntityBean 会员信息
     */
    public List<DiscountBean> getItemPromotions(String amtStr, VipMEntityBean membersEntityBean) {
        if (TextUtils.isEmpty(amtStr)) {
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

        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ," +
                        "B.ItemId ,B.Barcode FROM Promotion A " +
                        "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='3' " +
                        "AND PromotionFun='42' AND " + buildPromotionWhere(vipClsId) + " ORDER BY  A.ShresholdAmt desc, A.OperDate DESC ,A.Id DESC "
                , currentDayOfWeek, currentDate, "%," + amtStr + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId, vipId);
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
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
    public List<GiftCertificateResultBean> getGiftCertificatePromotions(String allAmt, VipMEntityBean membersEntityBean, double allAmt2, double ScoreVaule, boolean isGiftUserXuFei) {
        if (TextUtils.isEmpty(allAmt)) {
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
        if (isGiftUserXuFei) {
            sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.ProfitAmt ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='6' " +
                            "AND PromotionFun='22' AND " + buildPromotionWhere(vipClsId)
                            + " AND  ((ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )) ORDER BY " +
                            "  A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                    , currentDayOfWeek, currentDate, "%," + allAmt + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId, allAmt2, ScoreVaule);
        } else {
            sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.ProfitAmt ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='6' " +
                            "AND PromotionFun='22' AND " + buildPromotionWhere(vipClsId) +
                            " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                    , currentDayOfWeek, currentDate, "%," + allAmt + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId);
        }

        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
        try {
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
    public List<DiscountBean> getBrandPromotions(String amtStr, VipMEntityBean membersEntityBean) {
        if (TextUtils.isEmpty(amtStr)) {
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


        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ," +
                        "B.BrandId FROM Promotion A " +
                        "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                        "WHERE A.PromotionModel='3' " +
                        "AND PromotionFun='40' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC  "
                , currentDayOfWeek, currentDate, "%," + amtStr + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId, vipId);
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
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
    public List<GiftResultBean> getGiftPromotions2(String allAmt, VipMEntityBean membersEntityBean, double allAmt2, double ScoreVaule, boolean isGiftUserXuFei) {
        if (TextUtils.isEmpty(allAmt)) {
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
        if (isGiftUserXuFei) {
            sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='4' " +
                            "AND PromotionFun='31' AND " + buildPromotionWhere(vipClsId)
                            + " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  )"
                            + " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  LIMIT 1 "
                    , currentDayOfWeek, currentDate, "%," + allAmt + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId, allAmt2, ScoreVaule);
        } else {
            sql = String.format("SELECT  A.Id ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='4' " +
                            "AND PromotionFun='31' AND " + buildPromotionWhere(vipClsId) +
                            " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  LIMIT 1 "
                    , currentDayOfWeek, currentDate, "%," + allAmt + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId,
                    vipId);
        }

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
    public List<DiscountBean> getItemClassPromotions(String amtStr, VipMEntityBean membersEntityBean) {
        if (TextUtils.isEmpty(amtStr)) {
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

        String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ," +
                        "B.ItemClsId FROM Promotion A " +
                        "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                        "WHERE A.PromotionModel='3' " +
                        "AND PromotionFun='41' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt desc, A.OperDate DESC  ,A.Id DESC  "
                , currentDayOfWeek, currentDate, "%," + amtStr + ",%", studentAge, studentMouth, currentTime, currentTime, currentTime2, currentTime2, vipClsId, vipId);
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
}
