/*
 * Stand-in for RequestException of the Landi EPT (terminal) API, which ships only on Landi
 * terminals (not on Maven Central): a request to the terminal's master service failed. Only
 * the message constructor the stand-ins use.
 */
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {

    public RequestException(String message) {
        super(message);
    }
}
