package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;
import com.garsavel.basemoudle.util.DateUtil;
import com.garsavel.basemoudle.util.StringUtil;
import com.garsavel.kmshopandroid.bean.DiscountBean;
import com.garsavel.kmshopandroid.bean.GetListResultBean;
import com.garsavel.kmshopandroid.bean.ItemBeanDao;
import com.garsavel.kmshopandroid.bean.ItemStepDiscountBean;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.PromotionEntryBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * 促销活动相关的数据库查询:促销规则、促销货品、外联货品及折扣活动。
 */
public class PromotionQuery {

    /**
     * 按件数顺序获取促销规则中的折扣列表
     *
     * @param sheet_id 促销活动单据号
     */
    public List<Double> getRuleDiscounts(String sheet_id) {
        List<Double> rule_discount_list = new ArrayList<>();
        String sql = "SELECT * FROM PromotionRulesEntry WHERE SheetId=? ORDER BY ItemCount";
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{String.valueOf(sheet_id)});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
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
     * @param sheet_id 小票单据号
     * @param vipm_bean 会员信息
     * @param promotion_fun 促销方式(PromotionFun)
     */
    public List<ItemStepDiscountBean> getItemStepDiscounts(String sheet_id, VipMEntityBean vipm_bean, String promotion_fun) {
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
            if ("62".equals(promotion_fun)) {
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id, A.FoldedFlag, A.DiffItemNotCumuFlag FROM Promotion A " +
                                "WHERE A.PromotionModel='7' AND PromotionFun='%12$s'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " ORDER BY A.OperDate DESC ,A.Id DESC "
                        , week, day, "%," + sheet_id + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id, promotion_fun);
            } else {
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id, ifnull(B.ItemId, '') as ItemId, ifnull(B.Barcode, '') as Barcode, ifnull(B.ItemClsId, '') as ItemClsId, ifnull(B.BrandId, '') as BrandId, A.FoldedFlag, A.DiffItemNotCumuFlag FROM Promotion A " +
                                "INNER JOIN PromotionEntry B ON A.Id=B.SheetId " +
                                "WHERE A.PromotionModel='7' AND PromotionFun='%12$s'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " ORDER BY A.OperDate DESC ,A.Id DESC "
                        , week, day, "%," + sheet_id + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id, promotion_fun);
            }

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
        if (TextUtils.isEmpty(sheet_id) || TextUtils.isEmpty(Branch_id))
            return null;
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
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql, new String[]{Branch_id, sheet_id});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String itemId = cursor.getString(cursor.getColumnIndex("ItemId"));
                    double thresholdQty = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.ThresholdQty.name));
                    double referReatailPrice = cursor.getDouble(cursor.getColumnIndex("ReferReatailPrice"));
                    double promotionPrice = cursor.getDouble(cursor.getColumnIndex(PromotionEntryBeanDao.Properties.PromotionPrice.name));

                    String itemName = cursor.getString(cursor.getColumnIndex("ItemName"));

                    String unitName = cursor.getString(cursor.getColumnIndex("UnitName"));
                    String stockFlag = cursor.getString(cursor.getColumnIndex(ItemBeanDao.Properties.StockFlag.name));
                    String presentFlag = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PresentFlag.name));
                    String PresentChooseNum = cursor.getString(cursor.getColumnIndex(PromotionBeanDao.Properties.PresentChooseNum.name));
                    String HasLimitedTimes = cursor.getString(cursor.getColumnIndex("HasLimitedTimes"));
                    double userQty=cursor.getDouble(cursor.getColumnIndex("UserQty"));
                    String barcode=cursor.getString(cursor.getColumnIndex("Barcode"));
                    double VipDayLimitQty=cursor.getDouble(cursor.getColumnIndex("VipDayLimitQty"));
                    double VipMonthLimitQty=cursor.getDouble(cursor.getColumnIndex("VipMonthLimitQty"));
                    double limitQty=cursor.getDouble(cursor.getColumnIndex("limitQty"));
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
        String sql = "select count(1)  from PromotionOutsideItem where trim(SheetId)= ? and ItemId = ? and Barcode = ?";
        Cursor cursor = MyApp.getInstance().getDb().rawQuery(sql,
                new String[]{sheet_id.trim(), String.valueOf(itemid), String.valueOf(barcode)});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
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
        return false;
    }

    /**
     * 判断当前小票中是否有非外联的货品(不计前台不打折的货品)
     *
     * @param sheet_id 促销活动单据号
     * @param detailList 当前小票中所有货品的列表
     */
    public boolean hasNonPromotionItem(String sheet_id,List<RetailEntryBean> detailList) {
        for (RetailEntryBean beanTemp : detailList) {
            //有非外联货品,返回整单量循环
            if (!isOutsideItem(sheet_id, beanTemp.getItemId(), beanTemp.getItemBarcode())
                    && (!TextUtils.equals("clientflavor", "clientflavor")
                    || !TextUtils.equals("0", beanTemp.getItemBean().getPOSDiscountFlag()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询当前会员可参与的折扣促销活动(只取一条)
     *
     * @param sheet_id 小票单据号
     * @param vipm_bean 会员信息
     * @param amount 与门槛金额比较的金额(PromotionAmtFlag='1')
     * @param retailfavourable 与门槛金额比较的金额(PromotionAmtFlag='0')
     * @param is_ff 是否按门槛金额筛选
     */
    public DiscountBean getDiscountPromotion(String sheet_id, VipMEntityBean vipm_bean, double amount, double retailfavourable, boolean is_ff) {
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
            if (is_ff)
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.FoldedFlag ,A.Discount ,A.VipDiscountFlag FROM Promotion A " +
                                "WHERE A.PromotionModel='1' AND PromotionFun='5'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " AND " + " ((ShresholdAmt<=%12$f AND PromotionAmtFlag='1' ) OR ( ShresholdAmt<=%13$f AND PromotionAmtFlag='0' ))" +
                                " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                        , week, day, "%," + sheet_id + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id, amount, retailfavourable);
            else
                selectPromotionItemsql = String.format(Locale.getDefault(),
                        "SELECT  A.Id ,A.FoldedFlag ,A.Discount ,A.VipDiscountFlag FROM Promotion A " +
                                "WHERE A.PromotionModel='1' AND PromotionFun='5'" + " AND " + buildPromotionWhere(vip_class_id) +
                                " ORDER BY   A.ShresholdAmt DESC,A.OperDate DESC ,A.Id DESC  LIMIT 1  "
                        , week, day, "%," + sheet_id + ",%", birthday, month, syntime, syntime, times, times, vip_class_id, vipm_id);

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
}
