/*
 * Carries one exittologin string, passed in through the only constructor.
 */
package com.garsavel.kmshopandroid.events;

public class ExitToLoginEvent {

    public String exittologin;

    public ExitToLoginEvent(String exittologin) {
        this.exittologin = exittologin;

    }


}
