/*
 * Filters retail payment records down to those that belong to one member card.
 */
package com.garsavel.kmshopandroid.utils;

import com.garsavel.kmshopandroid.bean.RetailPayBean;

import java.util.ArrayList;
import java.util.List;

public class RetailPayUtils {
    /**
     * 通过会卡id 获取符合条件的retailPayBean
     */
    public static List<RetailPayBean> filterByCardId(List<RetailPayBean> list, String cardId) {
        // The result is always a new list. A null input gives an empty list, and matches keep
        // their input order.
        List<RetailPayBean> results = new ArrayList<>();

        if (list == null) {
            return results;
        }

        for (RetailPayBean bean : list) {
            // equals is called on cardId, so cardId must be non-null. Beans whose card id is null
            // never match.
            if (cardId.equals(bean.getCardId())) {
                results.add(bean);
            }
        }

        return results;
    }
}
