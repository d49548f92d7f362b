package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.kmshopandroid.bean.DestineItemtradeResultBean;
import com.garsavel.kmshopandroid.bean.GiftResultBean;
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
 * Runs promotion lookups against the local database.
 */
public class PromotionQuery {

    /**
     * 赠送优惠
     */

    public List<GiftResultBean> findGiftPromotions(String billId, VipMEntityBean vipMEntityBean) {
        if (TextUtils.isEmpty(billId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(loadPromotions(), "15");
        List<GiftResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.calendar);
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
            String sql = String.format("SELECT  A.Id ,A.PromotionWayStr ,A.MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='4' AND PromotionFun='15' AND " + buildPromotionWhere(vipClsId) + "" + " ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + billId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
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

    public List<DestineItemtradeResultBean> findDestineItemPromotions(String billId, VipMEntityBean vipMEntityBean) {
        if (TextUtils.isEmpty(billId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(loadPromotions(), "20");
        List<DestineItemtradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.calendar);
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
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt ,B.ItemId ,B.BarCode ,B.ThresholdQty FROM Promotion A LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='5' AND PromotionFun='20' AND " + buildPromotionWhere(vipClsId) + " AND B.Flag='0' ORDER BY A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + billId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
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

    public List<TradeResultBean> findTradePromotions18(String billId, VipMEntityBean vipMEntityBean) {
        if (TextUtils.isEmpty(billId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(loadPromotions(), "18");
        List<TradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.calendar);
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
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.PromotionWayStr ,A.MultiplicateFlag,A.PromotionAmtFlag,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='18' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + billId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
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

    public List<TradeResultBean> findTradePromotions19(String billId, VipMEntityBean vipMEntityBean) {
        if (TextUtils.isEmpty(billId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(loadPromotions(), "19");
        List<TradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.calendar);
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
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,A.PromotionWayStr ,A.MultiplicateFlag,A.PromotionAmtFlag,A.ShresholdAmt FROM Promotion A WHERE A.PromotionModel='5' AND PromotionFun='19' AND " + buildPromotionWhere(vipClsId) + " ORDER BY A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + billId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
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

    public List<TradeResultBean> findTradePromotions38(String billId, VipMEntityBean vipMEntityBean) {
        if (TextUtils.isEmpty(billId)) {
            return null;
        }
        List<PromotionBean> promotionBeans = filterByPromotionFun(loadPromotions(), "38");
        List<TradeResultBean> mPromotionBeans = null;
        if (promotionBeans != null && promotionBeans.size() > 0) {
            mPromotionBeans = new ArrayList<>();
            int dayOfWeek = DateUtil.currentWeekdayIndex();
            String dayofMonth = DateUtil.currentDayOfMonth();
            String dateBeginToday = DateUtil.formatNow(DateUtil.dateFormat);
            String dateEndToday = dateBeginToday;
            String datebeginNow = DateUtil.formatNow(DateUtil.calendar);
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
            String sql = String.format(Locale.getDefault(), "SELECT  A.Id ,MultiplicateFlag ,A.PromotionAmtFlag ,A.ShresholdAmt ,A.ProfitAmt  ,B.ItemId ,B.Barcode  ,B.ThresholdQty FROM Promotion A LEFT JOIN PromotionEntry B ON A.ID=B.SHEETID  AND B.EffectFlag='1' WHERE A.PromotionModel='5' AND PromotionFun='38' AND " + buildPromotionWhere(vipClsId) + " AND B.Flag='0' ORDER BY A.ShresholdAmt DESC,A.OperDate DESC  ,A.Id DESC  ", dayOfWeek, dayofMonth, "%," + billId + ",%", birthdayMD, birthMonth, dateBeginToday, dateEndToday, datebeginNow, dateEndNow, vipClsId, vipId);
            Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String Id = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.Id.name));
                        double ShresholdAmt = cursor.getDouble(cursor.getColumnIndex(PromotionBeanDao.Properties.ShresholdAmt.name));
                        String MultiplicateFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.MultiplicateFlag.name));
                        String PromotionAmtFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PromotionAmtFlag.name));
                        String ItemId = cursor.getString(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ItemId.name));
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
}
