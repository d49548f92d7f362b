/*
 * Pairs a VipClsBean with an int operation type that defaults to zero.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.VipClsBean;

/**
 * 会员等级
 */

public class VipClsEvent {
    public VipClsBean vipClsBean;
    public int operationType;
}
