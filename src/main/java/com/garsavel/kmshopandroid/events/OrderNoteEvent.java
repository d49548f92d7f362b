/*
 * Carries the note text and an operateType string.
 */
package com.garsavel.kmshopandroid.events;

public class OrderNoteEvent {

    public String orderText;

    public String operateType;
}
