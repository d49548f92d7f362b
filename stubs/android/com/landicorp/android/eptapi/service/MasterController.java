/*
 * Stand-in for MasterController of the Landi EPT (terminal) API, which ships only on Landi
 * terminals (not on Maven Central): the client of the terminal's master service. Only the
 * members the session classes call. There is no Landi terminal service here, so there is no
 * session and every request fails with RequestException, which ServiceRequest's callers
 * already handle.
 */
package com.landicorp.android.eptapi.service;

import android.os.Parcel;

import com.landicorp.android.eptapi.dispatch.AsyncDispatcher;
import com.landicorp.android.eptapi.exception.RequestException;

public class MasterController {
    private static final MasterController instance = new MasterController();

    private MasterController() {
    }

    public static MasterController getInstance() {
        return instance;
    }

    /**
     * The id of the current terminal session; null, as no session can be opened here.
     */
    public String getSessionId() {
        return null;
    }

    public void sendRequest(String sessionId, int requestCode, Parcel outData, Parcel inData,
                            AsyncDispatcher callback) throws RequestException {
        throw new RequestException("no Landi terminal service: request " + requestCode + " not sent");
    }
}
