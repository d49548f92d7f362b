/*
 * Carries one isshow flag, which is false unless the sender sets it.
 */
package com.garsavel.kmshopandroid.events;

public class ProgressEvent {

    public boolean isshow;
}
