/*
 * Stand-in for EptSession of the Landi EPT (terminal) API, which ships only on Landi terminals
 * (not on Maven Central): the login session with the terminal's master service. Only login and
 * logout, which CashBoxImpl calls. There is no Landi terminal service here, so login fails with
 * RequestException (CashBoxImpl then ends openBox with a RemoteException) and logout has nothing
 * to close.
 */
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.RequestException;

public class EptSession {

    public static void login(Context context) throws RequestException {
        throw new RequestException("no Landi terminal service to log in to");
    }

    public static void logout() {
    }
}
