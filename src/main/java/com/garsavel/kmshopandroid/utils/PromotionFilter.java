/*
 * Narrows a list of retail entries to those a promotion applies to, loading the promotion by id
 * from the local database. Item year, clothing season and price attribute are each applied only
 * when the promotion sets them, each to the output of the previous one, so all set conditions must
 * hold together. An empty id or an unknown promotion returns the input list itself. Each
 * Observable.from ... subscribe chain runs synchronously, so the lists are filled before the
 * method returns.
 */
package com.garsavel.kmshopandroid.utils;

import com.garsavel.basemoudle.util.StringUtils;
import com.garsavel.kmshopandroid.bean.PromotionBean;
import com.garsavel.kmshopandroid.bean.PromotionBeanDao;
import com.garsavel.kmshopandroid.bean.RetailEntryBean;
import com.garsavel.kmshopandroid.config.MyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class PromotionFilter {

    public static List<RetailEntryBean> filterByPromotion(List<RetailEntryBean> allItemBeans, String promotionId) {
        if (StringUtils.isEmpty(promotionId))
            return allItemBeans;
        final List<RetailEntryBean> newItemBeanList = new ArrayList<>();
        // unique() yields null when no row has this id, handled just below.
        final PromotionBean promotion = MyApp.getInstance().getDaoSession().getPromotionBeanDao().queryBuilder().where(PromotionBeanDao.Properties.Id.eq(promotionId)).unique();


        if (promotion == null) {
            return allItemBeans;
        }

        //商品年份
        if (promotion.getPItemYear() != null && !StringUtils.isEmpty(promotion.getPItemYear())) {
            rx.Observable.from(allItemBeans).filter(new rx.functions.Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {
                    // Calls equals on the entry's year, so every entry needs a non-null item and
                    // item year here or this throws NullPointerException.
                    return retailEntryBean.getItemBean().getItemYear().equals( promotion.getPItemYear());
                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    newItemBeanList.add(retailEntryBean);
                }
            });
            // Later filters read allItemBeans, so they now see only entries that passed the year
            // check.
            allItemBeans = newItemBeanList;
        }

        //时装季节
        if (promotion.getPClothingSeason() != null && !StringUtils.isEmpty(promotion.getPClothingSeason())) {
            final List<RetailEntryBean> newItemBeanList1 = new ArrayList<>();
            // arraySeason holds the ";"-separated seasons; an entry matches only when its
            // season equals one of them.
            final String[] arraySeason = promotion.getPClothingSeason().split(";");
            // Example: a season value of "A;B" keeps entries whose season is "A" or "B" and drops
            // one whose season is "A;B".
            rx.Observable.from(allItemBeans).filter(new rx.functions.Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {
                    // Exact match against the split list; a missing season does not match.
                    return Arrays.asList(arraySeason).contains(retailEntryBean.getItemBean().getClothingSeason());
                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    newItemBeanList1.add(retailEntryBean);
                }
            });

            allItemBeans = newItemBeanList1;
        }

        //价格属性
        if (promotion.getPPriceAttributeId() != null && !StringUtils.isEmpty(promotion.getPPriceAttributeId())) {
            final List<RetailEntryBean> newItemBeanList2 = new ArrayList<>();
            rx.Observable.from(allItemBeans).filter(new rx.functions.Func1<RetailEntryBean, Boolean>() {
                @Override
                public Boolean call(RetailEntryBean retailEntryBean) {
                    // Same rule as the year filter: a null price attribute on an entry throws
                    // here.
                    return retailEntryBean.getItemBean().getPriceAttributeId().equals(promotion.getPPriceAttributeId());
                }
            }).subscribe(new Action1<RetailEntryBean>() {
                @Override
                public void call(RetailEntryBean retailEntryBean) {
                    newItemBeanList2.add(retailEntryBean);
                }
            });
            allItemBeans = newItemBeanList2;
        }


        // Either the caller's list unchanged or a new list; the input list is never modified.
        return allItemBeans;

    }

}
