package com.garsavel.kmshopandroid.events;

/**
 * 重新加载商品
 */
public class ReLoadItemsEvent {
}
