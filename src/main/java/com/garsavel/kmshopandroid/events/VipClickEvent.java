package com.garsavel.kmshopandroid.events;

/**
 * 点击会员界面<会员下滑框>中返回按钮    通知会员界面 更新界面数据
 */

public class VipClickEvent {

}
