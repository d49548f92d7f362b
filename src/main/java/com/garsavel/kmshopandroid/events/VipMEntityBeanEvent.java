/*
 * Pairs a VipMEntityBean with an int operation type that defaults to zero.
 */
package com.garsavel.kmshopandroid.events;

import com.garsavel.kmshopandroid.bean.VipMEntityBean;

/**
 * 会员信息
 */

public class VipMEntityBeanEvent {
    public VipMEntityBean vipBean;
    public int operationType;
}
