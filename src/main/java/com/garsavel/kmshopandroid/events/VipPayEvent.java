/*
 * Holds a RetailPayBean list that stays null until a sender assigns it.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailPayBean;

import java.util.List;

/**
 * @des 单独开卡支付方式
 */
public class VipPayEvent {
    public List<RetailPayBean> payList;
}
