/*
 * Carries one double amount, which is 0.0 until the sender assigns it.
 */
package com.garsavel.kmshopandroid.events;

/**
 * 更换金额
 */
public class ChangeAmtEvent {

    public double amt;
}
