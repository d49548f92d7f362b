package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GiftCertificateResultBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.TradeResultBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PromotionQuery {

    // =====================商品促销查询: 35===================================
    /**
     * 多买多赠
     */
    public List<TradeResultBean> queryTradeResults(String pItemId, VipMEntityBean pVipMEntityBean, double pContentMoney, double pDontGoMoney, boolean queryMode) {
        List<TradeResultBean> tradeResults = null;

        if (TextUtils.isEmpty(pItemId)) {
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
            if (queryMode) {
                // 按金额门槛过滤
                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='35' AND "
                                + buildPromotionWhere(vipClsId)
                                + " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  ) "
                                + "ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1",
                        curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId, pContentMoney, pDontGoMoney);
            } else {
                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='35' AND "
                                + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1",
                        curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);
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
    public List<DiscountBean> queryBrandDiscounts(String pItemId, VipMEntityBean pVipMEntityBean) {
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
            String psSQL = "SELECT  A.Id,a.ShresholdAmt, a.Discount, a.FoldedFlag, b.BrandId, A.VipDiscountFlag " +
                    "FROM Promotion A LEFT JOIN PromotionEntry B ON A.Id=B.SheetId AND B.EffectFlag='1' WHERE A.PromotionModel='1' AND PromotionFun='28' AND " +
                    buildPromotionWhere(vipClsId) + " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC ";
            String sSQL = String.format(Locale.getDefault(), psSQL, curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);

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
    public List<TradeResultBean> queryMultiplicateTradeResults(String pItemId, VipMEntityBean pVipMEntityBean, double pContentMoney, double pDontGoMoney, boolean queryMode) {
        List<TradeResultBean> tradeResults = null;

        if (TextUtils.isEmpty(pItemId)) {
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
                sSQL = String.format(Locale.getDefault(), sSQL, curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId, pContentMoney, pDontGoMoney);
            } else {
                sSQL = "SELECT  A.Id ,A.ShresholdAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='17' AND " +
                        buildPromotionWhere(vipClsId) +
                        " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1 ";
                sSQL = String.format(Locale.getDefault(), sSQL, curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);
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
    public List<DiscountBean> queryItemClassDiscounts(String pItemId, VipMEntityBean pVipMEntityBean) {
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
            String sSQL = String.format(Locale.getDefault(), psSQL, curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);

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
     * @param pItemId          商品Id
     * @param pVipMEntityBean  vip会员实体类
     * @param pContentMoney    交易总金额
     * @param pDontGoMoney     交易总免货金额
     * @param pIsQueryByAmount 查询方式 true 按金额门槛过滤  false 不按金额过滤
     * @return
     */
    public List<GiftCertificateResultBean> queryGiftCertificateResults(String pItemId, VipMEntityBean pVipMEntityBean, double pContentMoney, double pDontGoMoney, boolean pIsQueryByAmount) {
        List<GiftCertificateResultBean> giftCertificateResults = null;
        if (TextUtils.isEmpty(pItemId)) {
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
            if (pIsQueryByAmount) {

                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.ProfitAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='6' AND PromotionFun='43' AND "
                                + buildPromotionWhere(vipClsId)
                                + " AND ( (ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' )  ) "
                                + "ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ",
                        curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId, pContentMoney, pDontGoMoney);

            } else {

                sSQL = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.ShresholdAmt ,A.ProfitAmt ,A.MultiplicateFlag ,A.PromotionAmtFlag FROM Promotion A WHERE A.PromotionModel='6' AND PromotionFun='43' AND "
                                + buildPromotionWhere(vipClsId) + " ORDER BY A.ShresholdAmt DESC, A.OperDate DESC  ,A.Id DESC   LIMIT 1 ",
                        curTime, curDay, "%," + pItemId + ",%", vipBirthday, vipMonth, curDate, curDate, curSysDate, curSysDate, vipClsId, vipId);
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

}
