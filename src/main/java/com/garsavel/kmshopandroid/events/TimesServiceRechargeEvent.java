/*
 * Holds a list of RetailPayBean entries that is null until a sender assigns one.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailPayBean;

import java.util.List;

/**
 * @des 最后充值金额
 */
public class TimesServiceRechargeEvent {
    public List<RetailPayBean> retailPayList;
}
