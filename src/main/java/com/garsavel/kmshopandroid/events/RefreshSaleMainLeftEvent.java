package com.garsavel.kmshopandroid.events;

/**
 * 更新零售单列表
 */
public class RefreshSaleMainLeftEvent {
}
