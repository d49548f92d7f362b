/*
 * Carries one card-number string, which is null until the sender sets it.
 */
package com.garsavel.kmshopandroid.events;

public class ICCardEvent {
    public String icCarNo;
}
