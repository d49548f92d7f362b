package com.garsavel.kmshopandroid.events;

/**
 * @des 销卡业务详情填写完成
 */

public class TimesServiceEvent {
}
