/*
 * Pairs a message with a count, and its one constructor requires both values.
 */
package com.garsavel.kmshopandroid.events;

public class ServiceMessageEvent {
    public String message;
    public int count;

    public ServiceMessageEvent(String message, int count) {
        this.message = message;
        this.count = count;
    }
}
