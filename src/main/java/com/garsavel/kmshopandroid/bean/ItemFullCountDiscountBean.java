package com.garsavel.kmshopandroid.bean;

/**
 * 满减商品流水bean
 *
 */
public class ItemFullCountDiscountBean extends DiscountBean {

}
