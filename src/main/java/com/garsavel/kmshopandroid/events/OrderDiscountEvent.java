/*
 * Carries a discount, a grantManId and an operateType, all as strings.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 折扣信息
 */
public class OrderDiscountEvent {

    public String discount;
    public String grantManId;
    public String operateType;
}
