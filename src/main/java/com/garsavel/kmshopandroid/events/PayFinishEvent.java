/*
 * Carries a payment type string with a RetailBean and an XddOrderInfoBean.DataBean. It implements
 * Serializable, so it can be passed where serialized objects are required.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.RetailBean;
import com.garsavel.kmshopandroid.bean.XddOrderInfoBean;

import java.io.Serializable;

/**
 * 支付完成
 */
public class PayFinishEvent implements Serializable {

    public String typePay;

    public RetailBean retailBean;

    public XddOrderInfoBean.DataBean dataBean;

}
