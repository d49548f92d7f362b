package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailPayBean;

import java.util.List;

/**
 * @des 通知  非OCX模式下，存储中选中支付方式之后   更新 会员中所要支付的金额
 */

public class VipRechargeEvent {
    /**
     * May be null when the sender leaves it unset, and is not initialised here.
     */
    public List<RetailPayBean> retailPayList;
}
