package com.garsavel.kmshopandroid.events;

/**
 * 去结算
 */
public class GoSettleAccountEvent {
}
