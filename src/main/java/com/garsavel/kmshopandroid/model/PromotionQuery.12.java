package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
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

/**
 * Promotion 查询工具类。
 */
public class PromotionQuery {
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
                        String bir = DateUtil.formatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.getCurrentDate();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.getWeekDay();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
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
                        String bir = DateUtil.formatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.getCurrentDate();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.getWeekDay();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);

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
                        String bir = DateUtil.formatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.getCurrentDate();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.getWeekDay();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
            String sql = String.format(Locale.getDefault(),
                    "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.Barcode ,B.ThresholdQty " +
                            "FROM Promotion A " +
                            "LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' " +
                            "WHERE A.PromotionModel='6' AND PromotionFun='46' " +
                            "AND " + buildPromotionWhere(vipClsId) + " " +
                            "ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ",
                    weekDay, curDate, "%," + targetShopId + ",%", birthDate, birthMonth, curDateS, curDateS, curTime, curTime, vipClsId, customerId
            );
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
                        String bir = DateUtil.formatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.getCurrentDate();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.getWeekDay();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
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
                        String bir = DateUtil.formatDate(buyVip.getBirthday(), "yyyy-MM-dd");
                        birthDate = bir.substring(5, bir.length());
                        birthMonth = bir.substring(5, 7);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            String curDate = DateUtil.getCurrentDate();
            String curDateS = DateUtil.formatNow(DateUtil.dateFormat);
            int weekDay = DateUtil.getWeekDay();
            String curTime = DateUtil.formatNow(DateUtil.compactTimeFormat);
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
