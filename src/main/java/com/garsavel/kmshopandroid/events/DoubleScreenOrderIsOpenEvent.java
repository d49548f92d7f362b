/*
 * Carries one isOpen flag, set through the only constructor.
 */
package com.garsavel.kmshopandroid.events;

public class DoubleScreenOrderIsOpenEvent {

    public boolean isOpen;

    public DoubleScreenOrderIsOpenEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
