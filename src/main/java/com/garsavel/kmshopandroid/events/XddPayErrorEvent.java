/*
 * Holds one boolean, killMySelfQuick, which is false by default.
 */
package com.garsavel.kmshopandroid.events;

public class XddPayErrorEvent {
    public boolean killMySelfQuick;
}
