/*
 * Event with no fields; its type alone carries the signal.
 */
package com.garsavel.basemoudle.event;

public class DialogDismissEvent {

    public DialogDismissEvent() {
        super();
    }

}
