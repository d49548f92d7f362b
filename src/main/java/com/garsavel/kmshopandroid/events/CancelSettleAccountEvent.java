/*
 * Carries one isCleanVip flag, which is false unless a sender sets it.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 取消结算
 */
public class CancelSettleAccountEvent {

    public boolean isCleanVip;
}
