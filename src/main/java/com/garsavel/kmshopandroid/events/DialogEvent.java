/*
 * Carries one operationType int set by the only constructor; the field stays public and can be
 * changed later.
 */
package com.garsavel.kmshopandroid.events;

public class DialogEvent {

    public int operationType;

    public DialogEvent(int operationType) {
        this.operationType = operationType;
    }
}
