/*
 * Works out what a member pays for an item. getMemberPrice looks up the member's class through
 * findVipCls and picks a discount rate: the per-item rate from the PromotionQuery field when it is
 * positive, otherwise the class rate. It then runs one of three raw SQLite queries, which lay
 * branch-level prices over base prices and choose either a member price column or a discounted
 * retail price. The unit price from getUnitPrice then acts as a lower bound on the member price.
 * getVipMode resolves a member id to its class through the same findVipCls lookup.
 */
package com.garsavel.kmshopandroid.model;

import android.database.Cursor;
import android.text.TextUtils;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.VipBean;
import com.garsavel.kmshopandroid.bean.VipBeanDao;
import com.garsavel.kmshopandroid.bean.VipClsBean;
import com.garsavel.kmshopandroid.bean.VipClsBeanDao;
import com.garsavel.kmshopandroid.bean.VipMEntityBean;
import com.garsavel.kmshopandroid.config.MyApp;

/**
 * Provides the actual sale price of an item.
 *
 */

public class PriceModel {

    /**
     * Supplies the promotion values behind getUnitPrice and the per-item member discount rate used
     * in getMemberPrice.
     */
    PromotionQuery calculator = new PromotionQuery();

    /**
     * get unit price.
     * @return unit price.
     */
    public double getUnitPrice(ItemBean itemBean){
        // Delegates to the promotion calculator. getMemberPrice uses this value as a lower bound
        // for a preferential member price.
        return calculator.effectiveMinPrice(itemBean);
    }

    /**
     * get member price.
     * @param branchId branch id.
     * @param itemBean item.
     * @return member price.
     */
    public double getMemberPrice(String branchId, VipMEntityBean vipEntityBean,ItemBean itemBean){

        // 0 is also returned for a null item, a member class that cannot be found, a null cursor,
        // and any exception.
        double result = 0.00;
        if (null == itemBean)
            return result;

        Cursor rtn = null;
        try {
            // A branch and a member are both required. Otherwise the else branch returns the
            // item's stored sell price without querying.
            if(!TextUtils.isEmpty(branchId) && null != vipEntityBean) {
                VipClsBean vipClsBean = findVipCls(vipEntityBean.getVipClsId());
                if (null == vipClsBean)
                    return result;
                String PreferentialFlag = vipClsBean.getPreferentialFlag();
                String PreferentialType = vipClsBean.getPreferentialType();
                String priceType = vipClsBean.getPriceType();
                double discountRate = vipClsBean.getDiscount();
                // A positive per-item rate from the calculator replaces the class discount; a rate
                // of 0 or less keeps the class rate.
                double vipDiscountRate = calculator.vipDiscountRate(vipEntityBean, itemBean);
                String sql ="";
                String[] args = null;
                if (vipDiscountRate>0){
                    discountRate = vipDiscountRate;
                }
                // There are three query shapes. Items sold by a barcode unit read ItemBarcodeUnit
                // prices, other items read Item prices, and items with RetailSetPriceFlag "1"
                // discount the item's own in-memory retail price instead of the table's.
                if (StringUtils.isNotEmpty(itemBean.getItemBarcodeUnitBarcode())) {

                    //公共语句
                    sql = "SELECT (CASE ?1 WHEN '0' THEN CASE ?4 WHEN '1' THEN T.VipPrice  WHEN '2' THEN T.VipPrice2  WHEN '3' THEN T.VipPrice3  WHEN '4' THEN T.VipPrice4  " +
                            " WHEN '5' THEN T.VipPrice5  END  WHEN '1' THEN T.RetailPrice * ?5 ELSE  T.RetailPrice  END ) AS VipPrice ,RetailPrice FROM (" +
                            " SELECT IfNULL(ItemBarcodeUnitBranch.RetailPrice,ItemBarcodeUnit.RetailPrice) AS RetailPrice " +
                            ",IfNULL(ItemBarcodeUnitBranch.VipPrice   ,ItemBarcodeUnit.VipPrice) AS VipPrice" +
                            ", IfNULL(ItemBarcodeUnitBranch.VipPrice2   ,ItemBarcodeUnit.VipPrice2) AS VipPrice2" +
                            ", IfNULL(ItemBarcodeUnitBranch.VipPrice3   ,ItemBarcodeUnit.VipPrice3) AS VipPrice3" +
                            ", IfNULL(ItemBarcodeUnitBranch.VipPrice4   ,ItemBarcodeUnit.VipPrice4) AS VipPrice4" +
                            ", IfNULL(ItemBarcodeUnitBranch.VipPrice5   ,ItemBarcodeUnit.VipPrice5) AS VipPrice5" +
                            " FROM ItemBarcodeUnit " +
                            "Left join ItemBarcodeUnitBranch ON ItemBarcodeUnit.ItemId=ItemBarcodeUnitBranch.ItemId AND ItemBarcodeUnit.Barcode = ItemBarcodeUnitBranch.Barcode AND  RTRIM(ItemBarcodeUnitBranch.BranchId)=?2 " +
                            "WHERE ItemBarcodeUnit.Barcode=?3)" +
                            " AS T ";


                    // Parameters by position: ?1 PreferentialType, ?2 branch, ?3 barcode, ?4
                    // priceType, ?5 discount. Type '0' picks VipPrice through VipPrice5 by
                    // priceType '1' to '5'. Type '1' gives RetailPrice times the rate, so retail
                    // 10 at rate 0.9 gives 9. Any other type gives plain RetailPrice. Each price
                    // prefers the branch row through IFNULL, and RTRIM ignores trailing spaces in
                    // the stored branch id.
                    args = new String[]{String.valueOf(PreferentialType), branchId, String.valueOf(itemBean.getItemBarcodeUnitBarcode()), String.valueOf(priceType), String.valueOf(discountRate)};
                } else {

                    // Any flag other than "1", null included, reads the retail price from the Item
                    // and ItemBranch tables.
                    if(!TextUtils.equals("1",itemBean.getRetailSetPriceFlag())){

                        //公共语句
                        sql = "SELECT (CASE ?1 WHEN '0' THEN CASE ?4 WHEN '1' THEN T.VipPrice  WHEN '2' THEN T.VipPrice2  WHEN '3' THEN T.VipPrice3  WHEN '4' THEN T.VipPrice4  " +
                                " WHEN '5' THEN T.VipPrice5  END  WHEN '1' THEN T.RetailPrice * ?5 ELSE  T.RetailPrice  END ) AS VipPrice ,RetailPrice FROM (" +
                                " SELECT IfNULL(ItemBranch.RetailPrice,Item.RetailPrice) AS RetailPrice " +
                                ",IfNULL(ItemBranch.VipPrice   ,Item.VipPrice) AS VipPrice" +
                                " ,IfNULL(ItemBranch.VipPrice2  ,Item.VipPrice2) AS VipPrice2" +
                                " ,IfNULL(ItemBranch.VipPrice3  ,Item.VipPrice3) AS VipPrice3" +
                                " ,IfNULL(ItemBranch.VipPrice4  ,Item.VipPrice4) AS VipPrice4" +
                                " ,IfNULL(ItemBranch.VipPrice5  ,Item.VipPrice5) AS VipPrice5 " +
                                " FROM Item Left join ItemBranch " +
                                "ON Item.Id=ItemBranch.ItemId AND  RTRIM(ItemBranch.BranchId)=?2 " +
                                "WHERE Id=?3) AS T ";

                        // Here ?3 is the item id, not a barcode.
                        args = new String[]{String.valueOf(PreferentialType), branchId, String.valueOf(itemBean.getId()), String.valueOf(priceType), String.valueOf(discountRate)};

                    }else{
                        sql = "SELECT (CASE ?1 WHEN '0' THEN CASE ?4 WHEN '1' THEN T.VipPrice  WHEN '2' THEN T.VipPrice2  WHEN '3' THEN T.VipPrice3  WHEN '4' THEN T.VipPrice4  " +
                                " WHEN '5' THEN T.VipPrice5  END  WHEN '1' THEN ?6 * ?5 ELSE  T.RetailPrice  END ) AS VipPrice ,RetailPrice FROM (" +
                                " SELECT IfNULL(ItemBranch.RetailPrice,Item.RetailPrice) AS RetailPrice " +
                                ",IfNULL(ItemBranch.VipPrice   ,Item.VipPrice) AS VipPrice" +
                                " ,IfNULL(ItemBranch.VipPrice2  ,Item.VipPrice2) AS VipPrice2" +
                                " ,IfNULL(ItemBranch.VipPrice3  ,Item.VipPrice3) AS VipPrice3" +
                                " ,IfNULL(ItemBranch.VipPrice4  ,Item.VipPrice4) AS VipPrice4" +
                                " ,IfNULL(ItemBranch.VipPrice5  ,Item.VipPrice5) AS VipPrice5 " +
                                " FROM Item Left join ItemBranch " +
                                "ON Item.Id=ItemBranch.ItemId AND  RTRIM(ItemBranch.BranchId)=?2 " +
                                "WHERE Id=?3) AS T ";

                        // ?6 carries the item's in-memory retail price and is used only when
                        // PreferentialType is '1'. The returned RetailPrice column still comes
                        // from the tables.
                        args = new String[]{String.valueOf(PreferentialType), branchId, String.valueOf(itemBean.getId()), String.valueOf(priceType), String.valueOf(discountRate), String.valueOf(itemBean.getRetailPrice())};
                    }



                }

                // The args array is bound by position, so the numbered placeholders must keep
                // matching its order.
                rtn = MyApp.getInstance().getDb().rawQuery(sql, args);

                if (rtn==null) {
                    return 0.00;
                }
                //查询结果赋值
                rtn.moveToFirst();

                // The result of moveToFirst is not checked. If the query finds no row, this read
                // throws and the catch turns the result into 0. The table retail price is the
                // answer unless the class grants a preference.
                result = rtn.getDouble(rtn.getColumnIndex("RetailPrice"));

                // Only PreferentialFlag "1" switches to the computed member price.
                if("1".equals(PreferentialFlag)){

                    result = rtn.getDouble(rtn.getColumnIndex("VipPrice"));

                    double unitPrice =getUnitPrice(itemBean);

                    // The member price is raised to the unit price when the unit price is higher
                    // and positive. A member price of 8 with a unit price of 9 yields 9; a unit
                    // price of 0 leaves 8.
                    if((unitPrice>result) && unitPrice>0){
                        result = unitPrice;
                    }
                }

            } else {
                // no branch or no member: plain selling price
                return itemBean.getItemSellprice();
            }


        }catch (Exception e){
            e.printStackTrace();
            // Any failure, query errors included, yields 0 instead of propagating.
            result = 0.00;
        }finally {
            // Runs on every path once the cursor exists, including returns from inside the try.
            if(rtn!=null){
                rtn.close();
            }
        }

        return result;

    }


    /**
     * This function is used to find vip cls entity.
     * @return vip cls.
     */
    public VipClsBean findVipCls(String vipClsId){

        // An empty id returns null without querying.
        if(TextUtils.isEmpty(vipClsId))
            return null;

        // unique() returns null when no class has this id.
        return MyApp.getInstance().getDaoSession().getVipClsBeanDao()
                .queryBuilder()
                .where(VipClsBeanDao.Properties.Id.eq(vipClsId))
                .unique();
    }

    /**
     * Finds the member class (mode) of the local member with the given member id.
     * @return vip cls, or null when the member or its class is not stored locally.
     */
    public VipClsBean getVipMode(String vipId){

        if(TextUtils.isEmpty(vipId))
            return null;

        VipBean vipBean = MyApp.getInstance().getDaoSession().getVipBeanDao()
                .queryBuilder()
                .where(VipBeanDao.Properties.Id.eq(vipId))
                .unique();
        return null == vipBean ? null : findVipCls(vipBean.getVipClsId());
    }

}
