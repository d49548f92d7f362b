/*
 * Holds one boolean, isRecharge, which is explicitly initialised to false.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 储值
 */

public class VipBalanceEvent {
    public boolean isRecharge = false;
}
