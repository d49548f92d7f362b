/*
 * Holds a date string and an int operation type that defaults to zero.
 */
package com.garsavel.kmshopandroid.events;

/**
 * @des 弹框选择时间
 */

public class SetDateEvent {
    public int operationType;
    public String date;
}
