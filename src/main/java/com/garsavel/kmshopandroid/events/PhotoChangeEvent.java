package com.garsavel.kmshopandroid.events;

/**
 * 更新照片
 */
public class PhotoChangeEvent {
}
