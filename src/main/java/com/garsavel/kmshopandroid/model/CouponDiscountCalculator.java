/*
 * Works out how much a coupon may pay toward the current retail sale held by PayImpl. It then
 * either reports an error through payError or passes the amount to handlerPayPrice. setCoupon must
 * be called before applyCoupon, which reads the sale entries, earlier gift coupons, payment rows,
 * bill price and unpaid price from the presenter. The amount is the subtotal of entries that pass
 * the coupon's item, brand and class limits. That subtotal is reduced by some earlier payments and
 * the bill price, then capped by the par value and the unpaid balance.
 */
package com.garsavel.kmshopandroid.model;

import android.content.Context;

import com.garsavel.basemoudle.util.MathUtil;
import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.ItemBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBean;
import com.garsavel.kmshopandroid.bean.ItemBrandBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.bean.RetailPayBean;
import com.garsavel.kmshopandroid.bean.http.resp.CouponInfoResBean;
import com.garsavel.kmshopandroid.config.MyApp;
import com.garsavel.kmshopandroid.info.BrandConfig;
import com.garsavel.kmshopandroid.presenter.impl.PayImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券折扣计算逻辑类
 */
public class CouponDiscountCalculator {

    //根据优惠券信息，筛选商品并计算符合条件商品可抵扣的金额

    private PayImpl payPresenter;
    /**
     * Set through setCoupon; applyCoupon also overwrites its most-use-sheets count.
     */
    private CouponInfoResBean coupon;
    private Context context;

    public CouponDiscountCalculator(PayImpl payPresenter, Context context) {
        this.context = context;
        this.payPresenter = payPresenter;
    }

    public void applyCoupon() {
        // A null retail fails this check, since the code below reads retail.
        if (null != payPresenter.retail && payPresenter.retail.getAmount() >= coupon.getShresholdAmt()) {

            int count;

            //计算可使用张树
            if (payPresenter.retail != null) {
                // Allowed sheets are the sale amount divided by the threshold, truncated and
                // capped at the coupon's own limit. Amount 250 with threshold 100 gives 2, so a
                // limit of 3 becomes 2, and the coupon is rejected once giftList holds 2 entries.
                // The step is skipped when either value is 0, which also avoids a division by
                // zero.
                if (coupon.getShresholdAmt() > 0 && coupon.getMostUseSheets() > 0) {
                    count = (int) (payPresenter.retail.getAmount() / coupon.getShresholdAmt());
                    coupon.setMostUseSheets(count >= coupon.getMostUseSheets() ? coupon
                            .getMostUseSheets() : count);
                    if (payPresenter.giftList.size() >= coupon.getMostUseSheets()) {
                        payPresenter.payError("此礼券类别最大使用张数为" + (int) coupon.getMostUseSheets());
                        return;
                    }
                }
            }
            double acculatedAmount = 0;
            boolean flag;

            // Distinct ids of items that pass every limit below; any failed check skips the entry
            // with continue.
            List<String> itemIdList = new ArrayList<>();
            //排除不符合的商品
            if (payPresenter.retail.getRetailEntryBeanList() != null && payPresenter.retail
                    .getRetailEntryBeanList().size() > 0) {
                for (RetailEntryBean bean : payPresenter.retail.getRetailEntryBeanList()) {
                    ItemBean itemBean = bean.getItemBean();
                    // Flag 1 keeps only items whose id is in the semicolon-separated list; flag 2
                    // below drops items that are in it.
                    if ("1".equals(coupon.getItemLimitFlag()) && !StringUtils.isEmpty(coupon
                            .getItemIds()) && !(StringUtils.contains(coupon.getItemIds().split
                            ("[;]"), itemBean.getId())))
                        continue;

                    if ("2".equals(coupon.getItemLimitFlag()) && !StringUtils.isEmpty(coupon
                            .getItemIds()) && StringUtils.contains(coupon.getItemIds().split
                            ("[;]"), itemBean.getId()))
                        continue;

                    if ("1".equals(coupon.getItemBrandLimitFlag()) && !StringUtils.isEmpty(coupon
                            .getItemBrandIds())) {
                        //木莹系统，需要判断是不是在所包括的品牌当中
                        if (BrandConfig.isMuying()) {
                            ItemBrandBean brandBean = MyApp.getInstance().getDaoSession()
                                    .getItemBrandBeanDao().queryBuilder().where(ItemBrandBeanDao
                                            .Properties.Id.eq(itemBean.getItemBrandId
                                                    ())).unique();
                            String[] brandIds = coupon.getItemBrandIds().split(";");
                            flag = false;
                            for (int i = 0; i < brandIds.length; i++) {
                                // The literal "\\" is one backslash, so the brand record's
                                // relation text must contain the coupon brand id wrapped in
                                // backslashes. A brand with no stored record never matches, so its
                                // entry is skipped.
                                if (brandBean != null && brandBean.getRelation().contains("\\" + brandIds[i] + "\\")) {
                                    //该商品的品牌是指定的品牌,可以进行优惠
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
                                continue;
                            }
                        }
                        // 其它系统，直接比对品牌编号
                        else if (!(StringUtils.contains(coupon.getItemBrandIds().split
                                ("[;]"), itemBean.getItemBrandId())))
                            continue;
                    }

                    if ("2".equals(coupon.getItemBrandLimitFlag()) && !StringUtils.isEmpty(coupon
                            .getItemBrandIds()) && StringUtils.contains(coupon.getItemBrandIds()
                            .split("[;]"), itemBean.getItemBrandId()))
                        continue;
                    // Class matching is a substring test on the joined list. Ids 01;02 with item
                    // class 02 give ;01;02, which contains ;02, so the item passes. Any listed id
                    // that starts with the item's class id also matches.
                    if ("1".equals(coupon.getItemClsLimitFlag()) && !StringUtils.isEmpty
                            (coupon.getItemClsIds()) && !((";" + coupon.getItemClsIds()).contains
                            (";" + itemBean.getItemClsId())))
                        continue;

                    if ("2".equals(coupon.getItemClsLimitFlag()) && !StringUtils.isEmpty
                            (coupon.getItemClsIds()) && (";" + coupon.getItemClsIds()).contains
                            (";" + itemBean.getItemClsId()))
                        continue;
                    if (!itemIdList.contains(itemBean.getId()))
                        itemIdList.add(itemBean.getId());
                }

            }

            //仅累计能打折商品的金额
            if (payPresenter.retail.getRetailEntryBeanList() != null && payPresenter
                    .retail.getRetailEntryBeanList().size() > 0) {
                for (RetailEntryBean entry : payPresenter.retail.getRetailEntryBeanList()) {
                    // Only entries with no gift number add their subtotal. The check is per entry,
                    // so an item that appears on several lines adds every line.
                    if (StringUtils.isEmpty(entry.getGiftNo())) {
                        //普通类型单据
                        if (itemIdList.contains(entry.getItemId())) {
                            acculatedAmount += entry.getSubAmt();
                        }
                    }
                }
            }

            //所有商品都符合条件时，扣除已用礼券抵现的金额
            Map<String, String> entryMap = new HashMap<>();
            if (payPresenter.retail.getRetailEntryBeanList() != null && payPresenter.retail
                    .getRetailEntryBeanList().size() > 0) {
                for (RetailEntryBean entry : payPresenter.retail.getRetailEntryBeanList()) {
                    if (!entryMap.containsKey(entry.getItemId())) {
                        entryMap.put(entry.getItemId(), entry.getItemId());
                    }
                }
            }
            // Compares the distinct item ids on the sale with the qualifying ids. When they are
            // equal, every item qualified, and payments of way X already made are taken off the
            // subtotal.
            if (entryMap.size() == itemIdList.size() && payPresenter.retailPayDatas !=
                    null) {
                double x = 0;
                for (RetailPayBean payBean : payPresenter.retailPayDatas) {

                    if (payBean == null) {
                        continue;
                    }

                    if ("X".equals(payBean.getPayWay())) {
                        x += payBean.getPayAmt();
                    }
                }

                acculatedAmount = MathUtil.subtract2(acculatedAmount, x);
            }
            // When a coupon has already been used, a subtotal no higher than the bill price leaves
            // nothing for this one.
            if (payPresenter.giftList.size() > 0 && acculatedAmount <= payPresenter.paymentBean.getPrice()) {
                payPresenter.payError("此券不能在本单使用");
                return;
            }
            // 符合条件商品总额 减去 单据实际应付总额
            acculatedAmount = acculatedAmount - payPresenter.paymentBean.getPrice();
            // Trace: subtotal 300 and price 50 give 250. The par value cap of 100 gives 100, and
            // an unpaid balance of 200 leaves 100.
            acculatedAmount = coupon.getParValue() < acculatedAmount ? coupon
                    .getParValue() : acculatedAmount;
            //本次使用礼券抵值后高于未付值
            acculatedAmount = payPresenter.unpaidPrice < acculatedAmount ?
                    payPresenter.unpaidPrice : acculatedAmount;
            payPresenter.handlerPayPrice(acculatedAmount);
        } else {
            // Reached when there is no sale or its amount is below the threshold.
            payPresenter.payError("此礼券需买满" + coupon.getShresholdAmt() + "元才可使用一张。");
        }
    }

    public void setCoupon(CouponInfoResBean coupon) {
        this.coupon = coupon;
    }
}
