package com.garsavel.kmshopandroid.events;

/**
 * 重新加载商品分类
 */
public class LoadClsEvent {
}
