package com.garsavel.kmshopandroid.events;

/**
 * 点击 会员界面删除按钮通知 会员相关界面 除销卡界面
 */

public class VipCleanClickEvent {

}
