package com.garsavel.kmshopandroid.events;

/**
 * @des 广告相关
 */

public class XddAdvEvent {
}
