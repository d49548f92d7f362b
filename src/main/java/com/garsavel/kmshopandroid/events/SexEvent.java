/*
 * Holds a sex string and an int operation type that is zero by default.
 */
package com.garsavel.kmshopandroid.events;

/**
 * @des 性别
 */

public class SexEvent {
    public String sex;
    public int operationType;
}
