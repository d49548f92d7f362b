/*
 * Holds one boolean, isFromSaleMainToXdd, which stays false unless a sender sets it.
 */
package com.garsavel.kmshopandroid.events;

public class ShowXddPayDialogEvent {
    public boolean isFromSaleMainToXdd = false;
}
